// Stand-in for the AWS IVS chat messaging SDK (not served): a chat service within this process. A ChatRoom connects
// with the token its provider hands it (the token the server stand-in issues: Base64 of a JSON object naming the
// room, the user, the user's attributes and capabilities) and carries messages, events, deletions and disconnects
// to every ChatRoom connected to the same room; the app's server sends a room its own events (sendServerEvent).
// A user's first connection to a room is announced as CONNECTED and the end of the last as DISCONNECTED, so a
// connection that replaces another (a new token) announces nothing.
// Listeners are called on the main thread.
package com.amazonaws.ivs.chat.messaging

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.ChatUser
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendEventRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Date
import java.util.UUID

class ChatRoom(
    val regionOrUrl: String,
    private val tokenProvider: (ChatTokenCallback) -> Unit,
    val logLevel: Int = 3,
    val id: String = UUID.randomUUID().toString()
) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED }

    var scope: CoroutineScope? = null
    var stateChangeListener: ((State) -> Unit)? = null
    var receiveMessageListener: ((ChatMessage) -> Unit)? = null
    var receiveEventListener: ((ChatEvent) -> Unit)? = null
    var disconnectUserListener: ((DisconnectUserEvent) -> Unit)? = null
    var deleteMessageListener: ((DeleteMessageEvent) -> Unit)? = null

    var state: State = State.DISCONNECTED
        private set
    private var roomId: String? = null
    private var user: ChatUser? = null
    private var capabilities: Set<String> = emptySet()

    /** Asks the token provider for a token and joins the room it names; a refused token leaves the room disconnected. */
    fun connect() {
        if (state != State.DISCONNECTED) return
        setState(State.CONNECTING)
        tokenProvider(object : ChatTokenCallback {
            override fun onSuccess(token: ChatToken) {
                main.post {
                    try {
                        val json = JSONObject(String(Base64.decode(token.token, Base64.NO_WRAP)))
                        val attributes = HashMap<String, String>()
                        json.optJSONObject("attributes")?.let { a -> a.keys().forEach { attributes[it] = a.getString(it) } }
                        val caps = HashSet<String>()
                        json.optJSONArray("capabilities")?.let { c -> for (i in 0 until c.length()) caps.add(c.getString(i)) }
                        roomId = json.getString("room")
                        user = ChatUser(json.getString("userId"), attributes)
                        capabilities = caps
                    } catch (e: Exception) {
                        logError("Bad chat token", e)
                        setState(State.DISCONNECTED)
                        return@post
                    }
                    val entering = synchronized(rooms) {
                        val members = rooms.getOrPut(roomId!!) { ArrayList() }
                        members.none { it.user?.userId == user!!.userId }.also { members.add(this@ChatRoom) }
                    }
                    setState(State.CONNECTED)
                    if (entering) deliverEvent("CONNECTED", user!!.attributes)
                }
            }

            override fun onFailure(throwable: Throwable) {
                logError("Token request failed", throwable)
                main.post { setState(State.DISCONNECTED) }
            }
        })
    }

    fun disconnect() {
        val left = leave() ?: return
        if (synchronized(rooms) { rooms[left]?.any { it.user?.userId == user?.userId } == true }) return
        deliver(left) { it.receiveEventListener?.invoke(ChatEvent(UUID.randomUUID().toString(), null, "DISCONNECTED", user?.attributes, Date())) }
    }

    fun sendMessage(request: SendMessageRequest, callback: RequestCallback<SendMessageRequest, ChatMessage>?) {
        val error = check(request.requestId, "SEND_MESSAGE")
        if (error != null) {
            main.post { callback?.onRejected(request, error) }
            return
        }
        val message = ChatMessage(UUID.randomUUID().toString(), request.requestId, request.attributes, request.content, Date(), user!!)
        main.post { callback?.onConfirmed(request, message) }
        deliver(roomId!!) { it.receiveMessageListener?.invoke(message) }
    }

    fun sendEvent(request: SendEventRequest, callback: RequestCallback<SendEventRequest, ChatEvent>?) {
        val error = check(request.requestId, "SEND_MESSAGE")
        if (error != null) {
            main.post { callback?.onRejected(request, error) }
            return
        }
        val event = deliverEvent(request.eventName, request.attributes)
        main.post { callback?.onConfirmed(request, event) }
    }

    fun deleteMessage(request: DeleteMessageRequest, callback: RequestCallback<DeleteMessageRequest, DeleteMessageEvent>?) {
        val error = check(request.requestId, "DELETE_MESSAGE")
        if (error != null) {
            main.post { callback?.onRejected(request, error) }
            return
        }
        val event = DeleteMessageEvent(UUID.randomUUID().toString(), request.requestId, null, Date(), request.id, request.reason)
        main.post { callback?.onConfirmed(request, event) }
        deliver(roomId!!) { it.deleteMessageListener?.invoke(event) }
    }

    /** Tells every member of the room that the user is put out, then closes that user's connections. */
    fun disconnectUser(request: DisconnectUserRequest, callback: RequestCallback<DisconnectUserRequest, DisconnectUserEvent>?) {
        var error = check(request.requestId, "DISCONNECT_USER")
        val targets = synchronized(rooms) { rooms[roomId]?.filter { it.user?.userId == request.userId } ?: emptyList() }
        if (error == null && targets.isEmpty()) error = ChatError(404, "User ${request.userId} is not in the room", request.requestId)
        if (error != null) {
            main.post { callback?.onRejected(request, error) }
            return
        }
        val event = DisconnectUserEvent(UUID.randomUUID().toString(), null, Date(), request.userId, request.reason)
        main.post { callback?.onConfirmed(request, event) }
        val room = roomId!!
        deliver(room) { it.disconnectUserListener?.invoke(event) }
        main.post { targets.forEach { it.leave() } }
    }

    fun logError(message: String, throwable: Throwable?) {
        if (logLevel <= 6) Log.e(TAG, message, throwable)
    }

    fun logDebug(message: String) {
        if (logLevel <= 3) Log.d(TAG, message)
    }

    private fun check(requestId: String, capability: String): ChatError? = when {
        state != State.CONNECTED -> ChatError(409, "Not connected", requestId)
        capability !in capabilities -> ChatError(403, "Not allowed to $capability", requestId)
        else -> null
    }

    private fun deliverEvent(name: String, attributes: Map<String, String>?): ChatEvent {
        val event = ChatEvent(UUID.randomUUID().toString(), null, name, attributes, Date())
        deliver(roomId!!) { it.receiveEventListener?.invoke(event) }
        return event
    }

    /** Leaves the room; returns its id, or null when not connected. */
    private fun leave(): String? {
        val room = roomId ?: return null
        synchronized(rooms) { rooms[room]?.remove(this) }
        roomId = null
        setState(State.DISCONNECTED)
        return room
    }

    private fun setState(newState: State) {
        state = newState
        stateChangeListener?.invoke(newState)
    }

    companion object {
        private const val TAG = "ChatRoom"
        private val main = Handler(Looper.getMainLooper())
        private val rooms = HashMap<String, MutableList<ChatRoom>>()

        /** An event the chat service itself sends to every member of a room (its SendEvent API, which the app's server calls). */
        @JvmStatic
        fun sendServerEvent(room: String, eventName: String) {
            val event = ChatEvent(UUID.randomUUID().toString(), null, eventName, null, Date())
            deliver(room) { it.receiveEventListener?.invoke(event) }
        }

        private fun deliver(room: String, action: (ChatRoom) -> Unit) {
            main.post { synchronized(rooms) { rooms[room]?.toList() ?: emptyList() }.forEach(action) }
        }
    }
}
