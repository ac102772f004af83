/*
 * Holds a result flag and an optional message, defaulting to false and null.
 */
package app.model

class ApiResponse {
    var result: Boolean = false
    var msg: String? = null
}
