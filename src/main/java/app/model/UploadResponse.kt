package app.model

/**
 * The result flag and optional message that answer an upload call.
 */
class UploadResponse {
    var result: Boolean = false
    var msg: String? = null
}
