/*
 * Stand-in for the maker's server and the weather service: one small HTTP server on 127.0.0.1,
 * answering what the app's ZallelinApi declares, with its state in memory (accounts, verification
 * codes, profiles and avatars, SOS contacts and alerts, feedback, uploads, the firmware catalog and
 * its files, the GPS data file, the weather per location), and the app's translations from
 * translations.json beside it.
 */
package com.zallelin.server;

import static com.zallelin.jclife.utils.GlobalConast.VALUE_NEED_UPDATE;
import static com.zallelin.jclife.utils.GlobalConast.VALUE_NOT_NEED_UPDATE;
import static com.zallelin.jclife.utils.NetWorkConast.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * handle parses each request and serves files/ paths straight from the files map; for other paths
 * it merges query, form and multipart fields into one map for route. route answers with a reply
 * map (msgCode, msgInfo, data) sent as JSON, null for 404, or an Integer status. Map changes
 * happen under the instance lock, which the public synchronized methods share.
 */
public class StandInServer {
    private static final String EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    private static final String TRANSLATIONS = "stubs/server/com/zallelin/server/translations.json";
    private static final String OWNER = "com.zallelin.server.running", HTTP = "com.zallelin.server.http";
    private static StandInServer running;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final AtomicInteger ids = new AtomicInteger();
    private final String base;
    private final Object marker = new Object();

    public static class Account { public String uid, target, password, accessToken, refreshToken;
        public final Map<String, String> profile = new HashMap<>(); }
    public static class Contact { public int id; public String uid, name, phone, remake; }
    public static class Firmware { public String version, file; byte[] bytes; }

    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<Integer, Contact> contacts = new LinkedHashMap<>();
    public final List<Map<String, Object>> sosAlerts = new ArrayList<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final Map<String, String> appVersions = new HashMap<>();
    /** uid/mac/dataType/time -> the record's values (a newer upload replaces the same record) */
    public final Map<String, Object> uploads = java.util.Collections.synchronizedMap(new TreeMap<>());
    public final Map<String, Firmware> firmware = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public String latestAppVersion = "1.0";

    /**
     * Starts the server on the port of baseUrl (the app's server_url). The port is bound once per JVM
     * and held to its end (waiting a while if another run holds it); each Robolectric sandbox loads
     * this class anew and takes the port over with fresh state, found through the system
     * properties, which all class loaders share.
     */
    public static synchronized StandInServer start(String baseUrl) throws IOException {
        // A fresh instance is built when this copy of the class has none, or when another copy has
        // taken the port since; the bound HttpServer stays in the system properties and only its /
        // context is replaced.
        if (running == null || System.getProperties().get(OWNER) != running.marker) {
            running = new StandInServer(baseUrl);
            HttpServer http = (HttpServer) System.getProperties().get(HTTP);
            if (http == null) {
                http = bind(URI.create(running.base).getPort());
                http.start();
                System.getProperties().put(HTTP, http);
            } else {
                http.removeContext("/");
            }
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    running.handle(ex);
                }
            });
            System.getProperties().put(OWNER, running.marker);
        }
        return running;
    }

    private static HttpServer bind(int port) throws IOException {
        // Retries a busy port once a second and gives up with the BindException after 300 retries
        // (about five minutes) or on interrupt.
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException busy) {
                if (i == 300) throw busy;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    private StandInServer(String baseUrl) throws IOException {
        base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        for (String[] f : new String[][]{{"1929", "1.2.4"}, {"1751a", "1.1.0"}, {"1755-01", "2.0.3"}, {"1810-02", "1.0.6"}}) {
            addFirmware(f[0], f[1]);
        }
        // The GPS data for the 1755 watch (GpsUpdateActivity's file): generated bytes.
        byte[] gps = new byte[9000];
        // The fixed seed makes every run serve the same 9000 bytes.
        new Random(1755).nextBytes(gps);
        files.put("files/1755/gps/cep_pak.bin", gps);
    }

    /** Puts a firmware package for a watch type: firmware.zip, color565.bin and its MD5, zipped. */
    public void addFirmware(String type, String version) throws IOException {
        byte[] color = ("color565 placeholder " + type + " " + version).getBytes(StandardCharsets.UTF_8);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("firmware.zip", zip(java.util.Collections.singletonMap("app.bin",
                ("firmware placeholder " + type + " " + version).getBytes(StandardCharsets.UTF_8))));
        entries.put("color565.bin", color);
        entries.put("color565MD5.txt", hex(digest("MD5", color), false).getBytes(StandardCharsets.UTF_8));
        Firmware fw = new Firmware();
        fw.version = version;
        // Example: type 1755-01 with version 2.0.3 gives files/1755-01/1755-01_203.zip, which the
        // files map then serves.
        fw.file = "files/" + type + "/" + type + "_" + version.replace(".", "") + ".zip";
        fw.bytes = zip(entries);
        synchronized (this) {
            firmware.put(type, fw);
            files.put(fw.file, fw.bytes);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            Object answer;
            // Holds the same lock as byUid, codeFor and addFirmware, so outside callers see whole
            // updates.
            synchronized (this) {
                if (path.startsWith("files/")) {
                    byte[] file = files.get(path);
                    send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                    return;
                }
                if (type.startsWith("multipart/form-data")) {
                    // The boundary is everything after boundary= in the header; multipart fields
                    // override query and form fields of the same name.
                    p.putAll(multipart(body, type.substring(type.indexOf("boundary=") + 9)));
                }
                answer = route(path, p, new String(body, StandardCharsets.UTF_8));
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Integer) {
                send(ex, (Integer) answer, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p, String json) {
        // phone wins over userEmail when both are sent; this value keys both codes and accounts.
        String target = p.containsKey("phone") ? p.get("phone") : p.get("userEmail");
        switch (path) {
            case "api/user/getSmsCode":
            case "api/user/getEmailCode":
                return sendCode(target);
            case "api/user/register":
                return register(target, p.get("smsCode"), p.get("password"));
            case "api/user/login":
                return login(target, p.get("password"));
            case "api/user/findPassword":
                return findPassword(target, p.get("smsCode"), p.get("password"));
            case "oauth/token":
                return refresh(p.get("refresh_token"));
            case "api/user/saveUserInfo": {
                Account a = byUid(p.get("uid"));
                if (a == null) return reply(ACCOUNT_UNKNOWN, null);
                for (String k : new String[]{"nikeName", "birthday", "weight", "stature", "gender"}) {
                    if (p.containsKey(k)) a.profile.put(k, p.get(k));
                }
                return reply(SUCCESS, null);
            }
            case "api/user/uploadIcon":
            case "api/share/uploadImage": {
                String owner = path.endsWith("Icon") ? p.get("uid") : p.get("token");
                if (owner == null || !p.containsKey("img")) return reply(BAD_PARAM, null);
                String file = (path.endsWith("Icon") ? "files/icons/" : "files/share/") + owner + ".png";
                // multipart keeps img as one char per byte, so ISO-8859-1 turns it back into the
                // exact bytes.
                files.put(file, p.get("img").getBytes(StandardCharsets.ISO_8859_1));
                if (path.endsWith("Icon") && byUid(owner) != null) byUid(owner).profile.put("iconUrl", base + file);
                return reply(SUCCESS, base + file);
            }
            case "api/sos/contacts":
                return sos(SUCCESS, null, contactsOf(p.get("uid")));
            case "api/sos/addContact":
            case "api/sos/editContact":
                return saveContact(p);
            case "api/sos/deleteContact": {
                Contact c = contacts.remove(parseId(p.get("id")));
                return c == null ? sos(CONTACT_UNKNOWN, "contact not found", null) : sos(SUCCESS, "deleted", null);
            }
            case "api/sos/send": {
                List<Contact> to = contactsOf(p.get("uid"));
                Map<String, Object> alert = new HashMap<>(p);
                alert.put("contacts", to);
                sosAlerts.add(alert);
                return sos(to.isEmpty() ? CONTACT_UNKNOWN : SUCCESS, to.isEmpty() ? "no contact to alert" : "alerted", to);
            }
            case "api/feedback":
                if (isEmpty(p.get("name")) || isEmpty(p.get("content"))) return reply(BAD_PARAM, null);
                if (p.get("email") == null || !p.get("email").matches(EMAIL)) return reply(EMAIL_WRONG, null);
                feedback.add(p);
                return reply(SUCCESS, null);
            case "api/app/uploadVersion": {
                JsonObject v = gson.fromJson(json, JsonObject.class);
                appVersions.put(v.get("token").getAsString(), v.get("osType").getAsString() + " " + v.get("version").getAsString());
                return reply(SUCCESS, null);
            }
            case "api/app/queryVersion":
                // Dots are dropped and the digits compared as numbers, e.g. 1.0 gives 10 against
                // 0.9 giving 9, so an update is offered; non-numeric versions compare as strings.
                return compare(latestAppVersion.replace(".", ""), String.valueOf(p.get("version")).replace(".", "")) > 0
                        ? reply(SUCCESS, java.util.Collections.singletonMap("version", latestAppVersion)) : reply(VALUE_NOT_NEED_UPDATE, null);
            case "api/device/queryVersion": {
                Firmware fw = firmware.get(p.get("type"));
                if (fw == null || p.get("version") == null) return reply(BAD_PARAM, null);
                // 000 always means an update is due; otherwise the catalog version without dots is
                // compared, e.g. 124 against 123 is newer.
                boolean newer = "000".equals(p.get("version")) || compare(fw.version.replace(".", ""), p.get("version")) > 0;
                Map<String, String> data = new HashMap<>();
                data.put("url", base + fw.file);
                data.put("version", fw.version);
                return newer ? reply(VALUE_NEED_UPDATE, data) : reply(VALUE_NOT_NEED_UPDATE, null);
            }
            case "v3/weather/now.json":
            case "v3/weather/daily.json":
                return Weather.answer(p.get("location"), path.contains("daily"));
            case "api/healy/query": {
                JsonObject q = gson.fromJson(json, JsonObject.class);
                Account a = accounts.get(q.get("username").getAsString());
                JsonObject r = new JsonObject();
                r.addProperty("activated", a != null && a.password.equals(q.get("password").getAsString()));
                return r;
            }
            case "api/data/upload":
                return upload(gson.fromJson(json, JsonObject.class));
            case "api/translations/texts":
            case "api/translations/countries":
                return translations(p.get("lang"), path.endsWith("countries"), gson.fromJson(json, JsonObject.class));
            default:
                return null;
        }
    }

    private Object sendCode(String target) {
        if (isEmpty(target)) return reply(BAD_PARAM, null);
        codes.put(target, String.format("%06d", random.nextInt(1000000)));
        return reply(SUCCESS, null);
    }

    /** SUCCESS when the code sent to target matches; it can be used once. */
    private int useCode(String target, String code) {
        if (code == null || !code.equals(codes.get(target))) return CODE_WRONG;
        codes.remove(target);
        return SUCCESS;
    }

    private Object register(String target, String code, String password) {
        if (isEmpty(target) || isEmpty(password)) return reply(BAD_PARAM, null);
        // An existing account is refused before the code is checked, so the code stays usable.
        if (accounts.containsKey(target)) return reply(ACCOUNT_EXISTS, null);
        int r = useCode(target, code);
        if (r != SUCCESS) return reply(r, null);
        Account a = new Account();
        // uids start at 100001 and share the counter with contact ids, so both only grow.
        a.uid = String.valueOf(100000 + ids.incrementAndGet());
        a.target = target;
        a.password = password;
        accounts.put(target, a);
        return reply(SUCCESS, a.uid);
    }

    private Object login(String target, String password) {
        Account a = accounts.get(target);
        if (a == null) return reply(ACCOUNT_UNKNOWN, null);
        if (!a.password.equals(password)) return reply(PASSWORD_WRONG, null);
        newTokens(a);
        Map<String, String> data = new HashMap<>(a.profile);
        data.put("uid", a.uid);
        data.put("access_token", a.accessToken);
        data.put("refresh_token", a.refreshToken);
        data.put("expires_in", "3600");
        return reply(SUCCESS, data);
    }

    private Object findPassword(String target, String code, String password) {
        Account a = accounts.get(target);
        if (a == null) return reply(ACCOUNT_UNKNOWN, null);
        int r = useCode(target, code);
        if (r != SUCCESS) return reply(r, null);
        // The code is used up before the length check, so a too-short password needs a new code.
        if (isEmpty(password) || password.length() < 6) return reply(RESET_FAILED, null);
        a.password = password;
        return reply(SUCCESS, null);
    }

    private Object refresh(String token) {
        for (Account a : accounts.values()) {
            if (token != null && token.equals(a.refreshToken)) {
                newTokens(a);
                JsonObject r = new JsonObject();
                r.addProperty("access_token", a.accessToken);
                r.addProperty("refresh_token", a.refreshToken);
                r.addProperty("expires_in", 3600);
                r.addProperty("token_type", "bearer");
                return r;
            }
        }
        return 401;
    }

    private void newTokens(Account a) {
        a.accessToken = Long.toHexString(random.nextLong());
        a.refreshToken = Long.toHexString(random.nextLong());
    }

    private Object saveContact(Map<String, String> p) {
        String phone = p.get("phone");
        if (byUid(p.get("uid")) == null || phone == null || !phone.matches("00\\d+-\\d+")) return reply(BAD_PARAM, null);
        Contact c;
        if (p.containsKey("id")) {
            c = contacts.get(parseId(p.get("id")));
            if (c == null || !c.uid.equals(p.get("uid"))) return reply(CONTACT_UNKNOWN, null);
        } else {
            c = new Contact();
            c.id = ids.incrementAndGet();
            contacts.put(c.id, c);
        }
        c.uid = p.get("uid");
        c.name = p.get("name");
        c.phone = phone;
        c.remake = p.get("remake");
        return reply(SUCCESS, null);
    }

    private Object upload(JsonObject u) {
        if (u == null || !u.has("uid") || !u.has("dataType")) return reply(BAD_PARAM, null);
        // Without dataTotal the whole body is stored under uid/mac/dataType; a missing mac or time
        // leaves that part of the key empty.
        String key = u.get("uid").getAsString() + "/" + (u.has("mac") ? u.get("mac").getAsString() : "") + "/"
                + u.get("dataType").getAsString();
        if (u.has("dataTotal")) {
            for (com.google.gson.JsonElement e : u.getAsJsonArray("dataTotal")) {
                JsonObject rec = e.getAsJsonObject();
                uploads.put(key + "/" + (rec.has("time") ? rec.get("time").getAsString() : ""), rec.get("dataDetail"));
            }
        } else {
            uploads.put(key, u);
        }
        return reply(SUCCESS, null);
    }

    /** translations.json: the time it was last modified, its languages, and each key's texts in their order. */
    static class Translations { long modified; List<String> languages; Map<String, List<String>> texts; }

    /**
     * The texts, or with countries the country names (country_group_*), of lang (else of the first
     * language) when they were modified after the body's time; else no elements.
     */
    private Object translations(String lang, boolean countries, JsonObject since) {
        Translations t;
        try {
            t = gson.fromJson(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(TRANSLATIONS)),
                    StandardCharsets.UTF_8), Translations.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> set = null;
        if (since == null || !since.has("modified") || since.get("modified").getAsLong() < t.modified) {
            // An unknown lang gives indexOf -1, so index 0 and the first language answer.
            int i = Math.max(0, t.languages.indexOf(lang));
            Map<String, String> texts = new TreeMap<>();
            for (Map.Entry<String, List<String>> e : t.texts.entrySet()) {
                if (e.getKey().startsWith("country_group_") == countries) texts.put(e.getKey(), e.getValue().get(i));
            }
            set = new HashMap<>();
            set.put("context", t.languages.get(i));
            set.put("modified", t.modified);
            set.put(countries ? "countries" : "texts", texts);
        }
        return java.util.Collections.singletonMap("resultSets", java.util.Collections.singletonMap("elements", set));
    }

    private List<Contact> contactsOf(String uid) {
        List<Contact> list = new ArrayList<>();
        for (Contact c : contacts.values()) {
            if (c.uid.equals(uid)) list.add(c);
        }
        return list;
    }

    public synchronized Account byUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.uid.equals(uid)) return a;
        }
        return null;
    }

    /** The last code sent to a phone ("0086-n") or an e-mail, as the user would read it. */
    public synchronized String codeFor(String target) {
        return codes.get(target);
    }

    private static Map<String, Object> reply(int code, Object data) {
        Map<String, Object> r = new HashMap<>();
        r.put("msgCode", code);
        r.put("msgInfo", code == SUCCESS ? "success" : "error " + code);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> sos(int code, String info, Object data) {
        Map<String, Object> r = reply(code, data);
        if (info != null) r.put("msgInfo", info);
        return r;
    }

    private static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Parts of a multipart body by their form name; bytes kept one char per byte (ISO-8859-1). */
    private static Map<String, String> multipart(byte[] body, String boundary) {
        Map<String, String> m = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        // Quotes around the boundary are removed; each value drops the CRLF before the next
        // delimiter, and parts other than img are decoded back to UTF-8.
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String value = part.substring(head + 4, part.length() - 2);
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            m.put(key, key.equals("img") ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                z.putNextEntry(new ZipEntry(e.getKey()));
                z.write(e.getValue());
                z.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b, boolean upper) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format(upper ? "%02X" : "%02x", x));
        return s.toString();
    }
}
