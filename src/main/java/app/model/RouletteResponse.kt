package app.model

/**
 * A result flag plus one RouletteData, which may be null.
 */
class RouletteResponse {
    var result: Boolean = false
    var data: RouletteData? = null
}
