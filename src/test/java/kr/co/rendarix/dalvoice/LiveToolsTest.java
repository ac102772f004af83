// The live room's tools, each reached from a room entered as a user would: messages and whispers to the host's
// box, honey and the rankings, roulettes, votes, managers and putting a viewer out.
package kr.co.rendarix.dalvoice;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.live.LiveRoomFragment;
import com.amazonaws.ivs.chat.messaging.ChatRoom;
import kr.co.rendarix.dalvoice.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static kr.co.rendarix.dalvoice.StartTest.launch;
import static kr.co.rendarix.dalvoice.StartTest.settle;
import static kr.co.rendarix.dalvoice.StartTest.tabScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveToolsTest extends WithStubServer {
    /** Starts the app as the signed-in user and enters a seeded room, as its host or as a guest. */
    private static LiveRoomFragment enter(int roomNum, boolean host) throws InterruptedException {
        // Each call launches a new MainActivity. Fragments returned by earlier calls stay
        // referenced by the test, which is how one test holds a host room and a guest room at
        // once.
        MainActivity activity = launch(null).get();
        HashMap<String, String> data = new HashMap<>();
        data.put("room_num", String.valueOf(roomNum));
        // The callback type alone decides whether the room is entered as host or as guest. The
        // room number travels as a string under "room_num".
        activity.callback.dalvoiceCallBack(host ? "callback_type_move_live_in" : "callback_type_move_live_guest_in", data);
        // Waits up to 10 s for the tab to show a LiveRoomFragment whose live info is loaded and
        // whose chat room reports CONNECTED. Callers that send chat or expect chat lines depend on
        // this, so nothing is typed before the connection exists.
        assertTrue(settle(() -> tabScreen(activity) instanceof LiveRoomFragment && ((LiveRoomFragment) tabScreen(activity)).getLiveInfo() != null
                && ((LiveRoomFragment) tabScreen(activity)).getChatRoom() != null
                && ((LiveRoomFragment) tabScreen(activity)).getChatRoom().getState() == ChatRoom.State.CONNECTED, 10000));
        return (LiveRoomFragment) tabScreen(activity);
    }

    /**
     * Every helper below reads this straight after a click, so it returns the right dialog only if
     * that click showed its dialog synchronously.
     */
    private static Dialog latest() { return ShadowDialog.getLatestDialog(); }

    private static void click(View root, int id) { root.findViewById(id).performClick(); }

    private static void type(Dialog d, int id, String text) { ((EditText) d.findViewById(id)).setText(text); }

    private static void tick(Dialog d, int id) { ((CompoundButton) d.findViewById(id)).setChecked(true); }

    /**
     * Gathers the strings StartTest.texts finds under the dialog window's decor view into a new
     * list. Failing assertions print this list as their message.
     */
    private static List<String> texts(Dialog d) {
        List<String> out = new ArrayList<>();
        StartTest.texts(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Matches by substring, so "30" also matches a longer balance text. The LiveRoomFragment
     * overload further down needs an exact match instead.
     */
    private static boolean shows(Dialog d, String text) { return texts(d).stream().anyMatch(t -> t.contains(text)); }

    /** Opens the room's action sheet (mail, roulette, vote) and taps one of its buttons. */
    private static Dialog action(LiveRoomFragment room, int button) throws InterruptedException {
        // The action sheet is opened from the room's own view, so the room must still be added
        // with a view.
        click(room.requireView(), R.id.btn_live_action);
        Dialog sheet = latest();
        click(sheet.getWindow().getDecorView(), button);
        // Checks identity against the sheet so the dialog returned is the one the button opened,
        // not the sheet that was still the latest.
        assertTrue(settle(() -> latest() != sheet && latest().isShowing(), 5000));
        return latest();
    }

    @Test
    public void aWhisperAndAStoryMessageReachTheHostsBoxAndDeleteAllEmptiesIt() throws Exception {
        // The guest writes both messages first; the host signs in and checks its box only after
        // both dialogs have closed.
        signIn(2, "Joon");
        LiveRoomFragment guest = enter(1, false);
        click(guest.requireView(), R.id.btn_live_whisper);
        Dialog whisper = latest();
        type(whisper, R.id.et_msg, "Psst, hello host");
        tick(whisper, R.id.check);
        click(whisper.getWindow().getDecorView(), R.id.btn_ok);
        // The dialog closing is taken as the sign that the send finished. The next dialog is only
        // opened after that, so latest() cannot still point at this one.
        assertTrue(settle(() -> !whisper.isShowing(), 5000));
        click(guest.requireView(), R.id.btn_live_story);
        Dialog story = latest();
        type(story, R.id.et_title, "My story");
        type(story, R.id.et_msg, "Once upon a time");
        tick(story, R.id.check);
        click(story.getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(settle(() -> !story.isShowing(), 5000));

        // Entering as host launches a new activity, so the box contents come from the server and
        // not from the guest's screen.
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        Dialog box = action(host, R.id.btn_mail);
        // The box opens on the story messages; the whisper only shows after the rg_whisper tab is
        // picked on the next line.
        assertTrue(texts(box).toString(), settle(() -> shows(box, "Once upon a time"), 5000));
        click(box.getWindow().getDecorView(), R.id.rg_whisper);
        assertTrue(texts(box).toString(), settle(() -> shows(box, "Psst, hello host"), 5000));
        // Delete-all gets a fixed 500 ms with no condition. The refresh after it reloads the list,
        // so the assertion reads the server's state rather than a local removal.
        click(box.getWindow().getDecorView(), R.id.tv_all_delete);
        settle(null, 500);
        click(box.getWindow().getDecorView(), R.id.ib_refresh);
        // Requires both that the whisper text is gone and that the empty view is visible, so a
        // list that merely failed to load would still need the empty view to pass.
        assertTrue(texts(box).toString(), settle(() -> !shows(box, "Psst") && box.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE, 5000));
        click(box.getWindow().getDecorView(), R.id.rg_mail);
        // The story message is still there, so delete-all on the whisper tab cleared whispers
        // only.
        assertTrue(settle(() -> shows(box, "Once upon a time"), 5000));
    }

    @Test
    public void honeySentInTheRoomLowersTheBalanceAndShowsInTheCashRanking() throws Exception {
        signIn(2, "Joon");
        LiveRoomFragment guest = enter(1, false);
        click(guest.requireView(), R.id.btn_menu);
        click(latest().getWindow().getDecorView(), R.id.btn_honey);
        Dialog honey = latest();
        TextView balance = honey.findViewById(R.id.sendto_userhoney);
        // Joon's balance starts at 30 before anything is sent.
        assertTrue(settle(() -> balance.getText().toString().startsWith("30"), 5000));
        // Sending 20 from 30 leaves 10, which the reopened honey dialog must show further down.
        type(honey, R.id.sendto_et_send_honey, "20");
        type(honey, R.id.et_send_msg, "For the story");
        click(honey.getWindow().getDecorView(), R.id.sendto_tv_send);
        assertTrue(settle(() -> !honey.isShowing(), 5000));

        click(guest.requireView(), R.id.btn_menu);
        click(latest().getWindow().getDecorView(), R.id.btn_honey);
        TextView after = latest().findViewById(R.id.sendto_userhoney);
        assertTrue(String.valueOf(after.getText()), settle(() -> after.getText().toString().startsWith("10"), 5000));
        // Dismissed so the menu tap that follows makes a new latest dialog.
        latest().dismiss();

        click(guest.requireView(), R.id.btn_menu);
        click(latest().getWindow().getDecorView(), R.id.btn_top);
        Dialog ranking = latest();
        // The cash ranking must list the sender's name together with the 20 just sent.
        assertTrue(texts(ranking).toString(), settle(() -> shows(ranking, "Joon") && shows(ranking, "20"), 5000));
    }

    @Test
    public void aRoulettesPercentsAreCappedAtAHundredAndARunIsListed() throws Exception {
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        Dialog create = action(host, R.id.btn_roulette);
        type(create, R.id.et_desc_1, "A song");
        // The first slice takes 70 percent.
        type(create, R.id.et_percent_1, "70");
        click(create.getWindow().getDecorView(), R.id.tv_add_category);
        type(create, R.id.et_desc_2, "A story");
        // Typing 50 into the second slice is cut down to 30, because 70 + 30 already reaches 100.
        // The next two asserts check the field and the total label.
        type(create, R.id.et_percent_2, "50");
        assertEquals("30", ((EditText) create.findViewById(R.id.et_percent_2)).getText().toString());
        assertEquals("100%", ((TextView) create.findViewById(R.id.tv_num)).getText().toString());
        type(create, R.id.et_price, "5");
        click(create.getWindow().getDecorView(), R.id.btn_ok);
        // Uses the latest toast as the failure message, so a refused create shows what the app
        // reported.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), settle(() -> !create.isShowing(), 5000));

        signIn(2, "Joon");
        LiveRoomFragment guest = enter(1, false);
        // The guest reaches the same roulette through the action sheet and waits until the host's
        // options are listed.
        Dialog spin = action(guest, R.id.btn_roulette);
        assertTrue(texts(spin).toString(), settle(() -> shows(spin, "A story"), 5000));
        tick(spin, R.id.check);
        click(spin.getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(settle(() -> !spin.isShowing() && latest() != spin, 5000));
        Dialog result = latest();
        // Either option is accepted, so the test does not depend on which slice the spin lands on.
        assertTrue(texts(result).toString(), shows(result, "A song") || shows(result, "A story"));

        signIn(1, "Mina");
        Dialog runs = action(enter(1, true), R.id.btn_roulette);
        // The host's list must show the run as "Joon : " followed by an option. The prefix "A"
        // covers both "A song" and "A story".
        assertTrue(texts(runs).toString(), settle(() -> shows(runs, "Joon : A"), 5000));
    }

    @Test
    public void aVoteIsCreatedVotedOnceAndItsCountShows() throws Exception {
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        Dialog create = action(host, R.id.btn_vote);
        type(create, R.id.et_title, "Next story?");
        type(create, R.id.et_desc_1, "Rabbits");
        click(create.getWindow().getDecorView(), R.id.tv_add_category);
        type(create, R.id.et_desc_2, "Dragons");
        // Two options with a title are all the create form gets before OK.
        click(create.getWindow().getDecorView(), R.id.btn_ok);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), settle(() -> !create.isShowing(), 5000));

        signIn(2, "Joon");
        LiveRoomFragment guest = enter(1, false);
        Dialog vote = action(guest, R.id.btn_vote);
        RecyclerView options = vote.findViewById(R.id.vote_list);
        // Waits for exactly two rows, one per option, before touching a row.
        assertTrue(texts(vote).toString(), settle(() -> options.getChildCount() == 2, 5000));
        ((CompoundButton) options.getChildAt(1).findViewById(R.id.check4)).setChecked(true);
        click(vote.getWindow().getDecorView(), R.id.btn_ok);
        // After voting, the OK button is gone, the results show "Dragons", and the total count
        // becomes visible.
        assertTrue(texts(vote).toString(), settle(() -> vote.findViewById(R.id.btn_ok).getVisibility() == View.GONE
                && shows(vote, "Dragons") && vote.findViewById(R.id.total_cnt).getVisibility() == View.VISIBLE, 5000));
        // One vote so far, so the total count text starts with 1.
        assertTrue(texts(vote).toString(), ((TextView) vote.findViewById(R.id.total_cnt)).getText().toString().startsWith("1"));
        vote.dismiss();

        // Reopened by the same guest, the vote still shows no OK button, so a second vote cannot
        // be cast.
        Dialog again = action(guest, R.id.btn_vote);
        assertTrue(settle(() -> shows(again, "Dragons"), 5000));
        assertEquals(View.GONE, again.findViewById(R.id.btn_ok).getVisibility());
    }

    @Test
    public void aManagerAddedShowsInTheManagerList() throws Exception {
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        click(host.requireView(), R.id.btn_menu);
        click(latest().getWindow().getDecorView(), R.id.btn_edit);
        Dialog edit = latest();
        click(edit.getWindow().getDecorView(), R.id.btn_manager);
        Dialog managers = latest();
        androidx.appcompat.widget.SearchView search = managers.findViewById(R.id.search_view);
        // Submits the query "Sor" at once, so the user list is searched without pressing a key.
        search.setQuery("Sor", true);
        assertTrue(texts(managers).toString(), settle(() -> shows(managers, "Sora"), 5000));
        RecyclerView found = managers.findViewById(R.id.user_list_view);
        // Taps the add control on the first search result, then confirms with the alert's positive
        // button.
        found.getChildAt(0).findViewById(R.id.tv_following).performClick();
        ((AlertDialog) latest()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView current = managers.findViewById(R.id.manager_list_view);
        List<String> names = new ArrayList<>();
        // Rebuilds the names from the manager list's attached rows on each poll. The list must
        // hold Joon as well as the newly added Sora.
        assertTrue(names.toString(), settle(() -> {
            names.clear();
            for (int i = 0; i < current.getChildCount(); i++) StartTest.texts(current.getChildAt(i), names);
            return names.contains("Sora") && names.contains("Joon");
        }, 5000));
    }

    /** The host (Mina) taps the room menu's chat freeze; the guest (Sora) sees the chat's line and is in the chat. */
    private static void hostTogglesFreeze(LiveRoomFragment host, LiveRoomFragment guest, String line) throws InterruptedException {
        // Signs in as the host before tapping, so the freeze is sent as the host.
        signIn(1, "Mina");
        click(host.requireView(), R.id.btn_menu);
        click(latest().getWindow().getDecorView(), R.id.btn_ice);
        // Switches back to the guest before waiting, so the caller goes on as the guest.
        signIn(3, "Sora");
        // Also requires the guest's chat to still be CONNECTED, which is what shows the freeze did
        // not put the guest out.
        assertTrue(settle(() -> shows(guest, line) && guest.getChatRoom().getState() == ChatRoom.State.CONNECTED, 10000));
    }

    /**
     * Exact equality against each text in the room's view; only rows currently laid out are seen.
     */
    private static boolean shows(LiveRoomFragment room, String text) {
        List<String> out = new ArrayList<>();
        StartTest.texts(room.requireView(), out);
        return out.contains(text);
    }

    /** Every line of the room's chat, scrolled out of sight or not. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> chatLines(LiveRoomFragment room) {
        // Binds every adapter item into a fresh holder instead of reading child views. That way
        // rows scrolled out of the RecyclerView are counted too.
        RecyclerView list = room.requireView().findViewById(R.id.chat_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created for its own view type, so rows of differing layouts bind
            // correctly.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            StartTest.texts(row.itemView, out);
        }
        return out;
    }

    private static void say(LiveRoomFragment room, String text) {
        ((EditText) room.requireView().findViewById(R.id.et_message)).setText(text);
        click(room.requireView(), R.id.btn_send);
    }

    @Test
    public void aChatFreezeStopsAGuestAlreadyInUntilItEnds() throws Exception {
        signIn(1, "Mina");
        // The host enters before the guest, so the host's chat records the guest's join.
        LiveRoomFragment host = enter(1, true);
        signIn(3, "Sora");
        LiveRoomFragment guest = enter(1, false);
        hostTogglesFreeze(host, guest, "Chat has been frozen.");
        // Sent while the chat is frozen.
        say(guest, "Still there?");
        // Absence can't be awaited on a condition, so a fixed 1 s wait precedes the negative
        // check.
        settle(null, 1000);
        assertFalse(shows(host, "Still there?"));
        hostTogglesFreeze(host, guest, "Chat has been unfrozen.");
        say(guest, "Back again");
        // After the unfreeze, the same guest's next line reaches the host without re-entering the
        // room.
        assertTrue(settle(() -> shows(host, "Back again"), 5000));
        // Sora never left: the host's chat shows her joining once and never leaving.
        List<String> chat = chatLines(host);
        assertEquals(chat.toString(), 1, Collections.frequency(chat, "Sora joined the room."));
        assertFalse(chat.contains("Sora left the room."));
    }

    /** The host's viewers list: the profile of its only viewer. */
    private static Dialog viewerProfile(LiveRoomFragment host) throws InterruptedException {
        // Tapping the viewer count opens the viewers list. Exactly one row must appear before it
        // is tapped, and the dialog that tap shows is returned.
        click(host.requireView(), R.id.tv_user_count);
        RecyclerView list = latest().findViewById(R.id.user_list);
        assertTrue(settle(() -> list.getChildCount() == 1, 5000));
        list.getChildAt(0).performClick();
        return latest();
    }

    @Test
    public void aViewerAddedAsManagerFromItsProfileIsOneUntilRemoved() throws Exception {
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        signIn(3, "Sora");
        enter(1, false);
        // Signs back in as the host before opening the profile, so the manager actions run as the
        // host.
        signIn(1, "Mina");
        TextView add = viewerProfile(host).findViewById(R.id.tv_add_manager);
        add.performClick();
        // Waits for the add toast before reopening, so the reloaded profile reflects the change.
        assertTrue(settle(() -> "Added as a manager.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        TextView remove = viewerProfile(host).findViewById(R.id.tv_add_manager);
        // The same control now reads as a remove action.
        assertEquals("Remove manager", remove.getText().toString());
        remove.performClick();
        assertTrue(settle(() -> "No longer a manager.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After removal it reads "Add as manager" again, so the toggle works both ways.
        assertEquals("Add as manager", ((TextView) viewerProfile(host).findViewById(R.id.tv_add_manager)).getText().toString());
    }

    @Test
    public void aViewerPutOutByTheHostLeavesTheRoom() throws Exception {
        signIn(1, "Mina");
        LiveRoomFragment host = enter(1, true);
        signIn(2, "Joon");
        LiveRoomFragment guest = enter(1, false);
        signIn(1, "Mina");
        Dialog profile = viewerProfile(host);
        // Taps the profile's tv_block control to put the viewer out.
        click(profile.getWindow().getDecorView(), R.id.tv_block);
        // Both rooms read this process's one preference store: it names the guest when the put-out reaches them.
        signIn(2, "Joon");
        // The guest's room fragment is no longer added once the put-out reaches it.
        assertTrue(settle(() -> !guest.isAdded(), 5000));
    }
}
