package kr.co.rendarix.dalvoice.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.AppUtils
import kr.co.rendarix.dalvoice.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A titled list of one server call, pageSize rows per request: pull to refresh, the next page when the last
 * row shows, as the other list screens do. Subclasses give the title, the adapter and the call.
 */
abstract class PagedListFragment<T> : Fragment() {
    protected var dalvoiceCallback: AppUtils.DalvoiceCallback? = null
    protected lateinit var listView: RecyclerView
    protected lateinit var actionButton: Button
    private var totalCount = 0
    private var loadedCount = 0
    private var loading = false
    private var generation = 0
    private val pageSize = 30

    /** Adapter events go to the handler set at the time of the event. */
    protected val callbackForwarder = AppUtils.DalvoiceCallback { type, data -> dalvoiceCallback?.dalvoiceCallBack(type, data) }

    fun setDalvoiceCallBackHandler(handler: AppUtils.DalvoiceCallback?) {
        dalvoiceCallback = handler
    }

    abstract fun title(): String

    abstract fun adapter(): RecyclerView.Adapter<*>

    /** The call for one page; its rows and total go to [show]. */
    abstract fun call(params: HashMap<String, String>): Call<T>

    abstract fun clear()

    /** Adds the page's rows and returns the server's total (0: no more pages). */
    abstract fun show(body: T): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Opened over the tab's list: opaque, and it takes the taps on its own area.
        root.setBackgroundResource(R.color.white)
        root.isClickable = true
        val pad = AppUtils.convertDpToPixels(context, 16f)
        val header = LinearLayout(context)
        header.setPadding(pad, pad / 2, pad, pad / 2)
        val titleView = TextView(context)
        titleView.text = title()
        titleView.textSize = 18f
        header.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        actionButton = Button(context)
        actionButton.visibility = View.GONE
        header.addView(actionButton)
        root.addView(header)
        val swipe = SwipeRefreshLayout(context)
        listView = RecyclerView(context)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter()
        swipe.addView(listView)
        swipe.setOnRefreshListener {
            refresh()
            swipe.isRefreshing = false
        }
        root.addView(swipe, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (!loading && totalCount > loadedCount && last >= loadedCount - 1) load(loadedCount)
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun refresh() {
        generation++
        loadedCount = 0
        totalCount = 0
        load(0)
    }

    private fun load(offset: Int) {
        if (context == null) return
        loading = true
        val requestGeneration = generation
        val params = signedParams()
        params["offset"] = offset.toString()
        params["limit"] = pageSize.toString()
        call(params).enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (requestGeneration != generation) return
                loading = false
                val body = response.body()
                if (view == null || !response.isSuccessful || body == null) return
                if (offset == 0) clear()
                val before = listView.adapter?.itemCount ?: 0
                totalCount = show(body)
                loadedCount = offset + minOf((listView.adapter?.itemCount ?: 0) - before, pageSize)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (requestGeneration != generation) return
                loading = false
                t.printStackTrace()
            }
        })
    }

    /** customer_num, time and mac for a signed-in user, with country and container. */
    protected fun signedParams(): HashMap<String, String> = AppUtils.authParams(requireContext())
}
