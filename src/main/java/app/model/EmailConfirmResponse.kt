/*
 * Holds a result flag and msg, plus a confirm_num integer that is 0 until set.
 */
package app.model

class EmailConfirmResponse {
    var result: Boolean = false
    var msg: String? = null
    var confirm_num: Int = 0
}
