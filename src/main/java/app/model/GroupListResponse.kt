/*
 * Holds a nullable list of PlaylistGroupData under data.
 */
package app.model

class GroupListResponse {
    var data: List<PlaylistGroupData>? = null
}
