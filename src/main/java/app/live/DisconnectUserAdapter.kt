/*
 * Exposes LiveRoomFragment.disconnectUser as a one-argument function of a DisconnectUserRequest;
 * the FunctionReferenceImpl arguments give arity, name and JVM signature, and invoke casts the
 * held receiver to LiveRoomFragment before forwarding.
 */
package app.live

import kotlin.jvm.internal.FunctionReferenceImpl

import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest

class DisconnectUserAdapter(
    private val receiver: Any
) :
    FunctionReferenceImpl(
        1,
        receiver,
        LiveRoomFragment::class.java,
        "disconnectUser",
        "disconnectUser(Lcom/amazonaws/ivs/chat/messaging/requests/DisconnectUserRequest;)V",
        0
    ),
    Function1<DisconnectUserRequest, Any?> {
    override fun invoke(p1: DisconnectUserRequest) {
        (receiver as LiveRoomFragment).disconnectUser(p1)
    }
}
