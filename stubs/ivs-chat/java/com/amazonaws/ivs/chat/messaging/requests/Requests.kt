// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): the requests a ChatRoom sends.
package com.amazonaws.ivs.chat.messaging.requests

import java.util.UUID

class SendMessageRequest(val content: String, val attributes: Map<String, String>? = null) {
    val requestId: String = UUID.randomUUID().toString()
}

class SendEventRequest(val eventName: String, val attributes: Map<String, String>? = null) {
    val requestId: String = UUID.randomUUID().toString()
}

class DeleteMessageRequest(val id: String, val reason: String? = null) {
    val requestId: String = UUID.randomUUID().toString()
}

class DisconnectUserRequest(val userId: String, val reason: String? = null) {
    val requestId: String = UUID.randomUUID().toString()
}
