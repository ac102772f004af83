package app.model

/** Response of boardGet: one board post. */
class BoardResponse {
    var data: Data? = null

    class Data {
        var title: String? = null
        var content: String? = null
    }
}
