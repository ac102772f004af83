/*
 * A result flag, a list of CashRankItem rows, and a total.
 */
package app.model

class MessageListResponse {
    var result: Boolean = false
    var data: List<CashRankItem>? = null
    var totalCount: Int = 0
}
