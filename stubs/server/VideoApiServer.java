/*
 * Stands in for the video API server, which cannot be had here: a small working replacement that
 * answers every call the app makes, from the editable data file stubs/server/videos.json, and keeps
 * what the app posts in memory.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The video API server replacement. The app keeps its own URLs; the JVM reaches this server through
 * http.proxyHost=127.0.0.1 / http.proxyPort=&lt;port&gt;, so requests are routed by path only.
 * <p>
 * Public API:
 * <ul>
 * <li>{@code VideoApiServer(File dataFile)}: reads categories, channels, videos, sub-category lists and web pages.</li>
 * <li>{@code start(int port)}: listens on 127.0.0.1 (0 = any free port) and returns the bound port; {@code stop()} ends it.</li>
 * <li>{@code lastMailedKey(email)}: the last forgot-password key "mailed" to that address (null when none); every key is
 * also printed as "[video-api] mail to &lt;email&gt;: reset key &lt;key&gt;".</li>
 * <li>{@code user(email)}: the registered user as a map (id, first_name, email, phone_number, img_url, password), or null.</li>
 * <li>{@code counters(videoId)}: likes, favorites, shares, views, comments of a video (by its "id"), or null.</li>
 * <li>{@code comments(videoId)}: the video's comments as served (id, comment_body, created_at, user, replies), oldest first.</li>
 * <li>{@code feedbacks()}: the posted feedback forms (name, user_email, message), in posting order.</li>
 * <li>{@code pushTokens()}: one record per device_token (the posted fields, the user_key given, and "endpoint").</li>
 * <li>{@code requests()}: every request received, as "METHOD path?query" (query only when sent), in arrival order.</li>
 * </ul>
 */
public class VideoApiServer {

    static final String IMAGE_URL = "http://videos.example/api/profile/images/";

    // ---- the data file ----
    static class Data {
        List<Category> categories = new ArrayList<>();
        List<Channel> channels = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        Map<String, List<SubItem>> subcategories = new HashMap<>();
        Map<String, List<WebPage>> webpages = new HashMap<>();
    }
    static class Category { String id; String name; }
    static class Channel { long id; String name; String image; String category_id; }
    static class Video {
        String id; long channel_id; String video_id; String title; String description; String thumbnail;
        long created_at; long updated_at; int like_count; int favrit_count; int share_count; int view_count; int count_comments;
    }
    static class SubItem { long id; String name; String image; List<YouTubeVideo> videos = new ArrayList<>(); }
    static class YouTubeVideo { String video_id; String title; String thumbnail; }
    static class WebPage { String title; String image; String description; long updated_at; }

    // ---- what the app posts ----
    static class User { String id; String first_name; String email; String phone_number; String img_url; String password; }
    static class Comment { long id; String body; String createdAt; User user; List<Comment> replies = new ArrayList<>(); }

    /** A computed answer: status, content type and body. */
    record Reply(int status, String type, byte[] body) { }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final Map<String, User> users = new LinkedHashMap<>();          // lower-case email -> user
    private final Map<String, User> sessions = new HashMap<>();             // auth_token -> user
    private final Map<String, String> resetKeys = new HashMap<>();          // live key -> lower-case email
    private final Map<String, String> mailedKeys = new HashMap<>();         // lower-case email -> last key mailed
    private final Map<String, List<Comment>> comments = new HashMap<>();    // video id -> comments, posting order
    private final Map<String, byte[]> profileImages = new HashMap<>();      // user id -> uploaded bytes
    private final Map<String, Map<String, String>> pushTokens = new LinkedHashMap<>(); // device_token -> record
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private long nextCommentId = 1;
    private HttpServer http;
    private ExecutorService pool;

    public VideoApiServer(File dataFile) {
        try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    // ---- accessors for tests ----

    public synchronized String lastMailedKey(String email) {
        return email == null ? null : mailedKeys.get(email.trim().toLowerCase());
    }

    public synchronized Map<String, Object> user(String email) {
        User u = email == null ? null : users.get(email.trim().toLowerCase());
        if (u == null) {
            return null;
        }
        Map<String, Object> m = userJson(u, null);
        m.put("password", u.password);
        return m;
    }

    public synchronized Map<String, Integer> counters(String videoId) {
        Video v = video(videoId);
        if (v == null) {
            return null;
        }
        Map<String, Integer> m = new LinkedHashMap<>();
        m.put("likes", v.like_count);
        m.put("favorites", v.favrit_count);
        m.put("shares", v.share_count);
        m.put("views", v.view_count);
        m.put("comments", v.count_comments);
        return m;
    }

    public synchronized List<Map<String, Object>> comments(String videoId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : comments.getOrDefault(videoId, List.of())) {
            list.add(commentJson(c, true));
        }
        return list;
    }

    public synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> list = new ArrayList<>();
        feedbacks.forEach(f -> list.add(new LinkedHashMap<>(f)));
        return list;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized List<Map<String, String>> pushTokens() {
        List<Map<String, String>> list = new ArrayList<>();
        pushTokens.values().forEach(t -> list.add(new LinkedHashMap<>(t)));
        return list;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            if (type.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        form.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type, body, form, files);
            } else {
                form = parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                String raw = ex.getRequestURI().getRawQuery();
                requests.add(method + " " + path + (raw == null ? "" : "?" + raw));
                reply = route(method, path, query, form, files, token == null ? null : sessions.get(token), token);
            }
        } catch (RuntimeException e) {
            reply = json(500, fail(String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String method, String path, Map<String, String> q, Map<String, String> form,
                        Map<String, byte[]> files, User me, String token) {
        boolean get = method.equals("GET"), post = method.equals("POST");
        String[] m;
        if (get && (m = match("api/profile/images/(\\w+)\\.jpg", path)) != null && profileImages.containsKey(m[0])) {
            byte[] img = profileImages.get(m[0]);
            return new Reply(200, isPng(img) ? "image/png" : "image/jpeg", img);
        }
        // Every other GET whose path ends in .png, .jpg or .jpeg gets a generated one-colour PNG,
        // even when the name says .jpg. Unlike a server that serves stored pictures, thumbnail,
        // channel and profile image paths never come back as 404 here.
        if (get && path.matches("(?i).*\\.(png|jpe?g)")) {
            return new Reply(200, "image/png", placeholder(path));
        }
        // URL_BASE: videos.example/api/
        if (get && (m = match("api/categories/([^/]+)/channels", path)) != null) {
            return categoryChannels(m[0]);
        }
        if (get && (m = match("api/categories/([^/]+)/latest", path)) != null) {
            return latest(m[0], q);
        }
        if (get && (m = match("api/categories/([^/]+)/videos", path)) != null) {
            return categoryVideos(m[0], q);
        }
        if (get && (m = match("api/channels/([^/]+)/videos", path)) != null) {
            return channelVideos(m[0], q, false);
        }
        if (post && path.equals("api/register")) {
            return register(form);
        }
        if (post && path.equals("api/login")) {
            return login(form);
        }
        if (post && path.equals("api/logout")) {
            if (me == null) {
                return loginFirst();
            }
            sessions.remove(token);
            return json(200, ok("You are logged out"));
        }
        if (post && path.equals("api/profile")) {
            return me == null ? loginFirst() : updateProfile(me, form);
        }
        if (post && path.equals("api/profile/image")) {
            return me == null ? loginFirst() : profileImage(me, files);
        }
        if (post && path.equals("api/password/forgot")) {
            return forgot(form.get("email"));
        }
        if (post && path.equals("api/password/verify")) {
            return resetKeys.containsKey(form.get("key")) ? json(200, ok("The key is valid"))
                    : json(422, fail("The key is not valid"));
        }
        if (post && path.equals("api/password/reset")) {
            return reset(form);
        }
        if (post && (m = match("api/videos/([^/]+)/actions", path)) != null) {
            return action(m[0], form.get("action"));
        }
        if ((m = match("api/videos/([^/]+)/comments", path)) != null && (get || post)) {
            return get ? commentList(m[0]) : addComment(m[0], null, form.get("comment_body"), me);
        }
        if (post && (m = match("api/videos/([^/]+)/comments/([^/]+)/replies", path)) != null) {
            return addComment(m[0], m[1], form.get("comment_body"), me);
        }
        if (post && path.equals("api/tokens")) {
            return pushToken(form, "tokens");
        }
        if (post && path.equals("api/tokens/v2")) {
            return pushToken(form, "tokens/v2");
        }
        // URL_BASE_TWO: www.videos.example/api/v2/
        if (get && (m = match("api/v2/categories/([^/]+)/webpages", path)) != null) {
            return webPages(m[0], q);
        }
        if (get && (m = match("api/v2/categories/([^/]+)/channels", path)) != null) {
            List<Object> list = new ArrayList<>();
            channelsOf(m[0]).forEach(c -> list.add(channelJson(c)));
            return v2List(list, q, 0, 20);
        }
        if (get && (m = match("api/v2/channels/([^/]+)/videos", path)) != null) {
            return channelVideos(m[0], q, true);
        }
        if (get && (m = match("api/v2/subcategories/([^/]+)", path)) != null) {
            List<SubItem> items = data.subcategories.get(m[0]);
            if (items == null) {
                return notFound();
            }
            List<Object> list = new ArrayList<>();
            for (SubItem s : items) {
                list.add(map("id", s.id, "name", s.name, "image", s.image));
            }
            return v2List(list, q, 0, 20);
        }
        if (get && (m = match("api/v2/subcategories/([^/]+)/videos", path)) != null) {
            SubItem item = subItem(m[0]);
            return item == null ? notFound() : v2List(new ArrayList<>(item.videos), q, 0, 10);
        }
        // feedback: www.videoapi.example/v2/feedbacks
        if (post && path.equals("v2/feedbacks")) {
            return feedback(form);
        }
        return notFound();
    }

    // ---- videos and channels ----

    private Reply categoryChannels(String catId) {
        if (category(catId) == null) {
            return json(200, map("error", true, "message", "No category " + catId, "data", List.of()));
        }
        List<Object> list = new ArrayList<>();
        channelsOf(catId).forEach(c -> list.add(channelJson(c)));
        return json(200, map("error", false, "message", "OK", "data", list));
    }

    private Reply latest(String catId, Map<String, String> q) {
        if (category(catId) == null) {
            return notFound();
        }
        List<Object> list = new ArrayList<>();
        for (Video v : page(newestFirst(catId), q, 0, 10)) {
            list.add(map("video", videoJson(v), "channel", channelJson(channel(v.channel_id))));
        }
        return json(200, map("data", list));
    }

    /** HomeFragmentNew's list: the category's videos, newest first, in the Videos model (numeric id). */
    private Reply categoryVideos(String catId, Map<String, String> q) {
        if (category(catId) == null) {
            return notFound();
        }
        List<Video> all = newestFirst(catId);
        List<Object> list = new ArrayList<>();
        for (Video v : page(all, q, 0, 10)) {
            list.add(map("id", Long.parseLong(v.id), "title", v.title, "video_id", v.video_id, "created_at", v.created_at,
                    "count_comments", v.count_comments, "favrit_count", v.favrit_count, "like_count", v.like_count,
                    "share_count", v.share_count, "thumbnails", v.thumbnail, "description", v.description));
        }
        return json(200, map("data", list, "total", all.size()));
    }

    /** A channel's videos in the data file's order, pages from 1. */
    private Reply channelVideos(String channelId, Map<String, String> q, boolean v2) {
        Channel c = channel(parseLong(channelId));
        if (c == null) {
            return notFound();
        }
        List<Video> all = new ArrayList<>();
        data.videos.stream().filter(v -> v.channel_id == c.id).forEach(all::add);
        List<Object> list = new ArrayList<>();
        page(all, q, 1, 10).forEach(v -> list.add(videoJson(v)));
        if (v2) {
            return json(200, map("success", true, "total", all.size(), "data", list));
        }
        return json(200, map("channel_videos", map("data", list, "total", all.size())));
    }

    private Reply webPages(String catId, Map<String, String> q) {
        List<WebPage> pages = new ArrayList<>(data.webpages.getOrDefault(catId, List.of()));
        String sort = q.getOrDefault("sort", "");
        if (sort.equals("updated_at") || sort.equals("-updated_at")) {
            pages.sort(Comparator.comparingLong(p -> p.updated_at));
            if (sort.startsWith("-")) {
                java.util.Collections.reverse(pages);
            }
        }
        return v2List(new ArrayList<>(pages), q, 0, 10);
    }

    private Reply action(String videoId, String action) {
        Video v = video(videoId);
        if (v == null) {
            return json(404, fail("No video " + videoId));
        }
        switch (String.valueOf(action)) {
            case "1": v.like_count++; break;
            case "2": v.favrit_count++; break;
            case "3": v.share_count++; break;
            case "4": v.view_count++; break;
            default: return json(422, fail("Unknown action " + action));
        }
        return json(200, ok("Done"));
    }

    // ---- comments ----

    private Reply commentList(String videoId) {
        if (video(videoId) == null) {
            return json(404, fail("No video " + videoId));
        }
        return json(200, map("success", true, "data", comments(videoId)));
    }

    /** A comment on the video, or (commentId given) a reply under that comment. */
    private Reply addComment(String videoId, String commentId, String body, User me) {
        if (me == null) {
            return loginFirst();
        }
        if (video(videoId) == null) {
            return json(404, fail("No video " + videoId));
        }
        if (body == null || body.isBlank()) {
            return json(422, fail("Please write a comment"));
        }
        List<Comment> list = comments.computeIfAbsent(videoId, k -> new ArrayList<>());
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.body = body;
        c.createdAt = String.valueOf(System.currentTimeMillis() / 1000);
        c.user = me;
        if (commentId == null) {
            list.add(c);
            video(videoId).count_comments++;
            return json(200, ok("Your comment was posted"));
        }
        for (Comment parent : list) {
            if (String.valueOf(parent.id).equals(commentId)) {
                parent.replies.add(c);
                return json(200, ok("Your reply was posted"));
            }
        }
        nextCommentId--;
        return json(404, fail("No comment " + commentId));
    }

    private Map<String, Object> commentJson(Comment c, boolean withReplies) {
        Map<String, Object> m = map("id", c.id, "comment_body", c.body, "created_at", c.createdAt, "user", userJson(c.user, null));
        if (withReplies) {
            List<Object> replies = new ArrayList<>();
            c.replies.forEach(r -> replies.add(commentJson(r, false)));
            m.put("replies", replies);
        }
        return m;
    }

    // ---- accounts ----

    private Reply register(Map<String, String> f) {
        String name = f.get("full_name"), email = f.get("email"), password = f.get("password");
        if (name == null || name.isBlank()) {
            return json(422, fail("Please enter your name"));
        }
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return json(422, fail("Please enter a valid email"));
        }
        if (password == null || password.length() < 6) {
            return json(422, fail("The password needs at least 6 characters"));
        }
        if (users.containsKey(email.trim().toLowerCase())) {
            return json(422, fail("This email is already registered"));
        }
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.first_name = name.trim();
        u.email = email.trim();
        u.phone_number = f.get("phone_number");
        u.password = password;
        users.put(u.email.toLowerCase(), u);
        return json(200, map("success", true, "msg", "Welcome, " + u.first_name, "data", userJson(u, newSession(u))));
    }

    private Reply login(Map<String, String> f) {
        String email = f.get("email"), password = f.get("password");
        User u = email == null ? null : users.get(email.trim().toLowerCase());
        if (u == null || !u.password.equals(password)) {
            return json(401, fail("Wrong email or password"));
        }
        return json(200, map("success", true, "msg", "Welcome back, " + u.first_name, "data", userJson(u, newSession(u))));
    }

    private Reply updateProfile(User me, Map<String, String> f) {
        if (f.get("full_name") != null) {
            me.first_name = f.get("full_name");
        }
        if (f.get("phone_number") != null) {
            me.phone_number = f.get("phone_number");
        }
        return json(200, map("success", true, "msg", "Your profile was updated", "data", userJson(me, null)));
    }

    private Reply profileImage(User me, Map<String, byte[]> files) {
        byte[] img = files.get("profile_image");
        if (img == null || img.length == 0) {
            return json(422, fail("Please choose an image"));
        }
        profileImages.put(me.id, img);
        me.img_url = IMAGE_URL + me.id + ".jpg";
        return json(200, map("success", true, "msg", "Your picture was updated", "data", userJson(me, null)));
    }

    private Reply forgot(String email) {
        User u = email == null ? null : users.get(email.trim().toLowerCase());
        if (u == null) {
            return json(200, fail("No account uses this email"));
        }
        String key;
        do {
            key = String.format("%06d", random.nextInt(1_000_000));
        } while (resetKeys.containsKey(key));
        resetKeys.values().remove(u.email.toLowerCase());
        resetKeys.put(key, u.email.toLowerCase());
        mailedKeys.put(u.email.toLowerCase(), key);
        // The reset key only goes to standard output and to mailedKeys, where lastMailedKey reads
        // it. No mail is sent, so a test or runner must read the key from there before it calls
        // verify or reset.
        System.out.println("[video-api] mail to " + u.email + ": reset key " + key);
        return json(200, ok("A reset key was sent to " + u.email));
    }

    private Reply reset(Map<String, String> f) {
        String password = f.get("password"), key = f.get("key");
        if (password == null || password.length() < 6) {
            return json(422, fail("The password needs at least 6 characters"));
        }
        if (!password.equals(f.get("password_confirmation"))) {
            return json(422, fail("The passwords do not match"));
        }
        String email = key == null ? null : resetKeys.remove(key);
        if (email == null) {
            return json(422, fail("The key is not valid"));
        }
        users.get(email).password = password;
        return json(200, ok("Your password was changed, please log in"));
    }

    private String newSession(User u) {
        String token = hex(24);
        sessions.put(token, u);
        return token;
    }

    private Map<String, Object> userJson(User u, String authToken) {
        Map<String, Object> m = map("id", u.id, "first_name", u.first_name, "email", u.email,
                "phone_number", u.phone_number, "img_url", u.img_url);
        if (authToken != null) {
            m.put("auth_token", authToken);
        }
        return m;
    }

    // ---- push tokens and feedback ----

    private Reply pushToken(Map<String, String> f, String endpoint) {
        String device = f.get("device_token");
        if (device == null || device.isBlank()) {
            return json(422, fail("device_token is missing"));
        }
        String userKey = f.get("user_key");
        boolean known = userKey != null && pushTokens.values().stream().anyMatch(t -> userKey.equals(t.get("user_key")));
        Map<String, String> record = new LinkedHashMap<>(f);
        record.put("user_key", known ? userKey : hex(16));
        record.put("endpoint", endpoint);
        pushTokens.put(device, record);
        return json(200, map("success", true, "firebase_token", map("user_key", record.get("user_key"))));
    }

    private Reply feedback(Map<String, String> f) {
        Map<String, String> entry = new LinkedHashMap<>();
        for (String k : new String[]{"name", "user_email", "message"}) {
            if (f.get(k) == null || f.get(k).isBlank()) {
                return json(422, fail("Please send " + k));
            }
            entry.put(k, f.get(k));
        }
        feedbacks.add(entry);
        return json(200, ok("Thank you for your feedback"));
    }

    // ---- data look-ups ----

    private Category category(String id) {
        return data.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private List<Channel> channelsOf(String catId) {
        return data.channels.stream().filter(c -> catId.equals(c.category_id)).toList();
    }

    private Channel channel(long id) {
        return data.channels.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private Video video(String id) {
        return data.videos.stream().filter(v -> v.id.equals(id)).findFirst().orElse(null);
    }

    private SubItem subItem(String id) {
        for (List<SubItem> items : data.subcategories.values()) {
            for (SubItem s : items) {
                if (String.valueOf(s.id).equals(id)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The category's videos, newest created_at first (higher id first on a tie). */
    private List<Video> newestFirst(String catId) {
        List<Video> list = new ArrayList<>();
        for (Video v : data.videos) {
            Channel c = channel(v.channel_id);
            if (c != null && catId.equals(c.category_id)) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparingLong((Video v) -> v.created_at).thenComparingLong(v -> parseLong(v.id)).reversed());
        return list;
    }

    private Map<String, Object> channelJson(Channel c) {
        return map("id", c.id, "name", c.name, "image", c.image, "category_id", c.category_id);
    }

    private Map<String, Object> videoJson(Video v) {
        return map("id", v.id, "title", v.title, "video_id", v.video_id, "created_at", v.created_at, "updated_at", v.updated_at,
                "count_comments", v.count_comments, "favrit_count", v.favrit_count, "like_count", v.like_count,
                "share_count", v.share_count, "view_count", v.view_count, "thumbnail", v.thumbnail);
    }

    // ---- helpers ----

    /** The page's slice: page numbers start at {@code first}; {@code limit} overrides the page size; past the end is empty. */
    private static <T> List<T> page(List<T> all, Map<String, String> q, int first, int size) {
        int limit = (int) parseLong(q.get("limit"));
        if (limit > 0) {
            size = limit;
        }
        long page = q.get("page") == null ? first : parseLong(q.get("page"));
        long from = (page - first) * size;
        if (from < 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private Reply v2List(List<Object> all, Map<String, String> q, int first, int size) {
        return json(200, map("success", true, "total", all.size(), "data", page(all, q, first, size)));
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String[] match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (!m.matches()) {
            return null;
        }
        String[] groups = new String[m.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = m.group(i + 1);
        }
        return groups;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String msg) {
        return map("success", true, "msg", msg);
    }

    private static Map<String, Object> fail(String msg) {
        return map("success", false, "msg", msg);
    }

    private Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply notFound() {
        return json(404, fail("Not found"));
    }

    private Reply loginFirst() {
        return json(401, fail("Please login first"));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data: file parts go to {@code files}, the others to {@code form}. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> form, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) {
            return;
        }
        // ISO-8859-1 maps every byte to one char, so the parts' bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase().contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static boolean isPng(byte[] b) {
        return b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    /** A 160x90 PNG in one colour taken from the path's hash, so each thumbnail looks different. */
    private static byte[] placeholder(String path) {
        int h = path.hashCode();
        Color colour = Color.getHSBColor((h & 0xffff) / 65536f, 0.45f, 0.55f + ((h >>> 16) & 0xff) / 1020f);
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                img.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
