// Stand-in for the app's server: a small HTTP server on the loopback interface that answers the app's
// ApiService calls (POST /<method>[/<segment>], form or multipart), serves voice files, images and
// subtitles made by code, uploads, and the web pages the app opens. State lives in memory (Store).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** The one shared placeholder key; override with -DAES_KEY_PLACEHOLDER=... */
    public static final String AES_KEY = System.getProperty("AES_KEY_PLACEHOLDER", "AES_KEY_PLACEHOLDER");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** One uploaded file part. */
    static final class Part {
        final String name, filename, type;
        final byte[] bytes;
        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name; this.filename = filename; this.type = type; this.bytes = bytes;
        }
    }

    /** One API request: the path segment after the method name, the fields and the file parts. */
    static final class Req {
        String segment = "";
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, List<String>> multi = new LinkedHashMap<>();
        /** Every value of a repeated multipart field (name[]), in order. */
        List<String> all(String k) { return multi.getOrDefault(k, new ArrayList<>()); }
        String get(String k) { String v = p.get(k); return v == null ? "" : v; }
        Req with(String k, String v) { p.put(k, v); return this; }
        int num(String k) { return StubServer.num(p.get(k)); }
        Part file(String name) {
            for (Part f : files) if (f.name.equals(name)) return f;
            return null;
        }
    }

    interface Handler { Object handle(Req r); }

    final Store store;
    final Map<String, Handler> api;
    private HttpServer http;
    private String base;

    public StubServer() { this(Store.seedPath()); }

    public StubServer(String seedFile) {
        store = new Store(seedFile, this);
        api = Api.handlers(store);
    }

    /** Starts on 127.0.0.1 (port 0 picks a free port) and returns the base URL, ending in '/'. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return base;
    }

    public synchronized void stop() { if (http != null) { http.stop(0); http = null; } }

    public String baseUrl() { return base; }

    public static void main(String[] args) throws IOException {
        StubServer s = args.length > 1 ? new StubServer(args[1]) : new StubServer();
        System.out.println("Stand-in server at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Absolute URL for a stored relative path ("files/..."). */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return (base == null ? "/" : base) + path;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("files/")) {
                Object[] f = media(path);
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : (String) f[0],
                        f == null ? "not found".getBytes() : (byte[]) f[1]);
            } else if (path.startsWith("member/") || path.startsWith("pay/") || path.startsWith("mailbox") || path.startsWith("event/")) {
                String html = Pages.page(store, path, query);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                int slash = path.indexOf('/');
                String method = slash < 0 ? path : path.substring(0, slash);
                Handler h = api.get(method);
                if (h == null) { send(ex, 404, "application/json", "{\"result\":false,\"msg\":\"no such call\"}".getBytes()); return; }
                Req r = new Req();
                if (slash >= 0) r.segment = URLDecoder.decode(path.substring(slash + 1), StandardCharsets.UTF_8);
                r.p.putAll(query);
                readBody(ex, r);
                Object out;
                synchronized (store) { out = h.handle(r); }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", ("{\"result\":false,\"msg\":\"" + e + "\"}").getBytes());
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            multipart(body, ("--" + b).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (body.length > 0) {
            r.p.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
    }

    /** multipart/form-data: parts without a file name are fields, the others are files. */
    private static void multipart(byte[] body, byte[] delim, Req r) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), filename = attr(head, "filename"), ctype = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) ctype = line.substring(13).trim();
            if (filename == null) r.multi.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            if (filename == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            else r.files.add(new Part(name, filename, ctype, data));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- numbers and crypto

    /** A number field: plain digits, or a value encrypted with the shared key. 0 when neither. */
    static int num(String v) {
        if (v == null || v.isEmpty()) return 0;
        try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { /* encrypted */ }
        try { return Integer.parseInt(dec(v).trim()); } catch (RuntimeException e) { return 0; }
    }

    /** Reverses CryptoUtil.AES_Base64Encode: AES-256/CBC/PKCS5, key = the key's UTF-8 bytes
     *  zero-padded to 32, IV = the first 16 key bytes, Base64 (NO_WRAP). Null when it does not decrypt. */
    static String dec(String enc) {
        if (enc == null) return null;
        try {
            byte[] k = java.util.Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 32);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(java.util.Arrays.copyOf(k, 16)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(enc)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The same cipher forwards (tests build fields the way the app does). */
    static String enc(String plain) {
        try {
            byte[] k = java.util.Arrays.copyOf(AES_KEY.getBytes(StandardCharsets.UTF_8), 32);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(java.util.Arrays.copyOf(k, 16)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- media made by code

    /** files/voice/<n>.wav, files/live/<room>.wav (while on air), files/img/<name>.png, files/subtitles/<n>.json, files/up/<id>: {type, bytes}. */
    Object[] media(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (store) {
            if (path.startsWith("files/up/")) {
                Part f = store.uploads.get(name);
                return f == null ? null : new Object[]{f.type, f.bytes};
            }
            if (path.startsWith("files/voice/")) {
                Store.Row s = store.find("stories", "story_num", num(name.replace(".wav", "")));
                int seconds = s == null ? 2 : Math.max(1, Math.min(5, Store.seconds(s.s("voice_playtime"))));
                return new Object[]{"audio/wav", wav(s == null ? 440 : 220 + 55 * (s.i("story_num") % 8), seconds)};
            }
            if (path.startsWith("files/live/")) {
                Store.Row room = store.find("live_rooms", "room_num", num(name.replace(".wav", "")));
                return room == null || !room.yes("live_yn") ? null : new Object[]{"audio/wav", wav(330 + 55 * (room.i("room_num") % 4), 5)};
            }
            if (path.startsWith("files/subtitles/")) {
                Store.Row s = store.find("stories", "story_num", num(name.replace(".json", "")));
                if (s == null) return null;
                List<Object> lines = List.of(Map.of("time", 0, "text", s.s("story_title")), Map.of("time", 1000, "text", s.s("story_desc")));
                String json = GSON.toJson(Map.of("data", Map.of("ko", lines, "en", lines), "style",
                        Map.of("ko", Map.of("name", "Korean", "lang", "ko"), "en", Map.of("name", "English", "lang", "en"))));
                return new Object[]{"application/json", json.getBytes(StandardCharsets.UTF_8)};
            }
        }
        if (path.startsWith("files/img/")) return new Object[]{"image/png", png(name.hashCode())};
        return null;
    }

    /** A sine tone, 8 kHz mono 16-bit PCM WAV. */
    static byte[] wav(int hz, int seconds) {
        int rate = 8000, n = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        return b.array();
    }

    /** A 16x16 PNG filled with one colour taken from the seed. */
    static byte[] png(int seed) {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++) {
                int o = y * (1 + size * 3) + 1 + x * 3;
                raw[o] = (byte) (seed >> 16); raw[o + 1] = (byte) (seed >> 8); raw[o + 2] = (byte) seed;
            }
        Deflater d = new Deflater();
        d.setInput(raw); d.finish();
        byte[] z = new byte[raw.length + 64];
        int zl = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zl));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(type.getBytes());
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
