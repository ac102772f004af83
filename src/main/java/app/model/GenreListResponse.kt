/*
 * Holds a result flag, a nullable GenreItem list and totalCount.
 */
package app.model

class GenreListResponse {
    var result: Boolean = false
    var data: List<GenreItem>? = null
    var totalCount: Int = 0
}
