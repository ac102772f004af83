package app.model

/**
 * A result flag and an optional message, which stays null when absent.
 */
class RouletteEndResponse {
    var result: Boolean = false
    var msg: String? = null
}
