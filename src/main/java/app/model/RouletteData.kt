package app.model

/**
 * One roulette: its number, customer number, descriptions, price and state.
 */
class RouletteData {
    var customer_num: Int = 0
    var roulette_desc: List<String>? = null
    var roulette_num: Int = 0
    var roulette_price: Int = 0
    var roulette_state: String? = null
}
