/*
 * Holds an attendance check count, 0 by default, and a nullable today_check string.
 */
package app.model

class AttendanceInfo {
    var check_count: Int = 0
    var today_check: String? = null
}
