/*
 * Exercises AppUtils on a real Robolectric activity: a server-backed story recommendation, the
 * in-place styling of placeholder text, and lenient integer parsing. Setup points ApiClient at a
 * MockWebServer through the server_url preference, as the other API tests do.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiClient.init(activity);
        PrefsHelper.put(activity, "server_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void recommendStorySignsTheRequestAndReportsCompletionToTheCallback() throws Exception {
        // recommendStory reads the signed-in customer number from this preference and sends it as
        // customer_num.
        PrefsHelper.put(activity, "PREF_CUSTOMER_NUM", 42);
        server.enqueue(new MockResponse().setBody("{\"result\":true,\"msg\":\"ok\"}"));
        AtomicReference<String> type = new AtomicReference<>();
        AtomicReference<HashMap<String, String>> values = new AtomicReference<>();

        // The callback receives a type string and a data map; both are captured so the loop below
        // can stop once the type arrives.
        AppUtils.recommendStory(activity, 5, (t, data) -> {
            type.set(t);
            values.set(data);
        });
        // Waits at most about five seconds, idling the main looper where the completion is
        // delivered.
        for (int i = 0; i < 100 && type.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("callback_type_recommend_story_complete", type.get());
        assertEquals("5", values.get().get("story_num"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/storyRecommend", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form.contains("story_num=5"));
        assertTrue(form.contains("customer_num=42"));
        // The signed request carries a mac field; only its presence is checked here.
        assertTrue(form.contains("mac="));
    }

    @Test
    public void changeTextPutsTheStyledReplacementInPlaceOfThePlaceholder() {
        // Traced: the white base text reads "Kim sent {drop}" after the first swap and "Kim sent
        // 10" after the second, each replacement keeping its own colour.
        SpannableStringBuilder text = AppUtils.getTextStyle("{nick} sent {drop}", "#ffffff", false);
        AppUtils.changeText(text, "{nick}", AppUtils.getTextStyle("Kim", "#ff0000", true));
        AppUtils.changeText(text, "{drop}", AppUtils.getTextStyle("10", "#00ff00", true));
        assertEquals("Kim sent 10", text.toString());
        // The white span over the whole text also covers 0..3, so the test looks for the
        // replacement's red span as the last one returned.
        ForegroundColorSpan[] spans = text.getSpans(0, 3, ForegroundColorSpan.class);
        assertEquals(0xffff0000, spans[spans.length - 1].getForegroundColor());
    }

    @Test
    public void stringToIntGivesZeroForMissingOrMalformedText() {
        assertEquals(12, AppUtils.stringToInt("12"));
        // null and non-numeric text both give 0 instead of throwing.
        assertEquals(0, AppUtils.stringToInt(null));
        assertEquals(0, AppUtils.stringToInt("x"));
    }
}
