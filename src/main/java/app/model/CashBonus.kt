/*
 * Pairs a cash amount with a point amount, both integers defaulting to 0.
 */
package app.model

class CashBonus {
    var cash: Int = 0
    var point: Int = 0
}
