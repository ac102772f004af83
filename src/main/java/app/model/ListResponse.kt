/*
 * Holds a result flag and a nullable list of LiveUser entries.
 */
package app.model

class ListResponse {
    var result: Boolean = false
    var data: List<LiveUser>? = null
}
