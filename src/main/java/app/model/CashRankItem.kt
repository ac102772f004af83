/*
 * One cash message row: sender, image, amount, message number, title, text, date and public_yn
 * flag.
 */
package app.model

class CashRankItem {
    var cash_amount: Int = 0
    var customer_num: Int = 0
    var img_src: String? = null
    var message_date: String? = null
    var message_num: Int = 0
    var message_text: String? = null
    var message_title: String? = null
    var nickname: String? = null
    var public_yn: String? = null
}
