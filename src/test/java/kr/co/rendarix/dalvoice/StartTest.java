// The start of the app: SplashActivity as the launcher starts it, MainActivity on the home tab filled from the
// stand-in server, an event through MainActivity.callback opening its screen, and a story played through
// PlayCallback reaching the player service.
package kr.co.rendarix.dalvoice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.PrefsHelper;
import app.dialog4.ImageDialog;
import app.model.BannerItem;
import app.model.BannerListResponse;
import app.binding.MainContentLayout;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.main.AdPlaceSearchFragment;
import kr.co.rendarix.dalvoice.main.AttendanceFragment;
import kr.co.rendarix.dalvoice.main.BannerListFragment;
import kr.co.rendarix.dalvoice.main.ChartStoryFragment;
import kr.co.rendarix.dalvoice.main.GenreChannelFragment;
import kr.co.rendarix.dalvoice.main.GuideImageFragment;
import kr.co.rendarix.dalvoice.main.InfoFragment;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.MainFragment;
import kr.co.rendarix.dalvoice.main.RecommendFragment;
import kr.co.rendarix.dalvoice.main.SearchFragment;
import kr.co.rendarix.dalvoice.main.StoryListFragment;
import kr.co.rendarix.dalvoice.main.StoryListFragment2;
import kr.co.rendarix.dalvoice.main.ThemeChannelFragment;
import kr.co.rendarix.dalvoice.main.TabFragment;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import kr.co.rendarix.dalvoice.player.DalvoicePlayerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Brings up the app the way the launcher does and checks its first screens: SplashActivity hands
 * off to MainActivity, the home tab fills from the server, events sent to MainActivity.callback
 * open their screens, and a story played through the callback reaches DalvoicePlayerService, its
 * notification and the player panels. The static helpers are shared with the other test classes:
 * launch builds both activities, settle runs the main looper while server replies arrive on other
 * threads, texts gathers visible text, tabScreen finds the top fragment of the current tab, and
 * bindPlayerService completes the service binding by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithStubServer {
    /**
     * Robolectric answers a bindService without a service behind it: the player service is created here and
     * handed to the connection DalvoiceApplication's PlayerServiceInterface made in onCreate.
     */
    static void bindPlayerService() {
        Context app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate before it is bound.
        DalvoicePlayerService service = Robolectric.setupService(DalvoicePlayerService.class);
        ComponentName name = new ComponentName(app, DalvoicePlayerService.class);
        // The binder comes from the service's own onBind, so the connection gets what a real
        // binding would deliver.
        IBinder binder = service.onBind(new Intent(app, DalvoicePlayerService.class));
        // Every connection the application has bound so far gets the same binder; a connection
        // bound after this call receives nothing, so this only helps once the application has made
        // its binding.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
    }

    /**
     * Runs the main looper until the condition holds (the server answers on other threads), its clock going on
     * as real time does.
     */
    static boolean settle(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is in real time, not in the looper's clock, because server replies come
        // from real threads.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock on 20 ms and runs what is due, then sleeps
            // 20 ms of real time so background threads can post their results; with millis 300
            // that is about seven rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Returns as soon as the condition holds, right after the looper ran, so the caller
            // sees the state that made it true.
            if (done != null && done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        // A last idle runs whatever was posted during the final sleep before the condition is
        // checked once more.
        shadowOf(Looper.getMainLooper()).idle();
        // With no condition the result is always true, so settle(null, n) is just a timed wait.
        return done == null || done.getAsBoolean();
    }

    static void texts(View v, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped with its whole subtree, so texts inside
        // hidden panels never count.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are left out; repeated texts are kept, in tree order.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth first in child order: a visible layout holding TextViews "A", "" and a hidden
            // "B" yields just ["A"].
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    static List<String> texts(MainActivity activity) {
        List<String> out = new ArrayList<>();
        // Starting at the decor view takes in the whole activity window, app bar and player panels
        // included, not just the tab's screen.
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Starts SplashActivity as the launcher does and follows it to MainActivity, signed in as the test set (the
     * preferences LoginActivity saves), else as the seeded user 3.
     */
    static ActivityController<MainActivity> launch(Intent extras) {
        Context app = RuntimeEnvironment.getApplication();
        // Zero or a negative number counts as signed out; a number set by the test beforehand is
        // left alone.
        if (PrefsHelper.get(app, "PREF_CUSTOMER_NUM", 0) <= 0) PrefsHelper.put(app, "PREF_CUSTOMER_NUM", 3);
        // The launcher intent is resolved from the manifest, as the launcher would find it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("a launcher activity", launcher);
        // Extras go onto the launcher intent so the splash receives them as launch extras; the
        // tests show them arriving at MainActivity as screen arguments.
        if (extras != null) launcher.putExtras(extras);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash must have started MainActivity during setup, with no looper time passing; if
        // it has not, next is null and the line below throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The returned controller has already run setup, so MainActivity is resumed with the
        // intent the splash built.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    static Fragment tabScreen(MainActivity activity) {
        // Assumes fragment_frame holds a TabFragment; when it holds nothing the helper returns
        // null and callers' instanceof checks fail.
        TabFragment tab = (TabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        if (tab == null) return null;
        List<Fragment> fs = tab.getChildFragmentManager().getFragments();
        // The last fragment in the tab's child manager is taken as the one on top: after the
        // profile event it is UserProfileFragment, and after going back it is MainFragment again.
        return fs.isEmpty() ? null : fs.get(fs.size() - 1);
    }

    @Test
    public void startsToTheHomeTabFilledFromTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application id carries a suffix while R and resource names keep the base namespace,
        // so lookups by name must use that namespace.
        assertEquals("kr.co.rendarix.dalvoice.google", app.getPackageName());
        assertEquals(R.id.fragment_frame, app.getResources().getIdentifier("fragment_frame", "id", "kr.co.rendarix.dalvoice"));
        assertEquals("kr.co.rendarix.dalvoice:id/fragment_frame", app.getResources().getResourceName(R.id.fragment_frame));
        assertTrue(app instanceof DalvoiceApplication);
        MainActivity activity = launch(null).get();
        // Checked at once after launch: the home screen is in place when setup returns, while its
        // content is waited for below.
        assertTrue(tabScreen(activity) instanceof MainFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Mina Voice"), 10000));
    }

    @Test
    public void theHomeTabIsRecommendFragmentWhenTheHomeListIsSet() throws Exception {
        // With this preference set, the home tab shows RecommendFragment in place of MainFragment.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_HOME_LIST", true);
        MainActivity activity = launch(null).get();
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof RecommendFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Mina Voice"), 10000));
    }

    @Test
    public void aSignedInUserSeesTheirProfileOnTheMyTab() throws Exception {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 1);
        MainActivity activity = launch(null).get();
        // Tab 3 is the profile tab, as the table in theTabScreensOpen maps it.
        activity.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(3).select();
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof UserProfileFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Mina"), 10000));
    }

    @Test
    public void theTabScreensOpen() throws Exception {
        MainActivity activity = launch(null).get();
        // Index i of this table is the screen expected after selecting tab i.
        Class<?>[] screens = {MainFragment.class, StoryListFragment2.class, SearchFragment.class, UserProfileFragment.class};
        for (int i = 0; i < 4; i++) {
            activity.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(i).select();
            settle(null, 300);
            assertTrue("tab " + i, screens[i].isInstance(tabScreen(activity)));
        }
        // Either condition suffices, since what shows depends on which tab loads last.
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("The moon rabbit")
                || texts(activity).size() > 8, 5000));
    }

    @Test
    public void anEventThroughCallbackOpensItsScreen() throws Exception {
        MainActivity activity = launch(null).get();
        HashMap<String, String> data = new HashMap<>();
        data.put("customer_num", "2");
        activity.callback.dalvoiceCallBack("callback_type_move_profile", data);
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof UserProfileFragment);
        // The string "2" from the event map arrives as the int argument 2.
        assertEquals(2, top.requireArguments().getInt("customer_num"));
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Joon"), 10000));
        // Going back pops the profile off the home tab, and the activity must not finish.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof MainFragment);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void eventsOfScreensInTheBuildOpenThem() throws Exception {
        MainActivity activity = launch(null).get();
        // Each row holds an event type, an optional key and value for its map (null means an empty
        // map) and the screen class it must open.
        Object[][] routes = {
                {"callback_type_move_story_channel", "customer_num", "1", StoryListFragment.class},
                {"callback_type_move_story", "genre_num", "1", StoryListFragment.class},
                {"callback_type_move_theme_channellist", "genre_num", "1", GenreChannelFragment.class},
                {"callback_type_move_theme_list", null, null, BannerListFragment.class},
                {"callback_type_move_channellist", null, null, ThemeChannelFragment.class},
                {"callback_type_move_audio_drama", "type", "following", ChartStoryFragment.class},
                {"callback_type_move_attendance", null, null, AttendanceFragment.class},
                {"callback_type_move_free_charge", "ad_num", "1", AdPlaceSearchFragment.class},
                {"callback_type_move_info", "title", "Guide", GuideImageFragment.class},
        };
        for (Object[] route : routes) {
            HashMap<String, String> data = new HashMap<>();
            if (route[1] != null) data.put((String) route[1], (String) route[2]);
            activity.callback.dalvoiceCallBack((String) route[0], data);
            settle(null, 300);
            // Checked after every event, so each one must put its screen on top whatever the
            // previous event opened.
            assertTrue(route[0] + " -> " + tabScreen(activity), ((Class<?>) route[3]).isInstance(tabScreen(activity)));
        }
        activity.binding.navView.getMenu().performIdentifierAction(3, 0);
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof InfoFragment);

        HashMap<String, String> search = new HashMap<>();
        search.put("search_word", "sleep");
        activity.callback.dalvoiceCallBack("callback_type_move_search", search);
        // The search event switches to tab 2 at once; no settle runs before this assertion.
        assertEquals(2, activity.binding.mainAppBarLayout.mainContentLayout.tabs.getSelectedTabPosition());
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof SearchFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("The moon rabbit"), 10000));
        // the recent searches keep the newest first
        search.put("search_word", "moon");
        activity.callback.dalvoiceCallBack("callback_type_move_search", search);
        // Searches are joined with a comma and a space, newest first: "sleep" then "moon" gives
        // "moon, sleep".
        assertTrue(settle(() -> PrefsHelper.get(activity, "PREF_SEARCH_WORD", "").equals("moon, sleep"), 3000));
    }

    @Test
    public void aLinkToTheSiteOpensItsScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The link is limited to the app's package so resolution goes through its manifest intent
        // filters only.
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.storyapp.example/share/customer/4"))
                .setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // MainActivity is built straight from the link, without the splash.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof UserProfileFragment);
        // The number at the end of the link's path arrives as the argument customer_num 4.
        assertEquals(4, top.requireArguments().getInt("customer_num"));
    }

    @Test
    public void aPopupBannerShowsAtStartUnlessMuted() throws Exception {
        MainActivity activity = launch(null).get();
        BannerItem banner = new BannerItem();
        banner.setBanner_num(7);
        banner.setForce_open_yn("n");
        banner.setThumbnail_src(server.baseUrl() + "files/img/banner_1.png");
        BannerListResponse body = new BannerListResponse();
        body.setResult(true);
        body.setData(java.util.Collections.singletonList(banner));
        // onResponse is called directly with a reply built here, so the banner shown is the one
        // from this test, not the server's list.
        new MainActivity.PopupBannerCallback("", activity).onResponse(app.api.ApiClient.INSTANCE.getApiService().bannerList("mobile_popup", new HashMap<>()), retrofit2.Response.success(body));
        settle(null, 200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        // reset clears the latest dialog so the check below sees only what the second call opens.
        ShadowDialog.reset();
        // With "7," as the first argument, banner 7 is treated as muted and no dialog is shown,
        // while "" above let it open.
        new MainActivity.PopupBannerCallback("7,", activity).onResponse(app.api.ApiClient.INSTANCE.getApiService().bannerList("mobile_popup", new HashMap<>()), retrofit2.Response.success(body));
        settle(null, 200);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashExtrasOpenTheProfileTheyName() throws Exception {
        Intent extras = new Intent();
        extras.putExtra("customer_num", "3");
        MainActivity activity = launch(extras).get();
        settle(null, 300);
        Fragment top = tabScreen(activity);
        TabFragment tab = (TabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
        // The failure message carries the tab's fragment list and the activity's extras to show
        // where the profile event went.
        assertTrue(String.valueOf(tab.getChildFragmentManager().getFragments()) + activity.getIntent().getExtras(), top instanceof UserProfileFragment);
        assertEquals(3, top.requireArguments().getInt("customer_num"));
    }

    @Test
    public void aStoryPlayedThroughPlayCallbackReachesThePlayerService() throws Exception {
        MainActivity activity = launch(null).get();
        DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
        // Waits up to three seconds for the binding without asserting; the assertion below reports
        // a missing service.
        settle(() -> app.getServiceInterface().getService() != null, 3000);
        DalvoicePlayerService service = app.getServiceInterface().getService();
        assertNotNull("service bound", service);
        HashMap<String, String> data = new HashMap<>();
        data.put("story_num", "1");
        data.put("playlistType", "replaylist");
        activity.callback.dalvoiceCallBack("callback_type_play_and_pause", data);
        // The service takes story 1 only after the story's details come back from the server,
        // hence the wait.
        assertTrue(settle(() -> service.getStoryNum() == 1, 10000));
        assertEquals("The moon rabbit", service.getTitle());
        assertEquals(1, app.getServiceInterface().getStoryNum());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel and the notification id are the ones the test expects the player to post
        // under.
        assertNotNull("channel 0_player", notifications.getNotificationChannel("0_player"));
        Notification posted = shadowOf(notifications).getNotification(996);
        assertNotNull("player notification", posted);
        assertEquals("0_player", posted.getChannelId());
        // Playing also makes the mini player visible with the story's title.
        assertEquals(View.VISIBLE, activity.binding.mainAppBarLayout.mainContentLayout.playerMiniLayout.getRoot().getVisibility());
        assertEquals("The moon rabbit", activity.binding.mainAppBarLayout.mainContentLayout.playerMiniLayout.playerMiniTvTitle.getText().toString());
    }

    @Test
    public void thePlayerPanelsOpenFromTheMiniPlayerAndListTheStorysPlaylist() throws Exception {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        MainActivity activity = launch(null).get();
        DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
        settle(() -> app.getServiceInterface().getService() != null, 3000);
        HashMap<String, String> data = new HashMap<>();
        data.put("story_num", "1");
        data.put("playlistType", "replaylist");
        activity.callback.dalvoiceCallBack("callback_type_play_and_pause", data);
        assertTrue(settle(() -> app.getServiceInterface().getStoryNum() == 1, 10000));
        MainContentLayout content = activity.binding.mainAppBarLayout.mainContentLayout;
        // A click on the mini player opens the full player at once, without waiting.
        content.playerMiniLayout.getRoot().performClick();
        assertEquals(View.VISIBLE, content.playerLayout.getRoot().getVisibility());
        assertEquals("The moon rabbit", content.playerLayout.tvTitle.getText().toString());
        content.playerLayout.ivClose.performClick();
        // Closing hides the panel as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, content.playerLayout.getRoot().getVisibility());
        // The list the story plays from (customer 3's playlists: stories 1, 2 and 3) in the playlist panel.
        content.playerMiniLayout.playerMiniBtnList.performClick();
        assertEquals(View.VISIBLE, content.playlistLayout.getRoot().getVisibility());
        // The panel's adapter fills asynchronously, so its count of three is waited for.
        assertTrue(settle(() -> content.playlistLayout.playListView.getAdapter().getItemCount() == 3, 10000));
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Wake up, sleepyhead"), 3000));
        content.playerMiniLayout.playerMiniBtnList.performClick();
        // A second click on the same list button closes the playlist panel, again as INVISIBLE.
        assertEquals(View.INVISIBLE, content.playlistLayout.getRoot().getVisibility());
    }
}
