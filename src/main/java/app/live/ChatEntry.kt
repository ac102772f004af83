package app.live

import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

/** One row of the live room's chat list (ChatMessageAdapter draws each kind). */
sealed class ChatEntry {
    /** A system event: someone came in or left, the broadcast started or ended, the room changed. */
    class EventEntry(val message: ChatEvent) : ChatEntry()

    /** A message as the chat delivered it. */
    class ChatMessageEntry(val message: ChatMessage) : ChatEntry()

    /** A message drawn with its sender's picture and badge, in the colour a gift gives it (none: plain). */
    class DonationEntry(val message: DonationMessage, val color: String?) : ChatEntry()

    /** A message this user sent that the chat has not confirmed yet. */
    class RequestEntry(val request: SendMessageRequest) : ChatEntry()

    /** The room's notice, on top of the list. */
    class NoticeEntry(val request: SendMessageRequest) : ChatEntry()

    /** A user put out of the room; sent tells that its request has gone out. */
    class DisconnectEntry(val message: DisconnectUserEvent) : ChatEntry() { var sent = false }
}

/** What a DonationEntry shows. */
class DonationMessage(val nickname: String?, val profile_image: String?, val message: String?, val customer_type: String?)

/** The chat list's rows, shared by the room and its adapter. */
class ChatEntries {
    val entries: MutableList<ChatEntry> = ArrayList()
}
