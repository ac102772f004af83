/*
 * Sealed outcome type with two cases, Success and Error, each wrapping an untyped nullable value,
 * so a when over it is exhaustive.
 */
package app.result

sealed class Result {
    data class Success (val value: Any?) : Result()
    data class Error (val value: Any?) : Result()
}
