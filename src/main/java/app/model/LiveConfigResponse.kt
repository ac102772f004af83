package app.model

/**
 * Response of liveConfigQuickGet (title_1..3, msg_1..3 at the top level) and liveConfigRoomGet
 * (the room settings in `data`).
 */
class LiveConfigResponse {
    var result: Boolean = false
    var title_1: String? = null
    var title_2: String? = null
    var title_3: String? = null
    var msg_1: String? = null
    var msg_2: String? = null
    var msg_3: String? = null
    var data: Data? = null

    class Data {
        var room_title: String? = null
        var room_desc: String? = null
        var public_range: String? = null
        var password: String? = null
        var type: List<String>? = null
        var room_tag: List<String>? = null
        var target_cash_title: String? = null
        var target_cash_amount: Int = 0
        var list_src: String? = null
        var bg_src: String? = null
    }
}
