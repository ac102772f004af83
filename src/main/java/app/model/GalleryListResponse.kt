/*
 * Holds a nullable GalleryImage list and totalCount, with no result flag.
 */
package app.model

class GalleryListResponse {
    var data: List<GalleryImage>? = null
    var totalCount: Int = 0
}
