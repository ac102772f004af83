package app.model

/** Answer of liveChatToken: the token the room's chat connects with and when it expires (ISO dates). */
class ChatTokenResponse {
    var result: Boolean = false
    var msg: String? = null
    var token: String? = null
    var session_expiration_time: String? = null
    var token_expiration_time: String? = null
}
