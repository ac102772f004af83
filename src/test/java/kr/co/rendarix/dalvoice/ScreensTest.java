// Screens opened through MainActivity.callback and the drawer: story detail with its comments, charts, playlists,
// the image viewers, the info guides.
package kr.co.rendarix.dalvoice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.api.PrefsHelper;
import app.dialog4.ImageDialog2;
import app.dialog4.ImageViewDialog;
import kr.co.rendarix.dalvoice.main.ChartFragment;
import kr.co.rendarix.dalvoice.main.GalleryCommentFragment;
import kr.co.rendarix.dalvoice.main.GuideImageFragment;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.PlaylistFragment;
import kr.co.rendarix.dalvoice.main.PlaylistFragment2;
import kr.co.rendarix.dalvoice.main.StoryDetailFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static kr.co.rendarix.dalvoice.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives MainActivity through events sent to its callback and through drawer menu items, then
 * checks which fragment sits on top of the current tab and what text the window shows once the
 * server's replies arrive. Each test starts the app with launch from StartTest, reads the top
 * screen with tabScreen and waits with settle, which runs the main looper until a condition holds
 * or its time runs out. Screens fill their content asynchronously, so every content check is
 * wrapped in settle with a timeout rather than asserted at once; a plain settle(null, 300) only
 * gives fragment transactions time to run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends WithStubServer {
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the comments sit below the story card
    public void aMoveCommentEventOpensTheStoryWithItsCommentsAndTakesANewOne() throws Exception {
        // launch writes this preference only when no positive customer number is stored, so the
        // value set here is the one the app starts with.
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        MainActivity activity = launch(null).get();
        // The callback takes an event type and a map of strings; numbers travel as strings, and
        // the assertion below shows story_num "1" reaching the detail screen as the int argument
        // 1.
        activity.callback.dalvoiceCallBack("callback_type_move_comment", map("story_num", "1", "customer_num", "1"));
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof StoryDetailFragment);
        assertEquals(1, top.requireArguments().getInt("story_num"));
        // Waits up to ten seconds for the story's title and both of its existing comments to come
        // back from the server.
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("The moon rabbit")
                && texts(activity).contains("Lovely voice!") && texts(activity).contains("Thank you!"), 10000));

        top.requireView().findViewById(R.id.tv_reply_count).performClick();
        ((EditText) top.requireView().findViewById(R.id.et_comment)).setText("Slept at once");
        top.requireView().findViewById(R.id.tv_send).performClick();
        StoryDetailFragment detail = (StoryDetailFragment) top;
        // The comment count must go from the two seen above to three once the server accepts the
        // sent text; this is checked on the adapter because the new row need not be laid out yet.
        assertTrue(settle(() -> detail.getCommentAdapter().getItemCount() == 3, 10000));
        ((RecyclerView) top.requireView().findViewById(R.id.comment_list_view)).scrollToPosition(2);
        // texts walks only views that exist, so the list is first scrolled to index 2 to lay out
        // the new row before its text is looked for.
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Slept at once"), 2000));
        // Deleting it (the row's menu, then the confirm dialog) takes it off the list.
        detail.getCommentAdapter().getAdaptCallback().dalvoiceCallBack("callback_type_delete_comment", map("comment_num", "4"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button, the row's text must be gone and the count back to
        // two; comment_num "4" is the number the test expects the new comment to have.
        assertTrue(texts(activity).toString(), settle(() -> !texts(activity).contains("Slept at once")
                && detail.getCommentAdapter().getItemCount() == 2, 10000));

        // A gallery post's event opens its screen too.
        activity.callback.dalvoiceCallBack("callback_type_move_gallery", map("gallery_num", "1"));
        settle(null, 300);
        // tabScreen returns the newest child fragment of the tab, so this sees the gallery screen
        // just opened and not the story detail.
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof GalleryCommentFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Pretty."), 10000));
    }

    @Test
    public void aSplashStoryExtraOpensTheStory() throws Exception {
        // launch copies these extras onto the launcher intent; the string "2" must reach the
        // detail screen as the int argument 2.
        MainActivity activity = launch(new Intent().putExtra("story_num", "2")).get();
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof StoryDetailFragment);
        assertEquals(2, tabScreen(activity).requireArguments().getInt("story_num"));
    }

    @Test
    public void theChartEventOpensChartFragmentListingStories() throws Exception {
        MainActivity activity = launch(null).get();
        // pageIndex is passed as the string "1" and checked below as the int argument 1.
        activity.callback.dalvoiceCallBack("callback_type_move_chartstorylist", map("pageIndex", "1"));
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof ChartFragment);
        assertEquals(1, top.requireArguments().getInt("pageIndex"));
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Wake up, sleepyhead"), 10000));
    }

    @Test
    public void anEditOnThePlaylistTabEndsWhenTheGroupTabIsChosen() throws Exception {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        MainActivity activity = launch(null).get();
        // Drawer menu item 4 opens PlaylistFragment, as the next test asserts; the wait below
        // covers the playlist arriving from the server.
        activity.binding.navView.getMenu().performIdentifierAction(4, 0);
        assertTrue(settle(() -> texts(activity).contains("The moon rabbit"), 10000));
        View screen = tabScreen(activity).requireView();
        // btn_update switches the screen to editing, which the test sees as btn_delete becoming
        // visible.
        screen.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_delete).getVisibility());
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        settle(null, 300);
        // Choosing the second tab must end editing, so the delete button is gone again on the same
        // screen view.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_delete).getVisibility()); // no Delete of every group
    }

    @Test
    public void thePlaylistsDrawerEntryOpensPlaylistFragment() throws Exception {
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "PREF_CUSTOMER_NUM", 3);
        MainActivity activity = launch(null).get();
        activity.binding.navView.getMenu().performIdentifierAction(4, 0);
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof PlaylistFragment);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("The moon rabbit"), 10000));

        // Opens group 2 with its title passed along, on top of the playlist screen.
        activity.callback.dalvoiceCallBack("callback_type_move_playlist_group", map("playlist_group_num", "2", "playlist_title", "Morning"));
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof PlaylistFragment2);
        assertEquals(2, top.requireArguments().getInt("playlist_group_num"));
        List<String> shown = new ArrayList<>();
        // Texts are taken from the group screen's own view only, so titles on the playlist screen
        // under it are not counted; the list is cleared on each poll because settle calls the
        // lambda again and again.
        assertTrue(shown.toString(), settle(() -> { shown.clear(); texts(top.requireView(), shown);
            return shown.contains("Morning") && shown.contains("Wake up, sleepyhead") && !shown.contains("The moon rabbit"); }, 10000));
    }

    @Test
    public void imageEventsOpenTheImageViewers() throws Exception {
        MainActivity activity = launch(null).get();
        // With an image list and a view_type given, the event must open ImageViewDialog.
        activity.callback.dalvoiceCallBack("callback_type_view_image_view", map("img_src", "a.png",
                "image_list", "[{\"thumbnail_src\":\"b.png\"},{\"thumbnail_src\":\"c.png\"}]", "view_type", "webtoon"));
        settle(null, 300);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof ImageViewDialog);
        // Dismissed so that the check after the next event sees only the viewer that event opens.
        ShadowDialog.getLatestDialog().dismiss();
        // With img_src alone, this event opens ImageDialog2 instead.
        activity.callback.dalvoiceCallBack("callback_type_view_story_image", map("img_src", "a.png"));
        settle(null, 300);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof ImageDialog2);
    }

    @Test
    public void infoEntriesOpenTheirGuidesImages() throws Exception {
        MainActivity activity = launch(null).get();
        // Drawer menu item 3 opens the info list, as StartTest asserts with InfoFragment.
        activity.binding.navView.getMenu().performIdentifierAction(3, 0);
        settle(null, 300);
        // Each entry pairs an info button with the drawable that the guide's first image must be
        // created from.
        for (int[] entry : new int[][]{{R.id.info0, R.drawable.guide_01_1}, {R.id.info23, R.drawable.guide_22_1}}) {
            tabScreen(activity).requireView().findViewById(entry[0]).performClick();
            settle(null, 300);
            Fragment guide = tabScreen(activity);
            assertTrue(String.valueOf(guide), guide instanceof GuideImageFragment);
            ImageView first = guide.requireView().findViewById(R.id.img1);
            // The shadow of the drawable reports the resource id it was loaded from, which is how
            // the shown image is matched to its guide.
            assertEquals(entry[1], shadowOf(first.getDrawable()).getCreatedFromResId());
            // Going back pops the guide so the next entry is clicked on the info list again.
            activity.getOnBackPressedDispatcher().onBackPressed();
            settle(null, 300);
        }
    }
}
