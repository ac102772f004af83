/*
 * Has the same two fields as ApiResponse: a result that is false by default and a nullable msg.
 */
package app.model

class BaseResponse {
    var result: Boolean = false
    var msg: String? = null
}
