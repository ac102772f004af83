/*
 * Holds a single nullable text value, which is null until set.
 */
package app.model

class MenuItem2 {
    var text: String? = null
}
