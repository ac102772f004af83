// Alarms and the sleep timer: the alarm screen opened from the home alarm menu's event, adding an alarm with a
// voice downloaded from the stand-in server, switching it off, the fired alarm ringing, reboot, the timer service.
package kr.co.rendarix.dalvoice;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import alarm.AlarmRingActivity;
import alarm.AlarmScheduler;
import app.alarm.StoryShopBuyDialog;
import app.alarm.TimePickerDialog2;
import app.api.PrefsHelper;
import database.AlarmData;
import database.AlarmDatabase;
import kr.co.rendarix.dalvoice.alarm.AlarmActivity;
import kr.co.rendarix.dalvoice.alarm.AlarmAddActivity;
import kr.co.rendarix.dalvoice.alarm.TimerActivity;
import kr.co.rendarix.dalvoice.alarm.util.TimerService;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends WithStubServer {
    /**
     * The application context that every helper and test uses to reach shared preferences, the
     * alarm database, system services and the files directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every screen opened afterwards reads a signed-in customer number
     * and the adult flag as "n" from preferences.
     */
    @Before
    public void setUp() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 3); // Sora, who bought the paid goodmorning story
        PrefsHelper.put(app, "PREF_ADULT", "n");
    }

    /**
     * Gives the test view of the alarm manager, so tests can list scheduled alarms, peek at the
     * earliest one and fire it by hand.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** The screen the activity started last, built. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        // getNextStartedActivityForResult removes the intent from the queue of started activities,
        // so each started intent can be taken only once and a second call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() drives the new activity through create, start and resume, so its views and list
        // adapters exist when this returns.
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** MainActivity opened by a link to the app's site, as a browser hands it on. */
    private MainActivity link(String path) throws InterruptedException {
        // Setting the package keeps the view intent aimed at this app; the path chooses which
        // screen MainActivity goes on to open.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.storyapp.example" + path))
                .setPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        settle(null, 300);
        return main;
    }

    /**
     * Collects the text of every view under the activity's decor view, using the collector in
     * StartTest, so a test can check what the screen shows.
     */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        StartTest.texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Picks the row titled so in the story dialog that is showing once the server has filled it. */
    private static void pick(String title) throws InterruptedException {
        // The loop keeps the last StoryShopBuyDialog in the shown list rather than the first.
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof StoryShopBuyDialog) dialog = d;
        RecyclerView list = dialog.findViewById(R.id.story_shop_buy_list_view);
        // The adapter is filled only once the server has answered, so this waits up to 10000 for
        // at least one item before any row is looked at.
        assertTrue(settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // A short extra settle lets the list lay out its rows; getChildCount counts only rows that
        // are laid out, so the title must be on one of them.
        settle(null, 100);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> t = new ArrayList<>();
            StartTest.texts(row, t);
            if (t.contains(title)) {
                // The click goes to the row's inner layout view rather than the row itself, since
                // that inner view is what this test treats as the tap target.
                row.findViewById(R.id.layout).performClick();
                return;
            }
        }
        // Reached when no laid-out row holds the title, which fails the test with the title named.
        throw new AssertionError(title + " not listed");
    }

    private static String message() {
        // Reads the message view of the most recent dialog, which works for dialogs that place
        // their text in android.R.id.message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Robolectric answers bindService without a service: the timer screen's binding gets this one. */
    private TimerService timerService() {
        // setupService builds the service and runs onCreate; its binder is then registered for an
        // intent with the app's package set, so a screen binding to TimerService receives this
        // instance. It must run before the timer screen binds.
        TimerService service = Robolectric.setupService(TimerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, TimerService.class).setPackage(app.getPackageName()),
                new ComponentName(app, TimerService.class), service.onBind(new Intent(app, TimerService.class)));
        return service;
    }

    /**
     * Writes one alarm straight to the database without scheduling it. Only week_2_yn, Monday,
     * takes the given flag, so "n" gives a one-time alarm and "y" one that repeats on Mondays.
     */
    private int store(int hour, int minute, String onOff, String monday, File voice) {
        AlarmData a = new AlarmData();
        a.title = "Wake";
        a.story_num = 7;
        a.story_title = "Rise and shine - Mina";
        // A null voice is stored as an empty file name.
        a.filename = voice == null ? "" : voice.getAbsolutePath();
        a.hour = hour;
        a.minute = minute;
        a.week_1_yn = a.week_3_yn = a.week_4_yn = a.week_5_yn = a.week_6_yn = a.week_7_yn = "n";
        a.week_2_yn = monday;
        a.sound_yn = a.vibration_yn = "y";
        // Volume is kept out of 100: the ringing test expects 60 here to reach the player as 0.6.
        a.volume = 60;
        a.on_off = onOff;
        AlarmDatabase db = new AlarmDatabase(app);
        db.open();
        // The row id returned by insertColumn is cast to int and used as the alarm number by the
        // scheduler and the list.
        int num = (int) db.insertColumn(a);
        db.close();
        return num;
    }

    /**
     * Reads an alarm back through a cursor, then closes the cursor before the database.
     */
    private AlarmData row(int alarmNum) {
        AlarmDatabase db = new AlarmDatabase(app);
        db.open();
        android.database.Cursor c = db.getColumn(alarmNum);
        AlarmData a = db.getAlarmListItemData(c);
        c.close();
        db.close();
        return a;
    }

    @Test
    public void anAlarmAddedWithADownloadedVoiceIsListedAndSetForItsNextWeekday() throws Exception {
        // Both permissions are granted here; without them the add button opens settings pages
        // instead, as the last test shows.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = launch(null).get();
        // A ViewPager2 keeps its pages in an internal RecyclerView at child 0; the holder at
        // position 0 is the alarm entry of the menu.
        ViewPager2 menu = main.findViewById(R.id.alarm_list); // the home screen's alarm menu: alarm, timer
        assertTrue(settle(() -> ((RecyclerView) menu.getChildAt(0)).findViewHolderForAdapterPosition(0) != null, 5000));
        ((RecyclerView) menu.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<AlarmActivity> screen = started(main, AlarmActivity.class);
        settle(null, 300);
        assertTrue(texts(screen.get()).toString(), texts(screen.get()).containsAll(List.of("Alarms", "Store", "Purchased")));

        screen.get().findViewById(R.id.btn_alarm_add).performClick();
        // The editor's intent is taken from the queue by hand, so the list screen can be paused
        // and stopped first and brought back later.
        Intent addIntent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(AlarmAddActivity.class.getName(), addIntent.getComponent().getClassName());
        // Stopping the list screen now lets restart().resume() below show the list again once the
        // editor has saved the new alarm.
        screen.pause().stop();
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class, addIntent).setup().get();
        add.findViewById(R.id.btn_alarm_buylist).performClick();
        pick("Rise and shine");
        // The download is done when exactly one .wav file over 1000 bytes sits in the files
        // directory.
        assertTrue(settle(() -> {
            File[] files = add.getFilesDir().listFiles((d, n) -> n.endsWith(".wav"));
            return files != null && files.length == 1 && files[0].length() > 1000;
        }, 10000));
        add.findViewById(R.id.tv_week2).performClick(); // Monday
        ((TimePicker) add.findViewById(R.id.time_picker)).setHour(7);
        ((TimePicker) add.findViewById(R.id.time_picker)).setMinute(30);
        // Saving stores the alarm, and the assertions below show it was also scheduled.
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());

        screen.restart().resume();
        assertTrue(settle(() -> texts(screen.get()).contains("Rise and shine - Mina"), 3000));
        assertTrue(texts(screen.get()).toString(), texts(screen.get()).contains("07"));
        // The earliest scheduled alarm must fall on a Monday at 07:30 and lie within the coming
        // seven days, which is 7 * 24 * 3600000 ms from now.
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertNotNull("alarm set", next);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(next.triggerAtTime > System.currentTimeMillis()
                && next.triggerAtTime <= System.currentTimeMillis() + 7 * 24 * 3600_000L);
    }

    /** The row of the screen's visible list that shows this title. */
    private static View row(View v, String title) {
        // Hidden lists are skipped, and so is the RecyclerView inside a ViewPager2, so the match
        // comes from the rows of the visible tab's list.
        if (v instanceof RecyclerView && v.isShown() && !(v.getParent() instanceof ViewPager2)) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> t = new ArrayList<>();
                StartTest.texts(list.getChildAt(i), t);
                if (t.contains(title)) return list.getChildAt(i);
            }
        }
        // The search goes depth first through child views and returns the first row found.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theStoreTabPreviewsAGoodmorningStoryAndANameTappedThereOpensOnTheHomeScreen() throws Exception {
        MainActivity main = launch(null).get();
        // This callback type opens the alarm screen from the home screen.
        main.callback.dalvoiceCallBack("callback_type_move_alarm", null);
        // peek leaves the intent in the queue for started() to take; the same intent is needed
        // below to deliver the alarm screen's result back to the home screen.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        AlarmActivity alarm = started(main, AlarmActivity.class).get();
        ((TabLayout) alarm.findViewById(R.id.tabs)).getTabAt(1).select();
        assertTrue(settle(() -> row(alarm.getWindow().getDecorView(), "Rise and shine") != null
                && row(alarm.getWindow().getDecorView(), "Wake up, sleepyhead") != null, 10000));

        row(alarm.getWindow().getDecorView(), "Rise and shine").findViewById(R.id.iv_play_preview).performClick();
        View mini = alarm.findViewById(R.id.shop_mini_player_layout);
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals("Rise and shine", ((TextView) mini.findViewById(R.id.tv_story_title)).getText().toString());

        // an event the alarm screen leaves to the home screen closes it and is handled there
        row(alarm.getWindow().getDecorView(), "Wake up, sleepyhead").findViewById(R.id.tv_title).performClick();
        assertTrue(alarm.isFinishing());
        // Robolectric does not pass results between activities, so the finished screen's result
        // intent is handed to the home screen by hand.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(alarm).getResultIntent());
        settle(null, 300);
        Fragment top = StartTest.tabScreen(main);
        assertTrue(String.valueOf(top), top instanceof UserProfileFragment);
        // The profile screen opened on the home screen carries customer_num 2, which comes from
        // the tapped row, not from the customer number set in setUp.
        assertEquals(2, top.requireArguments().getInt("customer_num"));
    }

    @Test
    public void theListSwitchesAnAlarmOffAndOnAtAFullHourEditsAndDeletesIt() throws Exception {
        File voice = new File(app.getFilesDir(), "abc.wav");
        assertTrue(voice.createNewFile());
        // A one-time alarm at 07:00 whose voice file exists, so deleting the alarm can be checked
        // to remove the file.
        int num = store(7, 0, "on", "n", voice);
        AlarmScheduler.addAlarm(app, num, 7, 0);
        MainActivity main = launch(null).get();
        main.callback.dalvoiceCallBack("callback_type_move_alarm", null);
        ActivityController<AlarmActivity> screen = started(main, AlarmActivity.class);
        assertTrue(settle(() -> screen.get().findViewById(R.id.sc_onoff) != null, 3000));
        // The first switch found is that of the only row.
        View onOff = screen.get().findViewById(R.id.sc_onoff);

        // Switching off writes "off" to the row and cancels the alarm in the alarm manager.
        onOff.performClick();
        assertEquals("off", row(num).on_off);
        assertFalse(AlarmScheduler.hasAlarm(app, num));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // The switch is looked up again after settling, since the list can rebind its rows after a
        // change.
        settle(null, 100);
        screen.get().findViewById(R.id.sc_onoff).performClick();
        assertEquals("on", row(num).on_off);
        assertTrue("an alarm at 07:00 is set again", AlarmScheduler.hasAlarm(app, num));
        // Switching back on sets exactly one alarm again for 07:00.
        assertEquals(1, alarms().getScheduledAlarms().size());

        settle(null, 100);
        RecyclerView list = screen.get().findViewById(R.id.alarm_list_view);
        list.getChildAt(0).performClick();
        // Tapping a row opens the editor with the row's alarm number in the alarm_num extra.
        Intent edit = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(AlarmAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(num, edit.getIntExtra("alarm_num", 0));

        // A long press asks for confirmation; the positive button deletes the alarm.
        list.getChildAt(0).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the deletion and the list update finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmDatabase db = new AlarmDatabase(app);
        db.open();
        // getColumn gives null for an alarm number that is no longer stored.
        assertNull(db.getColumn(num));
        db.close();
        // Deleting the alarm also deletes its voice file.
        assertFalse(voice.exists());
        assertFalse(AlarmScheduler.hasAlarm(app, num));
        assertEquals(0, list.getAdapter().getItemCount());
        // the editor asked for the alarm just deleted closes
        assertTrue(Robolectric.buildActivity(AlarmAddActivity.class, edit).setup().get().isFinishing());
    }

    @Test
    public void theFiredAlarmPlaysItsSavedVoiceAndVibratesUntilClosed() throws Exception {
        File voice = new File(app.getFilesDir(), "abc.wav");
        // 2048 zero bytes give the voice file some content for the player to open.
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[2048]);
        }
        int num = store(6, 45, "on", "n", voice);
        AlarmScheduler.addAlarm(app, num, 6, 45);
        ShadowAlarmManager.ScheduledAlarm fired = alarms().peekNextScheduledAlarm();
        // Firing the scheduled alarm delivers its intent as the system would; idling the looper
        // lets the receiver start the ring screen.
        alarms().fireAlarm(fired);
        shadowOf(Looper.getMainLooper()).idle();

        // The ring screen is started from the application context, so its intent is read from the
        // application's shadow rather than from an activity.
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmRingActivity.class.getName(), ring.getComponent().getClassName());
        AlarmRingActivity activity = Robolectric.buildActivity(AlarmRingActivity.class, ring).setup().get();
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Wake", "AM", "06", "45")));
        // The player is read from a private field by reflection, since the screen does not expose
        // it.
        java.lang.reflect.Field field = AlarmRingActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(activity);
        assertNotNull("playing", player);
        // The player's media item points at the stored voice file path, and it plays at the stored
        // volume of 60, read here as 0.6.
        assertEquals(voice.getAbsolutePath(), player.getCurrentMediaItem().localConfiguration.uri.getPath());
        assertTrue(player.getPlayWhenReady());
        assertEquals(0.6f, player.getVolume(), 0.001f);
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        // a one-time alarm is switched off once it has rung
        assertEquals("off", row(num).on_off);
        assertFalse(AlarmScheduler.hasAlarm(app, num));

        activity.findViewById(R.id.btn_close).performClick();
        // Closing the screen clears the player field, stops the vibration and finishes the
        // activity.
        assertNull(field.get(activity));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRepeatingAlarmIsSetForItsNextWeekdayWhenItFires() {
        // Monday is set, so the alarm repeats; no voice file is given.
        int num = store(8, 0, "on", "y", null);
        AlarmScheduler.addAlarm(app, num, 8, 0);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // Unlike a one-time alarm, a repeating one stays on after it fires and is scheduled again
        // for the next Monday at 08:00.
        assertEquals("on", row(num).on_off);
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertNotNull(next);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aRebootSetsOnlyTheAlarmsThatAreOn() {
        // Both alarms are stored without being scheduled, so any alarm set afterwards comes from
        // handling the boot broadcast.
        int on = store(9, 15, "on", "n", null);
        int off = store(10, 0, "off", "n", null);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AlarmScheduler.hasAlarm(app, on));
        assertFalse(AlarmScheduler.hasAlarm(app, off));
        // Only the alarm that is on gets scheduled, which leaves one alarm in total.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void theTimerPlaysTheChosenStoryAndStopsAtZero() throws Exception {
        // The service is registered before the link opens the timer screen, so the screen's
        // binding finds it.
        TimerService service = timerService();
        ActivityController<TimerActivity> screen = started(link("/goodnight"), TimerActivity.class);
        TimerActivity timer = screen.get();
        settle(null, 300);

        timer.findViewById(R.id.btn_timer_buylist).performClick();
        pick("Whisper forest");
        assertEquals("Whisper forest - Hana", ((TextView) timer.findViewById(R.id.tv_story_title)).getText().toString());
        timer.findViewById(R.id.btnTimerSet).performClick();
        TimePickerDialog2 picker = (TimePickerDialog2) ShadowDialog.getLatestDialog();
        // Setting 0 h 0 m 3 s shows "03" in the seconds field.
        picker.setTime(0, 0, 3);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("03", ((TextView) timer.findViewById(R.id.tv_second)).getText().toString());
        timer.findViewById(R.id.btn_start).performClick();
        assertTrue(service.isPlaying());
        assertEquals("Whisper forest - Hana", service.getStoryTitle());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Starting the timer posts a notification with id 997 while the story plays.
        assertNotNull("timer notification", shadowOf(notifications).getNotification(997));

        // After 1.5 s of a 3 s timer the seconds field reads "01", and the stop button is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("01", ((TextView) timer.findViewById(R.id.tv_second)).getText().toString());
        assertEquals(View.VISIBLE, timer.findViewById(R.id.btn_stop).getVisibility());
        // the phone asleep past the end: the next tick comes only after the time is up
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("stopped at zero", service.isPlaying());
        // At zero the service stops playing, removes its notification, shows "00" and brings back
        // the start button.
        assertNull(shadowOf(notifications).getNotification(997));
        assertEquals("00", ((TextView) timer.findViewById(R.id.tv_second)).getText().toString());
        assertEquals(View.VISIBLE, timer.findViewById(R.id.btn_start).getVisibility());

        // started again, it stops from its notification's close action
        timer.findViewById(R.id.btnTimerSet).performClick();
        ((TimePickerDialog2) ShadowDialog.getLatestDialog()).setTime(0, 5, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        timer.findViewById(R.id.btn_start).performClick();
        assertTrue(service.isPlaying());
        // The first action of the notification is its close action.
        android.app.PendingIntent close = shadowOf(notifications).getNotification(997).actions[0].actionIntent;
        // The action's saved intent is handed straight to onStartCommand, since nothing here
        // delivers a PendingIntent to the service.
        service.onStartCommand(shadowOf(close).getSavedIntent(), 0, 1);
        assertFalse(service.isPlaying());
        assertNull(shadowOf(notifications).getNotification(997));
    }

    @Test
    public void theAlarmAndTimerScreensRefuseWhatTheyCheck() throws Exception {
        // The served data gives "Rise and shine" a voice_file path whose download fails later in
        // this test.
        serveSeed(seed -> seed.replace("\"Rise and shine\",", "\"Rise and shine\", \"voice_file\": \"files/up/none.wav\","));
        // This link opens the alarm screen, and the exact-alarm permission is not granted in this
        // test.
        ActivityController<AlarmActivity> screen = started(link("/goodmorning"), AlarmActivity.class);
        settle(null, 300);
        // adding needs the overlay permission: without it the settings page opens instead
        ShadowSettings.setCanDrawOverlays(false);
        screen.get().findViewById(R.id.btn_alarm_add).performClick();
        // and without the exact-alarm permission its settings page was opened with the screen
        List<String> opened = new ArrayList<>();
        // Every intent the screen started is taken from the queue and recorded by component class
        // name or, when it has no component, by action.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(screen.get()).getNextStartedActivityForResult()) != null; )
            opened.add(i.intent.getComponent() != null ? i.intent.getComponent().getClassName() : i.intent.getAction());
        assertTrue(opened.toString(), opened.containsAll(List.of("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                "android.settings.REQUEST_SCHEDULE_EXACT_ALARM")) && !opened.contains(AlarmAddActivity.class.getName()));

        // an alarm without a voice is not saved
        AlarmAddActivity add = Robolectric.buildActivity(AlarmAddActivity.class).setup().get();
        add.findViewById(R.id.btn_save).performClick();
        // Saving with no story shows a dialog with the title_alarm_no_selected text, and the
        // editor stays open.
        assertEquals(add.getString(R.string.title_alarm_no_selected), message());
        assertFalse(add.isFinishing());
        assertNull(alarms().peekNextScheduledAlarm());
        // nor one whose voice did not download
        add.findViewById(R.id.btn_alarm_buylist).performClick();
        pick("Rise and shine");
        // The wait gives the failing download time to end before saving is tried.
        settle(null, 1000);
        add.findViewById(R.id.btn_save).performClick();
        assertFalse(add.isFinishing());
        assertNull(alarms().peekNextScheduledAlarm());

        // the timer starts neither without a time nor without a story
        timerService();
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        settle(null, 300);
        timer.findViewById(R.id.btn_start).performClick();
        // Starting with no time set shows one message, and starting after a time is set but with
        // no story shows another.
        assertEquals(timer.getString(2131952769), message());
        timer.findViewById(R.id.btnTimerSet).performClick();
        TimePickerDialog2 picker = (TimePickerDialog2) ShadowDialog.getLatestDialog();
        picker.setTime(0, 10, 0);
        picker.findViewById(R.id.btn_ok).performClick();
        timer.findViewById(R.id.btn_start).performClick();
        assertEquals(timer.getString(2131952770), message());
        // The stop button stays hidden because the timer never started.
        assertEquals(View.GONE, timer.findViewById(R.id.btn_stop).getVisibility());
    }
}
