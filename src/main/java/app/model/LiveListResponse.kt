/*
 * A list of LiveInfo rooms, a total count, and isLiveRoomMakeAble.
 */
package app.model

class LiveListResponse {
    var data: List<LiveInfo>? = null
    var isLiveRoomMakeAble: String? = null
    var totalCount: Int = 0
}
