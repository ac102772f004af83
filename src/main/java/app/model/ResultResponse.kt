package app.model

/** result/msg response of liveRoomChattingUpdate, userAttendanceCheck and userEmailConfirmCheck. */
class ResultResponse {
    var result: Boolean = false
    var msg: String? = null
}
