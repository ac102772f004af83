package app.model

/**
 * Play-history rows (StoryItem2) with their total count.
 */
class StoryPlayResponse {
    var data: List<StoryItem2>? = null
    var totalCount: Int = 0
}
