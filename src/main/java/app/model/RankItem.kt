/*
 * One ranking row: cash and message amounts, codes and dates, the rank, channel types, and the
 * target user's number, picture and nickname.
 */
package app.model

class RankItem {
    var cash_amount: Int = 0
    var cash_date: String? = null
    var cash_type_code: String? = null
    var message_date: String? = null
    var message_type_code: String? = null
    var ranking: Int = 0
    var story_channel_type: String? = null
    var target_channel_type: String? = null
    var target_customer_num: Int = 0
    var target_img_src: String? = null
    var target_nickname: String? = null
}
