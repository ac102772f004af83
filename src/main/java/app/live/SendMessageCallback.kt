/*
 * Logs the outcome of a chat send under the tag "test": a confirmation logs the request's string
 * form and a rejection logs the ChatError's message, each after the base RequestCallback handling
 * has run.
 */
package app.live

import android.util.Log
import com.amazonaws.ivs.chat.messaging.RequestCallback
import com.amazonaws.ivs.chat.messaging.entities.ChatError
import com.amazonaws.ivs.chat.messaging.entities.ChatMessage
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest

/**
 * Callback executed when message-send attempts either fail or succeed.
 */
class SendMessageCallback : RequestCallback<SendMessageRequest, ChatMessage>() {
    override fun onConfirmed(sendMessageRequest: SendMessageRequest, chatMessage: ChatMessage) {
        super.onConfirmed(sendMessageRequest, chatMessage)
        Log.d("test", "onConfirmed " + sendMessageRequest.toString())
    }

    override fun onRejected(sendMessageRequest: SendMessageRequest, chatError: ChatError) {
        super.onRejected(sendMessageRequest, chatError)
        // Only the error text is logged, not which request was rejected.
        Log.d("test", "Message rejected: " + chatError.errorMessage);
    }
}
