package app.model

/**
 * StoryItem rows and a Category list, both nullable, plus an Int total.
 */
class StoryListResponse {
    var data: List<StoryItem>? = null
    var category: List<Category>? = null
    var totalCount: Int = 0
}
