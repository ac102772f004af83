// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): how a token provider answers.
package com.amazonaws.ivs.chat.messaging

interface ChatTokenCallback {
    fun onSuccess(token: ChatToken)

    fun onFailure(throwable: Throwable)
}
