/*
 * Static helpers built around the Retrofit service from ApiClient. Each request method starts from
 * authParams, adds its item number, enqueues the call, and routes the outcome through send (or its
 * own callback in storyBuyCheck) to one of three ends. deliver fires the caller's event with a
 * small map of item numbers, showMessage toasts the server's msg, and failed only logs. Background
 * calls use logOnly and never reach the user. Login state comes from PREF_CUSTOMER_NUM in
 * PrefsHelper, which decides whether authParams adds the signed fields and whether checkHavePushId
 * does anything.
 */
package app.api;

// Shared helpers: the app-wide event callback, text styling, conversions, and the small server
// requests (buy check, recommend, scrap, report, block, play count, push id) whose results go
// back through the caller's DalvoiceCallback.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

import app.model.ApiResponse2;
import app.model.GalleryImage;
import app.model.LiveInfo;
import app.model.StoryBuyResponse;
import app.model.StoryItem;
import kr.co.rendarix.dalvoice.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    private static final String TAG = "AppUtils";
    /**
     * Sent as "container" by authParams and by userBlockAdd, so every request here carries it.
     */
    private static final String CONTAINER = "android_google";
    /**
     * 36 symbols; getRandomName picks each character from them independently.
     */
    private static final String NAME_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /** The app-wide event callback: an event name ("callback_type_...") and its values. */
    public interface DalvoiceCallback {
        /**
         * type is one of the callback_type_* names passed by send or storyBuyCheck; data holds
         * only item numbers as strings, never the auth fields.
         */
        void dalvoiceCallBack(String type, HashMap<String, String> data);
    }

    private AppUtils() {
    }

    // ---- text and conversions ----

    /** The language code of the app's current locale ("ko", "en", ...). */
    public static String getLanguage(Context context) {
        // A null context falls back to the JVM default locale, so a caller whose activity is gone
        // still gets a code.
        Locale locale = context != null
                ? context.getResources().getConfiguration().locale
                : Locale.getDefault();
        return locale.getLanguage();
    }

    public static int convertDpToPixels(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // For example, at density 2.0, 16 dp gives 32 px; at density 1.5, 0.3 dp gives 0.45, which
        // rounds to 0.
        return Math.round(dp * resources.getDisplayMetrics().density);
    }

    /** Parses a decimal number; null, empty or malformed text gives 0. */
    public static int stringToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // trim lets " 42 " parse as 42; "4.2", "" and out-of-range text such as "3000000000"
            // throw and give 0, the same as a real "0".
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The text in the given colour ("#rrggbb" or "#aarrggbb"), bold if asked. */
    public static SpannableStringBuilder getTextStyle(String text, String hexColor, boolean bold) {
        return getTextStyle(text, hexColor, bold, null);
    }

    /** As above, and clickable through the given span. */
    public static SpannableStringBuilder getTextStyle(String text, String hexColor, boolean bold,
            ClickableSpan clickableSpan) {
        // Null text becomes an empty builder, so each span then covers the range 0..0.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int end = builder.length();
        // Color.parseColor throws IllegalArgumentException for text it can't read; the exclusive
        // flags keep text inserted later at either end unstyled.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), 0, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** Replaces every occurrence of placeholder in text by replacement (spans kept). */
    public static SpannableStringBuilder changeText(SpannableStringBuilder text, String placeholder,
            CharSequence replacement) {
        CharSequence value = replacement == null ? "" : replacement;
        // A null placeholder or a null text would fail in indexOf and length, so callers pass
        // both.
        int index = TextUtils.indexOf(text, placeholder);
        while (index >= 0) {
            text.replace(index, index + placeholder.length(), value);
            // The search resumes after the inserted text, so a replacement that itself contains
            // the placeholder is not replaced again; e.g. "{n} of {n}" with "5" gives "5 of 5".
            index = TextUtils.indexOf(text, placeholder, index + value.length());
        }
        return text;
    }

    /** A random name of lower-case letters and digits, for new files. */
    public static String getRandomName(int length) {
        SecureRandom random = new SecureRandom();
        // A negative length makes the StringBuilder constructor throw; 0 gives an empty name.
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(NAME_CHARS.charAt(random.nextInt(NAME_CHARS.length())));
        }
        return builder.toString();
    }

    /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String getTimeFormat(long millis) {
        // Negative input is clamped, so it prints "00:00".
        long seconds = Math.max(0L, millis) / 1000L;
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long rest = seconds % 60L;
        // E.g. 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s, giving "1:02:05"; 65,000 ms gives
        // "01:05". Locale.US keeps ASCII digits on any device.
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }

    /** A byte count as "B", "KB", "MB" or "GB". */
    public static String getFileSize(long bytes) {
        // Values below 1024, negatives included, print as whole bytes, e.g. -5 gives "-5 B".
        if (bytes < 1024L) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes;
        int unit = -1;
        // unit starts at -1 so the first division selects KB; 1536 gives "1.5 KB", 5,242,880 gives
        // "5.0 MB", and sizes past 1024 GB stay in GB, e.g. "2048.0 GB".
        while (size >= 1024.0 && unit < units.length - 1) {
            size /= 1024.0;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    // ---- sharing ----

    public static void shareContent(Activity activity, StoryItem story) {
        // The story title becomes the first line of the shared text; shareGallery passes no title,
        // so it shares the link alone.
        share(activity, story.getStory_title(), shareLink(activity, "share/story/" + story.getStory_num()));
    }

    public static void shareGallery(Activity activity, GalleryImage item) {
        share(activity, null, shareLink(activity, "share/gallery/view/" + item.getGallery_num()));
    }

    public static void shareLive(Activity activity, LiveInfo room) {
        share(activity, room.getRoom_title(), shareLink(activity, "live/room/" + room.getRoom_num()));
    }

    // ---- requests whose result goes to the caller's callback ----

    /** Asks the server to buy (or confirm the purchase of) a story before it is played. */
    public static void storyBuyCheck(final Activity activity, final Integer storyNum,
            final DalvoiceCallback callback) {
        // The request params carry the auth fields, while data is a separate map so the callback
        // receives only story_num.
        HashMap<String, String> params = authParams(activity);
        params.put("story_num", String.valueOf(storyNum));
        final HashMap<String, String> data = new HashMap<>();
        data.put("story_num", String.valueOf(storyNum));
        ApiClient.INSTANCE.getApiService().storyBuy(params).enqueue(new Callback<StoryBuyResponse>() {
            @Override
            public void onResponse(Call<StoryBuyResponse> call, Response<StoryBuyResponse> response) {
                StoryBuyResponse body = response.body();
                // HTTP errors and empty bodies are only logged; result false toasts the server's
                // msg and fires no event, so the caller never reaches playback.
                if (!response.isSuccessful() || body == null) {
                    failed(activity, "storyBuy", null);
                } else if (body.getResult()) {
                    // Handled inline rather than through send because this call returns
                    // StoryBuyResponse, not ApiResponse2.
                    deliver(callback, "callback_type_story_buy_complete", data);
                } else {
                    showMessage(activity, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<StoryBuyResponse> call, Throwable t) {
                failed(activity, "storyBuy", t);
            }
        });
    }

    public static void galleryBuyCheck(Activity activity, Integer galleryNum, DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("gallery_num", String.valueOf(galleryNum));
        send(activity, ApiClient.INSTANCE.getApiService().galleryBuy(params),
                "callback_type_gallery_buy_complete", single("gallery_num", galleryNum), callback);
    }

    public static void recommendStory(Activity activity, Integer storyNum, DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("story_num", String.valueOf(storyNum));
        send(activity, ApiClient.INSTANCE.getApiService().storyRecommend(params),
                "callback_type_recommend_story_complete", single("story_num", storyNum), callback);
    }

    public static void scrapStory(Activity activity, Integer storyNum, DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("story_num", String.valueOf(storyNum));
        send(activity, ApiClient.INSTANCE.getApiService().storyScrap(params),
                "callback_type_scrap_story_complete", single("story_num", storyNum), callback);
    }

    /** Removes a scrap, named by its own number or by the story's (the other one is 0). */
    public static void deleteScrap(Activity activity, Integer storyScrapNum, Integer storyNum,
            DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("story_scrap_num", String.valueOf(storyScrapNum));
        params.put("story_num", String.valueOf(storyNum));
        // The event carries both numbers, so the listener can match whichever one it holds; the
        // other is "0".
        HashMap<String, String> data = single("story_num", storyNum);
        data.put("story_scrap_num", String.valueOf(storyScrapNum));
        send(activity, ApiClient.INSTANCE.getApiService().storyScrapDel(params),
                "callback_type_delete_scrap_story_complete", data, callback);
    }

    public static void recommendGallery(Activity activity, Integer galleryNum, DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("gallery_num", String.valueOf(galleryNum));
        send(activity, ApiClient.INSTANCE.getApiService().galleryRecommend(params),
                "callback_type_recommend_gallery_complete", single("gallery_num", galleryNum), callback);
    }

    public static void scrapGallery(Activity activity, Integer galleryNum, DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("gallery_num", String.valueOf(galleryNum));
        send(activity, ApiClient.INSTANCE.getApiService().galleryScrap(params),
                "callback_type_scrap_gallery_complete", single("gallery_num", galleryNum), callback);
    }

    public static void deleteScrapGallery(Activity activity, Integer galleryScrapNum, Integer galleryNum,
            DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("gallery_scrap_num", String.valueOf(galleryScrapNum));
        params.put("gallery_num", String.valueOf(galleryNum));
        // Unlike deleteScrap, the event here carries only gallery_num.
        send(activity, ApiClient.INSTANCE.getApiService().galleryScrapDel(params),
                "callback_type_delete_scrap_gallery_complete", single("gallery_num", galleryNum), callback);
    }

    public static void recommendVoiceMessage(Activity activity, Integer voiceMessageNum,
            DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("voice_message_num", String.valueOf(voiceMessageNum));
        send(activity, ApiClient.INSTANCE.getApiService().voiceMessageRecommend(params),
                "callback_type_recommend_voice_message_complete",
                single("voice_message_num", voiceMessageNum), callback);
    }

    public static void deleteVoiceMessage(Activity activity, Integer voiceMessageNum,
            DalvoiceCallback callback) {
        HashMap<String, String> params = authParams(activity);
        params.put("voice_message_num", String.valueOf(voiceMessageNum));
        // This event name differs from the recommend one only by its suffix, so listeners must
        // compare the whole string.
        send(activity, ApiClient.INSTANCE.getApiService().voiceMessageDel(params),
                "callback_type_recommend_voice_message_delete_complete",
                single("voice_message_num", voiceMessageNum), callback);
    }

    // ---- requests whose result is shown as the server's message ----

    public static void reportUser(Activity activity, Integer customerNum) {
        HashMap<String, String> params = authParams(activity);
        params.put("target_customer_num", String.valueOf(customerNum));
        // With no completeType, send shows the server's msg whether the report was accepted or
        // refused.
        send(activity, ApiClient.INSTANCE.getApiService().userReport(params), null, null, null);
    }

    public static void reportStory(Activity activity, Integer storyNum) {
        HashMap<String, String> params = authParams(activity);
        params.put("story_num", String.valueOf(storyNum));
        send(activity, ApiClient.INSTANCE.getApiService().storyReport(params), null, null, null);
    }

    public static void reportGallery(Activity activity, Integer galleryNum) {
        HashMap<String, String> params = authParams(activity);
        params.put("gallery_num", String.valueOf(galleryNum));
        send(activity, ApiClient.INSTANCE.getApiService().galleryReport(params), null, null, null);
    }

    /** Blocks a user; owner and target numbers go encrypted, as for userBlockDel. */
    public static void userBlockAdd(Activity activity, Integer customerNum) {
        // A logged-out user gives 0 here, which is still encrypted and sent.
        int ownerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0);
        // Built without authParams, so there is no customer_num, time or mac: only the two
        // encrypted numbers plus country and container.
        HashMap<String, String> params = new HashMap<>();
        params.put("owner_num", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(ownerNum)));
        params.put("target_num", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(customerNum)));
        params.put("country", getLanguage(activity));
        params.put("container", CONTAINER);
        send(activity, ApiClient.INSTANCE.getApiService().userBlockAdd(params), null, null, null);
    }

    // ---- background requests ----

    /** Reports to the server that playback of a story has started. */
    public static void storyPlay(Context context, Integer storyNum) {
        HashMap<String, String> params = authParams(context);
        params.put("story_num", String.valueOf(storyNum));
        // Fire-and-forget: through logOnly, a refusal or network error is logged and the user sees
        // nothing.
        ApiClient.INSTANCE.getApiService().storyPlay(params).enqueue(logOnly("storyPlay"));
    }

    /**
     * Registers the device's push id for the logged-in user. When none is stored yet, the FCM
     * token is fetched and stored first.
     */
    public static void checkHavePushId(final Context context, Activity activity) {
        // Returning before the navigation means a logged-out caller's activity stays open.
        if (PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0) <= 0) {
            return;
        }
        // After a sign-in or sign-up the screen that asked goes on to the main screen.
        if (activity != null) {
            // Navigation happens before any push-id work, so a slow or failing token fetch never
            // holds the user on this screen.
            activity.startActivity(new Intent(activity, kr.co.rendarix.dalvoice.main.MainActivity.class));
            activity.finish();
        }
        String pushId = PrefsHelper.get(context, "PREF_REGISTRATION_ID", "");
        // A stored id is re-sent on every call, with its stored type defaulting to "fcm".
        if (!TextUtils.isEmpty(pushId)) {
            sendPushId(context, pushId, PrefsHelper.get(context, "PREF_REGISTRATION_TYPE", "fcm"));
            return;
        }
        try {
            // The token arrives asynchronously; storing it before sending means the next call
            // takes the stored-id path. An empty token stores and sends nothing.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
                if (!TextUtils.isEmpty(token)) {
                    PrefsHelper.put(context, "PREF_REGISTRATION_ID", token);
                    PrefsHelper.put(context, "PREF_REGISTRATION_TYPE", "fcm");
                    sendPushId(context, token, "fcm");
                }
            });
        } catch (IllegalStateException e) {
            // FirebaseMessaging raises IllegalStateException when Firebase is not initialised;
            // this is logged and push registration is skipped.
            Log.w(TAG, "FCM is not available: " + e.getMessage());
        }
    }

    private static void sendPushId(Context context, String pushId, String pushType) {
        HashMap<String, String> params = authParams(context);
        params.put("registration_id", pushId);
        params.put("registration_type", pushType);
        ApiClient.INSTANCE.getApiService().userPushIdUpdate(params).enqueue(logOnly("userPushIdUpdate"));
    }

    // ---- internals ----

    /** customer_num, time and mac (when logged in), country and container. */
    public static HashMap<String, String> authParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        int customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0);
        // The mac is the AES-Base64 of "customer_num=N&time=T&" with the same millisecond time
        // sent in "time"; e.g. N 12 and T 1000 encrypt "customer_num=12&time=1000&". The time is
        // read per call, so two requests get different macs.
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&"));
        }
        params.put("country", getLanguage(context));
        params.put("container", CONTAINER);
        return params;
    }

    private static HashMap<String, String> single(String key, Integer value) {
        HashMap<String, String> data = new HashMap<>();
        // String.valueOf of a null Integer stores the text "null".
        data.put(key, String.valueOf(value));
        return data;
    }

    /**
     * Sends the request; on result true the callback gets completeType with data (or, with no
     * completeType, the server's message is shown), on result false the message is shown.
     */
    private static void send(final Context context, Call<ApiResponse2> call, final String completeType,
            final HashMap<String, String> data, final DalvoiceCallback callback) {
        // name only labels log lines.
        final String name = completeType != null ? completeType : "request";
        call.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                ApiResponse2 body = response.body();
                if (!response.isSuccessful() || body == null) {
                    failed(context, name, null);
                } else if (body.getResult() && completeType != null) {
                    deliver(callback, completeType, data);
                } else {
                    showMessage(context, body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                failed(context, name, t);
            }
        });
    }

    private static Callback<ApiResponse2> logOnly(final String name) {
        return new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                ApiResponse2 body = response.body();
                // Non-2xx codes, empty bodies and result false are all logged with the HTTP code
                // and, when present, the msg.
                if (!response.isSuccessful() || body == null || !body.getResult()) {
                    Log.w(TAG, name + " not accepted: " + response.code()
                            + (body != null ? " " + body.getMsg() : ""));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                Log.w(TAG, name + " failed", t);
            }
        };
    }

    private static void deliver(DalvoiceCallback callback, String type, HashMap<String, String> data) {
        // A null callback makes success silent.
        if (callback != null) {
            callback.dalvoiceCallBack(type, data);
        }
    }

    private static void showMessage(Context context, String msg) {
        // Nothing is shown for a null context or an empty msg.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static void failed(Context context, String name, Throwable t) {
        // HTTP errors pass a null throwable, so only the name is logged for them.
        Log.w(TAG, name + " failed", t);
    }

    private static String shareLink(Context context, String path) {
        // A server_url stored in preferences overrides the built-in resource value.
        String base = PrefsHelper.get(context, "server_url", context.getString(R.string.server_url));
        // Exactly one slash joins the two parts: base "B" or "B/" with "live/room/7" both give
        // "B/live/room/7".
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    private static void share(Activity activity, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // An empty title shares the link alone; otherwise the title goes on the first line and the
        // link on the next.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? link : title + "\n" + link);
        // A null chooser title lets the system use its default heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
