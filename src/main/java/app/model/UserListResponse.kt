package app.model

/**
 * A result flag, a list of CustomerData entries, and a length.
 */
class UserListResponse {
    var result: Boolean = false
    var data: List<CustomerData>? = null
    var length: Int = 0
}
