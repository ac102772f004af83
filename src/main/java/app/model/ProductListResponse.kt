/*
 * A product list plus two nullable bonus objects, event and first_charge_event.
 */
package app.model

class ProductListResponse {
    var data: List<Product>? = null
    var event: CashBonus? = null
    var first_charge_event: PointBonus? = null
}
