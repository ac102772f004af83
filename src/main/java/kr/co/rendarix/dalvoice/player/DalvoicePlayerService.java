/*
 * Plays one voice recording at a time for a bound service, either a story through play or a voice
 * message through recordPlay, with a Media3 ExoPlayer that is released and rebuilt for every new
 * track. Each new track is broadcast to the app's own package with sendVoiceData, and the
 * notification is refreshed. A shared player listener turns state changes into play, pause and end
 * broadcasts and, at the end of a track, applies the loop mode by moving through the story list
 * filled via addPlayList. While playback runs, position and duration are re-broadcast every 500 ms
 * on the main-thread handler. Bound clients, intent actions from onStartCommand and a
 * headset-unplug receiver all drive the same control methods and share the same fields.
 */
package kr.co.rendarix.dalvoice.player;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import app.api.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kr.co.rendarix.dalvoice.R;

import app.model.StoryItem;
import app.model.VoiceMessage;

import app.player.notification.PlayerNotification;

public final class DalvoicePlayerService extends Service {
    /**
     * Returned from onBind so that clients can call getService and reach this instance directly.
     */
    private final IBinder binder = new PlayerBinder();
    /**
     * Runs positionRunnable on the main thread; broadcastPosition removes any pending run before
     * posting, so only one position chain is scheduled at a time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerNotification notificationPlayer;

    /**
     * A request with data to play clears voiceMessage, and one to recordPlay clears story, so at
     * most one of these two is set when a player is built.
     */
    private StoryItem story;
    private VoiceMessage voiceMessage;
    private ExoPlayer player;

    /**
     * type and playlistType are taken from each play or recordPlay request, and sendVoiceData
     * sends them back out with the voice data.
     */
    private String type;
    private String playlistType;
    /**
     * Only play resets isPlaylist and the two group fields, so after recordPlay they still hold
     * the values of the last story request.
     */
    private boolean isPlaylist;
    private String playlistGroupNum;
    private String playlistGroupName;
    private Bitmap image;

    //플레이어 상태 체크 변수
    private boolean playing;
    /**
     * End-of-track mode read by playerListener: 0 rewinds and pauses, then tries the next list
     * entry without wrapping; 1 moves to the next entry with wrap-around; 2 replays the same
     * track. Any other value only sends the end broadcast.
     */
    private int loop;

    public DalvoicePlayerService() {
    }

    public final class PlayerBinder extends Binder {
        public final DalvoicePlayerService getService() {
            return DalvoicePlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int getStoryChannelNum () {
        // 0 stands for no story, and playFromPlaylist and play compare against it.
        if (story == null) return 0;
        return story.getStory_channel_num();
    }
    public int getStoryNum () {
        if (story == null) return 0;
        return story.getStory_num();
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }
    public int getLoop() {
        return this.loop;
    }

    public int getTargetNum() {
        if (story == null) return 0;
        return story.getCustomer_num();
    }
    public String getTitle() {
        if (story == null) return "";
        return String.valueOf(story.getStory_title());
    }
    public String getNick() {
        if (story == null) return "";
        return String.valueOf(story.getNickname());
    }
    public String getRecordTitle() {
        if (voiceMessage == null) return "";
        return String.valueOf(voiceMessage.getMessage_title());
    }
    public String getRecordNick() {
        if (voiceMessage == null) return "";
        return String.valueOf(voiceMessage.getNickname());
    }
    /**
     * A non-empty thumbnail wins over img_src, e.g. img_src "a.jpg" with thumbnail "t.jpg" gives
     * "t.jpg", and with an empty thumbnail gives "a.jpg"; with no story the result is "".
     */
    public String getImgSrc() {
        String img_src = null;
        if (story != null) {
            img_src = story.getImg_src();
        }
        if (story != null) {
            String thumbnail_src = story.getThumbnail_src();
            if (thumbnail_src != null && thumbnail_src.length() > 0) {
                img_src = thumbnail_src;
            }
        }
        return img_src == null ? "" : img_src;
    }
    /**
     * A recycled bitmap is reported as absent.
     */
    public Bitmap getImage() {
        if (image == null || image.isRecycled()) return null;
        return image;
    }

    //type
    public void setType(String type) {
        this.type = type;
    }
    public String getType() { return this.type; }

    // 플레이어 제어
    public boolean isSetVoice () {
        if (player != null && story != null && story.getVoice_src() != null && !story.getVoice_src().equals("")) {
            return true;
        }
        if (player != null && voiceMessage != null && voiceMessage.getVoice_src() != null && !voiceMessage.getVoice_src().equals("")) {
            return true;
        }

        return player != null;
    }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    /**
     * Toggles against the cached playing flag rather than the player; the listener updates that
     * flag once the player reports the change.
     */
    public void playAndPause() {
        if (!isSetVoice()) return;
        if (player != null) {
            player.setPlayWhenReady(!playing);
        }
    }
    public void seekTo(int position) {
        // Seeks only to 0 <= position < duration, so while ExoPlayer still reports an unknown
        // (negative) duration the call does nothing.
        if (player != null && position >= 0 && position < player.getDuration()) {
            player.seekTo((long) position);
        }
    }
    public void prev() {
        // Only a story with a voice source can be stepped back, so this does nothing while a voice
        // message plays.
        if (story == null || story.getVoice_src() == null || story.getVoice_src().equals("")) return;
        if (player != null) {
            // In the first 3 s of a track longer than 5 s it goes to the previous list entry: with
            // duration 60000, position 2000 switches track, but position 4000 restarts at 0.
            if (player.getDuration() > 5000 && player.getCurrentPosition() < 3000) {
                // playPreviousInPlaylist can return without changing track, and the early return
                // here then leaves the position as it is.
                playPreviousInPlaylist();
                return;
            }

            player.seekTo(0);
        }
    }
    public void next() {
        if (story == null || story.getVoice_src() == null || story.getVoice_src().equals("")) return;
        if (player != null) {
            // With a playlist type set, this moves to the next entry with wrap-around, whatever
            // the loop mode.
            if (playlistType != null && !playlistType.equals("")) {
                playFromPlaylist(true);
                return;
            }
            // Without a list, jumping to 1 ms before the end lets the player reach STATE_ENDED, so
            // the listener's loop handling decides what follows.
            player.seekTo(player.getDuration() - 1);
        }
    }
    public void rewind(int second) {
        if (second < 1) second = 1;
        if (player != null) {
            // Boxed from a primitive long, so the null checks below always pass.
            Long currentPosition = player.getCurrentPosition();

            if (currentPosition != null) {
                // Moves back at most to the start: position 25000 and second 10 gives 15000, and
                // position 8000 gives 0.
                if (currentPosition > second * 1000L){
                    player.seekTo(currentPosition - second * 1000L);
                }else{
                    player.seekTo(0);
                }
            }
        }
    }
    public void forward(int second) {
        if (second < 1) second = 1;
        if (player != null) {
            Long duration = player.getDuration();
            Long currentPosition = player.getCurrentPosition();

            if (duration != null && currentPosition != null) {
                // Stops one second short of the end: duration 60000, position 55000 and second 10
                // gives 59000.
                if (duration > currentPosition + second * 1000L){
                    player.seekTo(currentPosition + second * 1000L);
                }else{
                    player.seekTo(duration - 1000);
                }
            }
        }
    }


    // 플레이어 생성
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            // Read from the player, since this callback gets only the state and not the
            // play-when-ready flag.
            boolean playWhenReady = (player != null && player.getPlayWhenReady());

            if (state == Player.STATE_ENDED) {
                setPlaying(false);
                // The end broadcast and notification refresh come before the loop handling, which
                // may start another track through play.
                sendBroadcast(new Intent("BROADCAST_PLAY_STATE_END").setPackage("kr.co.rendarix.dalvoice.google"));

                refreshNotification();

                if (loop == 0) { // 마지막에 멈춤
                    // Rewinding and pausing come first, so the finished track stays loaded if
                    // playFromPlaylist finds no later entry.
                    if (player != null) player.seekTo(0);
                    if (player != null) player.setPlayWhenReady(false);

                    playFromPlaylist(false);
                } else if (loop == 1) { // 전체 반복
                    playFromPlaylist(true);
                } else if (loop == 2) { // 한곡 반복
                    if (player != null) player.seekTo(0);
                    if (player != null) player.setPlayWhenReady(true);
                }
            } else {
                // The playing flag guards every transition, so this callback and
                // onPlayWhenReadyChanged together send only one PLAY or PAUSE broadcast per
                // change.
                if (playWhenReady && !isPlaying()) {
                    setPlaying(true);
                    sendBroadcast(new Intent("BROADCAST_PLAY_STATE_PLAY").setPackage("kr.co.rendarix.dalvoice.google"));

                    refreshNotification();
                    // Starts the 500 ms position chain, which stops itself once playback pauses or
                    // ends.
                    broadcastPosition();
                } else if (!playWhenReady && isPlaying()) {
                    setPlaying(false);
                    sendBroadcast(new Intent("BROADCAST_PLAY_STATE_PAUSE").setPackage("kr.co.rendarix.dalvoice.google"));

                    refreshNotification();
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // Handles play/pause changes that come with no state change, using the same
            // flag-guarded transitions as onPlaybackStateChanged.
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);

            if (playWhenReady && !isPlaying()) {
                setPlaying(true);
                sendBroadcast(new Intent("BROADCAST_PLAY_STATE_PLAY").setPackage("kr.co.rendarix.dalvoice.google"));

                refreshNotification();
                broadcastPosition();
            } else if (!playWhenReady && isPlaying()) {
                setPlaying(false);
                sendBroadcast(new Intent("BROADCAST_PLAY_STATE_PAUSE").setPackage("kr.co.rendarix.dalvoice.google"));

                refreshNotification();
            }
        }
    };
    public void play(@Nullable HashMap<String, String> data) {
        Gson gson = new Gson();

        // With null data the story is dropped, and the code below then releases the player and
        // removes the notification because no story remains.
        if (data == null) {
            if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }

            this.story = null;
            // The bitmap stays Glide's (its cache may hand it out again), so it is only let go.
            this.image = null;

        } else {
            // Cleared before the same-URL check, so even a toggle of the current story drops any
            // loaded voice message.
            this.voiceMessage = null;

            // next voice url is same
            if (
                    story != null && story.getVoice_src() != null && !story.getVoice_src().equals("")
                            && story.getVoice_src().equals(data.get("voice_src"))
            ) {
                // Asking again for the voice already loaded only toggles pause and keeps the
                // player and position; with no player it falls through and rebuilds.
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    return;
                }
            }


            // prev if is set story
            if (getStoryNum() > 0) {
                // Sends an end broadcast for the story that is about to be replaced.
                sendBroadcast(new Intent("BROADCAST_PLAY_STATE_END").setPackage("kr.co.rendarix.dalvoice.google"));
                refreshNotification();
            }

            // story set
            if (data.containsKey("data")) {
                // Only a request with a "data" entry replaces the story; without one the previous
                // story is kept and its player is rebuilt below.
                this.story = gson.fromJson(data.get("data"), StoryItem.class);
                this.type = data.containsKey("type") ? data.get("type") : null;
                this.playlistType = data.containsKey("playlistType") ? data.get("playlistType") : null;
                // isPlaylist is true only for the exact string "true".
                this.isPlaylist = data.containsKey("isPlaylist") && Objects.equals(data.get("isPlaylist"), "true");
                this.playlistGroupNum = data.containsKey("playlist_group_num") ? data.get("playlist_group_num") : null;
                this.playlistGroupName = data.containsKey("playlist_group_name") ? data.get("playlist_group_name") : null;

                // Loads the artwork asynchronously after the story is replaced, so getImgSrc reads
                // the new story; when the bitmap arrives it is stored and the notification
                // refreshed.
                Glide.with(this)
                        .asBitmap()
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.ic_noprofile_white)
                                        .error(R.drawable.ic_noprofile_white)
                        )
                        .load(getImgSrc())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) { }
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                image = resource;
                                refreshNotification();
                            }
                        });

            }
        }

        // prev player stop & release
        if (player != null) {
            // The old player is released before the new story is validated, so even a request
            // without a playable voice stops what was playing.
            player.stop();
            player.release();
            player = null;
        }

        // is set voice
        if (story == null || story != null && story.getStory_num() == 0 || story != null && (story.getVoice_src() == null || story.getVoice_src().length() == 0)) {
            hideNotification();
            return;
        }


        // current play num update
        refreshNotification();

        // Called only when a new player is built, not on the same-URL toggle path.
        AppUtils.storyPlay(this.getApplicationContext(), getStoryNum());

        // voice data send
        sendVoiceData();

        // player init
        player = new ExoPlayer.Builder(this.getApplicationContext()).build();
        if (player != null) {
            player.addListener(playerListener);
        }

        // attributes init
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        if (player != null) {
            // The true flag makes ExoPlayer take and release audio focus for this player itself.
            player.setAudioAttributes(audioAttributes, true);
        }
        Uri playerUrl = Uri.parse(story.getVoice_src());


        // HTTPS URLs get an explicit progressive source over DefaultHttpDataSource, while other
        // schemes go through the player's default media source handling.
        if ("https".equals(playerUrl.getScheme())) {
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(playerUrl));
            if (player != null) player.setMediaSource(mediaSource);
        } else {
            MediaItem mediaItem = MediaItem.fromUri(playerUrl);
            if (player != null) player.setMediaItem(mediaItem);
        }

        // player start
        if (player != null) player.prepare();
        if (player != null) player.setPlayWhenReady(true);
    }

    // 플레이리스트 관리
    private final List<StoryItem> playList = new ArrayList<>();

    public void addPlayList(List<? extends StoryItem> playlist) {
        this.playList.addAll(playlist);
    }
    public void clearPlayList() {
        this.playList.clear();
    }

    /**
     * Finds the current story by number and takes the entry after it; when the current story is
     * the last one, playFromZero decides between wrapping to 0 and stopping. If the story is not
     * found, the cursor stays at 0.
     */
    private void playFromPlaylist(boolean playFromZero) {
        if (playlistType == null || Objects.equals(playlistType, "") || playList.size() <= 0) {
            return;
        }

        int nextStoryCursor = 0;

        int playListSize = playList.size();
        for (int i = 0; i < playListSize; i++) {
            if (playList.get(i).getStory_num() != getStoryNum()) continue;

            nextStoryCursor = i + 1;
            // With duplicate story numbers, the first match that still has a following entry
            // decides the cursor.
            if (nextStoryCursor < playList.size()) break;
            if (playFromZero) {
                nextStoryCursor = 0;
                break;
            }

            return;
        }

        // Skips forward over entries without a voice, wrapping only when playFromZero is set;
        // after size steps with no match, the entry under the cursor is passed on and play then
        // only hides the notification.
        if (playList.get(nextStoryCursor).getVoice_src() == null || playList.get(nextStoryCursor).getVoice_src() != null && playList.get(nextStoryCursor).getVoice_src().length() == 0) {
            int playListSize2 = playList.size();
            for (int i = 0; i < playListSize2; i++) {
                nextStoryCursor++;

                if (nextStoryCursor >= playList.size()) {
                    if (playFromZero) {
                        nextStoryCursor = 0;
                    } else {
                        return;
                    }
                }

                if (playList.get(nextStoryCursor).getVoice_src() != null && playList.get(nextStoryCursor).getVoice_src().length() > 0) break;
            }
        }

        // Only "scrap" and "buylist" types, or a list flagged isPlaylist, move on; other playlist
        // types stop here.
        if (
                (
                        Objects.equals(playlistType, "scrap")
                                ||
                        Objects.equals(playlistType, "buylist")
                )
                ||
                (
                        isPlaylist
                )
        ) {
            // A cursor of 0 without wrap means the list was wrapped or the story was not found, so
            // nothing starts.
            if (nextStoryCursor == 0 && !playFromZero) {
                return;
            }

            // Builds the same request shape that play reads; because voice_src is included, an
            // entry with the current URL only toggles pause.
            HashMap<String, String> data = new HashMap<>();
            data.put("customer_num", String.valueOf(playList.get(nextStoryCursor).getCustomer_num()));
            data.put("story_num", String.valueOf(playList.get(nextStoryCursor).getStory_num()));
            data.put("voice_src", playList.get(nextStoryCursor).getVoice_src());
            data.put("playlistType", playlistType);
            if (isPlaylist) {
                data.put("isPlaylist", "true");
                data.put("playlist_group_num", String.valueOf(playlistGroupNum));
                data.put("playlist_group_name", playlistGroupName);
            }
            data.put("data", new Gson().toJson(playList.get(nextStoryCursor)));

            play(data);
        }
    }
    /**
     * Takes the entry before the current story, wrapping to the last index: in a three-entry list
     * the current entry at index 1 gives 0, and index 0 gives 2.
     */
    private void playPreviousInPlaylist() {
        if (playlistType == null || Objects.equals(playlistType, "") || playList.size() <= 0) {
            return;
        }

        int previousStoryCursor = 0;

        int playListSize = playList.size();
        for (int i = 0; i < playListSize; i++) {
            if (playList.get(i).getStory_num() != getStoryNum()) continue;

            previousStoryCursor = i - 1;
            if (previousStoryCursor < 0) previousStoryCursor = playList.size() - 1;
            break;
        }

        // Skips backward over entries without a voice, always wrapping from 0 to the last index.
        if (playList.get(previousStoryCursor).getVoice_src() == null || playList.get(previousStoryCursor).getVoice_src() != null && playList.get(previousStoryCursor).getVoice_src().length() == 0) {
            int playListSize2 = playList.size();
            for (int i = 0; i < playListSize2; i++) {
                previousStoryCursor--;

                if (previousStoryCursor < 0) previousStoryCursor = playList.size() - 1;

                if (playList.get(previousStoryCursor).getVoice_src() != null && playList.get(previousStoryCursor).getVoice_src().length() > 0) break;
            }
        }

        if (
                (
                        Objects.equals(playlistType, "scrap")
                                ||
                                Objects.equals(playlistType, "buylist")
                )
                        ||
                        (
                                isPlaylist
                        )
        ) {
            // Landing on the last index, whether by wrap-around or by skipping, starts nothing, so
            // a one-entry list never changes track here.
            if (previousStoryCursor == playList.size() - 1) {
                return;
            }

            HashMap<String, String> data = new HashMap<>();
            data.put("customer_num", String.valueOf(playList.get(previousStoryCursor).getCustomer_num()));
            data.put("story_num", String.valueOf(playList.get(previousStoryCursor).getStory_num()));
            data.put("voice_src", playList.get(previousStoryCursor).getVoice_src());
            data.put("playlistType", playlistType);
            if (isPlaylist) {
                data.put("isPlaylist", "true");
                data.put("playlist_group_num", String.valueOf(playlistGroupNum));
                data.put("playlist_group_name", playlistGroupName);
            }
            data.put("data", new Gson().toJson(playList.get(previousStoryCursor)));

            play(data);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The notification helper gets this service; refreshNotification and hideNotification do
        // nothing until it exists.
        notificationPlayer = new PlayerNotification(this);

        // 리시버 등록
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "state" extra counts as 0, so only a plug-in state above 0 is ignored
                // and any other headset broadcast pauses playback.
                int headsetPlugged = intent.getIntExtra("state", 0);
                if (headsetPlugged > 0) return;
                if (isPlaying()) playAndPause();
            }
        }, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    private final Runnable positionRunnable = () -> {
        broadcastPosition();
    };

    private void broadcastPosition() {
        // With no player both values are 0; otherwise the raw player values are sent, including a
        // negative duration before the media is prepared.
        Long duration = player == null ? 0L : player != null ? player.getDuration() : null;
        Long position = player == null ? 0L : player != null ? player.getCurrentPosition() : null;

        handler.removeCallbacks(positionRunnable);
        Intent intent = new Intent("BROADCAST_PLAY_POSITION_CHANGED").setPackage("kr.co.rendarix.dalvoice.google");
        intent.putExtra("position", position); // 현재 재생 위치
        intent.putExtra("duration", duration); // 전체 재생 시간
        sendBroadcast(intent);

        // Schedules the next update only while media is loaded, not ended and set to play, so a
        // pause or the end of the track ends the chain.
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED && player.getPlayWhenReady()) {
            handler.postDelayed(positionRunnable, 500);
        }
    }

    /**
     * Sends the request context and then the voice message's or story's fields, where a loaded
     * voice message wins, flattened as strings into a Bundle under "params".
     */
    public void sendVoiceData() {
        Intent intent = new Intent("BROADCAST_SET_VOICE").setPackage("kr.co.rendarix.dalvoice.google");

        Bundle bundle = new Bundle();
        HashMap<String, String> map = new HashMap<>();

        if (type != null) {
            map.put("type", type);
        }
        if (playlistType != null) {
            map.put("playlistType", playlistType == null ? "" : playlistType);
        }
        if (isPlaylist) {
            map.put("isPlaylist", "true");
        }
        if (playlistGroupNum != null) {
            map.put("playlist_group_num", playlistGroupNum == null ? "0" : playlistGroupNum);
            map.put("playlist_group_name", playlistGroupName == null ? "" : playlistGroupName);
        }


        Gson gson = new Gson();

        // Message data goes out under "record_data" with no story number, the key recordPlay
        // reads, while stories use "data".
        if (voiceMessage != null) {
            map.put("customer_num", String.valueOf(voiceMessage == null ? null : voiceMessage.getCustomer_num()));
            map.put("voice_src", voiceMessage == null || voiceMessage.getVoice_src() == null ? "" : voiceMessage.getVoice_src());
            map.put("record_data", gson.toJson(voiceMessage));
        } else if (story != null) {
            map.put("customer_num", String.valueOf(story == null ? null : story.getCustomer_num()));
            map.put("story_num", String.valueOf(story == null ? null : story.getStory_num()));
            map.put("voice_src", story == null || story.getVoice_src() == null ? "" : story.getVoice_src());
            map.put("data", gson.toJson(story));
        }

        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        intent.putExtra("params", bundle);

        sendBroadcast(intent);
        refreshNotification();
    }

    // 녹음

    private int getRecordMessageNum() {
        if (voiceMessage == null) return 0;
        return voiceMessage.getVoice_message_num();
    }

    /**
     * Works like play for voice messages, with three differences: artwork comes from the message's
     * own img_src, there is no AppUtils call, and isPlaylist and the group fields are left as they
     * were.
     */
    public void recordPlay(@Nullable HashMap<String, String> data) {
        Gson gson = new Gson();

        if (data == null) {
            if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }

            this.voiceMessage = null;
            // The bitmap stays Glide's (its cache may hand it out again), so it is only let go.
            this.image = null;

        } else {
            // Cleared before the same-URL check, so a toggle of the current message still drops
            // any loaded story.
            this.story = null;

            // next voice url is same
            if (
                    voiceMessage != null && voiceMessage.getVoice_src() != null && !voiceMessage.getVoice_src().equals("")
                            && voiceMessage.getVoice_src().equals(data.get("voice_src"))
            ) {
                if (player != null) {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    return;
                }
            }


            // prev if is set record
            if (getRecordMessageNum() > 0) {
                // Sends an end broadcast for the message that is about to be replaced.
                sendBroadcast(new Intent("BROADCAST_PLAY_STATE_END").setPackage("kr.co.rendarix.dalvoice.google"));
                refreshNotification();
            }

            // record set
            if (data.containsKey("record_data")) {
                this.voiceMessage = gson.fromJson(data.get("record_data"), VoiceMessage.class);
                this.type = data.containsKey("type") ? data.get("type") : null;
                this.playlistType = data.containsKey("playlistType") ? data.get("playlistType") : null;

                Glide.with(this)
                        .asBitmap()
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.ic_noprofile_white)
                                        .error(R.drawable.ic_noprofile_white)
                        )
                        .load(this.voiceMessage.getImg_src())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) { }
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                image = resource;
                                refreshNotification();
                            }
                        });
            }
        }

        // prev player stop & release
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        // is set voice
        if (voiceMessage == null || voiceMessage != null && voiceMessage.getVoice_message_num() == 0 || voiceMessage != null && (voiceMessage.getVoice_src() == null || voiceMessage.getVoice_src().length() == 0)) {
            hideNotification();
            return;
        }


        // current play num update
        refreshNotification();

        // voice data send
        sendVoiceData();

        // player init
        player = new ExoPlayer.Builder(this.getApplicationContext()).build();
        if (player != null) {
            player.addListener(playerListener);
        }

        // attributes init
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        if (player != null) {
            player.setAudioAttributes(audioAttributes, true);
        }



        Uri playerUrl = Uri.parse(voiceMessage == null ? null : voiceMessage.getVoice_src());
        if (playerUrl != null) {
            if ("https".equals(playerUrl.getScheme())) {
                MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(playerUrl));
                if (player != null) player.setMediaSource(mediaSource);
            } else {
                MediaItem mediaItem = MediaItem.fromUri(playerUrl);
                if (player != null) player.setMediaItem(mediaItem);
            }
        }


        // player start
        if (player != null) player.prepare();
        if (player != null) player.setPlayWhenReady(true);
    }

    //노티피케이션 플레이어
    private void hideNotification() {
        if (notificationPlayer != null) {
            notificationPlayer.removeNotificationPlayer();
        }
    }
    private void refreshNotification() {
        // Updates the notification only when a story or message is loaded; once both are cleared,
        // only hideNotification changes it.
        if ((notificationPlayer != null && story != null) || (notificationPlayer != null && voiceMessage != null)) {
            if (notificationPlayer != null) {
                notificationPlayer.updateNotificationPlayer();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops both tracks and releases the player, so no audio keeps playing after the service
        // is destroyed.
        super.onDestroy();
        story = null;
        voiceMessage = null;

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        hideNotification();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            // Unknown actions and intents without an action are ignored; next and rewind act on
            // whatever player is loaded, and next needs a story.
            switch (intent.getAction()) {
                case "ACTION_TOGGLE_PLAY":
                    playAndPause();
                    break;

                case "ACTION_NEXT":
                    next();
                    break;

                case "ACTION_REWIND":
                    rewind(10);
                    break;

                case "ACTION_CLOSE":
                    // Pauses first, so the listener broadcasts the pause before the player is
                    // released.
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }

                    story = null;
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                    }

                    // Closing clears both tracks and the player like onDestroy, but the service
                    // itself keeps running.
                    voiceMessage = null;

                    hideNotification();
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
