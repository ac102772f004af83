// Tests of the stand-in server over plain HTTP (java.net.http): each call group changes the state and
// the next call sees the change.
package stubs.server;

import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StubServerHttpTest {
    private StubServer server;
    private String base;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        server = new StubServer();
        base = server.start(0);
    }

    @After
    public void stop() { server.stop(); }

    private JsonObject post(String path, String... kv) throws Exception {
        StringJoiner body = new StringJoiner("&");
        for (int i = 0; i < kv.length; i += 2)
            body.add(URLEncoder.encode(kv[i], StandardCharsets.UTF_8) + "=" + URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpRequest req = HttpRequest.newBuilder(URI.create(base + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
        return StubServer.GSON.fromJson(http.send(req, HttpResponse.BodyHandlers.ofString()).body(), JsonObject.class);
    }

    private JsonObject multipart(String path, Map<String, String> fields, String fileField, byte[] file) throws Exception {
        String b = "XyZboundary";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet())
            sb.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(e.getKey())
                    .append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        sb.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fileField)
                .append("\"; filename=\"f.bin\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        byte[] head = sb.toString().getBytes(StandardCharsets.UTF_8), tail = ("\r\n--" + b + "--\r\n").getBytes();
        byte[] all = new byte[head.length + file.length + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(file, 0, all, head.length, file.length);
        System.arraycopy(tail, 0, all, head.length + file.length, tail.length);
        HttpRequest req = HttpRequest.newBuilder(URI.create(base + path)).header("Content-Type", "multipart/form-data; boundary=" + b)
                .POST(HttpRequest.BodyPublishers.ofByteArray(all)).build();
        return StubServer.GSON.fromJson(http.send(req, HttpResponse.BodyHandlers.ofString()).body(), JsonObject.class);
    }

    private static boolean ok(JsonObject o) { return o.get("result").getAsBoolean(); }

    @Test
    public void accounts() throws Exception {
        assertFalse(ok(post("userLogin", "user_email", "mina@test.example", "user_password_enc", StubServer.enc("wrong"))));
        JsonObject login = post("userLogin", "type", "login_type_email", "user_email", "mina@test.example", "user_password_enc", StubServer.enc("mina1234"));
        assertTrue(ok(login));
        assertEquals(1, login.get("customer_num").getAsInt());
        assertTrue(ok(post("userIdCheck/new@test.example")));
        JsonObject confirm = post("userEmailConfirm", "user_email", "new@test.example", "suid", "s");
        String code = server.store.find("confirms", "confirm_num", confirm.get("confirm_num").getAsInt()).s("code");
        assertFalse(ok(post("userJoin", "user_email", "new@test.example", "user_password_enc", StubServer.enc("pw"), "nick", "Mina",
                "confirm_num", confirm.get("confirm_num").getAsString(), "confirm_code", code)));
        JsonObject join = post("userJoin", "user_email", "new@test.example", "user_password_enc", StubServer.enc("pw"), "nick", "Newbie",
                "confirm_num", confirm.get("confirm_num").getAsString(), "confirm_code", code);
        assertTrue(ok(join));
        assertFalse(ok(post("userIdCheck/new@test.example")));
        assertFalse(ok(post("userNickNameCheck/Newbie")));
        String me = join.get("customer_num").getAsString();
        assertTrue(ok(post("userFollowingAdd", "owner_num", StubServer.enc(me), "target_num", StubServer.enc("1"))));
        assertEquals(3, post("userState", "customer_num", "1").get("follower_count").getAsInt());
        assertEquals(1, post("userFollowList/following", "owner_num", StubServer.enc(me), "customer_num", me, "limit", "0").get("totalCount").getAsInt());
    }

    @Test
    public void storiesAndComments() throws Exception {
        int before = post("storyLists/my", "customer_num", "3", "limit", "0").get("totalCount").getAsInt();
        Map<String, String> f = new LinkedHashMap<>();
        f.put("customer_num", "3"); f.put("title", "Hello"); f.put("desc", "d"); f.put("voice_playtime", "00:03"); f.put("public_range", "all");
        assertTrue(ok(multipart("storyUpload", f, "voice", StubServer.wav(440, 1))));
        JsonObject mine = post("storyLists/my", "customer_num", "3", "limit", "0");
        assertEquals(before + 1, mine.get("totalCount").getAsInt());
        String num = mine.getAsJsonArray("data").get(0).getAsJsonObject().get("story_num").getAsString();
        assertTrue(ok(post("commentWrite", "customer_num", "2", "story_num", num, "org_comment_num", "0", "comment_msg", "Nice")));
        assertEquals(1, post("commentLists", "customer_num", "2", "story_num", num, "limit", "0").get("totalCount").getAsInt());
        assertTrue(ok(post("storyScrap", "customer_num", "2", "story_num", num)));
        assertEquals("y", post("storyGet", "customer_num", "2", "story_num", num).getAsJsonObject("data").get("scrap_yn").getAsString());
        assertTrue(ok(post("storyDel", "customer_num", "3", "story_num", num)));
        assertFalse(ok(post("storyGet", "customer_num", "2", "story_num", num)));
    }

    @Test
    public void playlists() throws Exception {
        JsonObject add = post("playlistGroupAdd", "customer_num", "3", "group_name", "Night");
        assertTrue(ok(add));
        assertEquals(3, post("playlistGroupLists", "customer_num", "3").get("totalCount").getAsInt());
        assertTrue(ok(post("playlistMove", "customer_num", "3", "playlist_num", "2,1")));
        JsonObject list = post("playlistLists", "customer_num", "3", "playlist_group_num", "1");
        assertEquals(2, list.getAsJsonArray("data").get(0).getAsJsonObject().get("playlist_num").getAsInt());
        assertTrue(ok(post("playlistDelete", "customer_num", "3", "playlist_num", "2,1")));
        assertEquals(0, post("playlistLists", "customer_num", "3", "playlist_group_num", "1").get("totalCount").getAsInt());
    }

    @Test
    public void honeyAndShop() throws Exception {
        String buy = "{\"orderId\":\"GPA.1\",\"productId\":\"honey_10\",\"purchaseState\":%d,\"purchaseToken\":\"tok1\"}";
        String[] report = {"customer_num", StubServer.enc("3"), "item_id", StubServer.enc("honey_10"), "quantity", StubServer.enc("1"),
                "purchase_data", StubServer.enc(String.format(buy, 1)), "signature", StubServer.enc("sig")};
        assertFalse(ok(post("shopProductBuy", report)));
        report[7] = StubServer.enc(String.format(buy, 0));
        assertTrue(ok(post("shopProductBuy", report)));
        assertFalse(ok(post("shopProductBuy", report)));
        assertEquals(12, post("userState", "customer_num", "3").get("cash").getAsInt());
        assertEquals(1, post("honeyPointLists", "customer_num", "3", "type", "receive", "limit", "0").get("totalCount").getAsInt());
        assertTrue(ok(post("userAttendanceCheck", "customer_num", "3")));
        assertEquals("y", post("userAttendanceInfo", "customer_num", "3").get("today_check").getAsString());
    }

    @Test
    public void galleryAndBoard() throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("customer_num", "2"); f.put("title", "Pic"); f.put("desc", "d");
        assertTrue(ok(multipart("galleryUpload", f, "upload_image[]", StubServer.png(1))));
        JsonObject list = post("galleryLists/my", "customer_num", "2", "limit", "0");
        assertEquals(1, list.get("totalCount").getAsInt());
        String img = list.getAsJsonArray("data").get(0).getAsJsonObject().get("thumbnail_src").getAsString();
        assertEquals(200, http.send(HttpRequest.newBuilder(URI.create(img)).build(), HttpResponse.BodyHandlers.ofByteArray()).statusCode());
        assertTrue(ok(post("boardWrite", "customer_num", "2", "type", "dalnamu", "category", "1", "content", "Help")));
        assertEquals("Help", post("boardGet", "board_num", "2").getAsJsonObject("data").get("content").getAsString());
    }

    @Test
    public void voiceMessages() throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("customer_num", "1"); f.put("title", "Hi"); f.put("target_customer_num", "2"); f.put("point_first", "y");
        assertTrue(ok(multipart("voiceMessageSend", f, "voice", StubServer.wav(300, 1))));
        assertEquals(40, post("userState", "customer_num", "1").get("point").getAsInt());
        assertEquals(1, post("voiceMessageLists", "customer_num", "2", "target_customer_num", "2").get("totalCount").getAsInt());
    }
}
