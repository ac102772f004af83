// Live rooms through MainActivity.callback: the live list, a guest entering, listening and chatting, a private
// room's password, the host opening and closing a room, a user put out of the room.
package kr.co.rendarix.dalvoice;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.ivs.chat.messaging.ChatRoom;
import com.amazonaws.ivs.chat.messaging.ChatToken;
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage;
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest;
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.live.ChatSetDialog;
import app.live.LiveFragment;
import app.live.LiveRoomFragment;
import app.live.PasswordDialog;
import app.live.UserInfoDialog;
import app.model.LiveInfo;
import kotlin.Unit;
import kr.co.rendarix.dalvoice.main.MainActivity;
import kr.co.rendarix.dalvoice.main.SearchFragment;
import kr.co.rendarix.dalvoice.player.DalvoiceLiveBroadcastService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
 * Drives live rooms as the signed-in customer 3, while other users act through their own chat
 * connections built with chatOf, so messages, joins and kicks reach the app from outside it. Each
 * server call made by the test is signed by as with a time and a MAC. Results are checked on the
 * server, through the live list and user list calls, as well as in the shown fragments, toasts and
 * notification. setUp connects the live player service to the app before every test, so the tests
 * can read from it the stream a room asked it to play.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends WithStubServer {
    /**
     * The live player service created in setUp; the tests read the stream URL it was given and
     * expect null after the guest is refused or put out.
     */
    private DalvoiceLiveBroadcastService live;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // As bindPlayerService does for the story player: the live player service behind LiveBroadcastPlayerService.
        live = Robolectric.setupService(DalvoiceLiveBroadcastService.class);
        IBinder binder = live.onBind(new Intent(app, DalvoiceLiveBroadcastService.class));
        for (ServiceConnection c : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            c.onServiceConnected(new ComponentName(app, DalvoiceLiveBroadcastService.class), binder);
        }
    }

    private static HashMap<String, String> as(int customerNum, int roomNum) {
        HashMap<String, String> m = new HashMap<>();
        // The same time goes into the time field and into the signed text; for example, customer 3
        // at time 1000 signs customer_num=3&time=1000&.
        long time = System.currentTimeMillis();
        m.put("customer_num", String.valueOf(customerNum));
        m.put("time", String.valueOf(time));
        m.put("mac", CryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&"));
        m.put("room_num", String.valueOf(roomNum));
        return m;
    }

    /** Another user's chat in the room (entered first), with the messages it receives. */
    private static ChatRoom chatOf(int customerNum, int roomNum, List<ChatMessage> received) throws Exception {
        // The other user enters the room through the API first, and only then asks for a chat
        // token for it.
        ApiClient.INSTANCE.getApiService().liveRoomIn(as(customerNum, roomNum)).execute();
        String token = ApiClient.INSTANCE.getApiService().liveChatToken(as(customerNum, roomNum)).execute().body().getToken();
        // The token provider hands the fetched token to the chat library when it connects; the
        // listener appends each received message to the caller's list, which the tests poll.
        ChatRoom chat = new ChatRoom("local", callback -> { callback.onSuccess(new ChatToken(token, null, null)); return Unit.INSTANCE; }, 3, "test");
        chat.setReceiveMessageListener(m -> { received.add(m); return Unit.INSTANCE; });
        chat.connect();
        // Waits up to 5 seconds for the connection; the caller owns the returned room and
        // disconnects it at the end of the test.
        assertTrue(settle(() -> chat.getState() == ChatRoom.State.CONNECTED, 5000));
        return chat;
    }

    private static List<String> liveTitles() throws Exception {
        // Asked as customer 3 with room 0 and type live, the server returns the open rooms, whose
        // titles show whether a room is listed.
        HashMap<String, String> m = as(3, 0);
        m.put("type", "live");
        List<String> titles = new ArrayList<>();
        for (LiveInfo i : ApiClient.INSTANCE.getApiService().liveLists(m).execute().body().getData()) titles.add(i.getRoom_title());
        return titles;
    }

    private static LiveRoomFragment enter(MainActivity activity, String type, String roomNum) throws Exception {
        HashMap<String, String> m = new HashMap<>();
        m.put("room_num", roomNum);
        // The event's map carries only room_num; after 300 ms the room screen must be on top, or
        // the failure message names whatever is on top.
        activity.callback.dalvoiceCallBack(type, m);
        settle(null, 300);
        Fragment top = tabScreen(activity);
        assertTrue(String.valueOf(top), top instanceof LiveRoomFragment);
        LiveRoomFragment room = (LiveRoomFragment) top;
        return room;
    }

    @Test
    public void theLiveListEventListsTheServersRoomsAndARowEntersOne() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        activity.callback.dalvoiceCallBack("callback_type_move_live_list", null);
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof LiveFragment);
        // All three rooms must show before their rows are used, and the button for opening one's
        // own room must be visible.
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Bedtime stories, live")
                && texts(activity).contains("Drama club (members)") && texts(activity).contains("Morning call"), 10000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_live_on).getVisibility());
        // A room's tag searches for it.
        RecyclerView tagged = activity.findViewById(R.id.new_live_list_view);
        for (int i = 0; i < tagged.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            texts(tagged.getChildAt(i), row);
            if (!row.contains("Bedtime stories, live")) continue;
            // A holder for the row's first tag is created and bound directly on the tag list's
            // adapter and then clicked, which opens SearchFragment.
            RecyclerView tags = tagged.getChildAt(i).findViewById(R.id.tag_list_view);
            RecyclerView.ViewHolder tag = tags.getAdapter().createViewHolder(tags, 0);
            tags.getAdapter().bindViewHolder(tag, 0);
            tag.itemView.performClick();
        }
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof SearchFragment);
        // The live list is opened again by the same event, and its three rows must be attached
        // before one of them is clicked.
        activity.callback.dalvoiceCallBack("callback_type_move_live_list", null);
        settle(null, 300);
        // A live row of another host's room takes the user in as a guest.
        RecyclerView rooms = tabScreen(activity).requireView().findViewById(R.id.new_live_list_view);
        assertTrue(settle(() -> rooms.getChildCount() == 3, 10000));
        for (int i = 0; i < rooms.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            texts(rooms.getChildAt(i), row);
            if (row.contains("Bedtime stories, live")) rooms.getChildAt(i).performClick();
        }
        settle(null, 300);
        assertTrue(String.valueOf(tabScreen(activity)), tabScreen(activity) instanceof LiveRoomFragment);
        // Clicking the row enters room 1 as a guest, not as the host.
        assertEquals(1, ((LiveRoomFragment) tabScreen(activity)).getRoomNum());
        assertFalse(((LiveRoomFragment) tabScreen(activity)).isHost());
    }

    @Test
    public void aGuestEntersListensAndItsMessageReachesTheRoomsOtherChats() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        List<ChatMessage> hostReceived = new ArrayList<>();
        // The host's chat, customer 1 in room 1, connects before the guest enters, so it receives
        // the guest's messages.
        ChatRoom host = chatOf(1, 1, hostReceived);
        LiveRoomFragment room = enter(activity, "callback_type_move_live_guest_in", "1");
        // The guest's own chat must reach CONNECTED as well.
        assertTrue(settle(() -> room.getChatRoom() != null && room.getChatRoom().getState() == ChatRoom.State.CONNECTED, 10000));
        assertTrue(texts(activity).contains("Bedtime stories, live"));
        // The live service is given room 1's audio file and told to play; the player notification
        // with id 996 shows the room title and its host's name.
        assertTrue(String.valueOf(live.getLiveUrl()), live.getLiveUrl().endsWith("files/live/1.wav"));
        assertTrue(live.getPlayer().getPlayWhenReady());
        Notification playing = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(996);
        assertEquals("Bedtime stories, live", shadowOf(playing).getContentTitle().toString());
        assertEquals("Mina", shadowOf(playing).getContentText().toString());

        ((EditText) room.requireView().findViewById(R.id.et_message)).setText("Hello, Mina");
        room.requireView().findViewById(R.id.btn_send).performClick();
        // The message reaches the other chat with sender id 3, and it also shows in the guest's
        // own chat.
        assertTrue(settle(() -> !hostReceived.isEmpty(), 5000));
        assertEquals("Hello, Mina", hostReceived.get(0).getContent());
        assertEquals("3", hostReceived.get(0).getSender().getUserId());
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Hello, Mina"), 5000));
        // An emoji tag without its srcset is still shown, not a crash.
        ((EditText) room.requireView().findViewById(R.id.et_message)).setText("<img>");
        room.requireView().findViewById(R.id.btn_send).performClick();
        // The other chat must receive this as its second message; the short wait lets the room
        // render it before the host chat disconnects.
        assertTrue(settle(() -> hostReceived.size() == 2, 5000));
        settle(null, 300);
        host.disconnect();
    }

    @Test
    public void aPrivateRoomRefusesAWrongPassword() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        enter(activity, "callback_type_move_live_guest_in", "2");
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each of the four digit fields gets 9, making the entered password 9999; OK then sends
        // it.
        for (int id : new int[]{R.id.et_pw1, R.id.et_pw2, R.id.et_pw3, R.id.et_pw4}) ((EditText) dialog.findViewById(id)).setText("9");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A refused password removes the room screen, shows the server's message, and leaves the
        // live service with no stream URL.
        assertTrue(settle(() -> !(tabScreen(activity) instanceof LiveRoomFragment), 10000));
        assertEquals("The password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(live.getLiveUrl());
    }

    @Test
    public void theHostSetsUpAndOpensARoomChatsAndClosesItAndItLeavesTheList() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        // The set-up event opens ChatSetDialog; its title field is filled in, and OK creates the
        // room.
        activity.callback.dalvoiceCallBack("callback_type_move_live_set", null);
        settle(null, 300);
        Dialog set = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(set), set instanceof ChatSetDialog);
        ((EditText) set.findViewById(R.id.et_title)).setText("Sora's first live");
        set.findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(() -> tabScreen(activity) instanceof LiveRoomFragment, 10000));
        LiveRoomFragment room = (LiveRoomFragment) tabScreen(activity);
        // The user who set the room up is its host, the host's chat connects, and the server's
        // list of open rooms gains the title.
        assertTrue(room.isHost());
        assertTrue(settle(() -> room.getChatRoom() != null && room.getChatRoom().getState() == ChatRoom.State.CONNECTED, 10000));
        assertTrue(liveTitles().contains("Sora's first live"));

        // Customer 1 joins the new room from outside, which the host's chat shows as a join line.
        ChatRoom guest = chatOf(1, room.getRoomNum(), new ArrayList<>());
        // The host's chat shows who comes in (PREF_LIVE_MESSAGE_CONNECTED, on unless LiveMessageDialog2 turns it off).
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Mina joined the room."), 5000));
        guest.sendMessage(new SendMessageRequest("Hi Sora", null), null);
        assertTrue(texts(activity).toString(), settle(() -> texts(activity).contains("Hi Sora"), 5000));

        // Closing the room as host shows a UserInfoDialog with the room's stats, here the title
        // and a 1 among its texts, and the room drops off the server's list.
        room.requireView().findViewById(R.id.btn_close).performClick();
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog, 10000));
        List<String> stats = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), stats);
        assertTrue(stats.toString(), stats.contains("Sora's first live") && stats.contains("1"));
        assertFalse(tabScreen(activity) instanceof LiveRoomFragment);
        assertFalse(liveTitles().contains("Sora's first live"));
        guest.disconnect();
    }

    @Test
    public void aRoomSetUpAsAPresetFillsTheNextSetUpWithIt() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        activity.callback.dalvoiceCallBack("callback_type_move_live_set", null);
        settle(null, 300);
        Dialog set = ShadowDialog.getLatestDialog();
        // rgSet1 selects the first preset; the one-second wait lets it load before the fields are
        // filled in.
        set.findViewById(R.id.rgSet1).performClick();
        settle(null, 1000);
        ((EditText) set.findViewById(R.id.et_title)).setText("Calm night");
        ((EditText) set.findViewById(R.id.et_tag1)).setText("calm");
        ((EditText) set.findViewById(R.id.et_tag2)).setText("night");
        set.findViewById(R.id.btn_ok).performClick();
        assertTrue(settle(() -> tabScreen(activity) instanceof LiveRoomFragment, 10000));
        LiveRoomFragment room = (LiveRoomFragment) tabScreen(activity);
        assertTrue(settle(() -> room.getLiveInfo() != null, 10000));
        // leave() quits the room as host; the next set-up dialog must be a new instance.
        room.leave();
        settle(null, 1000);

        activity.callback.dalvoiceCallBack("callback_type_move_live_set", null);
        settle(null, 300);
        Dialog next = ShadowDialog.getLatestDialog();
        assertTrue(next != set && next instanceof ChatSetDialog);
        // Selecting the same preset again must refill the title and both tags with the values
        // saved by the first set-up.
        next.findViewById(R.id.rgSet1).performClick();
        assertTrue(settle(() -> ((EditText) next.findViewById(R.id.et_title)).getText().toString().equals("Calm night"), 10000));
        assertEquals("calm", ((EditText) next.findViewById(R.id.et_tag1)).getText().toString());
        assertEquals("night", ((EditText) next.findViewById(R.id.et_tag2)).getText().toString());
    }

    @Test
    public void aUserTheHostDisconnectsIsPutOutOfTheRoom() throws Exception {
        signIn(3, "Sora");
        MainActivity activity = launch(null).get();
        ChatRoom host = chatOf(1, 1, new ArrayList<>());
        LiveRoomFragment room = enter(activity, "callback_type_move_live_guest_in", "1");
        assertTrue(settle(() -> room.getChatRoom() != null && room.getChatRoom().getState() == ChatRoom.State.CONNECTED, 10000));

        // The host's chat disconnects user 3 with a reason; the guest's room screen must close,
        // show live_room_kicked, and clear the live stream.
        host.disconnectUser(new DisconnectUserRequest("3", "Spam"), null);
        assertTrue(settle(() -> !(tabScreen(activity) instanceof LiveRoomFragment), 5000));
        assertEquals(activity.getString(R.string.live_room_kicked), ShadowToast.getTextOfLatestToast());
        assertNull(live.getLiveUrl());
        // The server's user list for room 1, read as customer 1, must become empty; a failing call
        // counts as not yet, within the 5-second bound.
        assertTrue(settle(() -> {
            try {
                return ApiClient.INSTANCE.getApiService().liveUserLists(as(1, 1)).execute().body().getData().isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 5000));
        host.disconnect();
    }
}
