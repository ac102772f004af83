/*
 * Channel row with follow state: an is_following string, nick rather than nickname, and a non-null
 * channel_type.
 */
package app.model

class ChannelItem3 {
    var channel_name: String? = null
    var channel_type: String = ""
    var customer_num: Int = 0
    var img_src: String? = null
    var isCreator: String? = null
    var is_following: String? = null
    var nick: String? = null
    var profile_info: String? = null
}
