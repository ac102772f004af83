package app.model

/** Response of honeyLists (ranking rows). honeyPointLists returns HoneyListResponse2. */
class HoneyListResponse {
    var data: List<RankItem>? = null
    var totalCount: Int = 0
}
