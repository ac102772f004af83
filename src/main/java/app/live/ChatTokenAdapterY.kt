/*
 * Exposes LiveRoomFragment.fetchChatToken as a Unit-returning function of a ChatTokenCallback;
 * invoke casts the held receiver to LiveRoomFragment, so any other receiver fails with
 * ClassCastException.
 */
package app.live

import kotlin.jvm.internal.FunctionReferenceImpl

import com.amazonaws.ivs.chat.messaging.ChatTokenCallback

class ChatTokenAdapterY(
    private val receiver: Any
) :
    FunctionReferenceImpl(
        1,
        receiver,
        LiveRoomFragment::class.java,
        "fetchChatToken",
        "fetchChatToken(Lcom/amazonaws/ivs/chat/messaging/ChatTokenCallback;)V",
        0
    ),
    Function1<ChatTokenCallback, Unit> {
    override fun invoke(p1: ChatTokenCallback) {
        (receiver as LiveRoomFragment).fetchChatToken(p1)
    }
}
