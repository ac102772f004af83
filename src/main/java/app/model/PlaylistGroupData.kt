/*
 * A playlist group: its name and its number, which is 0 until set.
 */
package app.model

class PlaylistGroupData {
    var group_name: String? = null
    var playlist_group_num: Int = 0
}
