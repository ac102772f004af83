package app.model

class HoneyListResponse {
    var data: List<RankItem>? = null
    var totalCount: Int = 0
}
