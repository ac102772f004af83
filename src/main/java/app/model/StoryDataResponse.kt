package app.model

/**
 * A result flag, a message, and a single StoryItem, which may be null.
 */
class StoryDataResponse {
    var result: Boolean = false
    var msg: String? = null
    var data: StoryItem? = null
}
