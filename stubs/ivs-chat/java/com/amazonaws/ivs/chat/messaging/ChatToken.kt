// Stand-in for the AWS IVS chat messaging SDK (see ChatRoom.kt): the token a ChatRoom connects with.
package com.amazonaws.ivs.chat.messaging

import java.util.Date

class ChatToken(val token: String, val sessionExpirationTime: Date?, val tokenExpirationTime: Date?)
