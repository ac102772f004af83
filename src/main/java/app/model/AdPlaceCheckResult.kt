/*
 * Carries a success flag and an optional message, which default to false and null.
 */
package app.model

class AdPlaceCheckResult {
    var result: Boolean = false
    var msg: String? = null
}
