/*
 * Matches Category and adds a nullable category_ext string.
 */
package app.model

class CategoryItem {
    var category_ext: String? = null
    var category_name: String? = null
    var category_num: Int = 0
}
