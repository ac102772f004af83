/*
 * One comment: author number, nickname and image, text, date, depth, recommend count and
 * recommend_yn; channel_type is non-null.
 */
package app.model

class Comment {
    var channel_type: String = ""
    var comment_msg: String? = null
    var comment_num: Int = 0
    var customer_num: Int = 0
    var depth: Int = 0
    var nickname: String? = null
    var profile_image: String? = null
    var recommend_y: Int = 0
    var recommend_yn: String? = null
    var regist_date: String? = null
}
