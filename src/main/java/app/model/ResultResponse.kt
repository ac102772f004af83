package app.model

class ResultResponse {
    var result: Boolean = false
    var msg: String? = null
}
