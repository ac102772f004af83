package app.model

/**
 * A nullable list of TagItem entries with a total count.
 */
class TagListResponse {
    var data: List<TagItem>? = null
    var totalCount: Int = 0
}
