/*
 * Hosts a three-tab pager (alarm list, store, bought list) and drives one ExoPlayer that plays
 * story audio behind a mini player and a simple player panel. Fragments and both player
 * controllers report events through the shared callbackHandler. Known event types open the alarm
 * editor, toggle playback, refresh the list or switch player panels. Any other type, null
 * included, is copied into the result Intent and the activity finishes. Editor results come back
 * through handleActivityResult, which rebuilds a string map and feeds it to the same handler.
 * scheduleProgressUpdate re-posts itself on the main-thread handler to move both seek bars during
 * playback, and onStop releases the player.
 */
package kr.co.rendarix.dalvoice.alarm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kr.co.rendarix.dalvoice.R;

import app.adapter.MainPagerAdapter;

import app.alarm.AlarmListFragment;
import app.alarm.MiniPlayerController;
import app.alarm.SimplePlayerController;
import app.alarm.StoryShopBuyFragment;
import app.alarm.StoryShopFragment;

import app.api.ActivityHelper;
import app.api.AppUtils;
import app.api.PermissionChecker;

import app.binding.ShopLayoutBinding;

import app.model.StoryItem;

/**
 * Keeps at most one live ExoPlayer in player. It is created in togglePlayback and released there,
 * in onStop, or when a tab is selected.
 */
public final class AlarmActivity extends AppCompatActivity {
    private ShopLayoutBinding binding;
    private MainPagerAdapter alarmPagerAdapter;

    //미니 플레이어 및 심플 플레이어관련 변수
    private ExoPlayer player;
    private MiniPlayerController normalPlayerView;
    private SimplePlayerController simplePlayerView;
    /**
     * Bound to the main looper so progress ticks run on the UI thread and may touch the seek bars
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * URI string of the audio last requested, compared with each incoming voice_src to decide
     * between pause/resume and a fresh load; cleared when playback is stopped through
     * togglePlayback(null).
     */
    private String voiceSrc;
    /**
     * The type value of the last play request; a value of "preview" makes scheduleProgressUpdate
     * stop playback past 50 seconds.
     */
    private String contentType;
    /**
     * One fixed Runnable instance, so removeCallbacks can cancel the pending tick before a new one
     * is posted, keeping a single update chain.
     */
    private final Runnable progressRunnable = () -> scheduleProgressUpdate();
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    /**
     * Keeps the mini player's play/pause icon in step with the player's state.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            if (playWhenReady) {
                showPauseButton();
            } else {
                showPlayButton();
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Read before the branch; only the non-ended states use it to pick the icon.
            boolean shouldPlay = player != null && player.getPlayWhenReady();
            // On completion the icon and both seek bars are reset and the player rewinds with
            // playWhenReady cleared. A later toggle with the same voice_src then resumes from the
            // start on the existing player instead of reloading.
            if (playbackState == Player.STATE_ENDED) {
                resetPlayback();
                if (player != null) {
                    player.seekTo(0);
                }
                if (player == null) return;
                player.setPlayWhenReady(false);
            } else {
                if (shouldPlay) {
                    showPauseButton();
                } else {
                    showPlayButton();
                }
            }
        }
    };

    /**
     * Central dispatcher shared by the pager adapter, both player controllers and
     * handleActivityResult.
     */
    private final AppUtils.DalvoiceCallback callbackHandler = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String type, final HashMap<String, String> values) {
            if (type != null) {
                switch (type) {
                    case "callback_type_view_alarm_add":
                        Intent intent = new Intent(getApplicationContext(), AlarmAddActivity.class);
                        resultLauncher.launch(intent);
                        return;
                    case "callback_type_alarm_edit":
                        if (values == null) return;
                        Intent intentEdit = new Intent(getApplicationContext(), AlarmAddActivity.class);
                        // The editor receives the alarm number, converted by stringToInt, so it
                        // opens an existing alarm rather than a new one.
                        intentEdit.putExtra("alarm_num", AppUtils.INSTANCE.stringToInt(values.get("alarm_num")));
                        resultLauncher.launch(intentEdit);
                        return;
                    case "callback_type_play_and_pause":
                        togglePlayback(values);
                        return;
                    case "callback_type_alarm_refresh":
                        // Already on the list tab, the list fragment is refreshed directly.
                        // Otherwise selecting tab 0 fires onTabSelected, which stops playback and
                        // refreshes the list there.
                        if (binding.tabs.getSelectedTabPosition() == 0 && binding.container.getAdapter() != null) {

                            Fragment fragment = alarmPagerAdapter.getItem(0);
                            AlarmListFragment listFragment = (fragment instanceof AlarmListFragment) ? (AlarmListFragment) fragment : null;
                            if (listFragment != null) {
                                listFragment.reselectThisFragmentTab();
                            }
                            return;
                        }

                        // 0번 탭으로 이동
                        TabLayout.Tab firstTab = binding.tabs.getTabAt(0);
                        if (firstTab != null) {
                            firstTab.select();
                        }
                        return;
                    case "show_normal":
                        if (normalPlayerView != null) {
                            normalPlayerView.show();
                        }
                        return;
                    case "show_simple":
                        if (normalPlayerView != null) {
                            normalPlayerView.hide();
                        }
                        if (simplePlayerView != null) {
                            simplePlayerView.show();
                        }
                        return;

                    default:
                        break;
                }
            }

            // Unrecognised or null types end this screen and hand type and values to the caller as
            // RESULT_OK; a null map yields an empty params Bundle.
            Intent intent = new Intent();
            intent.putExtra("type", type);
            Bundle b = new Bundle();
            for (String k : values != null ? values.keySet() : Collections.<String>emptySet()) {
                b.putString(k, values.get(k));
            }
            intent.putExtra("params", b);
            setResult(RESULT_OK, intent);
            finish();

        }


    };


    /**
     * Only on Android 12 (API S) and later: if exact alarms may not be scheduled, opens the system
     * screen where the user can grant it. No result is awaited, and below S nothing happens.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = ContextCompat.getSystemService(this, AlarmManager.class);
            if (!alarmManager.canScheduleExactAlarms()) {
                Intent settingsIntent = new Intent();
                settingsIntent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(settingsIntent);
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ShopLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so the helper sees the inflated layout.
        ActivityHelper.onCreate(this);

        setSupportActionBar(binding.toolbar);
        binding.toolbarTitle.setText(R.string.common_step_2);


        // 토노바 활성
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); // 업버튼 사용여부 true
            ab.setDisplayShowHomeEnabled(true); // 홈 아이콘 표시
            ab.setDisplayShowCustomEnabled(false);
            ab.setDisplayShowTitleEnabled(false); // 타이틀 안보이게 설
            ab.setHomeAsUpIndicator(R.drawable.common_toolbar_back);
        }


        // 정확한 알람 예약 권한 확인
        checkPermission();

        // The adapter gets the same callbackHandler, so fragment events arrive at the dispatcher
        // above.
        alarmPagerAdapter = new MainPagerAdapter(AlarmActivity.this, callbackHandler);

        // 미니 플레이어 및 심플 플레이어 설정
        normalPlayerView = new MiniPlayerController(this, binding.shopMiniPlayerLayout);
        normalPlayerView.setDalvoiceCallBackHandler(callbackHandler);
        simplePlayerView = new SimplePlayerController(this, binding.shopPlayerSimpleLayout);
        simplePlayerView.setDalvoiceCallBackHandler(callbackHandler);
        // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
        // has no adapter.
        binding.container.setAdapter(alarmPagerAdapter);

        // 탭레이아웃 매핑
        new TabLayoutMediator(binding.tabs, binding.container, (tab, position) -> {
            // Titles for the three pages; any other position keeps an empty label.
            switch (position) {
                case 0:
                    tab.setText(getString(R.string.alarm_list));
                    break;
                case 1:
                    tab.setText(getString(R.string.dalvoice_store));
                    break;
                case 2:
                    tab.setText(getString(R.string.dalvoice_bought_list));
                    break;
                default:
                    break;

            }
        }).attach();

        // Every selection first calls togglePlayback(null), which pauses, clears voiceSrc and
        // releases the player, because storyNum stays 0. It then refreshes the chosen fragment and
        // sets panel visibility, where only the store tab shows the mini player.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                togglePlayback(null);
                if (binding.container.getAdapter() != null) {
                    switch (tab.getPosition()) {
                        case 0:
                            Fragment fragment0 = alarmPagerAdapter.getItem(tab.getPosition());
                            AlarmListFragment listFragment = (fragment0 instanceof AlarmListFragment) ? (AlarmListFragment) fragment0 : null;
                            if (listFragment != null) {
                                listFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.hide();
                            }
                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;
                        case 1:
                            Fragment fragment1 = alarmPagerAdapter.getItem(tab.getPosition());
                            StoryShopFragment shopFragment = (fragment1 instanceof StoryShopFragment) ? (StoryShopFragment) fragment1 : null;
                            if (shopFragment != null) {
                                shopFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.show();
                            }
                            if (normalPlayerView != null) {
                                TextView tvTitle = normalPlayerView.getTvTitle();
                                if (tvTitle != null) {
                                    // Resets the mini player title to a fixed string resource
                                    // whenever the store tab is selected.
                                    tvTitle.setText(2131952716);
                                }
                            }
                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;
                        case 2:
                            Fragment fragment2 = alarmPagerAdapter.getItem(tab.getPosition());
                            StoryShopBuyFragment storyShopBuyFragment = (fragment2 instanceof StoryShopBuyFragment) ? (StoryShopBuyFragment) fragment2 : null;
                            if (storyShopBuyFragment != null) {
                                storyShopBuyFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.hide();
                            }
                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;

                        default:
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


                // Reselection repeats the selection steps, stopping playback and refreshing the
                // page, but leaves the mini player title unchanged on the store tab.
                togglePlayback(null);
                if (binding.container.getAdapter() != null) {
                    switch (tab.getPosition()) {
                        case 0:

                            Fragment fragment0 = alarmPagerAdapter.getItem(tab.getPosition());
                            AlarmListFragment listFragment = (fragment0 instanceof AlarmListFragment) ? (AlarmListFragment) fragment0 : null;
                            if (listFragment != null) {
                                listFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.hide();
                            }
                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;
                        case 1:
                            Fragment fragment1 = alarmPagerAdapter.getItem(tab.getPosition());
                            StoryShopFragment shopFragment = (fragment1 instanceof StoryShopFragment) ? (StoryShopFragment) fragment1 : null;
                            if (shopFragment != null) {
                                shopFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.show();
                            }

                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;
                        case 2:
                            Fragment fragment2 = alarmPagerAdapter.getItem(tab.getPosition());
                            StoryShopBuyFragment storyShopBuyFragment = (fragment2 instanceof StoryShopBuyFragment) ? (StoryShopBuyFragment) fragment2 : null;
                            if (storyShopBuyFragment != null) {
                                storyShopBuyFragment.reselectThisFragmentTab();
                            }
                            if (normalPlayerView != null) {
                                normalPlayerView.hide();
                            }
                            if (simplePlayerView != null) {
                                simplePlayerView.hide();
                            }

                            break;

                        default:
                            break;
                    }


                }
            }

        });


    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // The up arrow finishes without setResult, so the caller receives the default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with request code 1, or any that include the exact-alarm permission, are ignored
        // without a dialog.
        if (requestCode == 1 ||
                Arrays.asList(permissions).contains(Manifest.permission.SCHEDULE_EXACT_ALARM)) {
            return;
        }


        // For other requests, the missing-permission dialog appears when PermissionChecker reports
        // that not every result was granted.
        if (!PermissionChecker.Companion.hasAllPermissionsGranted(grantResults)) {
            PermissionChecker.Companion.showMissingPermissionDialog(AlarmActivity.this);
        }
    }

    /*콜백 처리*/
    private void handleActivityResult(final ActivityResult result) {
        // Only RESULT_OK is forwarded. The params Bundle is flattened into a string map, and
        // String.valueOf turns a null entry into the text "null"; for example, {alarm_num: null}
        // becomes {alarm_num: "null"}. A result without a type reaches the dispatcher as null, so
        // this activity then finishes too.
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            final String type = (intent != null) ? intent.getStringExtra("type") : null;
            HashMap<String, String> values = new HashMap<>();
            Bundle b = (intent != null) ? intent.getBundleExtra("params") : null;
            for (String k : b != null ? b.keySet() : Collections.<String>emptySet()) {
                values.put(k, String.valueOf(b.getString(k)));
            }
            callbackHandler.dalvoiceCallBack(type, values);
        }
    }

    private void scheduleProgressUpdate() {
        // With no player both values are 0, so the seek bars are set to 0 of 0 and the method
        // returns at the null check below.
        Long duration = (player == null) ? 0L : ((player != null) ? player.getDuration() : null);
        Long position = (player == null) ? 0L : ((player != null) ? player.getCurrentPosition() : null);
        // Drops any pending tick first, so only one update chain exists however often this is
        // called.
        handler.removeCallbacks(progressRunnable);
        if (duration == null || position == null) {
            return;
        }
        updateSeekBars(position.intValue(), duration.intValue());

        if (player == null) return;
        Integer playbackState = player.getPlaybackState();

        // The chain stops when the player is idle, ended or paused; resuming through
        // togglePlayback calls this method again to restart it.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) return;
        if (!player.getPlayWhenReady()) {
            return;
        }

        // 프로그레스 업데이트 간격 설정 (밀리초 단위)
        long updateInterval = (playbackState == Player.STATE_BUFFERING) ?
                1000 : 1000 - (position % 1000);
        // The delay aims at the next whole second of position, and a gap under 200 ms is stretched
        // by a second. For example, position 2350 gives 1000 - 350 = 650 ms, while 2850 gives 150,
        // which becomes 1150 ms. Buffering always waits 1000 ms.
        updateInterval = (updateInterval < 200) ? updateInterval + 1000 : updateInterval;
        // 50초 이후 미리듣기 종료
        if (contentType != null && contentType.equals("preview") && position > 50 * 1000) {
            // A preview past 50000 ms, for example at 50400, is stopped here after the bars were
            // updated. togglePlayback(null) releases the player and posts nothing further.
            togglePlayback(null);
            return;
        }

        handler.postDelayed(progressRunnable, updateInterval);
    }


    /**
     * Only the mini player has a play button here; the simple panel's controls are not touched.
     */
    private void showPlayButton() {
        if (normalPlayerView != null) {
            ImageView playButton = normalPlayerView.getBtnPlay();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.player_play);
            }
        }
    }

    private void showPauseButton() {
        if (normalPlayerView != null) {
            ImageView playButton = normalPlayerView.getBtnPlay();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.player_play_pause);
            }
        }
    }

    /**
     * Used when playback ends: the icon returns to play and both seek bars show 0 of 0.
     */
    private void resetPlayback() {
        if (normalPlayerView != null) {
            ImageView playButton = normalPlayerView.getBtnPlay();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.player_play);
            }
        }
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null) {
            normalPlayerView.getSeekBar().setMax(0);
        }
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null) {
            normalPlayerView.getSeekBar().setProgress(0);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null) {
            simplePlayerView.getSeekBar().setMax(0);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null) {
            simplePlayerView.getSeekBar().setProgress(0);
        }

    }

    /**
     * Clears both seek bars before a new track loads, so no stale position shows while the new one
     * buffers.
     */
    private void resetSeekBars() {
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null) {
            normalPlayerView.getSeekBar().setMax(0);
        }
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null) {
            normalPlayerView.getSeekBar().setProgress(0);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null) {
            simplePlayerView.getSeekBar().setMax(0);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null) {
            simplePlayerView.getSeekBar().setProgress(0);
        }
    }


    /**
     * Values are milliseconds. The max is only rewritten when it differs, while progress is
     * written on every tick.
     */
    private void updateSeekBars(int currentPosition, int maxDuration) {
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null && normalPlayerView.getSeekBar().getMax() != maxDuration) {
            normalPlayerView.getSeekBar().setMax(maxDuration);
        }
        if (normalPlayerView != null && normalPlayerView.getSeekBar() != null) {
            normalPlayerView.getSeekBar().setProgress(currentPosition);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null && simplePlayerView.getSeekBar().getMax() != maxDuration) {
            simplePlayerView.getSeekBar().setMax(maxDuration);
        }
        if (simplePlayerView != null && simplePlayerView.getSeekBar() != null) {
            simplePlayerView.getSeekBar().setProgress(currentPosition);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // voiceSrc is kept, but with player null a later toggle for the same source falls through
        // and builds a new player instead of resuming.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }


    /**
     * Three paths. Null values stop playback and clear the source. A non-empty voice_src equal to
     * the current one with a live player only flips pause/resume. Anything else replaces the
     * player with a new one for the given story.
     */
    private void togglePlayback(@Nullable HashMap<String, String> values) {
        Gson g = new Gson();
        int storyNum = 0;
        if (values == null) {
            if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }
            voiceSrc = null;
            contentType = null;
        } else {
            if (values.containsKey("data")) {
                // Any data entry is parsed as a StoryItem and given to both controllers, even when
                // the request only pauses or resumes.
                StoryItem story = g.fromJson(values.get("data"), StoryItem.class);
                if (normalPlayerView != null) {
                    normalPlayerView.setStoryData(story);
                }
                if (simplePlayerView != null) {
                    simplePlayerView.setStoryData(story);
                }
            }

            if (voiceSrc != null && !voiceSrc.equals("") && voiceSrc.equals(values.get("voice_src"))) {
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                        scheduleProgressUpdate();
                    }
                    return;
                }
            }

            // Stored before the old player is released, so the new values drive the load below.
            storyNum = AppUtils.INSTANCE.stringToInt(values.get("story_num"));
            voiceSrc = values.get("voice_src");
            contentType = values.get("type");

        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        // If story_num converts to 0 or voice_src is absent, the call ends here with the old
        // player already released, leaving nothing playing.
        if (storyNum == 0 || voiceSrc == null) return;
        resetSeekBars();
        // AppUtils.storyPlay is called once per fresh load, never on a plain pause or resume.
        AppUtils.storyPlay(getApplicationContext(), storyNum);
        Uri uri = Uri.parse(voiceSrc);
        player = new ExoPlayer.Builder(getApplicationContext()).build();
        if (player != null) {
            player.addListener(playerListener);
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        if (player != null) {
            // Passing true lets ExoPlayer handle audio focus for these media attributes, pausing
            // or ducking when another app takes focus.
            player.setAudioAttributes(audioAttributes, true);
        }

        // https sources go through a ProgressiveMediaSource backed by DefaultHttpDataSource; every
        // other scheme, http included, is set as a plain MediaItem.
        if (Objects.equals(uri.getScheme(), "https")) {
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(new DefaultHttpDataSource.Factory())
                    .createMediaSource(MediaItem.fromUri(uri));
            if (player != null) {
                player.setMediaSource(mediaSource);
            }
        } else {
            MediaItem mediaItem = MediaItem.fromUri(uri);
            if (player != null) {
                player.setMediaItem(mediaItem);
            }
        }

        // prepare must come before playback starts. The tick scheduled below then re-posts itself
        // until the player is paused, ends, goes idle or is released.
        if (player != null) {
            player.prepare();
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        scheduleProgressUpdate();
    }


}
