/*
 * One payment history row: cash and point amounts, code description, type code and date, plus the
 * related story and target user, each given by number, name and channel type.
 */
package app.model

class HistoryRecord {
    var cash_amount: Int = 0
    var code_desc: String? = null
    var customer_num: Int = 0
    var date: String? = null
    var payment_type_code: String? = null
    var point_amount: Int = 0
    var story_channel_type: String? = null
    var story_num: Int = 0
    var story_title: String? = null
    var target_channel_type: String? = null
    var target_customer_num: Int = 0
    var target_nickname: String? = null
    var type: String? = null
}
