package app.model

class RouletteListResponse {
    var data: List<CashRankItem>? = null
}
