/*
 * Holds a result flag, a nullable BoardItem list and totalCount, which defaults to 0.
 */
package app.model

class BoardListResponse {
    var result: Boolean = false
    var data: List<BoardItem>? = null
    var totalCount: Int = 0
}
