package kr.co.rendarix.dalvoice.main

import app.adapter.GalleryListAdapter
import app.api.ApiClient
import app.model.ChannelListResponse
import kr.co.rendarix.dalvoice.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Channels with gallery posts (the followed ones under their own title first); a row opens the channel's gallery. */
class GalleryListFragment : PagedListFragment<ChannelListResponse>() {
    private val galleryAdapter by lazy { GalleryListAdapter(requireActivity()).also { it.setAdaptCallback(callbackForwarder) } }

    override fun title(): String = getString(R.string.list_title_gallery)

    override fun adapter() = galleryAdapter

    override fun call(params: HashMap<String, String>): Call<ChannelListResponse> {
        params["type"] = "gallery"
        return ApiClient.apiService.storyChannelLists(params)
    }

    /** A first page replaces the list; the followed channels are asked for again as its header. */
    override fun clear() {
        galleryAdapter.clear()
        val params = signedParams()
        params["type"] = "gallery"
        params["following"] = "y"
        ApiClient.apiService.storyChannelLists(params).enqueue(object : Callback<ChannelListResponse> {
            override fun onResponse(call: Call<ChannelListResponse>, response: Response<ChannelListResponse>) {
                if (view != null) response.body()?.data?.takeIf { it.isNotEmpty() }?.let { galleryAdapter.addHeaderItem(it) }
            }

            override fun onFailure(call: Call<ChannelListResponse>, t: Throwable) {}
        })
    }

    override fun show(body: ChannelListResponse): Int {
        galleryAdapter.addAll(body.data)
        return body.totalCount
    }

    companion object {
        fun newInstance() = GalleryListFragment()
    }
}
