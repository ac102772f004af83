// The list screens and pages the screens' events name: playlist add, home banner, follower list, block list,
// board, free charge, gallery list, web pages, group playlist play.
package kr.co.rendarix.dalvoice;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.PrefsHelper;
import app.dialog4.BuyCheckDialog;
import app.dialog4.StoryDialog;
import app.dialog4.WebDialog;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.main.AdListFragment;
import kr.co.rendarix.dalvoice.main.AdPlaceSearchFragment;
import kr.co.rendarix.dalvoice.main.BoardListFragment;
import kr.co.rendarix.dalvoice.main.FollowListFragment;
import kr.co.rendarix.dalvoice.main.GalleryListFragment;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.PlaylistFragment2;
import kr.co.rendarix.dalvoice.main.StoryDetailFragment;
import kr.co.rendarix.dalvoice.main.UserProfileFragment;
import kr.co.rendarix.dalvoice.player.DalvoicePlayerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static kr.co.rendarix.dalvoice.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exercises the list screens that MainActivity reaches by event name or by link. Each test stores
 * a customer number, launches or builds the activity, fires an event on callback or clicks rows,
 * and then asserts which fragment tabScreen reports on top, along with its arguments and the texts
 * shown. A row is found by its text among a RecyclerView's attached children, so it must be laid
 * out before it can be clicked, and each lookup waits through settle until the server's data has
 * arrived. One test rewrites the server's seed so a list runs past one page. Others follow
 * playback through the player service and follow back presses through the open panels.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends WithStubServer {
    private static MainActivity signedIn(int customerNum) {
        // The customer number must be stored before launch, because the screens read it from the
        // preferences.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", customerNum);
        return launch(null).get();
    }

    private static MainActivity open(String link) {
        // A VIEW intent carrying the link, limited to the app's own package, becomes
        // MainActivity's starting intent, so the activity itself routes the link to a screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, view).setup().get();
    }

    private static List<String> textsOf(View v) {
        List<String> out = new ArrayList<>();
        StartTest.texts(v, out);
        return out;
    }

    /** The shown row of a list that holds the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row that is scrolled away or not yet bound is
        // not found and null comes back; if several rows hold the text, the first one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static RecyclerView list(Fragment screen) {
        // Returns the screen's first RecyclerView as the inherited find gives it; requireView
        // throws if the fragment has no view yet.
        return (RecyclerView) find(screen.requireView(), RecyclerView.class);
    }

    @Test
    public void aStoryAddedToAGroupShowsInThatGroup() throws Exception {
        // Customer 3 owns the group named Sleep; story 5 is added to it from the story's detail
        // screen.
        MainActivity activity = signedIn(3);
        activity.callback.dalvoiceCallBack("callback_type_move_story", map("story_num", "5"));
        assertTrue(settle(() -> texts(activity).contains("Whisper forest"), 10000));
        // The more button opens StoryDialog, and its playlist entry replaces it with a
        // BuyCheckDialog that lists the user's groups.
        tabScreen(activity).requireView().findViewById(R.id.btn_more).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoryDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_playlist).performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof BuyCheckDialog, 10000));
        Dialog groups = ShadowDialog.getLatestDialog();
        // The group list is searched inside the dialog's own window, where its views live, not in
        // the activity.
        RecyclerView list = (RecyclerView) find(groups.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(settle(() -> row(list, "Sleep") != null, 10000));
        // Choosing a row adds the story and closes the dialog right away, with no further prompt.
        row(list, "Sleep").performClick();
        assertFalse(groups.isShowing());

        // Opening group 1, Sleep, must now show the added story next to the story the group
        // already held.
        activity.callback.dalvoiceCallBack("callback_type_move_playlist_group", map("playlist_group_num", "1", "playlist_title", "Sleep"));
        assertTrue(settle(() -> tabScreen(activity) instanceof PlaylistFragment2, 3000));
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Whisper forest")
                && texts(activity).contains("The moon rabbit"), 10000));
    }

    @Test
    public void theThemeListLoadsItsNextPageAtItsLastRow() throws Exception {
        // a server with 35 genres, more than the list's page of 30
        serveSeed(text -> {
            // Copies of the first genre are appended with genre_num running from size + 1 through
            // 35; with 3 seeded genres, for example, the copies get numbers 4 to 35, which makes
            // 32 copies.
            JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
            JsonArray genres = seed.getAsJsonArray("genres");
            for (int n = genres.size() + 1; n <= 35; n++) {
                // deepCopy keeps each appended genre separate from the first one, so setting
                // genre_num changes only the copy.
                JsonObject genre = genres.get(0).getAsJsonObject().deepCopy();
                genre.addProperty("genre_num", n);
                genres.add(genre);
            }
            return seed.toString();
        });

        MainActivity activity = launch(null).get();
        activity.callback.dalvoiceCallBack("callback_type_move_theme_list", null);
        settle(null, 300);
        RecyclerView themes = list(tabScreen(activity));
        // The first page holds 30 of the 35 genres.
        assertTrue(settle(() -> themes.getAdapter().getItemCount() == 30, 10000));
        // Scrolling to position 29, the last loaded row, triggers the request for the next page,
        // which raises the count to 35.
        themes.scrollToPosition(29);
        assertTrue(settle(() -> themes.getAdapter().getItemCount() == 35, 10000));
    }

    @Test
    public void aHomeBannerOpensItsStoryInTheApp() throws Exception {
        MainActivity activity = launch(null).get();
        ViewPager2 banners = tabScreen(activity).requireView().findViewById(R.id.banner_list);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child, so the page
        // views are reached through it.
        RecyclerView pages = (RecyclerView) banners.getChildAt(0);
        assertTrue(settle(() -> pages.findViewHolderForAdapterPosition(0) != null, 10000));
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        settle(null, 300);
        // No activity start is recorded, which shows the banner's story opened inside the app as a
        // StoryDetailFragment for story 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof StoryDetailFragment);
        assertEquals(1, top.requireArguments().getInt("story_num"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: both followers show
    public void followingFromTheFollowerListChangesTheCountItsProfileShows() throws Exception {
        MainActivity activity = signedIn(1);
        // Tab 3 shows the signed-in user's profile; pressing its follow count opens
        // FollowListFragment with the followers.
        activity.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(3).select();
        assertTrue(settle(() -> texts(activity).contains("Mina Voice"), 10000));
        tabScreen(activity).requireView().findViewById(R.id.tv_follow_count).performClick();
        assertTrue(settle(() -> tabScreen(activity) instanceof FollowListFragment, 3000));
        RecyclerView followers = list(tabScreen(activity));
        assertTrue(settle(() -> row(followers, "Joon") != null && row(followers, "Sora") != null, 10000));
        // Pressing a row's following button follows that user; the one-second wait lets the server
        // store the follow before the profile reads the count.
        row(followers, "Joon").findViewById(R.id.tv_following).performClick();
        settle(null, 1000);

        // The nickname opens that user's profile, whose follow count is then expected to reach 2.
        row(followers, "Joon").findViewById(R.id.tv_nick).performClick();
        assertTrue(settle(() -> tabScreen(activity) instanceof UserProfileFragment, 3000));
        TextView count = tabScreen(activity).requireView().findViewById(R.id.tv_follow_count);
        // Sora followed Joon before; now Mina does too.
        assertTrue(settle(() -> "2".equals(count.getText().toString()), 10000));
    }

    @Test
    public void anUnblockRemovesTheRow() throws Exception {
        MainActivity activity = signedIn(3);
        // The block-list event also opens FollowListFragment, here listing the users that customer
        // 3 has blocked.
        activity.callback.dalvoiceCallBack("callback_type_move_block_list", new HashMap<>());
        assertTrue(settle(() -> tabScreen(activity) instanceof FollowListFragment, 3000));
        RecyclerView blocked = list(tabScreen(activity));
        assertTrue(settle(() -> row(blocked, "Hana") != null, 10000));
        // The row's tv_following button unblocks the user; the adapter must drop to zero items,
        // not just hide the row.
        row(blocked, "Hana").findViewById(R.id.tv_following).performClick();
        assertTrue(settle(() -> blocked.getAdapter().getItemCount() == 0, 10000));
    }

    @Test
    public void aBoardPostWrittenShowsAtTheTopOfTheBoardList() throws Exception {
        MainActivity activity = signedIn(3);
        activity.callback.dalvoiceCallBack("callback_type_move_message", new HashMap<>());
        assertTrue(settle(() -> tabScreen(activity) instanceof BoardListFragment, 3000));
        BoardListFragment board = (BoardListFragment) tabScreen(activity);
        RecyclerView posts = list(board);
        assertTrue(settle(() -> row(posts, "Welcome") != null, 10000));
        assertTrue(textsOf(board.requireView()).contains(activity.getString(R.string.board_write)));
        // The write button is the first Button under the board screen, and its board_write label
        // is checked on the line above.
        find(board.requireView(), android.widget.Button.class).performClick();
        Dialog write = ShadowDialog.getLatestDialog();
        // The write dialog is given a second to load before typing; the message is then sent, the
        // dialog is closed, and the list must hold two rows with the new post first.
        settle(null, 1000);
        ((EditText) write.findViewById(R.id.et_message)).setText("Thanks for the stories");
        write.findViewById(R.id.ib_send).performClick();
        settle(null, 1000);
        write.findViewById(R.id.ib_close).performClick();
        assertTrue(settle(() -> posts.getChildCount() == 2
                && textsOf(posts.getChildAt(0)).contains("Thanks for the stories"), 10000));
    }

    @Test
    public void theFreeChargeListOpensAnAd() throws Exception {
        MainActivity activity = signedIn(3);
        activity.callback.dalvoiceCallBack("callback_type_move_free_charge_list", null);
        assertTrue(settle(() -> tabScreen(activity) instanceof AdListFragment, 3000));
        RecyclerView ads = list(tabScreen(activity));
        assertTrue(settle(() -> row(ads, "Find the shop") != null, 10000));
        // The ad row's OK button opens AdPlaceSearchFragment, whose arguments carry ad number 1
        // and the search word the ad names.
        row(ads, "Find the shop").findViewById(R.id.btn_ok).performClick();
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof AdPlaceSearchFragment);
        assertEquals(1, top.requireArguments().getInt("ad_num"));
        assertEquals("Dalvoice studio cafe", top.requireArguments().getString("search_word"));
    }

    @Test
    public void aDallaviewLinkOpensTheGalleryList() throws Exception {
        // Only the preference is set, with no launch, because open builds MainActivity itself from
        // the link.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        MainActivity activity = open("https://www.storyapp.example/dallaview");
        assertTrue(settle(() -> tabScreen(activity) instanceof GalleryListFragment, 3000));
        RecyclerView channels = list(tabScreen(activity));
        // The gallery list must show all 4 channels; clicking one opens its owner's profile,
        // customer 1, with the view argument set to gallery.
        assertTrue(settle(() -> channels.getAdapter().getItemCount() == 4, 10000));
        row(channels, "Mina's gallery").performClick();
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof UserProfileFragment);
        assertEquals(1, top.requireArguments().getInt("customer_num"));
        assertEquals("gallery", top.requireArguments().getString("view"));
    }

    @Test
    public void aWebViewEventOpensTheStandInsPage() throws Exception {
        // Started from an event link, MainActivity shows a WebDialog instead of a fragment.
        MainActivity activity = open("https://www.storyapp.example/event/view/1");
        settle(null, 300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must start with event/view/1 under base and carry a query; fetching it confirms
        // the server serves the event's page.
        assertTrue(url, url.startsWith(base + "event/view/1?"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Spring event"));
        }
    }

    @Test
    public void aGroupPlaylistMovesToItsNextStoryAtTheEndOfOne() throws Exception {
        MainActivity activity = signedIn(3);
        DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
        // The service may not be bound right after launch, so this waits for it; settle's result
        // is not asserted here.
        settle(() -> app.getServiceInterface().getService() != null, 3000);
        DalvoicePlayerService service = app.getServiceInterface().getService();
        activity.callback.dalvoiceCallBack("callback_type_move_playlist_group", map("playlist_group_num", "1", "playlist_title", "Sleep"));
        assertTrue(settle(() -> tabScreen(activity) instanceof PlaylistFragment2, 3000));
        RecyclerView stories = list(tabScreen(activity));
        assertTrue(settle(() -> row(stories, "The moon rabbit") != null, 10000));
        // Pressing play on this row starts story 1 of group 1.
        row(stories, "The moon rabbit").findViewById(R.id.iv_play).performClick();
        // The playlist panel loads the group's queue into the service while story 1 plays. The stand-in's tone
        // may end first (then nothing follows, as the queue is empty): once the queue is in, play story 1 again.
        RecyclerView queue = activity.binding.mainAppBarLayout.mainContentLayout.playlistLayout.playListView;
        // The queue must hold the group's 2 stories before the next story can follow.
        assertTrue(settle(() -> queue.getAdapter().getItemCount() == 2, 10000));
        // If story 1 has already ended, nothing followed it; pressing the mini player's play
        // button starts it again so that its end moves on to the queue.
        if (service.getStoryNum() == 1 && !service.isPlaying()) {
            activity.binding.mainAppBarLayout.mainContentLayout.playerMiniLayout.playerMiniBtnPlay.performClick();
        }
        // Story 2 must load within 15 seconds, a longer bound that allows story 1 to play to its
        // end.
        assertTrue(settle(() -> service.getStoryNum() == 2, 15000));
        assertEquals("Rain on the roof", service.getTitle());
    }

    @Test
    public void backClosesThePlayerPanelsBeforeItPopsAScreenAfterATabSwitch() throws Exception {
        MainActivity activity = signedIn(3);
        // The story opens after a switch to tab 1, so the back presses below act on that tab's
        // screen stack.
        activity.binding.mainAppBarLayout.mainContentLayout.tabs.getTabAt(1).select();
        activity.callback.dalvoiceCallBack("callback_type_move_story", map("story_num", "1"));
        settle(null, 300);
        // Both panels are opened, the playlist after the player.
        activity.callback.dalvoiceCallBack("callback_type_view_player", null);
        activity.callback.dalvoiceCallBack("callback_type_view_playlist", null);
        View player = activity.binding.mainAppBarLayout.mainContentLayout.playerLayout.getRoot();
        View playlist = activity.binding.mainAppBarLayout.mainContentLayout.playlistLayout.getRoot();
        // Each back press closes only the topmost panel: first the playlist, then the player, and
        // only the third press pops the story screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(playlist.isShown());
        assertTrue(player.isShown());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(player.isShown());
        settle(null, 300);
        assertTrue(tabScreen(activity) instanceof StoryDetailFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(null, 300);
        assertFalse(tabScreen(activity) instanceof StoryDetailFragment);
    }

    @Test
    public void backAfterBlockingAStorysUserLeavesTheStory() throws Exception {
        MainActivity activity = signedIn(1);
        activity.callback.dalvoiceCallBack("callback_type_move_story", map("story_num", "5"));
        assertTrue(settle(() -> texts(activity).contains("Whisper forest"), 10000));
        tabScreen(activity).requireView().findViewById(R.id.btn_more).performClick();
        // Blocks, through StoryDialog, the user who posted story 5; the back press after it must
        // leave the story screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();
        settle(null, 300);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(null, 300);
        assertFalse(tabScreen(activity) instanceof StoryDetailFragment);
    }
}
