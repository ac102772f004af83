package app.model

/**
 * One voice message: its number, title, text, voice file and play time, recommend values, and the
 * numbers, pictures and nicknames of the customer_num user and the target user.
 */
class VoiceMessage {
    var customer_num: Int = 0
    var img_src: String = ""
    var message_desc: String? = null
    var message_title: String? = null
    var nickname: String? = null
    var recommend_y: Int = 0
    var recommend_yn: String? = null
    var target_customer_num: Int = 0
    var target_img_src: String? = null
    var target_nickname: String? = null
    val thumbnail_src: String? = null
    var voice_message_num: Int = 0
    var voice_playtime: String? = null
    var voice_src: String? = null
}
