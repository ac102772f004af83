/*
 * One live room's fields, kept as a plain mutable holder: title, description, tags, pictures,
 * nickname, counts, dates and running time. Strings and lists start as null and numbers as 0 until
 * something assigns them.
 */
package app.model

class LiveInfo {
    var bg_src: String? = null
    var cash_amount: Int = 0
    var customer_num: Int = 0
    var follow_user: Int = 0
    var img_src: String? = null
    var last_user: Int = 0
    var live_yn: String? = null
    var nickname: String? = null
    var now_user: Int = 0
    var play_count: Int = 0
    var public_range: String? = null
    var publish_yn: String? = null
    var recommend_y: Int = 0
    var reservation_date: String? = null
    var room_desc: String? = null
    var room_num: Int = 0
    var room_tag: List<String>? = null
    var room_title: String? = null
    var running_time: String? = null
    var start_date: String? = null
    var thumbnail_src: String? = null
    var type: List<String>? = null
}
