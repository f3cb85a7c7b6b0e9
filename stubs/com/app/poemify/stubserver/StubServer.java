/*
 * A stand-in for the app's web server (the https://server.example/app/<dir>/<file>.php endpoints
 * of CloudManager), for local runs and tests. Plain HTTP on 127.0.0.1 at an ephemeral port; the
 * "/app" prefix of a path is optional. Speaks the app's protocol with the app's own
 * AndroidAESCipher at run time, keeps users, credits and content in memory, and serves the
 * pictures and songs it makes under /files/. Purchases are never confirmed: no store hands out
 * purchase tokens here.
 */
package com.app.poemify.stubserver;

import com.app.poemify.cloud.AndroidAESCipher;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final String ERROR = "Error3141592";
    private static final String ID_TOKEN_PREFIX = "stub-idtoken:";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    private static final int NEW_ACCOUNT_FREE_CREDITS = 5, AD_REWARD_CREDITS = 10, PROMO_CREDITS = 5, POET_EVENT_CREDITS = 5, MAX_SONG_WORDS = 200;

    /** A user with the content the server keeps for it. */
    private static class Account {
        final JsonObject user;
        final Map<String, JsonObject> poems = new LinkedHashMap<>(), poemImages = new LinkedHashMap<>(),
                songs = new LinkedHashMap<>(), books = new LinkedHashMap<>();
        String promoCode;

        Account(JsonObject user) {
            this.user = user;
        }

        String id() {
            return user.get("userID").getAsString();
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, JsonObject> likes = new HashMap<>(), dislikes = new HashMap<>();
    private final Map<String, String> redeemedPromo = new HashMap<>();
    private final Set<String> poetEvents = new HashSet<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new ConcurrentHashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            System.out.println("[stub-server] listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to this email (null if none is pending). */
    public String lastCode(String email) {
        return codes.get(email.trim().toLowerCase());
    }

    /**
     * Sets a field of the account with that e-mail (credits, subscription...), as the server's
     * own administration would; tests use it to make a user paid. The app reads it back with
     * its next getUser call.
     */
    public synchronized void setUserField(String email, String field, Object value) {
        JsonObject user = byField("email", email.trim()).user;
        if (value instanceof Number) {
            user.addProperty(field, (Number) value);
        } else {
            user.addProperty(field, String.valueOf(value));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println("[stub-server] " + exchange.getRequestMethod() + " " + path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] reply;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            reply = files.get(name);
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
            if (reply == null) {
                status = 404;
                reply = new byte[0];
            }
        } else {
            String endpoint = path.startsWith("/app/") ? path.substring(5) : path.substring(1);
            requests.merge(endpoint, 1, Integer::sum);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean upload = endpoint.equals("users/upload_profile_image.php");
            String text;
            try {
                synchronized (this) {
                    text = upload ? uploadProfileImage(contentType, body) : dispatch(endpoint, form(body));
                }
            } catch (RuntimeException e) {
                System.out.println("[stub-server] " + endpoint + " refused: " + e.getMessage());
                text = ERROR + ": " + e.getMessage();
            }
            if (text == null) {
                status = 404;
                text = "not found";
            }
            if (upload) type = "application/json";
            reply = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The reply body of an endpoint, or null for an unknown one. Refusals are thrown. */
    private String dispatch(String endpoint, Map<String, String> form) {
        switch (endpoint) {
            case "posts/get_posts.php": return enc(getPosts(json(form)));
            case "posts/report_post.php": System.out.println("[stub-server] report: " + json(form)); return "ok";
            case "posts/remove_post.php": return removePost(json(form));
            case "posts/like_post.php": return vote(form, "liked", likes, dislikes, "disliked");
            case "posts/dislike_post.php": return vote(form, "disliked", dislikes, likes, "liked");
            case "posts/add_post_v1.php": return addPost(json(form));
            case "system/get_version.php": return String.valueOf(version);
            case "music/can_buy_melodify_credits.php": accountByUserID(str(json(form), "userID")); return "ok";
            case "music/status.php": return "ok";
            case "music/delete_song_v1.php": return delete(json(form), "songID", a -> a.songs);
            case "music/get_earlier_songs.php": return enc(before(json(form), a -> a.songs, s -> str(s, "dateAdded"), true));
            case "music/get_latest_songs_v1.php": return enc(before(json(form), a -> a.songs, s -> str(s, "dateAdded")));
            case "music/get_song_image.php": JsonObject si = json(form); accountByUserID(str(si, "userID"));
                return file("songimg", str(si, "lyrics"), 512, 512);
            case "music/get_complete_song.php": return completeSong(json(form));
            case "music/get_song_v3.php": return song(json(form));
            case "books/add_poem_to_book.php": return addPoemToBook(json(form));
            case "books/get_latest_books_v1.php": return enc(before(json(form), a -> a.books, b -> str(b.getAsJsonObject("bookItem"), "dateAdded")));
            case "books/delete_book.php": JsonObject db = json(form); accountByUserID(str(db, "userID")).books.remove(str(db, "bookID")); return "ok";
            case "books/add_book.php": return addBook(json(form));
            case "books/get_cover_image.php": JsonObject ci = json(form); accountByUserID(str(ci, "userID"));
                return file("cover", str(ci, "poems"), 600, 900);
            case "books/get_book_titles.php": JsonObject bt = json(form); accountByUserID(str(bt, "userID"));
                return StubContent.bookTitles(str(bt, "poems"));
            case "poems/get_poem_analysis_v1.php": return generated(json(form), j -> StubContent.analysis(str(j, "poemText"), str(j, "question")));
            case "poems/get_poem_image_v2.php": return poemImage(json(form));
            case "poems/get_thesaurize.php": return generated(json(form), j -> StubContent.thesaurize(str(j, "poemText"), selectedWords(str(j, "selectedWordsList"))).toString());
            case "poems/get_enhanced_v3.php": return generated(json(form), j -> StubContent.enhance(str(j, "text"), num(j, "poet")));
            case "poems/get_extended_v3.php": return generated(json(form), j -> StubContent.extend(str(j, "text"), num(j, "poet")));
            case "poems/add_poem_image_v1.php": return addPoemImage(json(form));
            case "poems/delete_poem_image_v1.php": return delete(json(form), "poemImageID", a -> a.poemImages);
            case "poems/delete_poem_v1.php": return delete(json(form), "poemID", a -> a.poems);
            case "poems/get_latest_poem_images_v1.php": return enc(before(json(form), a -> a.poemImages, p -> str(p, "dateAdded")));
            case "poems/get_latest_poems_v1.php": return enc(before(json(form), a -> a.poems, p -> str(p, "dateAdded")));
            case "poems/get_poem_v5.php": return poem(json(form));
            case "poems/update_poem_v1.php": return updatePoem(json(form));
            case "billing/has_purchased.php": return "false";
            case "billing/subscription_event.php": return note(endpoint, json(form));
            case "billing/confirm_melodify_credits.php":
            case "billing/confirm_subscription.php": return confirmPurchase(json(form));
            case "ratings/add_rating.php": return note(endpoint, json(form));
            case "credits/on_watch_ad_credits.php": return watchAdReward(form);
            case "users/get_verification_code.php": return verificationCode(form);
            case "users/verification_code_login_v1.php": return codeLogin(json(form));
            case "users/google_login_v1.php": return googleLogin(json(form));
            case "users/get_user_v1.php": return enc(find(json(form)).user.toString());
            case "users/update_firebase_token.php": byEncryptedUID(form.get("encryptedUID")).user
                    .addProperty("firebaseToken", decrypt(form.get("encryptedFirebaseToken"))); return "ok";
            case "users/update_username_v1.php": return updateUser(json(form), true);
            case "users/update_user_v2.php": return updateUser(json(form), false);
            case "promo/get_poet_event_credits.php": return poetEvent(json(form));
            case "promo/set_promo_reward.php": JsonObject pr = json(form);
                return redeem(find(pr.getAsJsonObject("userItem")), str(pr, "promoCode"));
            case "promo/check_promo_code.php": JsonObject cp = json(form); return redeem(accountByUserID(str(cp, "userID")), str(cp, "promoCode"));
            case "promo/get_promo_code.php": return promoCode(find(json(form)));
            case "contact/contact_us.php": return note(endpoint, json(form));
            default: return null;
        }
    }

    // ---- protocol helpers ----------------------------------------------------------------------

    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The app's AES decryption of a value whose Base64 may carry line breaks. */
    private static String decrypt(String value) {
        String plain = value == null ? null : AndroidAESCipher.decrypt(AndroidAESCipher.getKey(), value.replaceAll("\\s", ""));
        if (plain == null) throw new IllegalArgumentException("undecryptable value");
        return plain;
    }

    private static String enc(String plain) {
        return AndroidAESCipher.encrypt(plain).replaceAll("\\s", "");
    }

    private static JsonObject json(Map<String, String> form) {
        JsonElement element = JsonParser.parseString(decrypt(form.get("encryptedJson")));
        if (!element.isJsonObject()) throw new IllegalArgumentException("not a JSON object");
        return element.getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String now() {
        return DATE.format(Instant.now());
    }

    private String randomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** Keeps a made file and answers its URL on this server. */
    private String file(String kind, String seed, int width, int height) {
        String name = kind + "_" + Integer.toHexString(seed.hashCode()) + "_" + files.size() + ".png";
        files.put(name, StubContent.png(seed + files.size(), width, height));
        return baseUrl() + "/files/" + name;
    }

    // ---- users ---------------------------------------------------------------------------------

    private Account accountByUserID(String userID) {
        Account a = accounts.get(userID);
        if (a == null) throw new IllegalArgumentException("unknown user");
        return a;
    }

    private Account byField(String field, String value) {
        for (Account a : accounts.values()) if (!value.isEmpty() && str(a.user, field).equalsIgnoreCase(value)) return a;
        return null;
    }

    /** The user whose uID the (nested) encryptedUID carries. */
    private Account byEncryptedUID(String encryptedUID) {
        Account a = byField("uID", decrypt(encryptedUID));
        if (a == null) throw new IllegalArgumentException("unknown user");
        return a;
    }

    /** The user a JSON names, by encryptedUID, uID, userID or email, in that order. */
    private Account find(JsonObject o) {
        if (o == null) throw new IllegalArgumentException("no user");
        if (!str(o, "encryptedUID").isEmpty()) return byEncryptedUID(str(o, "encryptedUID"));
        for (String field : new String[]{"uID", "userID", "email"}) {
            Account a = byField(field, str(o, field));
            if (a != null) return a;
        }
        throw new IllegalArgumentException("unknown user");
    }

    /** The account for this email, made new (a few free credits, nothing paid) if there is none. */
    private Account accountFor(String email, String language) {
        Account a = byField("email", email);
        if (a != null) return a;
        JsonObject u = new JsonObject();
        u.addProperty("userID", "u" + randomId(15));
        u.addProperty("uID", randomId(28));
        u.addProperty("username", "");
        u.addProperty("email", email);
        u.addProperty("image", "");
        u.addProperty("language", language.isEmpty() ? "en" : language);
        u.addProperty("country", "");
        u.addProperty("subscription", "");
        u.addProperty("freeCredits", NEW_ACCOUNT_FREE_CREDITS);
        u.addProperty("premiumCredits", 0);
        u.addProperty("melodifyCredits", 0);
        u.addProperty("dateAdded", now());
        u.addProperty("firebaseToken", "");
        a = new Account(u);
        accounts.put(a.id(), a);
        System.out.println("[stub-server] new account " + a.id() + " for " + email);
        return a;
    }

    private String verificationCode(Map<String, String> form) {
        String email = decrypt(form.get("encryptedEmail")).trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new IllegalArgumentException("invalid email");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        System.out.println("verification code for " + email + ": " + code);
        return "ok";
    }

    private String codeLogin(JsonObject j) {
        String email = str(j, "email").trim().toLowerCase();
        String code = codes.get(email);
        if (code == null || !code.equals(str(j, "verificationCode").trim())) throw new IllegalArgumentException("wrong code");
        codes.remove(email);
        return enc(accountFor(email, str(j, "language")).user.toString());
    }

    /** Accepts the ID tokens of the sign-in stand-in: "stub-idtoken:" + Base64(email). */
    private String googleLogin(JsonObject j) {
        String token = str(j, "idToken");
        if (!token.startsWith(ID_TOKEN_PREFIX)) throw new IllegalArgumentException("unknown id token");
        String email = new String(Base64.getMimeDecoder().decode(token.substring(ID_TOKEN_PREFIX.length())), StandardCharsets.UTF_8);
        if (!email.contains("@")) throw new IllegalArgumentException("id token names no email");
        return enc(accountFor(email.trim().toLowerCase(), str(j, "language")).user.toString());
    }

    /** Only the profile fields the user may change; credits, subscription and ids stay the server's. */
    private String updateUser(JsonObject j, boolean usernameOnly) {
        JsonObject u = find(j).user;
        String username = str(j, "username").trim();
        if (usernameOnly && (username.isEmpty() || username.length() > 40)) throw new IllegalArgumentException("invalid username");
        String[] fields = usernameOnly ? new String[]{"username"} : new String[]{"username", "image", "language", "country", "firebaseToken"};
        for (String f : fields) if (j.has(f) && !j.get(f).isJsonNull()) u.addProperty(f, f.equals("username") ? username : str(j, f));
        return "ok";
    }

    /** Multipart upload: part "sender_information" {"sender_id": userID}, part "file" the picture. */
    private String uploadProfileImage(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return "{\"success\":false,\"message\":\"no boundary\"}";
        String sender = null, fileName = null;
        byte[] image = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (head.contains("name=\"sender_information\"")) sender = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            else if (head.contains("name=\"file\"")) {
                image = data.getBytes(StandardCharsets.ISO_8859_1);
                fileName = fn.find() ? fn.group(1) : "image.jpg";
            }
        }
        Account a = sender == null ? null : accounts.get(str(JsonParser.parseString(sender).getAsJsonObject(), "sender_id"));
        if (a == null || image == null) return "{\"success\":false,\"message\":\"unknown user or no file\"}";
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String name = "profile_" + a.id() + "_" + files.size() + ext.replaceAll("[^.A-Za-z0-9]", "");
        files.put(name, image);
        a.user.addProperty("image", baseUrl() + "/files/" + name);
        return "{\"success\":true,\"message\":\"Profile image uploaded\"}";
    }

    // ---- credits -------------------------------------------------------------------------------

    private static void add(Account a, String field, int amount) {
        a.user.addProperty(field, num(a.user, field) + amount);
    }

    /** The subscription field holds its expiry date; none is ever set here (nothing is sold). */
    private static boolean subscribed(Account a) {
        String until = str(a.user, "subscription");
        return until.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") && until.compareTo(now()) > 0;
    }

    /**
     * One generation, as the app's UserItem.removeOneCredit spends it: free for subscribers, else
     * one premium credit, else (unless premium is required) one free credit; refused when none is
     * left.
     */
    private static void charge(Account a, boolean premiumOnly) {
        if (subscribed(a)) return;
        if (num(a.user, "premiumCredits") > 0) add(a, "premiumCredits", -1);
        else if (!premiumOnly && num(a.user, "freeCredits") > 0) add(a, "freeCredits", -1);
        else throw new IllegalStateException("no credits left");
    }

    /** The reward JSON the app sends names the user; each rewarded ad adds free credits. */
    private String watchAdReward(Map<String, String> form) {
        JsonElement reward = JsonParser.parseString(decrypt(form.get("encryptedJson")));
        if (!reward.isJsonObject()) throw new IllegalArgumentException("no reward data");
        add(find(reward.getAsJsonObject()), "freeCredits", AD_REWARD_CREDITS);
        return "ok";
    }

    /** Premium credits once per user and poet day. */
    private String poetEvent(JsonObject j) {
        Account a = accountByUserID(str(j, "userID"));
        if (!poetEvents.add(a.id() + "|" + str(j, "poetName") + "|" + str(j, "poetDate"))) return "already claimed";
        add(a, "premiumCredits", POET_EVENT_CREDITS);
        return "ok";
    }

    private String promoCode(Account a) {
        if (a.promoCode == null) a.promoCode = randomId(8).toUpperCase();
        return a.promoCode;
    }

    /** Another user's code, once per user: free credits to both. The reply is shown as it is. */
    private String redeem(Account a, String code) {
        Account owner = null;
        for (Account o : accounts.values()) if (o.promoCode != null && o.promoCode.equalsIgnoreCase(code.trim())) owner = o;
        if (owner == null) return "This promo code is not valid.";
        if (owner == a) return "You cannot use your own promo code.";
        if (redeemedPromo.containsKey(a.id())) return "You have already used a promo code.";
        redeemedPromo.put(a.id(), owner.promoCode);
        add(a, "freeCredits", PROMO_CREDITS);
        add(owner, "freeCredits", PROMO_CREDITS);
        return "Promo code accepted: you received " + PROMO_CREDITS + " credits.";
    }

    /** No store hands out purchase tokens here, so no token can be verified: always refused. */
    private String confirmPurchase(JsonObject j) {
        accountByUserID(str(j, "userID"));
        throw new IllegalStateException("purchase token not recognised");
    }

    // ---- poems, images, songs, books -----------------------------------------------------------

    /** A charged text generation, answered encrypted. */
    private String generated(JsonObject j, Function<JsonObject, String> text) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        String result = text.apply(j);
        charge(a, false);
        return enc(result);
    }

    private String poem(JsonObject j) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        int style = num(j, "poetryStyle");
        if (style < 0 || style > 21) throw new IllegalArgumentException("unknown poetry style");
        String text = StubContent.poem(str(j, "themeText"), num(j, "poet"), style, num(j, "occurrences"), str(j, "musicGenres"));
        charge(a, false);
        JsonObject p = new JsonObject();
        p.addProperty("poemID", str(j, "poemID"));
        p.addProperty("themeText", str(j, "themeText"));
        p.addProperty("poemText", text);
        p.addProperty("poet", num(j, "poet"));
        p.addProperty("poetryStyle", style);
        p.addProperty("dateAdded", now());
        p.addProperty("image", 0);
        a.poems.put(str(j, "poemID"), p);
        return enc(text);
    }

    private String updatePoem(JsonObject j) {
        JsonObject p = byEncryptedUID(str(j, "encryptedUID")).poems.get(str(j, "poemID"));
        if (p != null) p.addProperty("poemText", str(j, "poemText"));
        return "ok";
    }

    /** Imagify needs a subscription or a premium credit. */
    private String poemImage(JsonObject j) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        charge(a, true);
        return enc(file("poemimg", str(j, "poemText") + "\n" + str(j, "description"), 768, 768));
    }

    private String addPoemImage(JsonObject j) {
        JsonObject item = j.getAsJsonObject("poemImageItem");
        byEncryptedUID(str(j, "encryptedUID")).poemImages.put(str(item, "poemImageID"), item);
        return "ok";
    }

    private String delete(JsonObject j, String idField, Function<Account, Map<String, JsonObject>> items) {
        items.apply(byEncryptedUID(str(j, "encryptedUID"))).remove(str(j, idField));
        return "ok";
    }

    /** The user's items dated before dateAdded (a bare date counts as its whole day), newest first. */
    private String before(JsonObject j, Function<Account, Map<String, JsonObject>> items, Function<JsonObject, String> date) {
        return before(j, items, date, false);
    }

    /**
     * With newer, the items dated after dateAdded instead: the songs library asks with its newest
     * song's date for the ones made since, and lists its own songs after them.
     */
    private String before(JsonObject j, Function<Account, Map<String, JsonObject>> items, Function<JsonObject, String> date, boolean newer) {
        String anchor = str(j, "dateAdded");
        if (anchor.length() <= 10) anchor = anchor + " 23:59:59";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.apply(byEncryptedUID(str(j, "encryptedUID"))).values())
            if (newer ? date.apply(item).compareTo(anchor) > 0 : date.apply(item).compareTo(anchor) < 0) list.add(item);
        list.sort(Comparator.comparing(date).reversed());
        JsonArray out = new JsonArray();
        list.stream().limit(Math.max(0, num(j, "limit"))).forEach(out::add);
        return out.toString();
    }

    /** Two versions of a song from the lyrics; 2 Melodify credits, 4 for Melodify Plus. */
    private String song(JsonObject j) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        String lyrics = str(j, "lyrics");
        if (lyrics.trim().isEmpty()) throw new IllegalArgumentException("no lyrics");
        // The music service takes at most MAX_SONG_WORDS words of lyrics; longer ones get no task.
        if (lyrics.trim().split("\\s+").length > MAX_SONG_WORDS) return ERROR + " Error: Task ID is null (EOF)";
        boolean plus = j.has("melodifyPlus") && j.get("melodifyPlus").getAsBoolean();
        int cost = plus ? 4 : 2;
        if (num(a.user, "melodifyCredits") < cost) throw new IllegalStateException("not enough Melodify credits");
        String songID = str(j, "songID");
        String title = str(j, "title");
        if (title.isEmpty()) {
            for (String line : lyrics.replaceAll("\\[.*?]", "").split("\n"))
                if (!line.trim().isEmpty()) {
                    title = line.trim().length() > 40 ? line.trim().substring(0, 40) : line.trim();
                    break;
                }
        }
        JsonObject s = new JsonObject();
        s.addProperty("songID", songID);
        s.addProperty("lyrics", lyrics);
        s.addProperty("musicGenre", str(j, "musicGenre"));
        s.addProperty("title", title);
        s.addProperty("parentID", str(j, "parentID"));
        s.addProperty("startAt", j.has("startAt") ? j.get("startAt").getAsFloat() : 0f);
        s.addProperty("poemID", str(j, "poemID"));
        s.addProperty("poemImageID", str(j, "poemImageID"));
        String safe = songID.replaceAll("[^A-Za-z0-9_-]", "_");
        String[] order = {"first", "second"};
        for (int v = 0; v < 2; v++) {
            byte[] wav = StubContent.wav(lyrics + "\n" + str(j, "musicGenre"), v);
            String base = "song_" + safe + "_" + (v + 1);
            files.put(base + ".wav", wav);
            files.put(base + ".png", StubContent.png(lyrics + v, 256, 256));
            files.put(base + "_large.png", StubContent.png(lyrics + v, 768, 768));
            s.addProperty(order[v] + "SongID", songID + "_" + (v + 1));
            s.addProperty(order[v] + "AudioUrl", baseUrl() + "/files/" + base + ".wav");
            s.addProperty(order[v] + "ImageUrl", baseUrl() + "/files/" + base + ".png");
            s.addProperty(order[v] + "VideoUrl", "");
            s.addProperty(order[v] + "LargeImageUrl", baseUrl() + "/files/" + base + "_large.png");
            s.addProperty(order[v] + "SongDuration", StubContent.seconds(wav));
        }
        s.addProperty("dateAdded", str(j, "dateAdded").isEmpty() ? now() : str(j, "dateAdded"));
        s.addProperty("taskId", "task-" + safe);
        s.addProperty("isMelodifyPlus", plus ? 1 : 0);
        add(a, "melodifyCredits", -cost);
        a.songs.put(songID, s);
        return enc(s.toString());
    }

    private String completeSong(JsonObject j) {
        for (JsonObject s : accountByUserID(str(j, "userID")).songs.values())
            if (str(s, "songID").equals(str(j, "songID")) || str(s, "taskId").equals(str(j, "taskId"))
                    || str(s, "firstSongID").equals(str(j, "songID")) || str(s, "secondSongID").equals(str(j, "songID")))
                return s.toString();
        throw new IllegalArgumentException("unknown song");
    }

    private String addBook(JsonObject j) {
        JsonObject book = j.getAsJsonObject("bookItem");
        JsonObject online = new JsonObject();
        online.add("bookItem", book);
        online.add("bookPoems", j.has("bookPoems") ? j.getAsJsonArray("bookPoems") : new JsonArray());
        online.add("poemImageItems", j.has("poemImageItems") ? j.getAsJsonArray("poemImageItems") : new JsonArray());
        accountByUserID(str(book, "userID")).books.put(str(book, "bookID"), online);
        return "ok";
    }

    private String addPoemToBook(JsonObject j) {
        JsonObject bookPoem = j.getAsJsonObject("bookPoemItem"), image = j.getAsJsonObject("poemImageItem");
        JsonObject online = accountByUserID(str(j, "userID")).books.get(str(bookPoem, "bookID"));
        if (online == null) throw new IllegalArgumentException("unknown book");
        online.getAsJsonArray("bookPoems").add(bookPoem);
        if (image != null) online.getAsJsonArray("poemImageItems").add(image);
        return "ok";
    }

    private List<String> selectedWords(String list) {
        List<String> words = new ArrayList<>();
        JsonElement e = JsonParser.parseString(list);
        for (JsonElement item : e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            String w = item.isJsonObject() ? str(item.getAsJsonObject(), item.getAsJsonObject().has("text") ? "text" : "word") : item.getAsString();
            if (!w.trim().isEmpty() && !words.contains(w.trim())) words.add(w.trim());
        }
        if (words.isEmpty()) throw new IllegalArgumentException("no words selected");
        return words;
    }

    // ---- posts ---------------------------------------------------------------------------------

    private Map<String, JsonObject> content(Account owner, int contentType) {
        return contentType == 0 ? owner.poems : contentType == 1 ? owner.poemImages : contentType == 2 ? owner.songs : null;
    }

    private String addPost(JsonObject j) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        int type = num(j, "contentType");
        Map<String, JsonObject> items = content(a, type);
        if (items == null || !items.containsKey(str(j, "contentID"))) return "No_content_found";
        JsonObject p = new JsonObject();
        p.addProperty("postID", str(j, "postID"));
        p.addProperty("userID", a.id());
        p.addProperty("dateAdded", now());
        p.addProperty("contentID", str(j, "contentID"));
        p.addProperty("songNumber", num(j, "songNumber"));
        p.addProperty("contentType", type);
        posts.put(str(j, "postID"), p);
        return "ok";
    }

    private String removePost(JsonObject j) {
        Account a = byEncryptedUID(str(j, "encryptedUID"));
        JsonObject p = posts.get(str(j, "postID"));
        if (p == null || !str(p, "userID").equals(a.id())) throw new IllegalArgumentException("not your post");
        posts.remove(str(j, "postID"));
        return "ok";
    }

    /** A like or dislike (the JSON's userID must be the sender); setting one clears the other. */
    private String vote(Map<String, String> form, String field, Map<String, JsonObject> votes, Map<String, JsonObject> opposite, String oppositeField) {
        JsonObject j = json(form);
        Account a = byEncryptedUID(form.get("encryptedUID"));
        if (!a.id().equals(str(j, "userID")) || !posts.containsKey(str(j, "postID"))) throw new IllegalArgumentException("bad vote");
        String key = str(j, "postID") + "|" + a.id();
        votes.put(key, j);
        if (num(j, field) == 1 && opposite.containsKey(key)) opposite.get(key).addProperty(oppositeField, 0);
        return "ok";
    }

    private int count(Map<String, JsonObject> votes, String postID, String field) {
        int n = 0;
        for (JsonObject v : votes.values()) if (str(v, "postID").equals(postID) && num(v, field) == 1) n++;
        return n;
    }

    /** A post with its author's current name and picture and its vote counts. */
    private JsonObject postView(JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject author = accounts.get(str(p, "userID")).user;
        int up = count(likes, str(p, "postID"), "liked"), down = count(dislikes, str(p, "postID"), "disliked");
        v.addProperty("userName", str(author, "username"));
        v.addProperty("userImage", str(author, "image"));
        v.addProperty("isVerified", subscribed(accounts.get(str(p, "userID"))) && !str(author, "username").isEmpty() ? 1 : 0);
        v.addProperty("likes", up);
        v.addProperty("dislikes", down);
        v.addProperty("score", up - down);
        return v;
    }

    /**
     * sortType 0 recent, 1 trending (score over age in days), 2 popular (score), 3 the sender's
     * posts, 4 requestedUserID's posts, 5 singlePostID; then index/limit. All six arrays are sent.
     */
    private String getPosts(JsonObject j) {
        String uID = decrypt(str(j, "encryptedUID"));
        Account me = byField("uID", uID.equals("no_user") ? "" : uID);
        int sort = num(j, "sortType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            String owner = str(p, "userID");
            if (sort == 3 && (me == null || !owner.equals(me.id()))) continue;
            if (sort == 4 && !owner.equals(str(j, "requestedUserID"))) continue;
            if (sort == 5 && !str(p, "postID").equals(str(j, "singlePostID"))) continue;
            Map<String, JsonObject> items = content(accounts.get(owner), num(p, "contentType"));
            if (items != null && items.containsKey(str(p, "contentID"))) list.add(postView(p));
        }
        Comparator<JsonObject> recent = Comparator.comparing((JsonObject p) -> str(p, "dateAdded")).reversed();
        if (sort == 2 || sort == 5) list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "score")).reversed().thenComparing(recent));
        else if (sort == 1) list.sort(Comparator.comparingDouble((JsonObject p) -> -num(p, "score") / (ageDays(str(p, "dateAdded")) + 1.0)).thenComparing(recent));
        else list.sort(recent);
        String[] names = {"posts", "poems", "poemImages", "songs", "postLikes", "postDislikes"};
        JsonObject out = new JsonObject();
        for (String n : names) out.add(n, new JsonArray());
        int from = Math.max(0, num(j, "index"));
        for (JsonObject p : list.subList(Math.min(from, list.size()), Math.min(list.size(), from + Math.max(0, num(j, "limit"))))) {
            out.getAsJsonArray("posts").add(p);
            int type = num(p, "contentType");
            out.getAsJsonArray(names[1 + type]).add(content(accounts.get(str(p, "userID")), type).get(str(p, "contentID")));
            if (me == null) continue;
            String key = str(p, "postID") + "|" + me.id();
            if (likes.containsKey(key)) out.getAsJsonArray("postLikes").add(likes.get(key));
            if (dislikes.containsKey(key)) out.getAsJsonArray("postDislikes").add(dislikes.get(key));
        }
        return out.toString();
    }

    private static long ageDays(String date) {
        return Math.max(0, java.time.Duration.between(LocalDateTime.parse(date, DATE).toInstant(ZoneOffset.UTC), Instant.now()).toDays());
    }

    // ---- version and notes ---------------------------------------------------------------------

    private int version = 71;
    private final Map<String, List<JsonObject>> notes = new HashMap<>();

    /** The version code get_version answers: the build's own (71) unless a test sets another. */
    public synchronized void setVersion(int version) {
        this.version = version;
    }

    /** Keeps what the app sent to an endpoint that only takes note of it (contact, ratings, events). */
    private String note(String endpoint, JsonObject j) {
        System.out.println("[stub-server] " + endpoint + ": " + j);
        notes.computeIfAbsent(endpoint, e -> new ArrayList<>()).add(j);
        return "ok";
    }

    /** What the app sent to such an endpoint (e.g. "contact/contact_us.php"), oldest first. */
    public synchronized List<JsonObject> notes(String endpoint) {
        return new ArrayList<>(notes.getOrDefault(endpoint, new ArrayList<>()));
    }

    /** How many requests an endpoint (e.g. "users/get_user_v1.php") has had. */
    public int requests(String endpoint) {
        return requests.getOrDefault(endpoint, 0);
    }

    /** The account's kept items of one kind ("poems", "poemImages", "songs" or "books"), by id. */
    public synchronized Map<String, JsonObject> items(String email, String kind) {
        Account a = byField("email", email.trim());
        return new LinkedHashMap<>(kind.equals("poems") ? a.poems : kind.equals("poemImages") ? a.poemImages : kind.equals("songs") ? a.songs : a.books);
    }
}
