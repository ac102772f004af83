/*
 * One board list row: its number, registration date string and title.
 */
package app.model

class BoardItem {
    var board_num: Int = 0
    var regist_date: String? = null
    var title: String? = null
}
