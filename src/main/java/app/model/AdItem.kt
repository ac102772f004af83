/*
 * Holds one ad row's ids, title, price and URLs; unset numbers stay 0 and strings null.
 */
package app.model

class AdItem {
    var ad_history_num: Int = 0
    var ad_num: Int = 0
    var ad_title: String? = null
    var check_url: String? = null
    var pay_price: Int = 0
    var search_url: String? = null
    var search_word: String? = null
}
