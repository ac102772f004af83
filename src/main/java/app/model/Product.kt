/*
 * One product: its cash and point amounts, its price and its product number.
 */
package app.model

class Product {
    var cash: Int = 0
    var point: Int = 0
    var price: Int = 0
    var product_num: Int = 0
}
