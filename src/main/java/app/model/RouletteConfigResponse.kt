package app.model

/**
 * A result flag, description and percent string lists, and one roulette_price.
 */
class RouletteConfigResponse {
    var result: Boolean = false
    var roulette_desc: List<String>? = null
    var roulette_percent: List<String>? = null
    var roulette_price: Int = 0
}
