/*
 * Two integer amounts, cash and point, each 0 until set.
 */
package app.model

class PointBonus {
    var cash: Int = 0
    var point: Int = 0
}
