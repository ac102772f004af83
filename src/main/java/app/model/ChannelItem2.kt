/*
 * Channel row with a GalleryImage list and a thumbnail; channel_type is non-null, and profile_info
 * is a val that Kotlin callers can only read.
 */
package app.model

class ChannelItem2 {
    var channel_name: String? = null
    var channel_type: String = ""
    var customer_num: Int = 0
    var gallery: List<GalleryImage>? = null
    var img_src: String? = null
    var isCreator: String? = null
    var nickname: String? = null
    val profile_info: String? = null
    var thumbnail_src: String? = null
}
