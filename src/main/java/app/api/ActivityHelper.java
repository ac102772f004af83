package app.api;

// Setup shared by the app's activities, and analytics events. No analytics service is
// connected: events are written to the log.

import android.app.Activity;
import android.util.Log;

public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    private static final String TAG = "ActivityHelper";

    private ActivityHelper() {
    }

    /** Called from each activity's onCreate: records the screen view. */
    public static void onCreate(Activity activity) {
        sendEvent("screen", "view", activity.getClass().getSimpleName());
    }

    public static void sendEvent(String category, String action, String label) {
        Log.i(TAG, "event category=" + category + " action=" + action + " label=" + label);
    }
}
