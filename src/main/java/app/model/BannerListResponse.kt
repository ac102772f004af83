/*
 * Holds a result flag and a nullable BannerItem list; unlike AdListResponse, it has no count
 * field.
 */
package app.model

class BannerListResponse {
    var result: Boolean = false
    var data: List<BannerItem>? = null
}
