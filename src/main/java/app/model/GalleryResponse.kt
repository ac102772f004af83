/*
 * Holds a result flag, msg and a single nullable GalleryImage in data.
 */
package app.model

class GalleryResponse {
    var result: Boolean = false
    var msg: String? = null
    var data: GalleryImage? = null
}
