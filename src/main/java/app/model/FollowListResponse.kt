/*
 * Holds a nullable ChannelItem3 list and totalCount; each row carries is_following.
 */
package app.model

class FollowListResponse {
    var data: List<ChannelItem3>? = null
    var totalCount: Int = 0
}
