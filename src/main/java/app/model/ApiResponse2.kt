package app.model

class ApiResponse2 {
    var result: Boolean = false
    var msg: String? = null
    var room_num: Int = 0
}
