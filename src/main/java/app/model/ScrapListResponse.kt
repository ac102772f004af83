package app.model

/**
 * A list of ScrapItem stories with their total count.
 */
class ScrapListResponse {
    var data: List<ScrapItem>? = null
    var totalCount: Int = 0
}
