/*
 * A stand-in for the generation work of the app's server: poems, rewrites, analyses, synonyms,
 * book titles, pictures and songs are all computed here from the text of the request (no
 * language model, no canned answers). Used by StubServer only.
 */
package com.app.poemify.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

class StubContent {

    private static final Pattern WORD = Pattern.compile("[\\p{L}']+");

    private static final Set<String> STOP = new HashSet<>(Arrays.asList(("a an the and or but of to in on at by for"
            + " with from into onto over under about as is are was were be been being am i me my mine you your we our us"
            + " they them their he him his she her it its this that these those there here what which who whom whose"
            + " when where why how not no nor so too very can could will would shall should may might must do does did"
            + " have has had just than then once all any each few more most other some such only own same s t don now"
            + " write poem poems about like make let").split(" ")));

    /** Free lines: {a} {b} are theme words, {A} a capitalised theme word. */
    private static final String[] LINES = {
            "the {a} remembers what the {b} forgot",
            "I carry {a} like a lantern through the dark",
            "where {a} and {b} lean into one another",
            "{A} waits at the edge of every quiet hour",
            "and still the {a} keeps calling me by name",
            "we spoke of {a} as if it were a season",
            "somewhere a {a} is learning how to stay",
            "every {a} hides a smaller {b} inside",
            "the wind writes {a} across the open field",
            "{A}, {b}, and the long road home",
            "I found your {a} folded in my pocket",
            "let the {a} be enough for one more morning"};

    /** Rhymed lines: {e} is the rhyme word, a noun. */
    private static final String[] RHYMED = {
            "the {a} keeps turning toward the {e}",
            "{A} is written softly on the {e}",
            "I hold the {a} against the {e}",
            "and every {a} returns to the {e}",
            "we left our {a} beside the {e}",
            "the {a} and {b} remember the {e}"};

    private static final String[] SHORT = {"{A} at first light", "the {a} holds its breath", "a {a} drifts away",
            "{a} in the still air", "under the {a}, {b}", "one {a}, then silence"};

    private static final String[][] RHYMES = {{"light", "night", "flight", "sight"}, {"day", "bay", "way", "ray"},
            {"heart", "art", "part", "chart"}, {"sky", "eye", "sigh", "lullaby"}, {"sea", "tree", "key", "melody"},
            {"rain", "lane", "chain", "plain"}, {"fire", "choir", "spire", "wire"}, {"stone", "bone", "throne", "tone"},
            {"door", "shore", "floor", "core"}, {"sound", "ground", "mound", "round"}, {"dream", "stream", "seam", "beam"}};

    private static final String[] OPENERS = {"Always", "Beneath", "Carry", "Deep", "Every", "Far", "Gently", "Here",
            "In", "Just", "Keep", "Long", "More", "Now", "Over", "Past", "Quiet", "Rising", "Still", "Through",
            "Under", "Very", "When", "Xylophone", "Yet", "Zero"};

    private static final Map<String, String> PLAIN_TO_RICH = new LinkedHashMap<>();

    static {
        String[] pairs = {"very", "deeply", "really", "truly", "big", "vast", "small", "slight", "good", "golden",
                "bad", "bitter", "sad", "sorrowful", "happy", "radiant", "nice", "gentle", "thing", "wonder",
                "things", "wonders", "got", "found", "went", "wandered", "said", "whispered", "look", "gaze",
                "looked", "gazed", "walk", "wander", "walked", "wandered", "pretty", "lovely", "cold", "frozen"};
        for (int i = 0; i < pairs.length; i += 2) PLAIN_TO_RICH.put(pairs[i], pairs[i + 1]);
    }

    /** Lower-case words of the text, in order. */
    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = WORD.matcher(text == null ? "" : text);
        while (m.find()) out.add(m.group().toLowerCase(Locale.ROOT));
        return out;
    }

    /** Content words of the text, most frequent first (ties keep text order). */
    static List<String> keyWords(String text) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String w : words(text)) if (!STOP.contains(w) && w.length() > 1) count.merge(w, 1, Integer::sum);
        List<String> keys = new ArrayList<>(count.keySet());
        keys.sort((x, y) -> count.get(y) - count.get(x));
        if (keys.isEmpty()) keys.addAll(new LinkedHashSet<>(words(text)));
        return keys;
    }

    private static String cap(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    /** Writes lines from theme words; rhyme groups keep their rhyme family for the whole poem. */
    private static class Writer {
        final List<String> keys;
        final Random random;
        final Map<Character, String[]> families = new LinkedHashMap<>();
        final Map<Character, Integer> used = new LinkedHashMap<>();
        final Map<String[], List<String>> decks = new HashMap<>();
        final List<String[]> free;
        int next;

        Writer(List<String> keys, Random random) {
            this.keys = keys;
            this.random = random;
            free = new ArrayList<>(Arrays.asList(RHYMES));
            Collections.shuffle(free, random);
        }

        String word() {
            return keys.get(next++ % keys.size());
        }

        String fill(String template) {
            String a = word();
            String b = keys.size() > 1 ? word() : a;
            return template.replace("{A}", cap(a)).replace("{a}", a).replace("{b}", b);
        }

        /** Templates are dealt from a shuffled deck, so lines repeat only once a deck is used up. */
        String pick(String[] templates) {
            List<String> deck = decks.computeIfAbsent(templates, t -> new ArrayList<>());
            if (deck.isEmpty()) {
                deck.addAll(Arrays.asList(templates));
                Collections.shuffle(deck, random);
            }
            return fill(deck.remove(0));
        }

        /** A line for a pattern letter: 'x' free, any other letter rhymes with its group. */
        String line(char group) {
            if (group == 'x') return cap(pick(LINES));
            String[] family = families.computeIfAbsent(group, g -> free.remove(0));
            int n = used.merge(group, 1, Integer::sum) - 1;
            return cap(pick(RHYMED).replace("{e}", family[n % family.length]));
        }

        String stanza(String pattern) {
            StringBuilder sb = new StringBuilder();
            for (char c : pattern.toCharArray()) sb.append(line(c)).append('\n');
            return sb.toString();
        }

        String stanzas(String... patterns) {
            StringBuilder sb = new StringBuilder();
            for (String p : patterns) sb.append(stanza(p)).append('\n');
            return sb.toString();
        }
    }

    /**
     * A poem on the theme in the requested form (PoetryStyle value): first line the title, then a
     * blank line, then the verses. occurrences, poet and genres vary the choice of lines, so a
     * repeated request gives another poem.
     */
    static String poem(String theme, int poet, int style, int occurrences, String genres) {
        List<String> keys = keyWords(theme);
        if (keys.isEmpty()) keys = Collections.singletonList("silence");
        Writer w = new Writer(keys, new Random(Objects.hash(theme, poet, style, occurrences, genres)));
        String body;
        switch (style) {
            case 1: body = w.stanzas("ABAB", "CDCD", "EFEF", "GG"); break;                       // sonnet
            case 2: body = w.pick(SHORT) + "\n" + w.pick(SHORT) + "\n" + w.pick(SHORT) + "\n"; break; // haiku
            case 4: body = w.stanzas("AABB", "CCDD"); break;                                     // rhyme scheme
            case 5: body = "Here lies a " + w.word() + " that loved the world\n" + w.stanza("AAB"); break;
            case 6: body = w.pick(SHORT) + "\n" + w.pick(SHORT) + "\n" + w.pick(SHORT) + "\n"
                    + w.line('x') + "\n" + w.line('x') + "\n"; break;                            // tanka
            case 7: body = w.stanzas("ABAB", "CDCD", "EFEF"); break;                             // elegy
            case 8: body = acrostic(w); break;
            case 9: body = pantoum(w); break;
            case 10: body = diamante(w); break;
            case 11: body = cap(w.word()) + "\n" + w.word() + ", " + w.word() + "\n" + w.pick(SHORT) + "\n"
                    + w.pick(LINES) + "\n" + cap(w.word()) + "\n"; break;                        // cinquain
            case 12: body = w.stanzas("xAxA", "xBxB", "xCxC", "xDxD"); break;                    // ballad
            case 13: body = w.stanza("AABBA"); break;                                            // limerick
            case 14: body = villanelle(w); break;
            case 15: body = w.stanzas("AA", "BB", "CC"); break;                                  // couplet
            case 16: body = triolet(w); break;
            case 17: body = w.stanzas("AABA", "CCDC", "EEFE"); break;                            // rubaiyat
            case 18: body = ghazal(w); break;
            case 19: body = w.stanzas("ABA", "BCB", "CDC", "DD"); break;                         // terza rima
            case 20: body = "O " + w.word() + ", " + w.pick(LINES) + "\n" + w.stanzas("ABABC", "DEDEFF"); break; // ode
            case 21: body = lyrics(w, genres); break;
            case 3: body = w.stanzas("xxxxx", "xxx", "xxxx"); break;                             // free verse
            default: body = w.stanzas("xxxx", "xxxx", "xxxx"); break;                            // free form
        }
        String title = keys.size() > 1 ? "The " + cap(keys.get(0)) + " and the " + cap(keys.get(1)) : "The " + cap(keys.get(0));
        return title + "\n\n" + body.trim();
    }

    private static String acrostic(Writer w) {
        StringBuilder sb = new StringBuilder();
        for (char c : w.keys.get(0).toUpperCase(Locale.ROOT).toCharArray()) {
            String opener = c >= 'A' && c <= 'Z' ? OPENERS[c - 'A'] : String.valueOf(c);
            String line = w.pick(LINES);
            if (!line.startsWith("I ")) line = line.substring(0, 1).toLowerCase(Locale.ROOT) + line.substring(1);
            sb.append(opener).append(' ').append(line).append('\n');
        }
        return sb.toString();
    }

    private static String pantoum(Writer w) {
        String[] first = {w.line('x'), w.line('x'), w.line('x'), w.line('x')};
        String[] s = first;
        StringBuilder sb = new StringBuilder(String.join("\n", s)).append("\n\n");
        for (int i = 0; i < 3; i++) {
            boolean last = i == 2;
            s = new String[]{s[1], last ? first[2] : w.line('x'), s[3], last ? first[0] : w.line('x')};
            sb.append(String.join("\n", s)).append("\n\n");
        }
        return sb.toString();
    }

    private static String diamante(Writer w) {
        String top = w.word(), bottom = w.keys.get(w.keys.size() - 1);
        return cap(top) + "\n" + "bright, " + top + "-deep\n" + "rising, turning, remembering\n"
                + w.word() + ", " + w.word() + ", " + w.word() + ", " + w.word() + "\n"
                + "fading, leaning, returning\n" + "slow, " + bottom + "-soft\n" + cap(bottom) + "\n";
    }

    private static String villanelle(Writer w) {
        String r1 = w.line('A'), r2 = w.line('A');
        StringBuilder sb = new StringBuilder(r1 + "\n" + w.line('B') + "\n" + r2 + "\n\n");
        for (int i = 0; i < 4; i++) sb.append(w.line('A')).append('\n').append(w.line('B')).append('\n')
                .append(i % 2 == 0 ? r1 : r2).append("\n\n");
        return sb.append(w.line('A')).append('\n').append(w.line('B')).append('\n').append(r1).append('\n')
                .append(r2).append('\n').toString();
    }

    private static String triolet(Writer w) {
        String a = w.line('A'), b = w.line('B');
        return a + "\n" + b + "\n" + w.line('A') + "\n" + a + "\n" + w.line('A') + "\n" + w.line('B') + "\n"
                + a + "\n" + b + "\n";
    }

    private static String ghazal(Writer writer) {
        String radif = writer.keys.get(0);
        Writer w = writer.keys.size() > 1 ? new Writer(writer.keys.subList(1, writer.keys.size()), writer.random) : writer;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            String second = w.pick(RHYMED).replace("{e}", radif);
            sb.append(i == 0 ? cap(w.pick(RHYMED).replace("{e}", radif)) : w.line('x')).append('\n')
                    .append(cap(second)).append("\n\n");
        }
        return sb.toString();
    }

    private static String lyrics(Writer w, String genres) {
        String chorus = w.stanza("AAxA");
        String tag = genres == null || genres.isEmpty() ? "" : " (" + genres + ")";
        return "[Verse 1]" + tag + "\n" + w.stanza("BBCC") + "\n[Chorus]\n" + chorus + "\n[Verse 2]\n"
                + w.stanza("DDEE") + "\n[Chorus]\n" + chorus;
    }

    /** The poem line by line with tidied spacing, capitals, richer words and a closing line. */
    static String enhance(String text, int poet) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.trim().split("\n", -1)) {
            String t = line.trim().replaceAll("\\s+", " ").replaceAll("(?i)\\b(\\p{L}+) \\1\\b", "$1");
            Matcher m = WORD.matcher(t);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                String rich = PLAIN_TO_RICH.get(m.group().toLowerCase(Locale.ROOT));
                String word = rich == null ? m.group() : Character.isUpperCase(m.group().charAt(0)) ? cap(rich) : rich;
                m.appendReplacement(out, Matcher.quoteReplacement(word));
            }
            m.appendTail(out);
            sb.append(cap(out.toString())).append('\n');
        }
        Writer w = new Writer(keyWords(text), new Random(Objects.hash(text, poet)));
        return sb.toString().trim() + "\n" + w.line('x') + ".";
    }

    /** A new stanza, as long as the poem's last one, written from the poem's own key words. */
    static String extend(String text, int poet) {
        String[] stanzas = text.trim().split("\\n\\s*\\n");
        int lines = Math.max(2, Math.min(6, stanzas[stanzas.length - 1].split("\n").length));
        List<String> keys = keyWords(text);
        if (keys.isEmpty()) keys = Collections.singletonList("silence");
        Writer w = new Writer(keys, new Random(Objects.hash(text, poet)));
        return w.stanza("xxxxxx".substring(0, lines)).trim();
    }

    /** A plain-text reading of the poem: shape, key words, rhymes, tone and, if asked, the question. */
    static String analysis(String text, String question) {
        String[] stanzas = text.trim().split("\\n\\s*\\n");
        List<String> lines = new ArrayList<>();
        for (String l : text.split("\n")) if (!l.trim().isEmpty()) lines.add(l.trim());
        List<String> words = words(text);
        List<String> keys = keyWords(text);
        StringBuilder rhymes = new StringBuilder();
        for (int i = 0; i + 1 < lines.size(); i++) {
            List<String> a = words(lines.get(i)), b = words(lines.get(i + 1));
            if (a.isEmpty() || b.isEmpty()) continue;
            String x = a.get(a.size() - 1), y = b.get(b.size() - 1);
            if (!x.equals(y) && x.length() > 2 && y.length() > 2 && x.endsWith(y.substring(y.length() - 2)))
                rhymes.append(rhymes.length() == 0 ? "" : ", ").append(x).append('/').append(y);
        }
        List<String> bright = Arrays.asList("light", "love", "joy", "hope", "sun", "bright", "warm", "smile", "spring", "dawn");
        List<String> dark = Arrays.asList("dark", "night", "death", "grief", "cold", "tears", "lost", "alone", "pain", "shadow");
        long up = words.stream().filter(bright::contains).count(), down = words.stream().filter(dark::contains).count();
        String tone = up > down ? "hopeful and warm" : down > up ? "sombre and reflective" : "balanced and quiet";
        StringBuilder sb = new StringBuilder();
        sb.append("Structure: ").append(lines.size()).append(" lines in ").append(stanzas.length)
                .append(stanzas.length == 1 ? " stanza" : " stanzas").append(", ").append(words.size()).append(" words, about ")
                .append(lines.isEmpty() ? 0 : words.size() / lines.size()).append(" words per line.\n\n");
        sb.append("Key images: ").append(String.join(", ", keys.subList(0, Math.min(5, keys.size())))).append(".\n\n");
        sb.append("Sound: ").append(rhymes.length() == 0 ? "no end rhymes between neighbouring lines; the poem leans on free verse."
                : "neighbouring lines rhyme (" + rhymes + ").").append("\n\n");
        sb.append("Tone: ").append(tone).append(".");
        if (question != null && !question.trim().isEmpty()) {
            List<String> asked = keyWords(question);
            List<String> hits = new ArrayList<>();
            for (String l : lines) for (String k : asked) if (words(l).contains(k) && !hits.contains(l)) hits.add(l);
            sb.append("\n\nYour question: ").append(question.trim()).append("\n")
                    .append(hits.isEmpty() ? "The poem does not name that directly; its answer lies in " + (keys.isEmpty() ? "its silence" : "\"" + keys.get(0) + "\"") + "."
                            : "The poem speaks to it in: \"" + String.join("\" / \"", hits.subList(0, Math.min(3, hits.size()))) + "\".");
        }
        return sb.toString();
    }

    /**
     * {"alternatives": {word: [...]}}: for each selected word, other words of the same poem that
     * sound closest to it (shared ending, then first letter, then length).
     */
    static JsonObject thesaurize(String text, List<String> selected) {
        List<String> pool = new ArrayList<>(new LinkedHashSet<>(keyWords(text)));
        JsonObject alternatives = new JsonObject();
        for (String word : selected) {
            String lower = word.toLowerCase(Locale.ROOT);
            List<String> candidates = new ArrayList<>(pool);
            candidates.remove(lower);
            candidates.sort((x, y) -> closeness(lower, y) - closeness(lower, x));
            JsonArray list = new JsonArray();
            for (String c : candidates.subList(0, Math.min(4, candidates.size())))
                list.add(Character.isUpperCase(word.charAt(0)) ? cap(c) : c);
            alternatives.add(word, list);
        }
        JsonObject result = new JsonObject();
        result.add("alternatives", alternatives);
        return result;
    }

    private static int closeness(String a, String b) {
        int suffix = 0;
        while (suffix < Math.min(a.length(), b.length()) && a.charAt(a.length() - 1 - suffix) == b.charAt(b.length() - 1 - suffix)) suffix++;
        return suffix * 10 + (a.charAt(0) == b.charAt(0) ? 5 : 0) - Math.abs(a.length() - b.length());
    }

    /** Numbered book title suggestions, one a line, from the poems' key words and first lines. */
    static String bookTitles(String poems) {
        List<String> keys = keyWords(poems);
        if (keys.isEmpty()) return "";
        String a = cap(keys.get(0)), b = cap(keys.size() > 1 ? keys.get(1) : keys.get(0)), c = cap(keys.size() > 2 ? keys.get(2) : b);
        String firstLine = poems.trim().split("\n")[0].trim();
        List<String> titles = new ArrayList<>(Arrays.asList("The Book of " + a, a + " and " + b, "Where the " + b + " Lives",
                "Songs of " + c, firstLine.length() > 60 ? firstLine.substring(0, 60) : firstLine));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) sb.append(i + 1).append(". ").append(titles.get(i)).append('\n');
        return sb.toString().trim();
    }

    /** A PNG of one colour taken from the hash of the seed text. */
    static byte[] png(String seed, int width, int height) {
        int h = seed.hashCode();
        int rgb = Color.HSBtoRGB((h & 0xffff) / 65535f, 0.35f + ((h >>> 16) & 0xff) / 1024f, 0.8f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A short WAV: one tone per lyric word on a pentatonic scale; variant 1 is lower and slower. */
    static byte[] wav(String lyrics, int variant) {
        float rate = 16000f;
        double[] scale = {261.63, 293.66, 329.63, 392.00, 440.00, 523.25, 587.33, 659.25};
        List<String> notes = words(lyrics);
        if (notes.isEmpty()) notes = Collections.singletonList("la");
        notes = notes.subList(0, Math.min(24, notes.size()));
        int perNote = (int) (rate * (variant == 0 ? 0.25 : 0.35));
        byte[] pcm = new byte[notes.size() * perNote * 2];
        for (int n = 0; n < notes.size(); n++) {
            double f = scale[Math.floorMod(notes.get(n).hashCode(), scale.length)] / (variant == 0 ? 1 : 2);
            for (int i = 0; i < perNote; i++) {
                double envelope = Math.min(1, Math.min(i, perNote - i) / (rate * 0.02));
                short s = (short) (Math.sin(2 * Math.PI * f * i / rate) * 9000 * envelope);
                int at = (n * perNote + i) * 2;
                pcm[at] = (byte) s;
                pcm[at + 1] = (byte) (s >> 8);
            }
        }
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, pcm.length / 2), AudioFileFormat.Type.WAVE, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Length of a WAV made by wav(), in seconds. */
    static float seconds(byte[] wav) {
        try {
            AudioFileFormat f = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(wav));
            return f.getFrameLength() / f.getFormat().getFrameRate();
        } catch (IOException | UnsupportedAudioFileException e) {
            throw new IllegalStateException(e);
        }
    }
}
