/*
 * One user entry: customer number, picture, nickname and isManager value.
 */
package app.model

class LiveUser {
    var customer_num: Int = 0
    var img_src: String? = null
    var isManager: String? = null
    var nickname: String? = null
}
