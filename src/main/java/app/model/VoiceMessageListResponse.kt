package app.model

/**
 * VoiceMessage rows with their total count.
 */
class VoiceMessageListResponse {
    var data: List<VoiceMessage>? = null
    var totalCount: Int = 0
}
