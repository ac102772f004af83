/*
 * Wraps a result flag, a nullable list of AdItem rows and a total count.
 */
package app.model

class AdListResponse {
    var result: Boolean = false
    var data: List<AdItem>? = null
    var totalCount: Int = 0
}
