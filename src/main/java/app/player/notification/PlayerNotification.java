/*
 * Builds the media notification for the player service with its title, nickname and artwork. It
 * has rewind, play/pause, next and close buttons that send actions to a service in the app's
 * package, and a tap on it opens MainActivity. Each call to updateNotificationPlayer rebuilds the
 * whole notification and posts it under id 996. The first call after construction, or after
 * removeNotificationPlayer, also makes the service foreground. removeNotificationPlayer drops the
 * foreground state and the notification and resets the flag that gates startForeground.
 */
package app.player.notification;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.player.DalvoicePlayerService;

public final class PlayerNotification {
    /**
     * Set once startForeground has run and reset by removeNotificationPlayer, so a later update
     * makes the service foreground again.
     */
    private boolean foregroundStarted;
    private DalvoicePlayerService service;
    public PlayerNotification(DalvoicePlayerService mService) {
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
        this.service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
        this.foregroundStarted = false;
    }

    @SuppressLint({"MissingPermission"})
    public final void updateNotificationPlayer() {
        // All four service PendingIntents use request code 0 but differ by action, so the system
        // keeps them apart rather than treating them as one.
        PendingIntent rewindIntent = PendingIntent.getService(this.service, 0, (new Intent("ACTION_REWIND")).setPackage("kr.co.rendarix.dalvoice.google"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent togglePlayIntent = PendingIntent.getService(this.service, 0, (new Intent("ACTION_TOGGLE_PLAY")).setPackage("kr.co.rendarix.dalvoice.google"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent nextIntent = PendingIntent.getService(this.service, 0, (new Intent("ACTION_NEXT")).setPackage("kr.co.rendarix.dalvoice.google"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent closeIntent = PendingIntent.getService(this.service, 0, (new Intent("ACTION_CLOSE")).setPackage("kr.co.rendarix.dalvoice.google"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent activityIntent = (new Intent(this.service, MainActivity.class)).setPackage("kr.co.rendarix.dalvoice.google");
        Intrinsics.checkNotNullExpressionValue(activityIntent,  "setPackage(...)");
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TASK
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent launchIntent = PendingIntent.getActivity(this.service, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(this.service, "0_player"));
        // A positive story number selects the story's title and nickname, and zero or negative
        // falls back to the recording's: for example, getStoryNum() == 0 shows getRecordTitle().
        // The artwork comes from getImage() in both cases.
        if (this.service.getStoryNum() > 0) {
            builder.setContentTitle(this.service.getTitle());
            builder.setContentText(this.service.getNick());
            builder.setLargeIcon(this.service.getImage());
        } else {
            builder.setContentTitle(this.service.getRecordTitle());
            builder.setContentText(this.service.getRecordNick());
            builder.setLargeIcon(this.service.getImage());
        }

        builder.setContentIntent(launchIntent);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // Buttons appear in the order they are added: rewind, play/pause, next, close.
        builder.addAction(new NotificationCompat.Action(2131230997, this.service.getString(2131952458), rewindIntent));
        // The play/pause icon follows isPlaying() at build time, so updateNotificationPlayer must
        // run again after playback state changes to keep the button in step.
        builder.addAction(new NotificationCompat.Action(this.service.isPlaying() ? 2131230967 : 2131230968, this.service.getString(2131952457), togglePlayIntent));
        builder.addAction(new NotificationCompat.Action(2131230961, this.service.getString(2131952456), nextIntent));
        builder.addAction(new NotificationCompat.Action(2131230923, this.service.getString(2131952455), closeIntent));
        builder.setSmallIcon(2131231391);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification builtNotification = builder.build();
        Intrinsics.checkNotNullExpressionValue(builtNotification,  "build(...)");
        Notification notification = builtNotification;
        // FLAG_NO_CLEAR
        notification.flags = Notification.FLAG_NO_CLEAR;
        // Posting first means the notification is already shown under 996 when startForeground
        // uses that same id.
        NotificationManagerCompat
                .from(this.service)
                .notify(996, notification);
        if (!this.foregroundStarted) {
            this.foregroundStarted = true;
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 29 the three-argument form declares the foreground service type, and older
            // releases use the two-argument form.
            if (sdkInt >= 29) {
                // 2 = FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                this.service.startForeground(996, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                this.service.startForeground(996, notification);
            }
        }
    }
}
