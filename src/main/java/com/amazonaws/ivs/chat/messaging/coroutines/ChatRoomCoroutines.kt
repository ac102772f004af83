/*
 * Adapts the callback-based ChatRoom API to Kotlin coroutines. A factory function wraps a
 * suspending token provider in the callback form the ChatRoom constructor expects, running it in a
 * main-thread scope that is stored on the room. Three await functions wrap each request's confirm
 * and reject callbacks in suspendCancellableCoroutine, resuming with the response or throwing a
 * ChatException. Five flow functions each install one listener property on the room that feeds a
 * callbackFlow channel, and set it back to null when collection ends. Collecting the same flow
 * twice at once leaves only the latest listener installed.
 */
package com.amazonaws.ivs.chat.messaging.coroutines

import com.amazonaws.ivs.chat.messaging.ChatException
import com.amazonaws.ivs.chat.messaging.ChatRoom
import com.amazonaws.ivs.chat.messaging.ChatToken
import com.amazonaws.ivs.chat.messaging.ChatTokenCallback
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatEvent
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.entities.DeleteMessageEvent
import com.amazonaws.ivs.chat.messaging.entities.DisconnectUserEvent
import com.amazonaws.ivs.chat.messaging.requests.DeleteMessageRequest
import com.amazonaws.ivs.chat.messaging.requests.DisconnectUserRequest
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Creates a coroutine-compatible [ChatRoom] using a suspending token provider block.
 *
 * @param regionOrUrl Either a wss:// style URL for connecting
 *   to IVS chat endpoints directly or a region specific to that IVS chat endpoint.
 * @param tokenProvider A block which provides a [ChatToken] instance to the library.
 * @param logLevel The desired log level to configure the library to.
 * @param id The identifier of the room instance.
 *
 * @see kotlinx.coroutines.CoroutineScope
 */
@JvmSynthetic
public fun ChatRoom(
    regionOrUrl: String,
    tokenProvider: suspend () -> ChatToken,
    logLevel: Int = 3,
    id: String = UUID.randomUUID().toString(),
): ChatRoom {
    // Every launched token request becomes a child of this single Job and runs on the main
    // dispatcher.
    val scope = CoroutineScope(Dispatchers.Main + Job())

    // Each time the room asks for a token, one coroutine is launched that calls the suspending
    // provider and reports through the given callback.
    val tokenProviderCallback: (ChatTokenCallback) -> Unit = { callback: ChatTokenCallback ->
        scope.launch {
            // If the provider throws, onFailure receives the error and return@launch stops the
            // coroutine, so onSuccess is never called without a token.
            val token = try {
                tokenProvider()
            } catch (e: Throwable) {
                callback.onFailure(e)
                return@launch
            }

            // An exception from onSuccess is also routed to onFailure. If it escaped, it would
            // fail the plain Job and cancel the scope, and later token requests could not launch.
            try {
                callback.onSuccess(token)
            } catch (e: Throwable) {
                callback.onFailure(e)
            }
        }
    }
    // This resolves to the callback-form constructor because tokenProviderCallback has a
    // non-suspending function type.
    val chatRoom = ChatRoom(
        regionOrUrl,
        tokenProviderCallback,
        logLevel,
        id
    )
    // Keeping the scope on the room ties the token coroutines to that room instance.
    chatRoom.scope = scope

    return chatRoom
}

/**
 * Suspending-variant of the [ChatRoom.sendMessage] member.
 *
 * @param request The request data to be sent to IVS.
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public suspend fun ChatRoom.awaitSendMessage(request: SendMessageRequest): ChatMessage =
    suspendCancellableCoroutine { continuation ->
        val requestCallback = object : RequestCallback<SendMessageRequest, ChatMessage>() {
            override fun onConfirmed(request: SendMessageRequest, response: ChatMessage) {
                // Completes awaitSendMessage with the confirmed message. A resume after the caller
                // was cancelled is ignored by the cancellable continuation.
                continuation.resume(response)
            }

            override fun onRejected(request: SendMessageRequest, error: ChatError) {
                // A rejection surfaces as a ChatException thrown at the caller's suspension point.
                continuation.resumeWithException(ChatException(error))
            }
        }
        // Cancelling the awaiting coroutine does not withdraw this request; only the result is
        // discarded.
        sendMessage(request, requestCallback)
    }

/**
 * Suspending-variant of the [ChatRoom.deleteMessage] member.
 *
 * @param request The request data to be sent to IVS.
 */
@JvmSynthetic
public suspend fun ChatRoom.awaitDeleteMessage(request: DeleteMessageRequest): DeleteMessageEvent =
    suspendCancellableCoroutine { continuation ->
        val requestCallback = object :
            RequestCallback<DeleteMessageRequest, DeleteMessageEvent>() {

            override fun onConfirmed(request: DeleteMessageRequest, response: DeleteMessageEvent) {
                // Returns the confirmation event as the result of awaitDeleteMessage.
                continuation.resume(response)
            }

            override fun onRejected(request: DeleteMessageRequest, error: ChatError) {
                // A rejected delete becomes a thrown ChatException wrapping the ChatError.
                continuation.resumeWithException(ChatException(error))
            }
        }
        // The request is issued only after the callback object is fully built, so no reply can
        // arrive before the handler exists.
        deleteMessage(request, requestCallback)
    }

/**
 * Suspending-variant of the [ChatRoom.disconnectUser] member.
 *
 * @param request The request data to be sent to IVS.
 */
@JvmSynthetic
public suspend fun ChatRoom.awaitDisconnectUser(request: DisconnectUserRequest): DisconnectUserEvent =
    suspendCancellableCoroutine { continuation ->
        val requestCallback = object :
            RequestCallback<DisconnectUserRequest, DisconnectUserEvent>() {

            override fun onConfirmed(
                request: DisconnectUserRequest,
                response: DisconnectUserEvent
            ) {
                // Returns the confirmation event as the result of awaitDisconnectUser.
                continuation.resume(response)
            }

            override fun onRejected(request: DisconnectUserRequest, error: ChatError) {
                // A rejected disconnect becomes a thrown ChatException wrapping the ChatError.
                continuation.resumeWithException(ChatException(error))
            }
        }
        disconnectUser(request, requestCallback)
    }

/**
 * A [Flow] version of [ChatRoom.stateChangeListener].
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public fun ChatRoom.stateChanges(): Flow<ChatRoom.State> = callbackFlow {
    // Inside callbackFlow, this is the producer scope, so the labelled receiver is captured to
    // reach the room's logging.
    val chatRoom = this@stateChanges
    // trySend never suspends, so the room's callback is not blocked. When the buffer is full or
    // the channel is closed, the state is logged and dropped.
    stateChangeListener = { state ->
        trySend(state).onFailure {
            chatRoom.logError(
                "Did fail to send state to stateChanges flow: $state",
                it
            )
        }
    }
    // Keeps the producer alive until collection stops, then detaches the listener so the room
    // stops sending into a closed channel.
    awaitClose {
        stateChangeListener = null
    }
}

/**
 * A [Flow] version of [ChatRoom.receiveMessageListener].
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public fun ChatRoom.receivedMessages(): Flow<ChatMessage> = callbackFlow {
    val chatRoom = this@receivedMessages
    // Replaces any existing message listener on the room for as long as this flow is collected.
    receiveMessageListener = { message ->
        chatRoom.logDebug("Sending message to receivedMessages flow $message")
        trySend(message).onFailure {
            // A message that cannot be buffered is lost to this collector; only the log records
            // it.
            chatRoom.logError("Did fail to send message to receivedMessages flow: $message", it)
        }
    }
    awaitClose {
        // Clears the listener unconditionally, even if another collector has since installed its
        // own.
        receiveMessageListener = null
    }
}

/**
 * A [Flow] version of [ChatRoom.receiveEventListener].
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public fun ChatRoom.receivedEvents(): Flow<ChatEvent> = callbackFlow {
    val chatRoom = this@receivedEvents
    // Replaces any existing event listener while this flow is collected.
    receiveEventListener = { event ->
        chatRoom.logDebug("Sending event to receivedEvents flow $event")
        trySend(event).onFailure {
            chatRoom.logError("Did fail to send event to receivedEvents flow: $event", it)
        }
    }
    awaitClose {
        // Detaching on close stops further events reaching the closed channel.
        receiveEventListener = null
    }
}

/**
 * A [Flow] version of [ChatRoom.disconnectUserListener].
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public fun ChatRoom.disconnectedUsers(): Flow<DisconnectUserEvent> = callbackFlow {
    val chatRoom = this@disconnectedUsers
    // Replaces any existing disconnect listener while this flow is collected.
    disconnectUserListener = { event ->
        chatRoom.logDebug("Sending disconnect user event to disconnectedUsers flow $event")

        trySend(event).onFailure {
            chatRoom.logError(
                "Did fail to send disconnect user event to disconnectedUsers flow: $event",
                it
            )
        }
    }
    awaitClose {
        // Detaching on close stops further events reaching the closed channel.
        disconnectUserListener = null
    }
}

/**
 * A [Flow] version of [ChatRoom.deleteMessageListener].
 */
@Suppress("UNCHECKED_CAST")
@JvmSynthetic
public fun ChatRoom.deletedMessages(): Flow<DeleteMessageEvent> = callbackFlow {
    val chatRoom = this@deletedMessages
    // Replaces any existing delete listener while this flow is collected.
    deleteMessageListener = { event ->
        chatRoom.logDebug("Sending delete message event to deletedMessages flow $event")
        trySend(event).onFailure {
            chatRoom.logError(
                "Did fail to send delete message event to deletedMessages flow: $event",
                it
            )
        }
    }
    awaitClose {
        // Detaching on close stops further events reaching the closed channel.
        deleteMessageListener = null
    }
}
