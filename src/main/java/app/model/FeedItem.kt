/*
 * One feed entry: the sender's number, nickname and image; the owner's number, channel type and
 * following flag; the target with its name and number; plus a date and a type.
 */
package app.model

class FeedItem {
    var channel_type: String? = null
    var customer_num: Int = 0
    var feed_date: String? = null
    var following_yn: String? = null
    var sender_customer_num: Int = 0
    var sender_img_src: String? = null
    var sender_nickname: String? = null
    var target: String? = null
    var target_name: String? = null
    var target_num: Int = 0
    var type: String? = null
}
