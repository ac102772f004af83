package app.model

/**
 * The result flag and message of a story purchase call.
 */
class StoryBuyResponse {
    var result: Boolean = false
    var msg: String? = null
}
