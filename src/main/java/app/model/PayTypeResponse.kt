/*
 * A result flag and two string lists, title and type, both nullable.
 */
package app.model

class PayTypeResponse {
    var result: Boolean = false
    var title: List<String>? = null
    var type: List<String>? = null
}
