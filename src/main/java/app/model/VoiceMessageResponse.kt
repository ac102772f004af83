package app.model

/**
 * The result flag and message that answer a voice message call.
 */
class VoiceMessageResponse {
    var result: Boolean = false
    var msg: String? = null
}
