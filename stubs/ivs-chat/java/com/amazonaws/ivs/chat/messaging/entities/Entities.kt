// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): what the chat carries.
package com.amazonaws.ivs.chat.messaging.entities

import java.util.Date

class ChatUser(val userId: String, val attributes: Map<String, String>?)

class ChatMessage(
    val id: String,
    val requestId: String?,
    val attributes: Map<String, String>?,
    val content: String,
    val sendTime: Date,
    val sender: ChatUser
)

class ChatEvent(val id: String, val requestId: String?, val eventName: String, val attributes: Map<String, String>?, val sendTime: Date)

class DeleteMessageEvent(
    val id: String,
    val requestId: String?,
    val attributes: Map<String, String>?,
    val sendTime: Date,
    val messageId: String,
    val reason: String?
)

class DisconnectUserEvent(val id: String, val attributes: Map<String, String>?, val sendTime: Date, val userId: String, val reason: String?)

class ChatError(val errorCode: Int, val errorMessage: String, val requestId: String?)
