/*
 * Pairs a category name with its number; the name is null and the number 0 until set.
 */
package app.model

class Category {
    var category_name: String? = null
    var category_num: Int = 0
}
