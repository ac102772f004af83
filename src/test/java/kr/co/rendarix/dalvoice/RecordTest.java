// Recording (RecordActivity opened through MainActivity.callback), voice messages, profile editing and gallery
// upload, signed in as a seeded user of the stand-in server.
package kr.co.rendarix.dalvoice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.dialog4.GalleryUploadDialog;
import app.record.VoiceMessageCheckDialog;
import app.model.StoryItem;
import app.model.VoiceMessage;
import app.story.RecordFragment;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import kr.co.rendarix.dalvoice.player.DalvoicePlayerService;
import kr.co.rendarix.dalvoice.record.RecordActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static kr.co.rendarix.dalvoice.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Two fields carry state between the helpers and the tests. recordRequest keeps the intent that
 * started RecordActivity, so receiveResult can answer that same request. recordScreen keeps the
 * last RecordActivity, for tests that never get it returned.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest extends WithStubServer {
    private final Context app = RuntimeEnvironment.getApplication();
    private Intent recordRequest;
    private RecordActivity recordScreen;

    @Before
    public void setUp() throws Exception {
        // The microphone permission is granted before every test, so Start records at once.
        // startWithoutPermission takes it away again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** What LoginActivity saves for a seeded user on a successful login (the values the code here reads). */
    private void signIn(int num, String nick, String channel, int channelNum, int cash, int point) {
        // These preferences are what the screens under test read for the signed-in user.
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", num);
        PrefsHelper.put(app, "PREF_NICK_NAME", nick);
        PrefsHelper.put(app, "PREF_CHANNEL_NAME", channel);
        PrefsHelper.put(app, "PREF_CHANNEL_NUM", channelNum);
        PrefsHelper.put(app, "PREF_PROFILE_INFO", "");
        // Built from the server's base URL. User 1, for example, gets baseUrl +
        // "files/img/user_1.png".
        PrefsHelper.put(app, "PREF_IMG_SRC", server.baseUrl() + "files/img/user_" + num + ".png");
        PrefsHelper.put(app, "PREF_CASH", cash);
        PrefsHelper.put(app, "PREF_POINT", point);
    }

    /** The event opens RecordActivity for a result; it is started here as the system would. */
    private RecordActivity openRecord(MainActivity main, String type, HashMap<String, String> params) throws Exception {
        // The callback only asks for RecordActivity to be started for a result. Robolectric
        // records that request, and the activity is then built from the same intent.
        main.callback.dalvoiceCallBack(type, params);
        recordRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecordActivity.class.getName(), recordRequest.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, recordRequest).setup().get();
        // Waits until the record tab's Start button exists before any tap.
        assertTrue(settle(() -> record.findViewById(R.id.ib_record_start) != null, 5000));
        recordScreen = record;
        return record;
    }

    /**
     * Start and stop on the record tab; MediaRecorder is Robolectric's, so the take's bytes (what the device's
     * recorder writes) are put at the path it was given. Returns the take; the save dialog is showing.
     */
    private static File record(RecordActivity record) throws Exception {
        record.findViewById(R.id.ib_record_start).performClick();
        ShadowMediaRecorder shadow = recorder(record);
        // The fragment's recorder must be recording right after Start.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        File take = new File(shadow.getOutputPath());
        // The take must sit directly in the app's files directory.
        assertEquals(record.getFilesDir(), take.getParentFile());
        // Writes a short fixed byte array at the recorder's path, since nothing else writes the
        // take here.
        Files.write(take.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        record.findViewById(R.id.ib_record_stop).performClick();
        // A short wait lets the save dialog appear after Stop.
        settle(null, 100);
        return take;
    }

    /** The record tab's MediaRecorder (Robolectric's). */
    private static ShadowMediaRecorder recorder(RecordActivity record) throws Exception {
        // Reads the private "recorder" field by reflection from the fragment tagged "f0". Renaming
        // that field makes this throw NoSuchFieldException.
        RecordFragment fragment = (RecordFragment) record.getSupportFragmentManager().findFragmentByTag("f0");
        Field recorder = RecordFragment.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        return shadowOf((MediaRecorder) recorder.get(fragment));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView recordList(RecordActivity record) {
        return record.findViewById(R.id.record_list_view);
    }

    /** Leaves the save dialog without uploading and keeps the take: the list tab shows it. Returns its row. */
    private static View keep(RecordActivity record) throws Exception {
        // Cancel on the save dialog opens an alert, and its negative button keeps the take instead
        // of discarding it.
        dialog().findViewById(R.id.btn_cancel).performClick();
        settle(null, 100);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waits for the list tab to hold exactly one row, the kept take.
        assertTrue(settle(() -> recordList(record) != null && recordList(record).getChildCount() == 1, 5000));
        return recordList(record).getChildAt(0);
    }

    @Test
    public void aRecordingIsSavedThenListedPlayedAndDeleted() throws Exception {
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        RecordActivity record = openRecord(launch(null).get(), "callback_type_move_record", new HashMap<>());
        File take = record(record);
        View row = keep(record);
        // Play on the row switches its icon to the pause drawable.
        row.findViewById(R.id.iv_play).performClick();
        settle(null, 300);
        assertEquals(R.drawable.story_ico_pause, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.iv_delete).performClick();
        settle(null, 100);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> recordList(record).getChildCount() == 0, 5000));
        assertFalse(take.exists());
    }

    /**
     * Opens the record tab without the microphone permission, answers the tab's up-front ask (code 0;
     * while that is unanswered Android answers a second ask with nothing) and taps Start.
     */
    private RecordActivity startWithoutPermission() throws Exception {
        // Denies the permission before the activity is built, so the up-front ask happens without
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        RecordActivity record = openRecord(launch(null).get(), "callback_type_move_record", new HashMap<>());
        // Delivers an empty answer to request code 0 through ReflectionHelpers, which clears the
        // pending ask. The Start tap after it can then ask again.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, record, "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, null));
        record.findViewById(R.id.ib_record_start).performClick();
        return record;
    }

    @Test
    public void recordingStartsOnceThePermissionTheStartButtonAsksForIsGranted() throws Exception {
        RecordActivity record = startWithoutPermission();
        // The ask made by Start is read back, granted, and answered with its own request code and
        // permissions.
        ShadowActivity.PermissionsRequest asked = shadowOf(record).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle(null, 100);
        // Recording must begin from the permission answer alone, with no second tap on Start.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder(record).getState());
    }

    @Test
    public void aStopAfterTheStartsPermissionWasRefusedSavesNoTake() throws Exception {
        RecordActivity record = startWithoutPermission();
        ShadowActivity.PermissionsRequest asked = shadowOf(record).getLastRequestedPermission();
        // Start's ask is refused; whatever dialog is latest after that is kept for comparison.
        record.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = dialog();
        record.findViewById(R.id.ib_record_stop).performClick();
        settle(null, 100);
        // Stop opened no new dialog, which shows no save dialog was offered for a take.
        assertTrue(String.valueOf(dialog()), dialog() == refused);
    }

    @Test
    public void aRecordingUploadedFromTheListToTheChannelShowsInTheUsersChannelOnTheServer() throws Exception {
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        MainActivity main = launch(null).get();
        RecordActivity record = openRecord(main, "callback_type_move_record", new HashMap<>());
        record(record);
        // the take's title and description edited on its row first; a cancelled edit changes nothing and shows no error
        keep(record).findViewById(R.id.tv_edit).performClick();
        Dialog cancelled = dialog();
        ((EditText) cancelled.findViewById(R.id.tv_title)).setText("Not this");
        cancelled.findViewById(R.id.btn_cancel).performClick();
        settle(null, 300);
        // A cancel must not show the save-failed toast.
        assertFalse(ShadowToast.showedToast(record.getString(R.string.record_save_failed)));
        assertNotEquals("Not this", ((TextView) recordList(record).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        recordList(record).getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.tv_title)).setText("Night rain");
        ((EditText) edit.findViewById(R.id.tv_desc)).setText("Rain on the roof");
        edit.findViewById(R.id.btn_ok).performClick();
        // A confirmed edit shows the new title on the row once the list refreshes.
        assertTrue(settle(() -> "Night rain".equals(((TextView) recordList(record).getChildAt(0).findViewById(R.id.tv_title)).getText().toString()), 5000));
        recordList(record).getChildAt(0).findViewById(R.id.tv_upload).performClick();
        Dialog options = dialog();
        // Chooses the channel target before confirming the upload.
        options.findViewById(R.id.rb_option3).performClick(); // channel
        options.findViewById(R.id.btn_ok).performClick();
        // The record screen finishes once the upload is done, so the server is queried only after
        // that.
        assertTrue(settle(record::isFinishing, 10000));

        HashMap<String, String> params = map("customer_num", "1", "story_channel_num", "1");
        // The channel list is fetched straight from the API; its first item must carry the edited
        // title and description.
        List<StoryItem> channel = ApiClient.INSTANCE.getApiService().storyLists("channel", params).execute().body().getData();
        assertEquals("Night rain", channel.get(0).getStory_title());
        assertEquals("Rain on the roof", channel.get(0).getStory_desc());
        // The result names the profile's channel tab.
        Intent result = shadowOf(record).getResultIntent();
        assertEquals("callback_type_move_profile_channel", result.getStringExtra("type"));
        // Feeds the result back to MainActivity under the original request. The "type" extra then
        // makes it show the profile screen.
        shadowOf(main).receiveResult(recordRequest, Activity.RESULT_OK, result);
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(main)), tabScreen(main) instanceof UserProfileFragment);
    }
    /** Records a take for the target and saves it as a voice message: the send dialog is showing. */
    private Dialog recordForMina(MainActivity main) throws Exception {
        // The target's number, nick and image come in as the event's parameters.
        RecordActivity record = openRecord(main, "callback_type_move_record_send",
                map("target_num", "1", "target_nick", "Mina", "target_img", ""));
        record(record);
        ((EditText) dialog().findViewById(R.id.tv_title)).setText("For Mina");
        // OK on the save dialog for a target opens the send confirmation, a
        // VoiceMessageCheckDialog, in place of a list.
        dialog().findViewById(R.id.btn_ok).performClick();
        settle(null, 300);
        assertTrue(String.valueOf(dialog()), dialog() instanceof VoiceMessageCheckDialog);
        return dialog();
    }

    /**
     * Reads the target's voice message titles from the API, so a check does not depend on any
     * screen.
     */
    private List<String> voiceTitles(int target) throws Exception {
        List<String> titles = new ArrayList<>();
        for (VoiceMessage m : ApiClient.INSTANCE.getApiService().voiceMessageLists(map("customer_num", String.valueOf(target)))
                .execute().body().getData()) titles.add(m.getMessage_title());
        return titles;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the list sits below the profile
    public void aVoiceMessageSentWithEnoughHoneyArrivesInTheTargetsVoiceList() throws Exception {
        // Joon has 30 honey and no points.
        signIn(2, "Joon", "Joon Radio", 2, 30, 0);
        recordForMina(launch(null).get()).findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(recordScreen::isFinishing, 10000));
        // The finishing screen's result names the profile library type for MainActivity.
        assertEquals("callback_type_move_profile_librry", shadowOf(recordScreen).getResultIntent().getStringExtra("type"));

        // Mina opens her voice messages from a push message's voice_message_num.
        signIn(1, "Mina", "Mina Voice", 1, 120, 50);
        // Launched with the voice_message_num extra, MainActivity opens the voice messages without
        // any tap.
        MainActivity mina = launch(new Intent().putExtra("voice_message_num", "2")).get();
        assertTrue(texts(mina).toString(), settle(() -> texts(mina).contains("For Mina"), 10000));
        // Newest first: it plays through the player service.
        RecyclerView list = tabScreen(mina).requireView().findViewById(R.id.story_list_view);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        // The player service is reached through the application's service interface. The title it
        // reports shows which recording is playing.
        DalvoicePlayerService service = DalvoiceApplication.Companion.getGlobalApplicationContext().getServiceInterface().getService();
        assertTrue(settle(() -> "For Mina".equals(service.getRecordTitle()), 10000));
    }

    @Test
    public void aVoiceMessageWithoutEnoughHoneyIsRefused() throws Exception {
        // Sora has no honey, only 20 points.
        signIn(3, "Sora", "Sora", 3, 0, 20);
        PrefsHelper.put(app, "PREF_FIRST_POINT", "n"); // she pays with honey, not points
        Dialog send = recordForMina(launch(null).get());
        send.findViewById(R.id.btn_ok).performClick();
        // The refusal arrives as a toast, and the server then has no message with this title for
        // Mina.
        assertTrue(settle(() -> "Not enough honey.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(voiceTitles(1).contains("For Mina"));
    }

    @Test
    public void profileEditChangesTheNicknameTheProfileShowsAndTheImageFromTheCamera() throws Exception {
        signIn(3, "Sora", "Sora", 3, 0, 20);
        MainActivity main = launch(null).get();
        // Tab index 3 is the user's own profile, where the edit button lives.
        main.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(3).select();
        assertTrue(settle(() -> texts(main).contains("Sora"), 10000));
        tabScreen(main).requireView().findViewById(R.id.tv_edit).performClick();
        Dialog edit = dialog();
        // The edit dialog opens with the current nickname filled in.
        assertEquals("Sora", ((EditText) edit.findViewById(R.id.et_nick)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_nick)).setText("Sorami");
        // A new image from the camera, which writes it where the app asks.
        edit.findViewById(R.id.ib_edit_profile).performClick();
        ListView sources = dialog().findViewById(R.id.imageUploadList);
        // Picks the image source at position 1, the camera; the started intent is read from
        // MainActivity.
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        settle(null, 100);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera is handed an output URI from the app's file provider.
        assertEquals("kr.co.rendarix.dalvoice.google.new_provider", photo.getAuthority());
        // Writes a few fixed bytes into the files directory under the URI's last segment, where
        // the provider points. A RESULT_OK answer then completes the capture.
        Files.write(new File(main.getFilesDir(), photo.getLastPathSegment()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle(null, 100);
        edit.findViewById(R.id.btn_ok).performClick();
        // OK uploads the image and nickname; the dialog closes once that call returns.
        assertTrue(settle(() -> !edit.isShowing(), 10000));
        // callback_type_user_status_update reloads the profile.
        assertTrue(texts(main).toString(), settle(() -> texts(main).contains("Sorami"), 10000));
        // The saved image path now names an uploaded file under "files/up/".
        assertTrue(PrefsHelper.get(app, "PREF_IMG_SRC", ""), PrefsHelper.get(app, "PREF_IMG_SRC", "").contains("files/up/"));
    }

    /** My profile's image tab, its add button, an album image picked into the upload form, and a title. */
    private GalleryUploadDialog galleryForm(MainActivity main, String title) throws Exception {
        main.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(3).select();
        settle(null, 500);
        UserProfileFragment profile = (UserProfileFragment) tabScreen(main);
        ((TabLayout) profile.requireView().findViewById(R.id.tabs)).getTabAt(4).select();
        settle(null, 300);
        profile.requireView().findViewById(R.id.btn_gallery_add).performClick();
        GalleryUploadDialog form = (GalleryUploadDialog) dialog();
        form.findViewById(R.id.btnAddGallery).performClick();
        ListView sources = dialog().findViewById(R.id.imageUploadList);
        // Position 0 of the source list is the album, which starts an ACTION_GET_CONTENT request.
        sources.performItemClick(sources.getChildAt(0), 0, 0); // album
        settle(null, 100);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small file is written to the cache directory and returned as a file URI, as a picker's
        // answer would be.
        File image = new File(main.getCacheDir(), "moon.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle(null, 100);
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        return form;
    }

    @Test
    public void aGalleryPostWithAnImageShowsOnTheImageTab() throws Exception {
        signIn(3, "Sora", "Sora", 3, 0, 20);
        MainActivity main = launch(null).get();
        GalleryUploadDialog form = galleryForm(main, "Moon sketch");
        form.findViewById(R.id.btnOk).performClick();
        assertTrue(settle(() -> !form.isShowing() && tabScreen(main) instanceof UserProfileFragment
                && ((RecyclerView) tabScreen(main).requireView().findViewById(R.id.story_list_view)).getAdapter().getItemCount() == 1, 10000));
        // The profile stays on the image tab after the post.
        assertEquals(4, ((TabLayout) tabScreen(main).requireView().findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void aGalleryUploadWithAnEmptyTitleIsRefused() throws Exception {
        signIn(3, "Sora", "Sora", 3, 0, 20);
        MainActivity main = launch(null).get();
        GalleryUploadDialog form = galleryForm(main, "");
        form.findViewById(R.id.btnOk).performClick();
        // The server refuses it (UploadCallback shows nothing then): the form stays open with its image.
        assertTrue(settle(() -> !dialog().isShowing(), 10000)); // the loading dialog
        assertTrue(form.isShowing());
        // The server's gallery list for user 3 stays empty after the refusal.
        assertEquals(0, ApiClient.INSTANCE.getApiService().galleryLists("my", map("customer_num", "3")).execute().body().getData().size());
    }
}
