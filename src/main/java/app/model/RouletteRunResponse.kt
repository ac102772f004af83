package app.model

/**
 * A result flag, a message, and the run's description and result strings.
 */
class RouletteRunResponse {
    var result: Boolean = false
    var msg: String? = null
    var roulette_desc: String? = null
    var roulette_result: String? = null
}
