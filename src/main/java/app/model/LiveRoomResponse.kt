package app.model

/**
 * Answer of the live room calls (liveRoomIn, liveRoomOn, liveRoomOff, liveRoomHeartbeat): the room, the stream a
 * listener plays, and the user's part in it ("master", "manager" or "").
 */
class LiveRoomResponse {
    var result: Boolean = false
    var msg: String? = null
    var data: LiveInfo? = null
    var stream_url: String? = null
    var customer_type: String? = null
    var chatting_yn: String? = null
}
