package alarm;

import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.util.Locale;

import app.binding.TimePickerBinding;
import database.AlarmData;
import database.AlarmDatabase;
import kr.co.rendarix.dalvoice.R;

/**
 * The ringing alarm (started by AlarmReceiver): shows its title and time, plays its downloaded voice
 * on the alarm stream at its volume in a loop, vibrates when it is set to, until Close.
 */
public final class AlarmRingActivity extends AppCompatActivity {
    private ExoPlayer player;
    private Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        TimePickerBinding binding = TimePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AlarmDatabase database = new AlarmDatabase(this);
        database.open();
        Cursor cursor = database.getColumn(getIntent().getIntExtra("alarm_num", 0));
        AlarmData alarm = cursor != null ? database.getAlarmListItemData(cursor) : null;
        if (cursor != null) cursor.close();
        database.close();
        if (alarm == null) {
            finish();
            return;
        }

        binding.tvTitle.setText(alarm.title != null && !alarm.title.isEmpty() ? alarm.title : alarm.story_title);
        binding.tvAmpm.setText(alarm.hour < 12 ? R.string.time_am : R.string.time_pm);
        binding.tvHour.setText(String.format(Locale.KOREA, "%02d", alarm.hour > 12 ? alarm.hour - 12 : alarm.hour));
        binding.tvMinute.setText(String.format(Locale.KOREA, "%02d", alarm.minute));
        binding.btnClose.setOnClickListener(v -> {
            stopRinging();
            finish();
        });

        if ("y".equals(alarm.sound_yn) && alarm.filename != null && new File(alarm.filename).exists()) {
            player = new ExoPlayer.Builder(getApplicationContext()).build();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(Util.getAudioUsageForStreamType(AudioManager.STREAM_ALARM))
                    .setContentType(Util.getAudioContentTypeForStreamType(AudioManager.STREAM_ALARM))
                    .build(), false);
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(alarm.filename))));
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setVolume(alarm.volume / 100f);
            player.prepare();
            player.setPlayWhenReady(true);
        }
        if ("y".equals(alarm.vibration_yn)) {
            vibrator = getSystemService(Vibrator.class);
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
    }

    private void stopRinging() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRinging();
    }
}
