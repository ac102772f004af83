/*
 * Holds one customer's number, type, nickname, channel name, image and following_yn flag.
 */
package app.model

class CustomerData {
    var channel_name: String? = null
    var customer_num: Int = 0
    var customer_type: String? = null
    var following_yn: String? = null
    var img_src: String? = null
    var nickname: String? = null
}
