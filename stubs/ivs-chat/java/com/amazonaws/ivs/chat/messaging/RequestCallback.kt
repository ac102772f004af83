// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): the answer to one request.
package com.amazonaws.ivs.chat.messaging

import com.amazonaws.ivs.chat.messaging.entities.ChatError

abstract class RequestCallback<Request, Response> {
    open fun onConfirmed(request: Request, response: Response) {}

    open fun onRejected(request: Request, error: ChatError) {}
}
