/*
 * Creates a MediaRecorder bound to the given Context, a constructor available only on API 31 (S)
 * and later.
 */
package app.story;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.RequiresApi;

public abstract class RecorderFactory {

    @RequiresApi(Build.VERSION_CODES.S)
    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }
}
