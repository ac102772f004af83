/*
 * One channel row: name, type, owner number, follower count, image, isCreator string and nickname.
 */
package app.model

class ChannelItem {
    var channel_name: String? = null
    var channel_type: String? = null
    var customer_num: Int = 0
    var follower_count: Int = 0
    var img_src: String? = null
    var isCreator: String? = null
    var nickname: String? = null
}
