// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): a rejected request as an exception.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

class ChatException(val error: ChatError) : Exception(error.errorMessage)
