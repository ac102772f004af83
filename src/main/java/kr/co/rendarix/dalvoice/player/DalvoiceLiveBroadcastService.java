/*
 * Keeps one ExoPlayer for a live stream and the room's URL, title, nick and host image, which
 * bound clients read through the getters. play first stops any earlier stream, then builds and
 * starts a new player and updates the notification. It also loads the host image in the background
 * and updates the notification again when the image arrives. stop releases the player, removes the
 * notification and ends the service; onDestroy calls it too.
 */
package kr.co.rendarix.dalvoice.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.player.notification.LivePlayerNotification;

/**
 * Plays a live room's stream (media3) in the foreground, with the live notification (room title, host nick,
 * host image). Stopping ends the playback and removes the notification.
 */
public final class DalvoiceLiveBroadcastService extends Service {
    private final IBinder binder = new LiveBinder();
    private ExoPlayer player;
    private LivePlayerNotification notification;
    private String liveUrl;
    private String liveTitle;
    private String liveNick;
    private Bitmap liveImage;

    /**
     * Returned from onBind, so a client in the same process can cast it and call play and stop
     * directly.
     */
    public final class LiveBinder extends Binder {
        public DalvoiceLiveBroadcastService getService() {
            return DalvoiceLiveBroadcastService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notification = new LivePlayerNotification(this);
    }

    public void play(String url, String title, String nick, String imageUrl) {
        stop();
        liveUrl = url;
        liveTitle = title;
        liveNick = nick;
        // The previous room's image is cleared, so the first notification update has no image
        // until Glide delivers one.
        liveImage = null;
        player = new ExoPlayer.Builder(getApplicationContext()).build();
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        notification.updateNotificationLivePlayer();
        // Kept so that an image arriving after a later play or a stop is dropped instead of being
        // shown for a different stream.
        final ExoPlayer roomPlayer = player;
        Glide.with(getApplicationContext()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (player == null || player != roomPlayer) return;
                liveImage = resource;
                notification.updateNotificationLivePlayer();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public void stop() {
        // Without a player nothing runs, so stop does nothing; title and nick are left as they
        // were, even when a player is released.
        if (player == null) return;
        player.release();
        player = null;
        liveUrl = null;
        notification.removeNotificationPlayer();
        stopSelf();
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveNick() {
        return liveNick;
    }

    public Bitmap getLiveImage() {
        return liveImage;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }
}
