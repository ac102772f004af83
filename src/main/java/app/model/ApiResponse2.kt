package app.model

/**
 * result/msg response, also for the endpoints whose callers disagree on the class (commentWrite,
 * commentDelete, storyDel, userFollowingAdd/Del, userNickNameCheck, ...). CommonResponse is a
 * Kotlin alias of it. room_num comes with liveRoomUpdate.
 */
class ApiResponse2 {
    var result: Boolean = false
    var msg: String? = null
    var room_num: Int = 0
}
