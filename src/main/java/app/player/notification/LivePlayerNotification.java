/*
 * Shows an ongoing notification with the live broadcast's title, nickname and image from the bound
 * service, and makes that service foreground the first time it is posted.
 * updateNotificationLivePlayer posts again under the same id to refresh the content.
 * removeNotificationPlayer takes the service out of the foreground and clears the flag, so the
 * next update starts the foreground again.
 */
package app.player.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kr.co.rendarix.dalvoice.player.DalvoiceLiveBroadcastService;

public final class LivePlayerNotification {
    /**
     * True once startForeground has been called for the current cycle, so it is not called again
     * on every refresh.
     */
    private boolean foregroundStarted;
    private DalvoiceLiveBroadcastService service;
    public LivePlayerNotification(DalvoiceLiveBroadcastService mService) {
        Intrinsics.checkNotNullParameter(mService, "mService");
        this.service = mService;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
    public static final Companion Companion = new Companion(null);

    public final void removeNotificationPlayer() {
        // 1 is STOP_FOREGROUND_REMOVE, so the notification is dismissed along with the foreground
        // state.
        this.service.stopForeground(1);
        this.foregroundStarted = false;
    }

    @SuppressLint({"MissingPermission"})
    public final void updateNotificationLivePlayer() {
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(this.service, "0_player"));
        builder.setContentTitle(this.service.getLiveTitle());
        builder.setContentText(this.service.getLiveNick());
        builder.setLargeIcon(this.service.getLiveImage());
        builder.setPriority(-1);
        builder.setSmallIcon(2131231391);
        builder.setVisibility(1);
        Notification builtNotification = builder.build();
        Intrinsics.checkNotNullExpressionValue(builtNotification,  "build(...)");
        Notification notification = builtNotification;
        // FLAG_NO_CLEAR
        notification.flags = 32;
        NotificationManagerCompat
                .from(this.service)
                .notify(996, notification);
        // Later calls skip this block and rely on notify with id 996 to replace the content in
        // place.
        if (!this.foregroundStarted) {
            this.foregroundStarted = true;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 29) {
                // 2 = FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                this.service.startForeground(996, notification, 2);
            } else {
                this.service.startForeground(996, notification);
            }
        }
    }
}
