/*
 * Builds the timer's ongoing notification from the TimerService's story title and image, posts it,
 * and on the first post moves the service into the foreground with it. updateNotificationPlayer
 * can be called again and again: each call re-posts under the same id and replaces what is shown.
 * startForeground runs only once until removeNotificationPlayer clears the flag.
 */
package app.player.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kr.co.rendarix.dalvoice.R;
import kr.co.rendarix.dalvoice.alarm.TimerActivity;
import kr.co.rendarix.dalvoice.alarm.util.TimerService;

/**
 * The sleep timer's notification: the story's title and picture, opening the timer screen, with a
 * close action (ACTION_CLOSE to TimerService); the service is in the foreground while it shows.
 */
public final class NotificationHelper {
    /**
     * One id serves notify, startForeground and cancel, so every update replaces the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 997;
    private final TimerService service;
    /**
     * Set to true after startForeground and reset by removeNotificationPlayer, so the next update
     * promotes the service again.
     */
    private boolean foregroundStarted;

    public NotificationHelper(TimerService service) {
        this.service = service;
    }

    @SuppressLint("MissingPermission")
    public final void updateNotificationPlayer() {
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent per request code 0 and refreshes it;
        // FLAG_IMMUTABLE is required on Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent closeIntent = PendingIntent.getService(service, 0,
                new Intent(service, TimerService.class).setAction("ACTION_CLOSE"), flags);
        PendingIntent launchIntent = PendingIntent.getActivity(service, 0,
                new Intent(service, TimerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP), flags);
        Notification notification = new NotificationCompat.Builder(service, "0_player")
                .setContentTitle(service.getStoryTitle())
                .setContentText(service.getString(R.string.title_timer))
                .setLargeIcon(service.getImage())
                .setContentIntent(launchIntent)
                .addAction(new NotificationCompat.Action(0, service.getString(R.string.noti_close), closeIntent))
                .setSmallIcon(R.drawable.ic_noti_small)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
        NotificationManagerCompat.from(service).notify(NOTIFICATION_ID, notification);
        if (!foregroundStarted) {
            foregroundStarted = true;
            // From API 29 on, startForeground also takes a foreground service type as its third
            // argument.
            if (Build.VERSION.SDK_INT >= 29) {
                service.startForeground(NOTIFICATION_ID, notification, 2);
            } else {
                service.startForeground(NOTIFICATION_ID, notification);
            }
        }
    }

    public final void removeNotificationPlayer() {
        // Leaves the foreground and drops that notification; cancel also clears a notification
        // that was posted without the foreground.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        NotificationManagerCompat.from(service).cancel(NOTIFICATION_ID);
        foregroundStarted = false;
    }
}
