package kr.co.rendarix.dalvoice.main

import app.adapter.PhotoAdapter
import app.api.ApiClient
import app.model.BannerListResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call

/** All the hot/new banners the home section shows four of; a banner opens its link. */
class HotNewListFragment : PagedListFragment<BannerListResponse>() {
    private val photoAdapter by lazy { PhotoAdapter(requireActivity()).also { it.setAdaptCallback(callbackForwarder) } }

    override fun title(): String = getString(R.string.list_title_hot_new)

    override fun adapter() = photoAdapter

    override fun call(params: HashMap<String, String>): Call<BannerListResponse> = ApiClient.apiService.bannerList("mobile_hot_new", params)

    override fun clear() = photoAdapter.clear()

    // The adapter shows 30 banners at most: no further pages.
    override fun show(body: BannerListResponse): Int {
        photoAdapter.addAll(body.data)
        return 0
    }

    companion object {
        fun newInstance() = HotNewListFragment()
    }
}
