package app.story;

import android.os.Build;

/**
 * Checked before RecorderFactory.createMediaRecorder: the MediaRecorder(Context) constructor exists
 * only from API 31 (Android S).
 */
final class RecorderApiCheck {

    private RecorderApiCheck() {
    }

    static void verify() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            throw new IllegalStateException("MediaRecorder(Context) needs API " + Build.VERSION_CODES.S);
        }
    }
}
