/*
 * Holds a result flag and a nullable ArrayList, not a List, of CategoryItem.
 */
package app.model

class CategoryListResponse {
    var result: Boolean = false
    var data: ArrayList<CategoryItem>? = null
}
