package app.model

/**
 * Recommended ChannelItem entries with their total count.
 */
class UserRecommendResponse {
    var data: List<ChannelItem>? = null
    var totalCount: Int = 0
}
