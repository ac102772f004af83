package kr.co.rendarix.dalvoice.main

import app.adapter.AdCardAdapter
import app.api.ApiClient
import app.model.AdListResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call

/** The free-charge ads; a card opens AdPlaceSearchFragment (callback_type_move_free_charge). */
class AdListFragment : PagedListFragment<AdListResponse>() {
    private val adAdapter by lazy { AdCardAdapter(requireActivity()).also { it.setAdaptCallback(callbackForwarder) } }

    override fun title(): String = getString(R.string.list_title_free_charge)

    override fun adapter() = adAdapter

    override fun call(params: HashMap<String, String>): Call<AdListResponse> = ApiClient.apiService.adPlaceLists(params)

    override fun clear() = adAdapter.clear()

    // The adapter shows six cards at most: no further pages.
    override fun show(body: AdListResponse): Int {
        adAdapter.addAll(body.data)
        return 0
    }

    companion object {
        fun newInstance() = AdListFragment()
    }
}
