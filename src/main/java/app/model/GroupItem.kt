/*
 * One group: a count, a data string and a nullable list of UserDetailItem.
 */
package app.model

class GroupItem {
    var cnt: Int = 0
    var data: String? = null
    var list: List<UserDetailItem>? = null
}
