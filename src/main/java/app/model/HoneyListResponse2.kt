package app.model

/** Response of honeyPointLists (point history rows). */
class HoneyListResponse2 {
    var data: List<HistoryRecord>? = null
    var totalCount: Int = 0
}
