/*
 * Builds the app's compiled resources by running each step in an order the later steps depend on.
 * main fills the static base and target, which unpack, makeDatabase and writePublic then read.
 * readR's map of pinned ids drives copyFonts, writePublic and verify. unpack collects the library
 * res dirs and package names that become aapt's arguments. The fonts must be copied before
 * writePublic scans them, the database made before aapt packs the assets dir, and aapt run before
 * verify reads its R.txt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's Android resource step (run by Maven in generate-sources with no dependencies):
 * unpacks the AndroidX and other AARs, puts their classes on the class path, pins the hand-kept
 * R.java ids with a generated public.xml and ids.xml, copies the fonts and makes the database
 * asset, compiles all resources with Debian's aapt v1 and checks aapt's ids against R.java.
 *
 * Arguments: basedir, target dir, framework-res.apk, main AAR list file, test AAR list file.
 */
public class AndroidResources {

    /**
     * Set only by main; unpack, makeDatabase and writePublic resolve paths against them, so they
     * work only after main has assigned both.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String framework = args[2];
        List<Path> libRes = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        unpack(read(Paths.get(args[3])), target.resolve("classes"), libRes, packages);
        // With null lists the test AARs only have their classes unpacked into test-classes; unpack
        // skips their resources and packages, so aapt never sees them.
        unpack(read(Paths.get(args[4])), target.resolve("test-classes"), null, null);

        Map<String, Map<String, Integer>> pinned = readR(base.resolve("src/main/java/com/app/poemify/R.java"));
        Path genRes = target.resolve("generated-res");
        Path fonts = genRes.resolve("fonts");
        // R.java must declare a font class here, since get would otherwise give null and keySet
        // would throw.
        copyFonts(pinned.get("font").keySet(), fonts.resolve("font"));
        Path assets = target.resolve("generated-assets");
        makeDatabase(assets.resolve("databases/poemifydb"));

        // aapt v1 takes the first match among its -S dirs from left to right, so app resources win
        // over the pinning dir and library resources of the same name.
        List<Path> appRes = List.of(base.resolve("src/main/res"), fonts);
        writePublic(pinned, appRes, genRes.resolve("public/values"));

        Path javaOut = target.resolve("generated-sources/aapt");
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(javaOut);
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-A", assets.toString()));
        for (Path p : appRes) {
            cmd.addAll(List.of("-S", p.toString()));
        }
        cmd.addAll(List.of("-S", genRes.resolve("public").toString()));
        for (Path p : libRes) {
            cmd.addAll(List.of("-S", p.toString()));
        }
        // aapt writes its primary R class under the first library package rather than the
        // manifest's; e.g. packages [a, b, c] give --custom-package a --extra-packages b:c. At
        // least one main AAR must contribute a package, or get(0) throws.
        cmd.addAll(List.of("--custom-package", packages.get(0)));
        if (packages.size() > 1) {
            cmd.addAll(List.of("--extra-packages", String.join(":", packages.subList(1, packages.size()))));
        }
        cmd.addAll(List.of("-J", javaOut.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Files.writeString(symbols.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);
        // R.txt is the file that --output-text-symbols wrote into the symbols dir.
        verify(pinned, symbols.resolve("R.txt"));
    }

    static List<Path> read(Path listFile) throws IOException {
        String s = Files.readString(listFile).trim();
        // The list holds paths joined by the platform path separator, e.g. "x.aar:y.aar" on Linux
        // gives two paths; a blank file gives none.
        return s.isEmpty() ? List.of() : Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /** Unzips each AAR once, patches its res/ for aapt v1 and copies its classes into classesDir. */
    static void unpack(List<Path> aars, Path classesDir, List<Path> libRes, List<String> packages) throws IOException {
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            // The stamp is per classes dir, e.g. target/aar/foo-1.0/.unpacked-classes, so an AAR
            // on both lists is unpacked again for the test pass. It is written only after every
            // copy succeeds, so a failed unpack is redone on the next run.
            Path stamp = dir.resolve(".unpacked-" + classesDir.getFileName());
            if (!Files.exists(stamp)) {
                unzip(aar, dir, null);
                patchRes(dir.resolve("res"));
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) {
                    jars.add(dir.resolve("classes.jar"));
                }
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                    }
                }
                for (Path jar : jars) {
                    // Keeps every .class file and every other file outside META-INF; e.g.
                    // a/b/C.class and a/x.properties are copied, META-INF/MANIFEST.MF is not.
                    // REPLACE_EXISTING in unzip lets a later jar overwrite an earlier jar's entry
                    // of the same name.
                    unzip(jar, classesDir, e -> e.endsWith(".class") || (!e.startsWith("META-INF/") && !e.endsWith("/")));
                }
                Files.writeString(stamp, "");
            }
            if (libRes == null) {
                continue;
            }
            boolean hasRes = Files.isDirectory(dir.resolve("res"));
            Path rTxt = dir.resolve("R.txt");
            // An AAR with no res/ but a non-empty R.txt still adds its package, so aapt writes an
            // R class for it.
            if (hasRes || (Files.exists(rTxt) && Files.size(rTxt) > 0)) {
                if (hasRes) {
                    libRes.add(dir.resolve("res"));
                }
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // Only the first package attribute counts; a repeat is dropped, so packages keeps
                // first-seen order.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    interface EntryFilter {
        boolean accept(String name);
    }

    static void unzip(Path zip, Path into, EntryFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) {
                    continue;
                }
                Path out = into.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites the aapt2-only XML that aapt v1 rejects. */
    static void patchRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String s = Files.readString(f);
            String t;
            // In values dirs, <id name="x"/> and <id name="x"></id> become <item type="id"
            // name="x"/>, and the format is dropped from a redeclared android: attr, e.g. <attr
            // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                t = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]+\"", "$1")
                        .replaceAll("<attr format=\"[^\"]+\" (name=\"android:[^\"]+\")", "<attr $1");
            } else {
                // Elsewhere every quoted "@id/x" becomes "@+id/x", so aapt v1 creates an id that
                // no values file declares.
                t = s.replace("\"@id/", "\"@+id/");
            }
            // Unchanged files are left untouched.
            if (!t.equals(s)) {
                Files.writeString(f, t);
            }
        }
    }

    /** type → (field name → id) of the hand-kept R.java; styleables are left out. */
    static Map<String, Map<String, Integer>> readR(Path rJava) throws IOException {
        Map<String, Map<String, Integer>> types = new LinkedHashMap<>();
        Map<String, Integer> current = null;
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
            Matcher f = Pattern.compile("static final int (\\w+) = (\\d+);").matcher(line);
            if (c.find()) {
                // The styleable class sets current to null, so its fields are skipped until the
                // next class header.
                current = c.group(1).equals("styleable") ? null : new LinkedHashMap<>();
                if (current != null) {
                    types.put(c.group(1), current);
                }
            } else if (current != null && f.find()) {
                // Only decimal literals match, so a hex field is skipped. The value is parsed as a
                // long and cast, so an id above Integer.MAX_VALUE keeps its bit pattern, e.g.
                // 2164260864 becomes 0x81000000.
                current.put(f.group(1), (int) Long.parseLong(f.group(2)));
            }
        }
        return types;
    }

    /** Each font R.java names is a copy of a font this machine has (Debian's DejaVu). */
    static void copyFonts(Set<String> names, Path dir) throws IOException {
        Path dejavu = Paths.get("/usr/share/fonts/truetype/dejavu");
        List<Path> sources;
        try (Stream<Path> s = Files.list(dejavu)) {
            sources = s.filter(p -> p.toString().endsWith(".ttf")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(dir);
        // Names take the sorted .ttf files in turn, e.g. with 3 files, 5 names get files 0, 1, 2,
        // 0, 1. An empty dejavu dir makes the modulo throw once there is any name.
        int i = 0;
        for (String name : names) {
            Files.copy(sources.get(i++ % sources.size()), dir.resolve(name + ".ttf"), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The SQLite asset that SQLiteAssetHelper copies on first use, made from the committed schema. */
    static void makeDatabase(Path db) throws Exception {
        Path schema = base.resolve("src/main/db/poemifydb.sql");
        // The database is rebuilt unless it is strictly newer than the schema; equal times rebuild
        // it.
        if (Files.exists(db) && Files.getLastModifiedTime(db).compareTo(Files.getLastModifiedTime(schema)) > 0) {
            return;
        }
        Files.createDirectories(db.getParent());
        // The old file is removed so the schema runs on an empty database rather than on existing
        // tables.
        Files.deleteIfExists(db);
        Process p = new ProcessBuilder("sqlite3", db.toString()).inheritIO().redirectInput(schema.toFile()).start();
        if (p.waitFor() != 0) {
            // A partial database is removed so the next run does not take it as up to date.
            Files.deleteIfExists(db);
            throw new IllegalStateException("sqlite3 failed on " + schema);
        }
    }

    /** public.xml pins every R.java resource found in res/; ids.xml defines every R.java id. */
    static void writePublic(Map<String, Map<String, Integer>> pinned, List<Path> resDirs, Path out) throws IOException {
        Map<String, Set<String>> defined = new HashMap<>();
        // string-array and integer-array end in "array" and fold into type array, e.g.
        // <string-array name="poems"> gives array/poems.
        Pattern values = Pattern.compile("<(string|color|style|attr|dimen|integer|bool|array|string-array|integer-array|plurals|drawable)\\s[^>]*?name=\"([^\"]+)\"");
        // Either attribute order matches: groups 1 and 2 hold type and name when type comes first,
        // groups 4 and 3 when name comes first.
        Pattern item = Pattern.compile("<item\\s[^>]*?type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\"");
        for (Path res : resDirs) {
            if (!Files.isDirectory(res)) {
                continue;
            }
            List<Path> files;
            try (Stream<Path> s = Files.walk(res)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                // The type is the folder name before its first '-', e.g. drawable-hdpi gives
                // drawable and values-night gives values.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                if (dir.equals("values")) {
                    String s = Files.readString(f);
                    Matcher m = values.matcher(s);
                    while (m.find()) {
                        String type = m.group(1).endsWith("array") ? "array" : m.group(1);
                        defined.computeIfAbsent(type, k -> new HashSet<>()).add(m.group(2));
                    }
                    m = item.matcher(s);
                    while (m.find()) {
                        String type = m.group(1) != null ? m.group(1) : m.group(4);
                        defined.computeIfAbsent(type, k -> new HashSet<>()).add(m.group(1) != null ? m.group(2) : m.group(3));
                    }
                } else {
                    // Strips the extension and any .9, e.g. btn.9.png gives btn and serif.ttf
                    // gives serif.
                    String name = f.getFileName().toString().replaceFirst("(\\.9)?\\.[^.]+$", "");
                    defined.computeIfAbsent(dir, k -> new HashSet<>()).add(name);
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        List<String> absent = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> type : pinned.entrySet()) {
            Map<String, String> byField = new HashMap<>();
            for (String name : defined.getOrDefault(type.getKey(), Set.of())) {
                // R.java fields have '.' replaced by '_', so a style Theme.App is found through
                // the field Theme_App.
                byField.put(name.replace('.', '_'), name);
            }
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                // Ids are not looked up in defined: each R.java id is declared in ids.xml and
                // pinned, while every other type needs a defining resource or goes to absent.
                String name = type.getKey().equals("id") ? e.getKey() : byField.get(e.getKey());
                if (name == null) {
                    absent.add(type.getKey() + "/" + e.getKey());
                    continue;
                }
                if (type.getKey().equals("id")) {
                    ids.append("    <item type=\"id\" name=\"").append(name).append("\"/>\n");
                }
                // The id is written as 8 hex digits, e.g. 2131230720 gives 0x7f080000.
                pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type.getKey(), name, e.getValue()));
            }
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("public.xml"), pub + "</resources>\n");
        Files.writeString(out.resolve("ids.xml"), ids + "</resources>\n");
        // Written even when nothing is absent, in which case the file holds one newline.
        Files.writeString(target.resolve("aapt-symbols-unpinned.txt"), String.join("\n", absent) + "\n");
        System.out.println("[resources] " + absent.size() + " R.java names have no resource yet (target/aapt-symbols-unpinned.txt)");
    }

    static void run(List<String> cmd) throws Exception {
        // aapt's output goes to the build's own console, and a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /** Fails the build when an id that aapt assigned differs from the one R.java keeps. */
    static void verify(Map<String, Map<String, Integer>> pinned, Path rTxt) throws IOException {
        Map<String, Integer> assigned = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ");
            // R.txt lines read like "int drawable icon 0x7f020000"; "int[]" lines and styleable
            // entries are skipped, and Integer.decode reads the 0x form.
            if (f[0].equals("int") && !f[1].equals("styleable")) {
                assigned.put(f[1] + "/" + f[2], Integer.decode(f[3]));
            }
        }
        List<String> mismatches = new ArrayList<>();
        int checked = 0;
        for (Map.Entry<String, Map<String, Integer>> type : pinned.entrySet()) {
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                // Pinned names that aapt did not output are not counted as checked and cause no
                // mismatch.
                Integer got = assigned.get(type.getKey() + "/" + e.getKey());
                if (got != null) {
                    checked++;
                    if (!got.equals(e.getValue())) {
                        mismatches.add(type.getKey() + "/" + e.getKey());
                    }
                }
            }
        }
        System.out.println("[resources] verified " + checked + " pinned ids, " + mismatches.size() + " mismatches");
        if (!mismatches.isEmpty()) {
            throw new IllegalStateException("ids differ from R.java: " + mismatches);
        }
    }
}
