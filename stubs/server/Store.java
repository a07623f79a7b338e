// Stand-in for the shop's server: the in-memory state, seeded from data.json (catalogue, stores,
// articles, regions, banners...), plus users, tokens and the SMS codes sent.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The seed, as read; the catalogue lists in it are live (stock and sales change in place). */
    public final JsonObject data;
    /** Time source of the server; a test may set a fixed clock. */
    public Clock clock = Clock.systemDefaultZone();

    /** Files the server keeps by path (uploads, QR codes), e.g. "uploads/qrcode/invite_1.png". */
    public final Map<String, Req.Upload> files = new ConcurrentHashMap<>();
    private final Map<String, User> byMobile = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    /** Last SMS code per mobile and type: key mobile + "|" + type. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, AtomicLong> ids = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public Store(JsonObject data) {
        this.data = data;
        for (JsonObject u : Json.objs(data, "users")) {
            User user = register(Json.str(u, "mobile"), Json.str(u, "password"), Json.str(u, "level_id", "1"));
            if (Json.str(u, "nickname") != null) user.nickname = Json.str(u, "nickname");
            user.integral = Json.num(u, "integral");
        }
    }

    // --- seed data -------------------------------------------------------------------------

    /**
     * Reads the seed: the file named by the system property shop.server.data, else the class-path
     * resource server/data.json, else stubs/server/data.json in the working directory or a parent
     * of it, or in a parent of the folder the server's classes were loaded from.
     */
    public static JsonObject loadSeed() {
        try {
            String prop = System.getProperty("shop.server.data");
            if (prop != null && !prop.isEmpty()) return load(Paths.get(prop));
            InputStream in = Store.class.getResourceAsStream("/server/data.json");
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            List<Path> starts = new ArrayList<>();
            starts.add(Paths.get("").toAbsolutePath());
            try {
                starts.add(Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) {
                // no code source: the working directory only
            }
            for (Path start : starts) {
                for (Path dir = start; dir != null; dir = dir.getParent()) {
                    Path p = dir.resolve("stubs/server/data.json");
                    if (Files.isRegularFile(p)) return load(p);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the server data file", e);
        }
        throw new IllegalStateException("server data file not found (stubs/server/data.json)");
    }

    public static JsonObject load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** A list of the seed, e.g. list("goods"); live objects. */
    public List<JsonObject> list(String name) {
        return Json.objs(data, name);
    }

    /** The item of a seed list whose field idField equals id, or null. */
    public JsonObject find(String name, String idField, String id) {
        if (id == null) return null;
        for (JsonObject o : list(name)) if (id.equals(Json.str(o, idField))) return o;
        return null;
    }

    /** The "config" object of the seed. */
    public JsonObject config() {
        JsonElement e = data.get("config");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // --- time and ids ------------------------------------------------------------------------

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    /** Next id of a kind ("cart", "order", "address"...), counting from 1 per kind. */
    public long nextId(String kind) {
        return ids.computeIfAbsent(kind, k -> new AtomicLong()).incrementAndGet();
    }

    // --- users -------------------------------------------------------------------------------

    public User userByMobile(String mobile) {
        return mobile == null ? null : byMobile.get(mobile);
    }

    public User userByToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    public List<User> users() {
        return new ArrayList<>(byMobile.values());
    }

    public User register(String mobile, String password, String levelId) {
        User u = new User(nextId("user"), mobile, now());
        u.passwordHash = hash(String.valueOf(u.id), password);
        if (levelId != null && !levelId.isEmpty()) u.levelId = levelId;
        byMobile.put(mobile, u);
        return u;
    }

    public boolean checkPassword(User u, String password) {
        return password != null && u.passwordHash.equals(hash(String.valueOf(u.id), password));
    }

    public void setPassword(User u, String password) {
        u.passwordHash = hash(String.valueOf(u.id), password);
    }

    /** Issues a new token for the user; the previous one stops working. */
    public String login(User u) {
        logout(u);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        u.token = sb.toString();
        byToken.put(u.token, u);
        return u.token;
    }

    public void logout(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = null;
    }

    /** Removes the user (account cancellation). */
    public void remove(User u) {
        logout(u);
        byMobile.remove(u.mobile);
    }

    /** Gives the user another mobile (the password stays valid). */
    public void changeMobile(User u, String mobile) {
        byMobile.remove(u.mobile);
        u.mobile = mobile;
        byMobile.put(mobile, u);
    }

    /** Salted SHA-256 of a password. */
    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- SMS codes ---------------------------------------------------------------------------

    /** Makes a random 6-digit code for the mobile and type, keeps it, and prints it (the SMS gateway). */
    public String sendCode(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String t = type == null ? "" : type;
        codes.put(mobile + "|" + t, new String[]{code, String.valueOf(System.currentTimeMillis())});
        codes.put(mobile + "|*last", new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[shop-server] SMS to " + mobile + " (type " + (t.isEmpty() ? "-" : t) + "): 验证码 " + code);
        return code;
    }

    /** The last code sent to the mobile, of any type (what the phone received), or null. */
    public String lastCode(String mobile) {
        String[] c = codes.get(mobile + "|*last");
        return c == null ? null : c[0];
    }

    /**
     * Checks a code sent to the mobile under one of the types (codes live 15 minutes); a code
     * that matches is used up.
     */
    public boolean useCode(String mobile, String code, String... types) {
        if (mobile == null || code == null) return false;
        for (String t : types) {
            String key = mobile + "|" + t;
            String[] c = codes.get(key);
            if (c != null && c[0].equals(code.trim())
                    && System.currentTimeMillis() - Long.parseLong(c[1]) < 15 * 60_000L) {
                codes.remove(key);
                return true;
            }
        }
        return false;
    }
}
