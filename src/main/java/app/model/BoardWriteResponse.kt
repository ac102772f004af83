/*
 * Carries only a result flag, false until set, with no message field.
 */
package app.model

class BoardWriteResponse {
    var result: Boolean = false
}
