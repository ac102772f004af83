package app.model

class HoneyListResponse2 {
    var data: List<HistoryRecord>? = null
    var totalCount: Int = 0
}
