// Accounts from the app's start: the sign-in gate, e-mail and social sign-in, sign-up, password change, settings'
// logout and dark mode, and the push switches.
package kr.co.rendarix.dalvoice;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.linecorp.linesdk.auth.LineLoginActivity;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.dialog2.BirthdayDialog;
import app.dialog2.MoveAdultDialog;
import kr.co.rendarix.dalvoice.account.AuthActivity;
import kr.co.rendarix.dalvoice.account.JoinActivity;
import kr.co.rendarix.dalvoice.account.LoginActivity;
import kr.co.rendarix.dalvoice.account.PwChangeActivity;
import kr.co.rendarix.dalvoice.account.PwSearchActivity;
import kr.co.rendarix.dalvoice.fcm.MyFirebaseMessagingService;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.MainFragment;
import kr.co.rendarix.dalvoice.main.PopupVersionUpActivity;
import kr.co.rendarix.dalvoice.setting.DalvoiceSettingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives whole account screens through Robolectric against the server set up by WithStubServer.
 * Signed-in state is set by storing PREF_CUSTOMER_NUM before launch. Started activities are only
 * recorded, so each next screen is built by hand from the recorded intent, and results are handed
 * back with receiveResult.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends WithStubServer {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no Facebook SDK task queued by a screen ever runs.
        noFacebookBackgroundWork();
    }

    @After
    public void tearDown() {
        // These properties supply the account the social sign-in paths return; clearing them keeps
        // one test's account out of the next test.
        System.clearProperty("kakao.account");
        System.clearProperty("line.account");
    }

    /** The Facebook SDK's background tasks (its app-settings fetch from Facebook's servers) are dropped in tests. */
    static void noFacebookBackgroundWork() {
        // An executor that discards every task, so the SDK's queued work never runs.
        FacebookSdk.setExecutor(task -> { });
    }

    /** Starts the app signed out: SplashActivity opens LoginActivity. */
    static LoginActivity loginScreen() {
        Context app = RuntimeEnvironment.getApplication();
        // Built from the launcher intent, as a tap on the app icon would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Robolectric records the start instead of running it, so the login screen is built from
        // this intent below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With no customer number stored, the splash screen must lead to login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Only starts the sign-in; the server's reply comes back asynchronously, so callers wait for
     * its effect.
     */
    static void typeAndSignIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Signs in on LoginActivity from the app's start: the intent of the screen it goes on to. */
    static Intent signIn(String email, String password) throws InterruptedException {
        LoginActivity login = loginScreen();
        typeAndSignIn(login, email, password);
        // A one-slot array lets the lambda store the intent it found while testing for it.
        Intent[] next = new Intent[1];
        // The wait's outcome is not checked here; on timeout the returned intent is null and the
        // caller's dereference fails.
        settle(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Opens settings from the drawer: the intent MainActivity started it with. */
    private static Intent openSettings(MainActivity main) {
        // Drawer menu item id 5 is the entry the assertion below requires to open settings; 0
        // passes no flags.
        main.binding.navView.getMenu().performIdentifierAction(5, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DalvoiceSettingActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void anEmailSignInGoesOnToMain() throws Exception {
        Intent next = signIn("mina@test.example", "mina1234");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server's account for this e-mail is customer 1, stored here together with its login
        // type and nickname.
        assertEquals(1, (int) PrefsHelper.get(app, "PREF_CUSTOMER_NUM", 0));
        assertEquals("login_type_email", PrefsHelper.get(app, "PREF_LOGIN_TYPE", ""));
        assertEquals("Mina", PrefsHelper.get(app, "PREF_NICK_NAME", ""));
        // the password is kept only as a one-way hash, not in the form the app's key opens
        String kept = PrefsHelper.get(app, "PREF_PASSWORD", "");
        assertFalse(kept.isEmpty() || kept.equals(CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "mina1234")));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = loginScreen();
        typeAndSignIn(login, "mina@test.example", "wrong-password");
        // The toast shows the server's own message text.
        assertTrue(settle(() -> "The e-mail or password is wrong.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Nothing started, the screen not finishing and no customer number saved together show
        // that the failed sign-in left no state behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(0, (int) PrefsHelper.get(app, "PREF_CUSTOMER_NUM", 0));
    }

    @Test
    public void forgotPasswordHasTheServerMailATemporaryOneAndLeadsBackToLogin() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forgot).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PwSearchActivity.class.getName(), next.getComponent().getClassName());
        PwSearchActivity search = Robolectric.buildActivity(PwSearchActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.et_email)).setText("mina@test.example");
        search.findViewById(R.id.btn_send).performClick();
        // On success the screen finishes, reports by toast and starts login again.
        assertTrue(settle(search::isFinishing, 10000));
        assertEquals("A temporary password was sent to mina@test.example.", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpRefusesAnEmailAlreadyTaken() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_join).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(JoinActivity.class.getName(), next.getComponent().getClassName());
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, next).setup().get();
        ((EditText) join.findViewById(R.id.et_email)).setText("mina@test.example");
        // No button is pressed: setting the text is enough to start the check, whose answer lands
        // in this view.
        TextView message = join.findViewById(R.id.tv_email);
        assertTrue(settle(() -> "This e-mail is already registered.".equals(message.getText().toString()), 10000));
    }

    @Test
    public void kakaoSignInReachesTheServerWithTheStandInsAccount() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_kakao_login).performClick(); // no account set: cancelled
        assertEquals(login.getString(R.string.an_error_occurs_during_login), ShadowToast.getTextOfLatestToast());

        // The value is an account id and a nickname, separated by a comma; the nickname is the one
        // checked below.
        System.setProperty("kakao.account", "9001,Kakao Kim");
        login.findViewById(R.id.iv_kakao_login).performClick();
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("login_type_kakao", PrefsHelper.get(app, "PREF_LOGIN_TYPE", ""));
        assertEquals("Kakao Kim", PrefsHelper.get(app, "PREF_NICK_NAME", ""));
        // Only a number above 4 is required here, not a fixed one.
        assertTrue(PrefsHelper.get(app, "PREF_CUSTOMER_NUM", 0) > 4);
    }

    @Test
    public void lineSignInAnswersThroughItsLoginScreen() throws Exception {
        // Set before the login screen exists, so the sign-in screen built below answers with this
        // account.
        System.setProperty("line.account", "U77,Line Lee");
        LoginActivity login = loginScreen();
        login.findViewById(R.id.line_login_btn).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        // The sign-in activity runs from the recorded intent, and its result is handed back to
        // login as the system would hand it.
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(LineLoginActivity.class, open).setup().get());
        shadowOf(login).receiveResult(open, screen.getResultCode(), screen.getResultIntent());
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("login_type_line", PrefsHelper.get(app, "PREF_LOGIN_TYPE", ""));
        assertEquals("Line Lee", PrefsHelper.get(app, "PREF_NICK_NAME", ""));
    }

    @Test
    public void signOutClosesTheAccountAndLogsOut() throws Exception {
        // Signed in as customer 2 before MainActivity starts.
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 2);
        MainActivity main = launch(null).get();
        DalvoiceSettingActivity settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, openSettings(main)).setup().get();
        settings.findViewById(R.id.tv_signout).performClick();
        // The confirmation dialog's OK sends the request that closes the account.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(settings::isFinishing, 10000));
        assertEquals("Your account was closed.", ShadowToast.getTextOfLatestToast());
        // The result's type tells MainActivity to log out.
        assertEquals("callback_type_logout", shadowOf(settings).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void settingsChangesThePasswordOfAnEmailAccount() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 1);
        PrefsHelper.put(app, "PREF_LOGIN_TYPE", "login_type_email");
        MainActivity main = launch(null).get();
        DalvoiceSettingActivity settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, openSettings(main)).setup().get();
        settings.findViewById(R.id.tv_pw_change).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PwChangeActivity.class.getName(), next.getComponent().getClassName());
        PwChangeActivity change = Robolectric.buildActivity(PwChangeActivity.class, next).setup().get();
        ((EditText) change.findViewById(R.id.et_before_pw)).setText("mina1234");
        ((EditText) change.findViewById(R.id.et_after_pw)).setText("moon");
        ((EditText) change.findViewById(R.id.et_after_confirm_pw)).setText("moon");
        change.findViewById(R.id.btn_ok).performClick();
        // Lets 500 ms pass with no condition to wait for.
        settle(null, 500);
        assertFalse(change.isFinishing()); // too short: refused as its line says, nothing sent
        ((EditText) change.findViewById(R.id.et_after_pw)).setText("moon5678");
        ((EditText) change.findViewById(R.id.et_after_confirm_pw)).setText("moon5678");
        change.findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(change::isFinishing, 10000));
        assertEquals(change.getString(R.string.msg_pw_change_success), ShadowToast.getTextOfLatestToast());
        // Its result goes back through settings to MainActivity.callback.
        shadowOf(settings).receiveResult(next, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // Settings finishes as soon as it receives the result and passes it on with its own type.
        assertTrue(settings.isFinishing());
        assertEquals("callback_type_user_status_update", shadowOf(settings).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void darkModeOnThenOffInSettingsAppliesAndTheAppStaysUp() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 1);
        // Robolectric destroys no activity at a test's end, and a night mode switch makes every activity in AppCompat's
        // list again: earlier tests' are taken off it.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so reflection reads it with a null receiver.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        ActivityController<MainActivity> main = launch(null);
        // Tab index 3 is selected before the switches, and each mode must apply at once while that
        // tab is showing.
        main.get().binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(3).select();
        // Each pass clicks the same checkbox: the first click must turn night mode on and the
        // second turn it off, so the box has to start unchecked.
        for (int mode : new int[]{AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO}) {
            Intent open = openSettings(main.get());
            ActivityController<DalvoiceSettingActivity> settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, open).setup();
            settings.get().findViewById(R.id.dark_check).performClick();
            settings.pause().stop().destroy(); // finished, it is gone before the mode is applied
            // The finished settings screen's result reaches MainActivity, which applies the new
            // mode.
            shadowOf(main.get()).receiveResult(open, shadowOf(settings.get()).getResultCode(), shadowOf(settings.get()).getResultIntent());
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode()); // at once, on the My tab
            // MainActivity is made again for the mode while its user state is asked for, and stays up.
            settle(null, 1000);
            // The failure message names what the tab screen was.
            assertTrue(String.valueOf(tabScreen(main.get())), tabScreen(main.get()) instanceof MainFragment);
        }
    }

    @Test
    public void settingsLogoutLeadsBackToLogin() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 1);
        MainActivity main = launch(null).get();
        Intent open = openSettings(main);
        DalvoiceSettingActivity settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, open).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        assertTrue(settings.isFinishing());
        ShadowActivity result = shadowOf(settings);
        shadowOf(main).receiveResult(open, result.getResultCode(), result.getResultIntent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, (int) PrefsHelper.get(app, "PREF_CUSTOMER_NUM", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aVersionBelowTheServersLowestOpensTheForcedUpdate() throws Exception {
        // Raising the seed's versionCode from 1 to 2 puts the server's lowest allowed version
        // above the app's.
        serveSeed(seed -> seed.replace("\"versionCode\": 1,", "\"versionCode\": 2,"));
        MainActivity main = launch(null).get();
        Intent[] next = new Intent[1];
        // Only the first started activity is checked; it must be the forced update popup.
        assertTrue(settle(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10000));
        assertEquals(PopupVersionUpActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void adultContentAsksBirthdayAndGenderThenMovesToTheAdultSection() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 3);
        MainActivity main = launch(null).get();
        Intent open = openSettings(main);
        DalvoiceSettingActivity settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, open).setup().get();
        settings.findViewById(R.id.tv_auth).performClick(); // outside Korean: the adult section's own flow
        // MainActivity handles the settings result by showing the birthday dialog.
        shadowOf(main).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Dialog birthday = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(birthday), birthday instanceof BirthdayDialog);
        DatePicker date = birthday.findViewById(R.id.datepicker);
        date.updateDate(java.time.Year.now().getValue() - 10, 0, 1); // under age: refused, no move offered
        birthday.findViewById(R.id.adult_ok).performClick();
        settle(null, 500);
        // The same dialog must still be showing, with no dialog opened after it, and the adult
        // flag must be left at n.
        assertTrue(birthday.isShowing() && ShadowDialog.getLatestDialog() == birthday);
        assertEquals("n", PrefsHelper.get(app, "PREF_ADULT", "n"));
        date.updateDate(java.time.Year.now().getValue() - 18, 11, 31); // 18 this year, by year as the dialog counts
        birthday.findViewById(R.id.adult_ok).performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof MoveAdultDialog, 10000));
        assertEquals("y", PrefsHelper.get(app, "PREF_ADULT", "n"));
        // A direct synchronous call confirms that the server, not only the local preference, now
        // holds the adult flag.
        assertEquals("y", ApiClient.INSTANCE.getApiService().userState(map("customer_num", "3")).execute().body().getAdult());

        Dialog move = ShadowDialog.getLatestDialog();
        move.findViewById(R.id.btn_ok).performClick();
        // Confirming the move turns on the adult view preference.
        assertTrue(PrefsHelper.get(app, "PREF_ADULT_VIEW", false));
    }

    @Test
    @Config(qualifiers = "ko")
    public void theKoreanAdultCheckIsTheServersAndReloads() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 3);
        MainActivity main = launch(null).get();
        DalvoiceSettingActivity settings = Robolectric.buildActivity(DalvoiceSettingActivity.class, openSettings(main)).setup().get();
        settings.findViewById(R.id.tv_auth).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        EditText birthday = auth.findViewById(R.id.et_birthday);
        birthday.setText("2020-01-01");
        // A recent birth date is refused with the server's age message, and the screen stays open.
        auth.findViewById(R.id.btn_auth).performClick();
        assertTrue(settle(() -> "Only users of 19 or older can be verified.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        birthday.setText("1990-01-01");
        auth.findViewById(R.id.btn_auth).performClick();
        assertTrue(settle(auth::isFinishing, 10000));
        assertEquals("y", PrefsHelper.get(app, "PREF_ADULT", "n"));
        // AuthActivity's result, passed through settings, becomes a reload request.
        shadowOf(settings).receiveResult(next, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        assertEquals("callback_type_reload", shadowOf(settings).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aFollowShowsInTheProfilesFollowerCountAtOnce() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 4);
        // Customer 4 follows user 1, so the count rises by one.
        tapFollowOnUser1sProfileAndSeeItsCountChangeBy(1);
    }

    @Test
    public void anUnfollowLowersTheProfilesFollowerCount() throws Exception {
        tapFollowOnUser1sProfileAndSeeItsCountChangeBy(-1);
    }

    /** Opens user 1's profile, taps its follow button and waits for the follower count to change by delta. */
    private static void tapFollowOnUser1sProfileAndSeeItsCountChangeBy(int delta) throws Exception {
        MainActivity main = launch(null).get();
        // Calls MainActivity's callback directly with the profile-move type instead of tapping
        // through the UI; customer_num picks whose profile opens.
        main.callback.dalvoiceCallBack("callback_type_move_profile", map("customer_num", "1"));
        // Gives the profile screen time to attach before its view is asked for.
        settle(null, 300);
        View profile = StartTest.tabScreen(main).requireView();
        TextView count = profile.findViewById(R.id.tv_follow_count);
        // The count is read only after the server's profile data has filled it.
        assertTrue(settle(() -> count.getText().length() > 0, 10000));
        int before = Integer.parseInt(count.getText().toString());
        // The follow button toggles, so the same tap follows or unfollows depending on the current
        // state.
        profile.findViewById(R.id.tv_following).performClick();
        // Worked: with a count of 10 before, a follow must show 11 and an unfollow 9.
        assertTrue(settle(() -> count.getText().toString().equals(String.valueOf(before + delta)), 10000));
    }

    @Test
    public void aFollowBackFromTheFeedHoldsWhenItsRowIsDrawnAgainSoTheNextTapUnfollows() throws Exception {
        PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 1); // Mina, followed by Joon, the newest feed entry
        MainActivity main = launch(null).get();
        // Drawer item id 1 opens the screen holding the feed list.
        main.binding.navView.getMenu().performIdentifierAction(1, 0);
        settle(null, 300);
        RecyclerView feed = StartTest.tabScreen(main).requireView().findViewById(R.id.feed_list_view);
        assertTrue(settle(() -> feed.getChildCount() > 0, 10000));
        // The first row is the newest feed entry, and its button follows that entry's sender back.
        feed.getChildAt(0).findViewById(R.id.tv_button).performClick();
        // The server's own feed data is polled to confirm the follow was stored.
        assertTrue(settle(() -> "y".equals(joonFollowedByMina()), 10000));
        feed.getAdapter().notifyDataSetChanged(); // drawn again, as after scrolling away and back
        settle(null, 300);
        // After the rebind, the row's label must come from the stored state, so it reads Unfollow.
        assertEquals("Unfollow", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_button)).getText().toString());
        feed.getChildAt(0).findViewById(R.id.tv_button).performClick();
        assertTrue(settle(() -> "n".equals(joonFollowedByMina()), 10000));
    }

    private static String joonFollowedByMina() {
        try {
            // Reads user 1's own feed synchronously and returns the follow flag of the first entry
            // sent by user 2, or null when there is none.
            for (app.model.FeedItem item : ApiClient.INSTANCE.getApiService().userFeedLIst(map("customer_num", "1", "type", "myfeed")).execute().body().getData())
                if (item.getSender_customer_num() == 2) return item.getFollowing_yn();
            return null;
        } catch (java.io.IOException e) {
            // An I/O failure fails the test at once instead of reading as a missing entry.
            throw new AssertionError(e);
        }
    }

    /** A time zone whose hour now is the given one. */
    private static TimeZone zoneAt(int hour) {
        // Worked: for hour 23 at 05 UTC, (23 - 5) % 24 is 18, which folds below to -6. For hour 12
        // at 20 UTC, -8 % 24 is -8; adding 24 and taking % 24 again gives 16, which also folds to
        // -8.
        int offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 + 24) % 24;
        // Folding anything above 12 keeps the offset between -11 and +12, inside the range
        // ZoneOffset accepts.
        return TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset));
    }

    @Test
    public void aPushIsDroppedInTheNightWindowAndShownOtherwise() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Turns on the night-time push block that the first message must fall under.
        PrefsHelper.put(app, "PREF_PUSH_NIGHT", true);
        RemoteMessage message = new RemoteMessage.Builder("app@fcm.example")
                .addData("msg", "A new story").addData("type", "notice").addData("story_num", "2").build();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TimeZone saved = TimeZone.getDefault();
        try {
            // At 23:00 local time the message falls in the night window, so no notification may
            // appear.
            TimeZone.setDefault(zoneAt(23));
            service.onMessageReceived(message);
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

            // At noon the same message must be shown.
            TimeZone.setDefault(zoneAt(12));
            service.onMessageReceived(message);
        } finally {
            // The default zone is process-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(saved);
        }
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // Only the noon message was shown, on the channel the service uses for a notice message.
        assertEquals("1_notice", shown.get(0).getChannelId());
        // Tapping it opens SplashActivity, which receives the story number from the message data.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("story_num"));
    }
}
