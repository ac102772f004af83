// Recording (RecordActivity opened through MainActivity.callback), voice messages, profile editing and gallery
// upload, signed in as a seeded user of the stand-in server.
package kr.co.rendarix.dalvoice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.dialog4.GalleryUploadDialog;
import app.model.StoryItem;
import app.model.VoiceMessage;
import app.story.RecordFragment;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import kr.co.rendarix.dalvoice.record.RecordActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StubServer;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static kr.co.rendarix.dalvoice.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    private Intent recordRequest;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        PrefsHelper.put(app, "server_url", server.start(0));
        StartTest.bindPlayerService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What LoginActivity saves for a seeded user on a successful login (the values the code here reads). */
    private void signIn(int num, String nick, String channel, int channelNum, int cash, int point) {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", num);
        PrefsHelper.put(app, "PREF_NICK_NAME", nick);
        PrefsHelper.put(app, "PREF_CHANNEL_NAME", channel);
        PrefsHelper.put(app, "PREF_CHANNEL_NUM", channelNum);
        PrefsHelper.put(app, "PREF_PROFILE_INFO", "");
        PrefsHelper.put(app, "PREF_IMG_SRC", server.baseUrl() + "files/img/user_" + num + ".png");
        PrefsHelper.put(app, "PREF_CASH", cash);
        PrefsHelper.put(app, "PREF_POINT", point);
    }

    private static HashMap<String, String> map(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The event opens RecordActivity for a result; it is started here as the system would. */
    private RecordActivity openRecord(MainActivity main, String type, HashMap<String, String> params) throws Exception {
        main.callback.dalvoiceCallBack(type, params);
        recordRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), recordRequest.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, recordRequest).setup().get();
        assertTrue(settle(() -> record.findViewById(R.id.ib_record_start) != null, 5000));
        return record;
    }

    /**
     * Start and stop on the record tab; MediaRecorder is Robolectric's, so the take's bytes (what the device's
     * recorder writes) are put at the path it was given. Returns the take; the save dialog is showing.
     */
    private static File record(RecordActivity record) throws Exception {
        record.findViewById(R.id.ib_record_start).performClick();
        RecordFragment fragment = (RecordFragment) record.getSupportFragmentManager().findFragmentByTag("f0");
        Field recorder = RecordFragment.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        ShadowMediaRecorder shadow = shadowOf((MediaRecorder) recorder.get(fragment));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        File take = new File(shadow.getOutputPath());
        assertEquals(record.getFilesDir(), take.getParentFile());
        Files.write(take.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        record.findViewById(R.id.ib_record_stop).performClick();
        settle(null, 100);
        return take;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView recordList(RecordActivity record) {
        return record.findViewById(R.id.record_list_view);
    }

    @Test
    public void aRecordingIsSavedThenListedPlayedAndDeleted() throws Exception {
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        RecordActivity record = openRecord(launch(null).get(), "callback_type_move_record", new HashMap<>());
        File take = record(record);
        dialog().findViewById(R.id.btn_cancel).performClick();
        settle(null, 100);
        // Not uploaded: keep the take.
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(settle(() -> recordList(record) != null && recordList(record).getChildCount() == 1, 5000));

        View row = recordList(record).getChildAt(0);
        row.findViewById(R.id.iv_play).performClick();
        settle(null, 300);
        assertEquals(R.drawable.story_ico_pause, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.iv_delete).performClick();
        settle(null, 100);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> recordList(record).getChildCount() == 0, 5000));
        assertFalse(take.exists());
    }

    @Test
    public void aRecordingUploadedToTheChannelShowsInTheUsersChannelOnTheServer() throws Exception {
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        MainActivity main = launch(null).get();
        RecordActivity record = openRecord(main, "callback_type_move_record", new HashMap<>());
        record(record);
        Dialog save = dialog();
        ((EditText) save.findViewById(R.id.tv_title)).setText("Night song");
        save.findViewById(R.id.rb_option3).performClick(); // channel
        save.findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(record::isFinishing, 10000));

        HashMap<String, String> params = map("customer_num", "1", "story_channel_num", "1");
        List<StoryItem> channel = ApiClient.INSTANCE.getApiService().storyLists("channel", params).execute().body().getData();
        assertEquals("Night song", channel.get(0).getStory_title());
        // The result names the profile's channel tab.
        Intent result = shadowOf(record).getResultIntent();
        assertEquals("callback_type_move_profile_channel", result.getStringExtra("type"));
        shadowOf(main).receiveResult(recordRequest, Activity.RESULT_OK, result);
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(main)), tabScreen(main) instanceof UserProfileFragment);
    }
}
