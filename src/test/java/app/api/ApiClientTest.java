/*
 * Checks, against a MockWebServer, how calls built from ApiClient's service go out on the wire and
 * how their replies become models. Setup starts the server, initialises ApiClient and stores the
 * server's root URL under server_url, the preference the client takes its base from, since the
 * requests arrive at this server. Each test queues a canned JSON reply and sends a call through
 * await, which runs Retrofit's asynchronous path and pumps the main looper. It then inspects both
 * the parsed body and the request the server recorded.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.model.ApiResponse2;
import app.model.UserStateResponse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.init(context);
        PrefsHelper.put(context, "server_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Idles the main looper (where Retrofit posts callbacks) until the response is in. */
    private static <T> Response<T> await(Call<T> call) throws InterruptedException {
        // Filled from the callback on the main looper and read by this method's polling loop,
        // hence the atomic holder.
        AtomicReference<Response<T>> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // Turns a failed call or a failed parse into an assertion error, raised while the
                // loop below idles the looper, instead of leaving the result null.
                throw new AssertionError(t);
            }
        });
        // Polls at most 100 times with 50 ms sleeps, about five seconds in all; on timeout the
        // method returns null, which the first test's assertNotNull catches.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void formCallPostsToItsNameAndParsesTheModel() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":true,\"msg\":\"ok\",\"customer_num\":42,\"nickname\":\"nick\",\"cash\":7}"));
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_num", "42");
        params.put("container", "android_google");

        Response<UserStateResponse> response = await(ApiClient.INSTANCE.getApiService().userState(params));

        assertNotNull(response);
        UserStateResponse body = response.body();
        assertTrue(body.getResult());
        assertEquals(42, body.getCustomer_num());
        assertEquals("nick", body.getNickname());
        assertEquals(7, body.getCash());
        // takeRequest hands back the recorded request, so its method, path and form body can be
        // checked after the reply was parsed.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/userState", request.getPath());
        String form = request.getBody().readUtf8();
        // Each map entry becomes a url-encoded field in the POST body in no fixed order, hence
        // contains rather than equals.
        assertTrue(form.contains("customer_num=42"));
        assertTrue(form.contains("container=android_google"));
    }

    @Test
    public void leadingStringIsAPathSegmentAndAnEmptyMapIsAccepted() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":true,\"msg\":\"\"}"));
        // An empty map is still sent, as a POST to the method's own path.
        Response<ApiResponse2> response = await(
                ApiClient.INSTANCE.getApiService().userSignout(new HashMap<>()));
        assertTrue(response.body().getResult());
        assertEquals("/userSignout", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("{\"result\":true}"));
        await(ApiClient.INSTANCE.getApiService().userChannelNameCheck("my channel"));
        // The string argument is appended as one path segment and percent-encoded, so the space in
        // it becomes %20.
        assertEquals("/userChannelNameCheck/my%20channel", server.takeRequest().getPath());
    }
}
