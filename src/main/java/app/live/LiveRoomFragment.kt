/*
 * Runs one live room screen from entry to exit. onViewCreated calls enter, which asks the server
 * to open or join the room. On success, entered stores the room, shows its header, adds the notice
 * row, connects the chat, starts the heartbeat and, for a guest, starts playback. Chat listeners
 * append rows to the ChatEntries list the adapter shares and notify it by index. The left flag is
 * the shared stop signal: leave and close set it, and every server answer, chat listener and
 * dialog callback that can arrive later checks it and then does nothing.
 */
package app.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChatMessageAdapter
import app.api.ApiClient
import app.api.AppUtils
import app.api.AppUtils.DalvoiceCallback
import app.api.PrefsHelper
import app.binding.LiveRoomBinding
import app.model.ChatTokenResponse
import app.model.LiveInfo
import app.model.LiveRoomResponse
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.ChatTokenCallback
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendEventRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.co.rendarix.dalvoice.R
import kr.co.rendarix.dalvoice.common.DalvoiceApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimeZone

/**
 * A live room. The host (opened by callback_type_move_live_in) opens the room on the server and talks in its
 * chat; a guest (callback_type_move_live_guest_in, with the password of a private room) enters, listens to the
 * room's stream and chats. A heartbeat keeps the user on the server's list; a user the chat puts out, or whom the
 * server no longer counts, leaves. Leaving closes the room for the host and shows its statistics.
 *
 * The room's dialogs report to [roomCallback]; [onRoomEvent] is the one place the room handles their events.
 */
class LiveRoomFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run after the view is
     * gone reads _binding and stops on null, while binding throws there.
     */
    private var _binding: LiveRoomBinding? = null
    private val binding: LiveRoomBinding get() = _binding!!

    /**
     * The main screen's handler: events the room does not handle go on to it, and FollowDialog
     * reports to it directly. When it is null, those events are dropped.
     */
    private var callbackHandler: DalvoiceCallback? = null

    /** The room's number on the server. */
    var roomNum: Int = 0
        /**
         * Read from the arguments in onCreateView, and 0 when none were given; every server call
         * carries it as room_num through signedParams.
         */
        private set

    /** Whether this user is the room's host (its "master"). */
    var isHost: Boolean = false
        /**
         * Read once from the arguments. It picks liveRoomOn or liveRoomIn, the close button's
         * label and which tools are hidden, and it decides whether BROADCAST_START and
         * BROADCAST_END are sent.
         */
        private set

    /** The user's part in the room as the server names it: "master", "manager" or "". */
    var customerType: String = ""
        /**
         * Empty until the entry answer arrives. It goes out with every chat message as
         * customer_type, which addMessage reads back for the host-only filter.
         */
        private set

    /** The room as the server last described it. */
    var liveInfo: LiveInfo? = null
        /**
         * Null until entry succeeds, so the menu and profile buttons do nothing before then; each
         * successful heartbeat replaces it.
         */
        private set

    /** The room's chat, to send messages and events through once it is connected. */
    var chatRoom: ChatRoom? = null
        /**
         * Set to the newest ChatRoom before it connects, so sends go to the new connection even
         * while it is still connecting.
         */
        private set

    /**
     * The very list the adapter draws; every change to it below is followed by a notify call with
     * the changed index.
     */
    private val entries = ChatEntries()
    /**
     * Maps a chat message ID to the row made for it, so a deletion can find that row by identity;
     * an entry leaves this map only when the chat deletes its message.
     */
    private val messageEntries = HashMap<String, ChatEntry>()
    private var chatAdapter: ChatMessageAdapter? = null
    /**
     * Null before entry and after leaving.
     */
    private var heartbeatTimer: Timer? = null
    /**
     * Once true it is never reset: the room is done, and late answers are ignored.
     */
    private var left = false

    /** The handler the room's dialogs and adapters report to. */
    val roomCallback: DalvoiceCallback = DalvoiceCallback { type, data -> onRoomEvent(type ?: "", data) }

    companion object {
        /**
         * Used as both the delay and the period, so the heartbeat task runs 30 s after entry and
         * every 30 s after that.
         */
        private const val HEARTBEAT_MS = 30_000L
        /**
         * The region that every ChatRoom here is built with.
         */
        private const val CHAT_REGION = "local"

        @JvmStatic
        fun newInstance(roomNum: Int, host: Boolean, password: String?): LiveRoomFragment {
            // The three values go into the arguments Bundle, which onCreateView and onViewCreated
            // read back; a null password stays null and is sent as an empty one.
            val frg = LiveRoomFragment()
            val args = Bundle()
            args.putInt("room_num", roomNum)
            args.putBoolean("host", host)
            args.putString("password", password)
            frg.arguments = args
            return frg
        }
    }

    /**
     * May be set to null, in which case forwarded events are dropped.
     */
    fun setDalvoiceCallBackHandler(callback: DalvoiceCallback?) {
        callbackHandler = callback
    }

    /** Events of the room's dialogs; those the room does not take go on to the main screen. */
    fun onRoomEvent(type: String, params: HashMap<String, String>?) {
        // A type that onToolEvent handles stops here, so the branch below sees only the rest.
        if (onToolEvent(type, params)) return
        // A disconnect request without userId does nothing and is not forwarded; the reason string
        // goes to the chat with the request.
        when (type) {
            "callback_type_disconnect_user" -> params?.get("userId")?.let { disconnectUser(DisconnectUserRequest(it, "Put out by the host")) }
            else -> callbackHandler?.dalvoiceCallBack(type, params)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        _binding = LiveRoomBinding.inflate(inflater, container, false)
        // Missing arguments give room 0 and a guest.
        roomNum = arguments?.getInt("room_num") ?: 0
        isHost = arguments?.getBoolean("host") ?: false
        // The adapter gets the same ChatEntries object, so rows added here show once they are
        // notified.
        chatAdapter = ChatMessageAdapter(entries, DisconnectUserAdapter(this)::invoke)
        binding.chatList.layoutManager = LinearLayoutManager(requireContext())
        binding.chatList.adapter = chatAdapter
        binding.btnClose.setText(if (isHost) R.string.live_room_end else R.string.live_room_leave)
        binding.btnClose.setOnClickListener { leave() }
        // Sends the field's text as it is; sendMessage ignores blank text and clears the field
        // after a send.
        binding.btnSend.setOnClickListener { sendMessage(binding.etMessage.text.toString()) }
        // Runs after _binding is set, since it reads binding.
        setUpTools(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entry waits for the view because the server's answers update it.
        enter(arguments?.getString("password"))
    }

    /** Opens the room (host) or enters it (guest); a private room asks its password when none was given. */
    private fun enter(password: String?) {
        val params = signedParams()
        // An empty password when none is known; the server then decides whether the room needs
        // one.
        params["password"] = password ?: ""
        // The same parameters either way: the host opens the room and a guest joins it.
        val call = if (isHost) ApiClient.getApiService().liveRoomOn(params) else ApiClient.getApiService().liveRoomIn(params)
        call.enqueue(object : Callback<LiveRoomResponse> {
            override fun onResponse(call: Call<LiveRoomResponse>, response: Response<LiveRoomResponse>) {
                val body = response.body()
                // The user may have left while the request ran; then nothing more happens, not
                // even for an error answer.
                if (left) return
                // Only a first try without a password asks for one. Example: a null password on a
                // private room brings up the dialog, but a wrong password on the second try is
                // non-empty, so it falls through to the toast and close below.
                if (body != null && !body.result && password.isNullOrEmpty() && body.data?.public_range == "private") {
                    askPassword()
                    return
                }
                // There is no return here: the failed result also reaches the check below, so the
                // screen closes while the follow dialog, shown on the activity, stays.
                if (body != null && !body.result && !isHost && body.data?.public_range == "follower") askToFollow(body.data!!)
                // A missing body (an HTTP error), a false result or no room data: the server's
                // message, if any, is shown and the screen closes.
                if (body == null || !body.result || body.data == null) {
                    toast(body?.msg)
                    close()
                    return
                }
                entered(body)
            }

            override fun onFailure(call: Call<LiveRoomResponse>, t: Throwable) {
                // A network failure also closes the screen; close sets left, so onDestroyView does
                // not report leaving a room that was never entered.
                toast(t.message)
                close()
            }
        })
    }

    private fun askPassword() {
        val dialog = PasswordDialog(requireContext())
        // A cancel closes the room. A dismiss with an empty password also closes it; otherwise
        // entry is tried again with the typed password. The left check stops a dismiss that comes
        // after the room is already closed.
        dialog.getRoomNum(roomNum.toString())
        dialog.setOnCancelListener { close() }
        dialog.setOnDismissListener {
            if (left) return@setOnDismissListener
            if (dialog.password.isEmpty()) close() else enter(dialog.password)
        }
        dialog.show()
    }

    override fun onDestroyView() {
        // Leaving the screen by Back leaves the room as the button does.
        if (!left) leave(true)
        // Cleared after leaving, so callbacks still in flight find no view.
        _binding = null
        super.onDestroyView()
    }

    private fun entered(room: LiveRoomResponse) {
        // Non-null: enter calls this only after checking body.data.
        val info = room.data!!
        liveInfo = info
        // A null part from the server becomes the empty guest part.
        customerType = room.customer_type ?: ""
        showRoom(info)
        // The notice goes in before the chat connects, so it sits at the top; unlike add, this
        // does not scroll.
        if (!info.room_desc.isNullOrEmpty()) {
            entries.entries.add(ChatEntry.NoticeEntry(SendMessageRequest(info.room_desc!!)))
            chatAdapter?.notifyItemInserted(entries.entries.size - 1)
        }
        // The chat connects before the heartbeat starts, and the first heartbeat comes
        // HEARTBEAT_MS later.
        connectChat()
        startHeartbeat()
        // Only a guest with a stream URL plays it, through the application's live broadcast
        // service; without that service nothing plays.
        if (!isHost && !room.stream_url.isNullOrEmpty()) {
            DalvoiceApplication.globalApplicationContext.serviceInterfaceLiveBroadcast
                ?.play(room.stream_url, info.room_title, info.nickname, info.img_src)
        }
    }

    private fun showRoom(info: LiveInfo) {
        // Heartbeat answers can arrive after the view is gone, and then the header is not updated.
        val b = _binding ?: return
        b.tvTitle.text = info.room_title
        b.tvNick.text = info.nickname
        b.tvUserCount.text = info.now_user.toString()
        // Glide is tied to this fragment. The same icon serves as placeholder and error image, and
        // the corners are rounded by 40 dp in pixels.
        Glide.with(this).load(info.img_src)
            .apply(RequestOptions().placeholder(R.drawable.icpro_icon_1).error(R.drawable.icpro_icon_1))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context, 40f))))
            .into(b.ivProfile)
    }

    // ---------------------------------------------------------------- chat

    private fun connectChat(replaced: ChatRoom? = null) {
        // Builds a new ChatRoom on each call, and every listener is in place before connect is
        // called.
        val room = ChatRoom(CHAT_REGION, ChatTokenAdapterW(this)::invoke)
        room.receiveMessageListener = { message -> addMessage(message) }
        room.receiveEventListener = { event -> addEvent(event) }
        room.disconnectUserListener = { event -> userDisconnected(event) }
        // The message's row is found either as a ChatMessageEntry with that ID or as the very
        // entry that messageEntries held. Example: with rows [notice, A, B] and A made for message
        // m1, deleting m1 removes A at index 1 and notifies index 1. A message that was never
        // shown finds nothing, so i is -1 and the list is untouched.
        room.deleteMessageListener = { event ->
            val deleted = messageEntries.remove(event.messageId)
            val i = entries.entries.indexOfFirst { (it is ChatEntry.ChatMessageEntry && it.message.id == event.messageId) || it === deleted }
            if (i >= 0) {
                entries.entries.removeAt(i)
                chatAdapter?.notifyItemRemoved(i)
            }
        }
        // The host announces BROADCAST_START each time the chat connects. The replaced connection,
        // if any, ends on the first state past CONNECTING, whether the new one connected or
        // dropped, so a guest stays in the chat during the switch.
        room.stateChangeListener = { state ->
            if (state == ChatRoom.State.CONNECTED && isHost) sendEvent("BROADCAST_START")
            if (state != ChatRoom.State.CONNECTING) replaced?.disconnect()
        }
        // Set before connect, so sends already go to the new room and not the one being replaced.
        chatRoom = room
        room.connect()
    }

    /** The chat's token provider: asks the server for a token of this room. */
    fun fetchChatToken(callback: ChatTokenCallback) {
        // Asks for a token that signedParams ties to this user and room.
        ApiClient.getApiService().liveChatToken(signedParams()).enqueue(object : Callback<ChatTokenResponse> {
            override fun onResponse(call: Call<ChatTokenResponse>, response: Response<ChatTokenResponse>) {
                val body = response.body()
                // Both times go through parseDate, so a missing or unreadable time becomes null.
                if (body?.result == true && body.token != null) {
                    callback.onSuccess(ChatToken(body.token!!, parseDate(body.session_expiration_time), parseDate(body.token_expiration_time)))
                } else {
                    // A refusal shows the server's message or the fallback string, then fails the
                    // chat's request; a network failure below fails it without a toast.
                    toast(body?.msg ?: context?.getString(R.string.live_room_chat_failed))
                    callback.onFailure(IllegalStateException(body?.msg ?: "No chat token"))
                }
            }

            override fun onFailure(call: Call<ChatTokenResponse>, t: Throwable) {
                callback.onFailure(t)
            }
        })
    }

    /** Puts a user out of the room's chat (the host's and the managers' right). */
    fun disconnectUser(request: DisconnectUserRequest) {
        // Nothing happens before the chat exists. A rejection is only logged, and nothing else is
        // done with the answer here.
        chatRoom?.disconnectUser(request, object : RequestCallback<DisconnectUserRequest, DisconnectUserEvent>() {
            override fun onRejected(request: DisconnectUserRequest, error: ChatError) {
                Log.d("test", "Disconnect rejected: " + error.errorMessage)
            }
        })
    }

    /** Sends a chat message with the sender's nick, picture and part, which the chat list shows. */
    fun sendMessage(text: String, extra: Map<String, String>? = null) {
        // Blank text is dropped and the field keeps it; other text is trimmed, e.g. "  hi " is
        // sent as "hi".
        if (text.isBlank()) return
        val room = chatRoom ?: return
        val attributes = HashMap<String, String>()
        // nickname, img_src and customer_type are the keys that addMessage reads back; missing
        // prefs give empty strings.
        attributes["nickname"] = PrefsHelper.get(context, "PREF_NICK_NAME", "")
        attributes["img_src"] = PrefsHelper.get(context, "PREF_IMG_SRC", "")
        attributes["customer_type"] = customerType
        // extra goes in last, so a key in it replaces the default of the same name.
        extra?.let { attributes.putAll(it) }
        room.sendMessage(SendMessageRequest(text.trim(), attributes), SendMessageCallback())
        // Cleared once the request is handed to the chat, before any confirmation.
        _binding?.etMessage?.setText("")
    }

    /** Sends a room event (ChatMessageAdapter names them) with the user's nick as displayName. */
    fun sendEvent(eventName: String, extra: Map<String, String>? = null) {
        val attributes = HashMap<String, String>()
        // The nick is sent as displayName, and extra may replace it.
        attributes["displayName"] = PrefsHelper.get(context, "PREF_NICK_NAME", "")
        extra?.let { attributes.putAll(it) }
        // There is no callback and no check: without a chat, the event is dropped silently.
        chatRoom?.sendEvent(SendEventRequest(eventName, attributes), null)
    }

    private fun addMessage(message: ChatMessage) {
        if (left) return
        val a = message.attributes
        // With the host-only switch on, only messages whose sender part is "master" are shown; the
        // others get no row and no entry in messageEntries.
        if (PrefsHelper.get(context, "PREF_LIVE_MESSAGE_HOSTONLY", false) && a?.get("customer_type") != "master") return
        // Every chat message is drawn as a DonationEntry; its colour comes from the color
        // attribute, and null draws it plain.
        val entry = ChatEntry.DonationEntry(DonationMessage(a?.get("nickname"), a?.get("img_src"), message.content, a?.get("customer_type")), a?.get("color"))
        // Recorded so the delete listener can find this row.
        messageEntries[message.id] = entry
        add(entry)
    }

    /** Events pass the chat filter the switches of LiveMessageDialog2 set (the host's and a guest's own). */
    private fun addEvent(event: ChatEvent) {
        if (left) return
        // Whether the row shows depends on the event and on who is watching. Example: a guest with
        // no saved setting gets false for CONNECTED, while the host gets true by default.
        // RECOMMEND uses the like switch and every other name uses the catch-all switch, both on
        // by default.
        val shown = when (event.eventName) {
            "CONNECTED" -> if (isHost) PrefsHelper.get(context, "PREF_LIVE_MESSAGE_CONNECTED", true)
                else PrefsHelper.get(context, "PREF_LIVE_MESSAGE_CONNECTED_GUEST", false)
            "DISCONNECTED" -> if (isHost) PrefsHelper.get(context, "PREF_LIVE_MESSAGE_DISCONNECTED", true)
                else PrefsHelper.get(context, "PREF_LIVE_MESSAGE_DISCONNECTED_GUEST", false)
            "RECOMMEND" -> PrefsHelper.get(context, "PREF_LIVE_MESSAGE_LIKE", true)
            else -> PrefsHelper.get(context, "PREF_LIVE_MESSAGE_ELSE", true)
        }
        // A guest leaves when the host ends the broadcast, and no row is added. If the host's own
        // BROADCAST_END comes back, left is already set and it stops at the check above.
        if (event.eventName == "BROADCAST_END" && !isHost) {
            leave()
            return
        }
        // A chat freeze (or its end) changes a guest's right to send, which the chat token carries: a new token.
        // The old connection ends once the new one is in, so the guest never leaves the room.
        if ((event.eventName == "CHANGE_CHATTING_N" || event.eventName == "CHANGE_CHATTING_Y") && !isHost) {
            connectChat(chatRoom)
        }
        // The freeze events still add their row when shown.
        if (shown) add(ChatEntry.EventEntry(event))
    }

    private fun userDisconnected(event: DisconnectUserEvent) {
        if (left) return
        // The put-out user is compared as a string with the saved customer number, which is 0 when
        // none is saved; a number of 1234 is compared as "1234". When another user is put out,
        // nothing changes here.
        if (event.userId == PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0).toString()) {
            toast(getString(R.string.live_room_kicked))
            leave()
        }
    }

    private fun add(entry: ChatEntry) {
        // Appends, notifies the new last index and scrolls to it: with three rows, the new one is
        // index 3 and the size becomes 4.
        entries.entries.add(entry)
        chatAdapter?.notifyItemInserted(entries.entries.size - 1)
        _binding?.chatList?.scrollToPosition(entries.entries.size - 1)
    }

    // ---------------------------------------------------------------- heartbeat and leaving

    private val heartbeatHandler = Handler(Looper.getMainLooper()) {
        // Runs on the main thread for each message this handler receives, and returns true so the
        // message counts as handled.
        ApiClient.getApiService().liveRoomHeartbeat(signedParams()).enqueue(object : Callback<LiveRoomResponse> {
            override fun onResponse(call: Call<LiveRoomResponse>, response: Response<LiveRoomResponse>) {
                // A missing body or a network failure is ignored; only an explicit false result
                // ends the visit.
                val body = response.body() ?: return
                if (left) return
                if (!body.result) {
                    toast(body.msg)
                    // The server has already dropped the user, so leave calls neither liveRoomOff
                    // nor liveRoomOut.
                    leave(false)
                    close()
                    return
                }
                // Fresh room data replaces liveInfo and refreshes the header, e.g. the viewer
                // count.
                body.data?.let { liveInfo = it; showRoom(it) }
            }

            override fun onFailure(call: Call<LiveRoomResponse>, t: Throwable) {}
        })
        true
    }

    private fun startHeartbeat() {
        // A new Timer for each entry; the task is given the main-thread handler above, whose
        // callback sends the request.
        heartbeatTimer = Timer()
        heartbeatTimer?.schedule(HeartbeatTask(heartbeatHandler), HEARTBEAT_MS, HEARTBEAT_MS)
    }

    /** Leaves the room: the host closes it and sees its statistics, a guest stops listening. */
    fun leave() {
        // A second call does nothing.
        if (left) return
        leave(true)
        close()
    }

    private fun leave(tellServer: Boolean) {
        // Set first, so any answer or chat event that arrives during teardown is ignored.
        left = true
        // No further heartbeats are scheduled; one already queued on the handler can still run,
        // and its answer meets the left check.
        heartbeatTimer?.cancel()
        heartbeatTimer = null
        // Sent before disconnect, while the chat can still carry it to the guests.
        if (isHost) sendEvent("BROADCAST_END")
        chatRoom?.disconnect()
        // Playback stops for host and guest alike.
        DalvoiceApplication.globalApplicationContext.serviceInterfaceLiveBroadcast?.stop()
        // false comes only from the heartbeat path, where the server has already removed the user.
        if (!tellServer) return
        // Captured now, because the answer may come after the fragment is detached.
        val activity = activity
        if (isHost) {
            ApiClient.getApiService().liveRoomOff(signedParams()).enqueue(object : Callback<LiveRoomResponse> {
                override fun onResponse(call: Call<LiveRoomResponse>, response: Response<LiveRoomResponse>) {
                    // No data means no statistics dialog.
                    val info = response.body()?.data ?: return
                    if (activity == null || activity.isFinishing) return
                    val dialog = UserInfoDialog(activity)
                    dialog.show()
                    dialog.getInfo(info.img_src, info.room_title, info.nickname, info.running_time, info.play_count.toString(),
                        info.last_user.toString(), info.recommend_y.toString(), info.cash_amount.toString(),
                        info.follow_user.toString(), info.start_date)
                }

                override fun onFailure(call: Call<LiveRoomResponse>, t: Throwable) {}
            })
        } else {
            // A guest's leaving is reported, and the answer is ignored.
            ApiClient.getApiService().liveRoomOut(signedParams()).enqueue(object : Callback<LiveRoomResponse> {
                override fun onResponse(call: Call<LiveRoomResponse>, response: Response<LiveRoomResponse>) {}

                override fun onFailure(call: Call<LiveRoomResponse>, t: Throwable) {}
            })
        }
    }

    /** Takes the room's screen away (the tab's back stack holds it). */
    private fun close() {
        // Sets left as well, so a screen closed after a failed entry also ignores late answers and
        // is not left a second time in onDestroyView.
        left = true
        // popBackStack after the state is saved would throw, so in that case the screen stays,
        // though the room is done.
        if (isAdded && !parentFragmentManager.isStateSaved) parentFragmentManager.popBackStack()
    }

    private fun toast(msg: String?) {
        // Shows nothing for an empty message or a detached fragment.
        if (!msg.isNullOrEmpty() && context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private fun parseDate(value: String?) = value?.let {
        // Reads UTC times with whole seconds and a literal Z; fractions of a second or an offset
        // fail to parse and give null.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        runCatching { format.parse(it) }.getOrNull()
    }

    /** customer_num, time and mac of the signed-in user, with the room's number, country and container. */
    private fun signedParams(): HashMap<String, String> =
        AppUtils.authParams(requireContext()).apply { this["room_num"] = roomNum.toString() }

    // ---------------------------------------------------------------- the room's tools
    // The menu, the action sheet (message box, roulette, vote), story messages and whispers, honey, viewers and
    // managers, rankings, quick replies and emoticons: the room's buttons open their dialogs, and their events
    // come back here through onRoomEvent.

    private var menuDialog: LiveRoomMenuDialog? = null

    /** The room being edited (its background pictures come back from the picker). */
    private var editDialog: ChatSetDialog? = null
    /**
     * Which picture the picker's result is for: true for the list thumbnail, false for the
     * background.
     */
    private var pickingListImage = false
    /**
     * Registered as a property so it exists before the fragment is created, as the Activity Result
     * API requires; a cancelled pick gives a null uri, and then nothing happens.
     */
    private val pickImage = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri -> uri?.let { pickedImage(it) } }

    private fun setUpTools(root: View) {
        // Before the room is known, the tap does nothing. The first tap builds the menu with the
        // room callback and number, and later taps show that same dialog.
        binding.btnMenu.setOnClickListener {
            // One menu for the room: it keeps the chat's freeze state between showings (a room opens unfrozen).
            val menu = menuDialog ?: LiveRoomMenuDialog(requireActivity(), liveInfo ?: return@setOnClickListener).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
                getChatInfo(true)
                setUser(!isHost)
            }
            menuDialog = menu
            menu.show()
        }
        tool(root, R.id.btn_live_action).setOnClickListener {
            // Each tap builds a fresh dialog that reports to roomCallback.
            LiveActionDialog(requireContext()).apply { setDalvoiceCallBackHandler(roomCallback); getRoomNum(this@LiveRoomFragment.roomNum.toString()) }.show()
        }
        tool(root, R.id.btn_live_story).setOnClickListener {
            LiveMessageDialog(requireContext()).apply { setDalvoiceCallBackHandler(roomCallback); getRoomNum(this@LiveRoomFragment.roomNum) }.show()
        }
        tool(root, R.id.btn_live_whisper).setOnClickListener {
            WhisperDialog(requireContext()).apply { setDalvoiceCallBackHandler(roomCallback); getRoomNum(this@LiveRoomFragment.roomNum) }.show()
        }
        tool(root, R.id.btn_live_quick).setOnClickListener {
            QuickReplyDialog(requireContext()).apply { setDalvoiceCallBackHandler(roomCallback) }.show()
        }
        // The host sends no story or whisper to itself; a guest keeps no quick replies.
        tool(root, if (isHost) R.id.btn_live_story else R.id.btn_live_quick).visibility = View.GONE
        if (isHost) tool(root, R.id.btn_live_whisper).visibility = View.GONE
        // Opens the viewer list with this user's part, which is empty before entry.
        binding.tvUserCount.setOnClickListener {
            UserListDialog(requireActivity()).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
                getCustomerType(this@LiveRoomFragment.customerType)
            }.show()
        }
        binding.ivProfile.setOnClickListener {
            // Does nothing before the room is known; the dialog is shown before its data is set.
            val info = liveInfo ?: return@setOnClickListener
            ProfileDialog(requireContext()).apply {
                setDalvoiceCallBackHandler(roomCallback)
                show()
                getInfo(info.img_src, info.nickname, info.customer_num.toString(), info.running_time)
            }
        }
    }

    /**
     * Throws when the view has no child with this ID.
     */
    private fun tool(root: View, id: Int): View = root.findViewById(id)!!

    /** The events of the room's tools; false for those the room hands on. */
    private fun onToolEvent(type: String, params: HashMap<String, String>?): Boolean {
        // Without an activity nothing is shown, and false sends the event on to the main screen.
        val activity = activity ?: return false
        // Null params become an empty map, so each lookup gives null and the default set below.
        val p = params ?: HashMap()
        when (type) {
            "callback_type_live_message_list" -> MessageListDialog(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                setGuest(!isHost)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
            }.show()
            "callback_type_move_live_open_msg" -> ProfileDialog3(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum)
                setNick(p["nick"] ?: "")
                setTitle(p["title"] ?: "")
                setDesc(p["desc"] ?: "")
                setImgSrc(p["img_src"] ?: "")
            }.show()
            "callback_type_move_live_add_roulette" -> LiveRouletteDialog2(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
            }.show()
            "callback_type_move_live_roulette_result_lists" -> LiveRouletteDialog(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
                getRouletteNum(p["roulette_num"])
            }.show()
            "callback_type_move_live_add_vote" -> LiveSurveyDialog(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
            }.show()
            "callback_type_view_live_user_menu" -> {
                // A missing data string makes Gson return null; the event then counts as handled,
                // with nothing shown.
                val customer = com.google.gson.Gson().fromJson(p["data"], app.model.CustomerData::class.java) ?: return true
                ProfileDialog2(activity, customer, roomCallback).apply { setCustomerType(this@LiveRoomFragment.customerType) }.show()
            }
            "callback_type_view_honey_send" -> SendHoneyDialog(activity, roomNum.toString(), p["img_src"] ?: "", p["nickname"] ?: "", roomCallback).show()
            "callback_type_view_live_honey_box" -> SendHoneyDialog(activity, roomNum.toString(), liveInfo?.img_src ?: "",
                liveInfo?.nickname ?: "", roomCallback).show()
            "callback_type_move_live_set_manager" -> UserManagerDialog(activity).apply { setDalvoiceCallBackHandler(roomCallback) }.show()
            "callback_type_move_live_set_chatting" -> LiveMessageDialog2(activity).apply {
                setDalvoiceCallBackHandler(roomCallback)
                // Passes the part from the event, or else the text of !isHost: "false" for the
                // host, "true" for a guest.
                setCustomerType(p["customer_type"] ?: (!isHost).toString())
            }.show()
            "callback_type_move_live_edit_set" -> editDialog = ChatSetDialog(activity).apply {
                // This dialog stays in editDialog so that a background picked later reaches it.
                setDalvoiceCallBackHandler(roomCallback)
                getRoomNum(this@LiveRoomFragment.roomNum.toString())
                roomTitle = p["room_title"]
                roomNoti = p["room_desc"]
                roomTag1 = p["room_tag1"]
                roomTag2 = p["room_tag2"]
                roomTag3 = p["room_tag3"]
                editRType = p["type"]
                profileSrc = p["bg_src"]
                listSrc = p["thumbnail_src"]
                // Without publicRange in the event, the dialog keeps its own value.
                publicRange = p["publicRange"] ?: publicRange
                show()
            }
            "callback_type_live_bg_edit", "callback_type_live_list_bg_edit" -> {
                // Records the target before the picker opens; pickedImage reads it when the result
                // comes.
                pickingListImage = type == "callback_type_live_list_bg_edit"
                pickImage.launch("image/*")
            }
            "callback_type_move_live_bg_update" -> sendEvent("CHANGE_ROOM_INFO")
            "callback_type_send_emoji_complete" -> sendMessage(p["message"] ?: "")
            else -> return false
        }
        // Every branch but else ends here as handled.
        return true
    }

    /** A room open to its host's followers: FollowDialog follows the host and enters again (through the main screen). */
    private fun askToFollow(info: LiveInfo) {
        // With no activity there is no dialog. FollowDialog reports to the main screen's handler,
        // not to the room, which is closing.
        FollowDialog(activity ?: return).apply {
            setDalvoiceCallBackHandler(callbackHandler)
            show()
            getRoomNum(info.room_num.toString(), info.nickname, info.room_title, info.img_src, info.customer_num.toString())
        }
    }

    /** A picked background: copied to a file the room's edit dialog uploads. */
    private fun pickedImage(uri: android.net.Uri) {
        val context = context ?: return
        // A new cache file for each pick, named with the current time in milliseconds.
        val file = java.io.File(context.cacheDir, "live_bg_" + System.currentTimeMillis() + ".jpg")
        // Copies the picked content into the file; if the content cannot be opened, the edit
        // dialog gets nothing.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return
        // Goes to the list thumbnail or the background, as pickingListImage recorded; with no edit
        // dialog, the file goes unused.
        if (pickingListImage) editDialog?.setThumbImage(file.path) else editDialog?.setImage(file.path)
    }
}
