/*
 * Bound service that plays a story's voice track on a loop for a set length of time and counts
 * that time down. Clients bind through LocalBinder and call play with a map of story fields. play
 * tears down any earlier player and timer, starts a new ExoPlayer and a CountDownTimer, and keeps
 * the notification in step through NotificationHelper. Each tick broadcasts the remaining hours,
 * minutes and seconds. When time runs out, or an ACTION_CLOSE start command arrives, play(null)
 * stops everything.
 */
package kr.co.rendarix.dalvoice.alarm.util;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.player.notification.NotificationHelper;

public final class TimerService extends Service {
    /**
     * Returned from onBind so clients in the same process can reach this instance through
     * getService.
     */
    private final IBinder binder = new LocalBinder();

    private ExoPlayer player;
    private String voiceSrc;
    private String imgSrc;
    /**
     * Only one timer runs at a time; play and onDestroy cancel it before dropping the reference.
     */
    private CountDownTimer countDownTimer;

    private long durationMillis;
    /**
     * 0 means no story is loaded; play checks it to decide between starting playback and removing
     * the notification.
     */
    private int storyNum;
    private String storyTitle;

    private NotificationHelper notificationHelper;
    private Bitmap image;

    // Loops the story audio from the start whenever playback ends
    private final Player.Listener playbackListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_ENDED && player != null) {
                player.seekTo(0);
                player.setPlayWhenReady(true);
            }
        }
    };

    private void removeNotification() {
        if (notificationHelper != null) {
            notificationHelper.removeNotificationPlayer();
        }
    }

    private void refreshNotification() {
        if (notificationHelper != null) {
            notificationHelper.updateNotificationPlayer();
        }
    }

    public final Bitmap getImage() {
        // A recycled bitmap is reported as absent.
        return (image != null && !image.isRecycled()) ? image : null;
    }

    public final String getStoryTitle() {
        return storyTitle;
    }

    public final boolean isPlaying() {
        // Reflects playWhenReady, so it turns true as soon as play starts, even while the audio is
        // still buffering.
        return player != null && player.getPlayWhenReady();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
        Log.d("test", "TimerService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("test", "TimerService ondestory");
        
        if (player != null) {
            // The service can be destroyed mid-story, so the player is stopped and released here
            // just as play does before replacing it.
            player.stop();
            player.release();
            player = null;
        }
        removeNotification();
        
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Log.d("test", "TimerService onStartCommand" + intent.getStringExtra("state"));
            // An ACTION_CLOSE intent ends playback through the same path as a finished timer.
            if (Intrinsics.areEqual("ACTION_CLOSE", intent.getAction())) {
                play(null);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void play(HashMap<String, String> storyData) {
        Log.d("test", "service play start" + storyData);

        if (storyData != null) {
            // The cover loads asynchronously, and the notification is refreshed again once the
            // bitmap arrives, so the notification can first appear without the image.
            Glide.with(this)
                    .asBitmap()
                    .apply(new RequestOptions().placeholder(R.drawable.img_story_rect_default).error(R.drawable.img_story_rect_default))
                    .load(storyData.get("img_src"))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Intrinsics.checkNotNullParameter(resource, "resource");
                            image = resource;
                            refreshNotification();
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }
                    });

            storyTitle = storyData.get("story_title");

            AppUtils appUtils = AppUtils.INSTANCE;
            long remainSecond = appUtils.stringToInt(storyData.get("second"));
            long remainMinute = appUtils.stringToInt(storyData.get("minute"));
            long remainHour = appUtils.stringToInt(storyData.get("hour"));

            // Example: hour "1", minute "2", second "3" gives (3600 + 120 + 3) * 1000 = 3,723,000
            // ms. The long arithmetic keeps large hour values from overflowing int.
            durationMillis = (remainHour * 3600 + remainMinute * 60 + remainSecond) * 1000;
            storyNum = appUtils.stringToInt(storyData.get("story_num"));
            voiceSrc = storyData.get("voice_src");
            imgSrc = storyData.get("img_src");
        } else {
            // Setting storyNum to 0 makes the check below skip playback and remove the
            // notification.
            // The bitmap stays Glide's (its cache may hand it out again), so it is only let go.
            image = null;
            storyTitle = "";
            storyNum = 0;
            durationMillis = 0L;
        }

        // The previous player and timer are released before anything new starts, so a second play
        // call replaces the running story instead of overlapping it.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // play(null) does not clear voiceSrc, so the storyNum check is what keeps a closed story
        // from restarting.
        if (storyNum != 0 && voiceSrc != null) {
            Log.d("test", "service play start" + voiceSrc);
            refreshNotification();
            AppUtils.storyPlay(getApplicationContext(), storyNum);

            Uri uri = Uri.parse(voiceSrc);
            player = new ExoPlayer.Builder(getApplicationContext()).build();

            if (player != null) {
                // Attached before prepare so the loop-on-end behaviour applies from the first run.
                player.addListener(playbackListener);
            }

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build();
            Intrinsics.checkNotNullExpressionValue(audioAttributes, "build(...)");

            if (player != null) {
                // Passing true lets ExoPlayer request and manage audio focus for this playback.
                player.setAudioAttributes(audioAttributes, true);
            }

            // https URLs go through an explicit progressive HTTP source. Any other scheme, such as
            // a local file or content URI, falls back to the player's default source for the media
            // item.
            if (Intrinsics.areEqual(uri.getScheme(), "https")) {
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory())
                        .createMediaSource(MediaItem.fromUri(uri));
                Intrinsics.checkNotNullExpressionValue(mediaSource, "createMediaSource(...)");
                if (player != null) {
                    player.setMediaSource(mediaSource);
                }
            } else {
                MediaItem mediaItem = MediaItem.fromUri(uri);
                Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");
                if (player != null) {
                    player.setMediaItem(mediaItem);
                }
            }

            if (player != null) {
                player.prepare();
            }
            if (player != null) {
                player.setPlayWhenReady(true);
            }

            // Ticks once per second. When the full duration has elapsed, a last tick reports 0 and
            // play(null) stops the audio even though it is still looping.
            countDownTimer = new CountDownTimer(durationMillis, 1000) {
                @Override
                public void onFinish() {
                    onTick(0);
                    play(null);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time. For example, 3,723,000 ms gives 3723 s, so the
                    // second is 3, minutes is 62, the minute is 2 and the hour is 1.
                    long seconds = millisUntilFinished / 1000;
                    long remainSecond = seconds % 60;
                    long minutes = seconds / 60;
                    long remainMinute = minutes % 60;
                    long remainHour = minutes / 60;

                    Log.d("test", "remind time " + remainHour + " " + remainMinute + " " + remainSecond);

                    Intent intent = new Intent("BROADCAST_TIMER_TIME_CHANGE")
                            .setPackage("kr.co.rendarix.dalvoice.google");
                    Intrinsics.checkNotNullExpressionValue(intent, "setPackage(...)");

                    intent.putExtra("hour", (int) remainHour);
                    intent.putExtra("minute", (int) remainMinute);
                    intent.putExtra("second", (int) remainSecond);
                    intent.putExtra("story_num", storyNum);
                    intent.putExtra("voice_src", voiceSrc);
                    intent.putExtra("img_src", imgSrc);
                    // The story fields ride along with every tick so a receiver can rebuild its
                    // display without binding to the service.
                    intent.putExtra("story_title", getStoryTitle());

                    sendBroadcast(intent);
                }
            }.start();
        } else {
            removeNotification();
        }
    }

    public final void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public final class LocalBinder extends Binder {
        /**
         * Returns the enclosing instance itself, so callers act directly on the live service
         * state.
         */
        public final TimerService getService() {
            return TimerService.this;
        }
    }
}
