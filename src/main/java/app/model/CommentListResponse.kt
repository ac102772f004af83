/*
 * Holds a nullable Comment list and totalCount, with no result flag.
 */
package app.model

class CommentListResponse {
    var data: List<Comment>? = null
    var totalCount: Int = 0
}
