/*
 * Holds a nullable FeedItem list and totalCount, with no result flag.
 */
package app.model

class FeedResponse {
    var data: List<FeedItem>? = null
    var totalCount: Int = 0
}
