// Tests of the stand-in server through the app's own ApiClient (base URL from the "server_url"
// preference): one test per call group, each checking a state change the next call sees.
package stubs.server;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.model.ApiResponse2;
import app.model.StoryItem;
import app.model.UserStateResponse;
import app.story.StoryImage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own newly built StubServer, which it stops afterwards, so a change one call
 * makes, such as a new account, a bought item or a deleted story, is checked only by later calls
 * in the same test method.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerApiTest {
    /**
     * Kept so tests can read the server's store directly, as the confirmation code lookup does,
     * and stop it in tearDown.
     */
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        Context ctx = RuntimeEnvironment.getApplication();
        // The address is written to the preference after ApiClient.init and before the service is
        // taken from ApiClient.INSTANCE, so the service is fetched only once the address of this
        // test's server is in place.
        ApiClient.init(ctx);
        PrefsHelper.put(ctx, "server_url", server.start(0));
        api = ApiClient.INSTANCE.getApiService();
    }

    @After
    public void tearDown() { server.stop(); }

    /** Enqueues as the app does and idles the main looper until the callback has run. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Call<T> call) throws InterruptedException {
        // Holds either the Response or the Throwable, whichever callback runs, and is read by the
        // polling loop on the test thread.
        AtomicReference<Object> out = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override public void onResponse(Call<T> c, Response<T> r) { out.set(r); }
            @Override public void onFailure(Call<T> c, Throwable t) { out.set(t); }
        });
        // Retrofit on Android posts callbacks to the main looper, which Robolectric runs only when
        // idled, so each round idles it and then sleeps 5 ms, for at most 2000 rounds, about ten
        // seconds of sleep, and stops as soon as a result is set.
        for (int i = 0; i < 2000 && out.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout leaves null and a network failure leaves a Throwable; both fail here with that
        // value in the message, while an HTTP error gives a Response whose null body fails the
        // next assertion.
        assertTrue("no answer: " + out.get(), out.get() instanceof Response);
        T body = ((Response<T>) out.get()).body();
        assertNotNull(body);
        return body;
    }

    /**
     * Encrypts with the app's own key, as the app does for passwords, the mac and encrypted
     * customer or item numbers.
     */
    private static String enc(String s) { return CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, s); }

    /** customer_num, time and mac as the app's callers add them. */
    private static HashMap<String, String> auth(int customerNum, String... kv) {
        // The mac encrypts "customer_num=N&time=T&" with a trailing ampersand, built from the same
        // time value sent in the time field; for customer 3 at time 5 the plain text is
        // "customer_num=3&time=5&".
        long time = System.currentTimeMillis();
        HashMap<String, String> p = new HashMap<>();
        p.put("customer_num", String.valueOf(customerNum));
        p.put("time", String.valueOf(time));
        p.put("mac", enc("customer_num=" + customerNum + "&time=" + time + "&"));
        p.put("country", "ko");
        p.put("container", "android_google");
        // Extra pairs go in after the fixed fields, so a repeated key such as country replaces the
        // default; an odd number of arguments throws on kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    private static MultipartBody.Builder form(int customerNum, String... kv) {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every auth field becomes a plain text form part; callers then add their file parts to
        // the returned builder.
        auth(customerNum, kv).forEach(b::addFormDataPart);
        return b;
    }

    private static RequestBody file(byte[] bytes, String type) { return RequestBody.create(bytes, MediaType.parse(type)); }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole file from a URL that the server put in a response, so an upload can be
        // compared byte for byte.
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    private UserStateResponse state(int customerNum) throws InterruptedException { return await(api.userState(auth(customerNum))); }

    @Test
    public void accounts() throws Exception {
        HashMap<String, String> login = new HashMap<>();
        login.put("user_email", "mina@test.example");
        login.put("type", "login_type_email");
        login.put("user_password_enc", enc("wrong"));
        // A wrong password still yields a body, with a false result rather than an error.
        assertFalse(await(api.userLogin(login)).getResult());
        login.put("user_password_enc", enc("mina1234"));
        assertEquals(1, await(api.userLogin(login)).getCustomer_num());

        assertTrue(await(api.userIdCheck("new@test.example")).getResult());
        HashMap<String, String> mail = new HashMap<>();
        mail.put("user_email", "new@test.example");
        mail.put("suid", "session");
        // The emailed code is read straight from the server's confirms table by confirm_num, since
        // the test has no mailbox.
        int confirmNum = await(api.userEmailConfirm(mail)).getConfirm_num();
        String code = server.store.find("confirms", "confirm_num", confirmNum).s("code");
        mail.put("confirm_num", String.valueOf(confirmNum));
        mail.put("email_code", code);
        assertTrue(await(api.userEmailConfirmCheck(mail)).getResult());
        HashMap<String, String> join = new HashMap<>();
        join.put("user_email", "new@test.example");
        join.put("user_password_enc", enc("pw1234"));
        join.put("nick", "Mina");
        join.put("confirm_num", String.valueOf(confirmNum));
        join.put("confirm_code", code);
        // This first join differs from the later one only in the nick Mina, and it is expected to
        // fail; with Newbie it succeeds.
        assertFalse(await(api.userJoin(join)).getResult());
        join.put("nick", "Newbie");
        int me = await(api.userJoin(join)).getCustomer_num();
        assertTrue(me > 0);
        // After joining, both the email and the nick checks report false, where the email check
        // before joining reported true.
        assertFalse(await(api.userIdCheck("new@test.example")).getResult());
        assertFalse(await(api.userNickNameCheck("Newbie")).getResult());

        HashMap<String, RequestBody> profile = new HashMap<>();
        // The profile update takes a map of string parts, so each auth value is wrapped as a part
        // and the image goes in as a separate body.
        auth(me).forEach((k, v) -> profile.put(k, ApiClient.INSTANCE.createPartFromString(v)));
        profile.put("nick", ApiClient.INSTANCE.createPartFromString("Newbie2"));
        assertTrue(await(api.userProfileImageUpdate(profile, file(StubServer.png(7), "image/*"))).getResult());
        assertEquals("Newbie2", state(me).getNickname());

        HashMap<String, String> follow = new HashMap<>();
        // Following sends encrypted owner and target numbers instead of the auth fields, and
        // userInfo then reports following_yn as y.
        follow.put("owner_num", enc(String.valueOf(me)));
        follow.put("target_num", enc("1"));
        assertTrue(await(api.userFollowingAdd(follow)).getResult());
        assertEquals("y", await(api.userInfo(auth(me, "target_num", "1"))).getFollowing_yn());
        HashMap<String, String> list = new HashMap<>();
        list.put("owner_num", enc(String.valueOf(me)));
        list.put("customer_num", String.valueOf(me));
        list.put("offset", "0");
        list.put("limit", "0");
        assertEquals(1, await(api.userFollowList("following", list)).getTotalCount());
    }

    @Test
    public void storiesAndComments() throws Exception {
        MultipartBody upload = form(3, "title", "Hello", "desc", "first", "voice_playtime", "00:03", "public_range", "all",
                "view_type", "story", "adult", "n")
                .addFormDataPart("voice", "voice.wav", file(StubServer.wav(440, 1), "audio/*"))
                .addFormDataPart("list_image", "list.png", file(StubServer.png(3), "image/*")).build();
        assertTrue(await(api.storyUpload(upload)).getResult());
        // Customer 3's "my" list is sorted new, so its first entry is taken as the story just
        // uploaded and checked by its title.
        List<StoryItem> mine = await(api.storyLists("my", auth(3, "sort", "new", "offset", "0", "limit", "0"))).getData();
        StoryItem story = mine.get(0);
        assertEquals("Hello", story.getStory_title());
        // The voice is fetched from the returned voice_src and must equal the generated wave
        // exactly.
        assertArrayEquals(StubServer.wav(440, 1), fetch(story.getVoice_src()));
        String num = String.valueOf(story.getStory_num());

        assertTrue(await(api.commentWrite(auth(2, "story_num", num, "org_comment_num", "0", "comment_msg", "Nice"))).getResult());
        assertEquals(1, await(api.commentLists(auth(2, "story_num", num, "offset", "0", "limit", "0"))).getTotalCount());
        assertTrue(await(api.storyScrap(auth(2, "story_num", num))).getResult());
        StoryItem seen = await(api.storyGet(auth(2, "story_num", num))).getData();
        assertEquals(1, seen.getComment_count());
        assertEquals("y", seen.getScrap_yn());
        assertEquals(1, await(api.storyScrapLists(auth(2, "sort", "new", "offset", "0", "limit", "0"))).getTotalCount());

        // Customer 2, who did not upload the story, is refused; the owner, customer 3, can delete
        // it, and a later get returns a false result.
        assertFalse(await(api.storyDel(auth(2, "story_num", num))).getResult());
        assertTrue(await(api.storyDel(auth(3, "story_num", num))).getResult());
        assertFalse(await(api.storyGet(auth(2, "story_num", num))).getResult());
    }

    @Test
    public void playlists() throws Exception {
        await(api.playlistGroupAdd(auth(3, "group_name", "Night")));
        assertEquals(3, await(api.playlistGroupLists(auth(3))).getData().size());
        // Group 1 is renamed Bedtime, then the order "2,1" puts group 2 first, so the first listed
        // group is Morning, the name group 2 already had.
        assertTrue(await(api.playlistGroupUpdate(auth(3, "playlist_group_num", "1", "group_name", "Bedtime"))).getResult());
        assertTrue(await(api.playlistGroupMove(auth(3, "playlist_group_num", "2,1"))).getResult());
        assertEquals("Morning", await(api.playlistGroupLists(auth(3))).getData().get(0).getGroup_name());

        // The order "2,1" puts playlist 2 first in group 1; deleting it leaves one entry, and
        // deleting group 1 leaves its list empty.
        assertTrue(await(api.playlistMove(auth(3, "playlist_num", "2,1"))).getResult());
        assertEquals(2, await(api.playlistLists(auth(3, "playlist_group_num", "1"))).getData().get(0).getPlaylist_num());
        assertTrue(await(api.playlistDelete(auth(3, "playlist_num", "2"))).getResult());
        assertEquals(1, await(api.playlistLists(auth(3, "playlist_group_num", "1"))).getData().size());
        assertTrue(await(api.playlistGroupDelete(auth(3, "playlist_group_num", "1"))).getResult());
        assertEquals(0, await(api.playlistLists(auth(3, "playlist_group_num", "1"))).getData().size());
    }

    @Test
    public void honeyAndShop() throws Exception {
        HashMap<String, String> version = new HashMap<>();
        version.put("version_code", "1");
        assertTrue(await(api.getPayType("android_google", version)).getType().contains("google"));
        HashMap<String, String> products = new HashMap<>();
        products.put("customer_num", enc("3"));
        products.put("container", "android_google");
        // Before any purchase the first charge event offers 20; once a purchase has gone through,
        // it shows 0.
        assertEquals(20, await(api.shopProductLists(products)).getFirst_charge_event().getCash());

        // The purchase JSON takes purchaseState through %d: state 4 is refused, state 0 is
        // accepted, and sending the same accepted order again is refused.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"honey_10\",\"purchaseState\":%d,\"purchaseToken\":\"t1\"}";
        HashMap<String, String> buy = new HashMap<>();
        buy.put("customer_num", enc("3"));
        buy.put("item_id", enc("honey_10"));
        buy.put("time", "1");
        buy.put("quantity", enc("1"));
        buy.put("purchase_data", enc(String.format(json, 4)));
        buy.put("signature", enc("sig"));
        // The i field encrypts the purchase fields as key=value pairs, keys in alphabetical order,
        // each followed by an ampersand.
        buy.put("i", enc("item_id=honey_10&no=10&payment_gateway=google&signature=sig&time=1&"));
        assertFalse(await(api.shopProductBuy(buy)).getResult());
        buy.put("purchase_data", enc(String.format(json, 0)));
        assertTrue(await(api.shopProductBuy(buy)).getResult());
        assertFalse(await(api.shopProductBuy(buy)).getResult());
        assertEquals(12, state(3).getCash());
        assertEquals(0, await(api.shopProductLists(products)).getFirst_charge_event().getCash());

        ApiResponse2 refund = await(api.userCashRefund(auth(3, "cash", "5", "price", "500", "order_id", "refund_5_1", "ext_data", "")));
        assertTrue(refund.getResult());
        // The refund of 5 honey lowers the balance from 12 to 7.
        assertEquals(7, state(3).getCash());
        assertEquals(3, await(api.honeyPointLists(auth(3, "type", "spend", "offset", "0", "limit", "0"))).getTotalCount());
        // Attendance can be checked only once: the second call fails, and the info call then
        // reports today_check as y.
        assertTrue(await(api.userAttendanceCheck(auth(3))).getResult());
        assertFalse(await(api.userAttendanceCheck(auth(3))).getResult());
        assertEquals("y", await(api.userAttendanceInfo(auth(3))).getToday_check());
    }

    @Test
    public void galleryAndBoard() throws Exception {
        // Both images are sent under the same field name upload_image[], and the test expects them
        // back in the order sent.
        MultipartBody upload = form(2, "adult", "n", "public_range", "all", "view_type", "gallery", "title", "Pic", "desc", "d",
                "comment_yn", "y", "sale_price", "0")
                .addFormDataPart("upload_image[]", "a.png", file(StubServer.png(1), "image/*"))
                .addFormDataPart("upload_image[]", "b.png", file(StubServer.png(2), "image/*")).build();
        assertTrue(await(api.galleryUpload(upload)).getResult());
        int num = await(api.galleryLists("my", auth(2, "sort", "new", "offset", "0", "limit", "0"))).getData().get(0).getGallery_num();
        // Customer 1 reads the gallery that customer 2 uploaded.
        List<StoryImage> images = await(api.galleryGet(auth(1, "gallery_num", String.valueOf(num)))).getData().getImage_list();
        assertEquals(2, images.size());
        // The second image's thumbnail must have the same bytes as png(2), the second file sent.
        assertArrayEquals(StubServer.png(2), fetch(images.get(1).getThumbnail_src()));
        assertTrue(await(api.commentWrite(auth(1, "gallery_num", String.valueOf(num), "org_comment_num", "0", "comment_msg", "Wow"))).getResult());
        assertEquals(1, await(api.commentLists(auth(1, "gallery_num", String.valueOf(num), "offset", "0", "limit", "0"))).getTotalCount());
        assertTrue(await(api.galleryDelete(auth(2, "gallery_num", String.valueOf(num)))).getResult());
        assertEquals(0, await(api.galleryLists("my", auth(2, "offset", "0", "limit", "0"))).getTotalCount());

        HashMap<String, String> type = new HashMap<>();
        type.put("type", "dalnamu");
        assertEquals(3, await(api.boardCategoryLists(type)).getData().size());
        // The test expects the new post to be found as board number 2.
        assertTrue(await(api.boardWrite(auth(2, "type", "dalnamu", "category", "1", "content", "Help me"))).getResult());
        HashMap<String, String> board = new HashMap<>();
        board.put("board_num", "2");
        assertEquals("Help me", await(api.boardGet(board)).getData().getContent());
    }

    @Test
    public void voiceMessages() throws Exception {
        MultipartBody send = form(1, "title", "Hi", "desc", "hello", "voice_playtime", "00:02", "target_customer_num", "2",
                "point_first", "y")
                .addFormDataPart("voice", "v.wav", file(StubServer.wav(300, 1), "audio/*")).build();
        assertTrue(await(api.voiceMessageSend(send)).getResult());
        // With point_first set to y, the sender's point balance is expected to be 40 after
        // sending, and one spend entry is expected to be listed for the sender.
        assertEquals(40, state(1).getPoint());
        assertEquals(1, await(api.voiceMessageLists(auth(2, "target_customer_num", "2", "offset", "0", "limit", "0"))).getTotalCount());
        assertEquals(1, await(api.honeyPointLists(auth(1, "type", "spend", "offset", "0", "limit", "0"))).getTotalCount());
    }
}
