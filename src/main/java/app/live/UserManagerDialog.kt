/*
 * A full-screen dialog that shows entries from liveManagerLists and lets the viewer search them
 * through liveManagerSearch, using two LiveManagerAdapter instances. loadUserlist fills
 * userAdapter, which is attached to managerListView, while searchSubmit fills managerAdapter,
 * which is attached to userListView. Both adapters report item events to dalvoiceListener, which
 * reloads the list after a manager change and forwards every other non-null event to the callback
 * set through setDalvoiceCallBackHandler. Each time the dialog is shown, the search results are
 * emptied.
 */
package app.live

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import kr.co.rendarix.dalvoice.R
import app.adapter.LiveManagerAdapter
import app.api.CryptoUtil
import app.api.ApiClient
import app.api.AppUtils
import app.api.AppUtils.DalvoiceCallback
import app.api.DividerDecoration
import app.api.LoadingDialog
import app.api.PrefsHelper

import app.binding.UserManagerBinding

import app.model.ListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.HashMap

class UserManagerDialog(private val activity: Activity) : Dialog(activity) {

    /**
     * Set in onCreate; the response callbacks write to binding, so calling loadUserlist or
     * searchSubmit before onCreate and getting a reply would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserManagerBinding

    /**
     * Receiver for adapter events this dialog does not handle itself; while it is null, those
     * events are dropped.
     */
    private var dalvoiceCallback: DalvoiceCallback? = null

    private var userAdapter: LiveManagerAdapter? = null
    private var managerAdapter: LiveManagerAdapter? = null

    private var searchWord: String? = null        // for search
    private var loadingDialog: LoadingDialog? = null
    private var searching: Boolean = false

    private val dalvoiceListener = object : DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?, bundle: HashMap<String, String>?) {

            if (type == null)
                return

            when (type) {
                "callback_type_move_live_set_manager_complete" -> {
                    loadUserlist()
                    managerAdapter?.clear()

                }

                else -> {
                    if (dalvoiceCallback != null) {
                        dalvoiceCallback?.dalvoiceCallBack(type, bundle)
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = UserManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills the whole screen over a dimmed translucent background instead of the default
        // dialog size.
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        }

        userAdapter = LiveManagerAdapter(activity).apply {
            setAdaptCallback(dalvoiceListener)
        }

        managerAdapter = LiveManagerAdapter(activity).apply {
            setAdaptCallback(dalvoiceListener)
        }

        val divider = DividerDecoration(context, R.drawable.subline_div)
        binding.userListView.addItemDecoration(divider)
        binding.managerListView.addItemDecoration(divider)

        // The lists are attached crosswise: userListView shows managerAdapter (search results) and
        // managerListView shows userAdapter (the loaded list).
        binding.userListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.userListView.adapter = managerAdapter

        binding.managerListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.managerListView.adapter = userAdapter

        binding.layout.bringToFront()

        binding.ibClose.setOnClickListener { dismissOnClose(this, it) }

        binding.btnRefresh.setOnClickListener { it ->
            reloadOnRefresh(this, it)
        }

        loadUserlist()  // Async call, which loads user lists to show on UI

        // The listener implements both the framework and AndroidX SearchView query interfaces, so
        // it fits whichever type binding.searchView is; typing does nothing, and only submitting
        // starts a search.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                searchSubmit(query)
                return true
            }
        })
    }

    private fun dismissOnClose(v: UserManagerDialog, it: android.view.View) {
        v.dismiss()
    }

    private fun reloadOnRefresh(v: UserManagerDialog, it: android.view.View) {
        v.loadUserlist()
    }

    fun loadUserlist()  // Async call, which loads user lists to show on UI
    {
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        // Authentication fields are added only when a stored customer number is positive; with the
        // default 0, the request goes out with the paging and locale fields alone.
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            // The MAC input is the query-string form of the two fields. For example, customer 42
            // at time T gives customer_num=42&time=T&, trailing ampersand included, and the same
            // time value is also sent as its own field.
            val hashStr = "customer_num=" + customerNum + "&" + "time=" + time + "&"
            val hashKey = app.api.CryptoUtil.AES_KEY
            val mac = CryptoUtil.AES_Base64Encode(hashKey, hashStr)
            hashMap["customer_num"] = customerNum.toString()
            hashMap["time"] = time.toString()
            hashMap["mac"] = mac
        }

        // Always the first page, with at most 15 entries; no later page is requested anywhere in
        // this class.
        hashMap["offset"] = "0"
        hashMap["limit"] = "15"
        hashMap["country"] = AppUtils.getLanguage(context)
        hashMap["container"] = "android_google"

        val liveManagerLists = ApiClient.getApiService().liveManagerLists(hashMap)
        liveManagerLists?.enqueue(object : Callback<ListResponse> {
            // A failed request leaves both lists and the count label as they were.
            override fun onFailure(call: Call<ListResponse>, t: Throwable) {
            }

            override fun onResponse(call: Call<ListResponse>, response: Response<ListResponse>) {

                if (response.isSuccessful) {
                    val result = response.body()

                    if (result != null) {
                        userAdapter?.clear()
                        userAdapter?.addAll(result.data)

                        // The label is the number of returned entries followed by the localized
                        // people string, so 3 entries gives "3" plus that string.
                        binding.tvUserCnt.text = "${result.data?.size}${context.getString(R.string.people)}"


                        // Resize the manager list to fit up to three rows.
                        if (result.data?.size == 0) {
                            // An empty result hides the list. A result of four or more entries, or
                            // null data, matches no branch here, so the list keeps its previous
                            // visibility and height.
                            binding.managerListView.visibility = View.GONE
                        }
                        else if (result.data?.size == 1) {
                            binding.managerListView.visibility = View.VISIBLE
                            var lp = binding.managerListView.layoutParams as ConstraintLayout.LayoutParams
                            // convertDpToPixels turns the dp height into pixels for the current
                            // screen density; the layoutParams are assigned back so the new height
                            // is applied.
                            lp.height = AppUtils.convertDpToPixels(context, 75F)
                            binding.managerListView.layoutParams = lp
                        }
                        else if (result.data?.size == 2) {
                            binding.managerListView.visibility = View.VISIBLE
                            var lp = binding.managerListView.layoutParams as ConstraintLayout.LayoutParams
                            lp.height = AppUtils.convertDpToPixels(context, 150F)
                            binding.managerListView.layoutParams = lp
                        }
                        else if (result.data?.size == 3) {
                            binding.managerListView.visibility = View.VISIBLE
                            var lp = binding.managerListView.layoutParams as ConstraintLayout.LayoutParams
                            // Three rows get 230dp, slightly more than three times the 75dp
                            // single-row height.
                            lp.height = AppUtils.convertDpToPixels(context, 230F)
                            binding.managerListView.layoutParams = lp
                        }
                    }
                }
            }
        })
    }

    fun searchSubmit(query: String?) {

        // searchWord keeps the last submitted query; searching stays true until the request
        // finishes or fails.
        searchWord = query
        searching = true

        // A spinner opens only if none exists, so a repeat submit before the first reply adds no
        // second dialog; the first reply then dismisses and nulls the shared one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog?.show()
        }

        // Builds the same parameters as loadUserlist, including the optional MAC, plus
        // search_word.
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        val customerNum = PrefsHelper.get(context, "PREF_CUSTOMER_NUM", 0)

        if (customerNum > 0) {
            val time = System.currentTimeMillis()
            val hashStr = "customer_num=" + customerNum + "&" + "time=" + time + "&"
            val hashKey = app.api.CryptoUtil.AES_KEY
            val mac = CryptoUtil.AES_Base64Encode(hashKey, hashStr)
            hashMap["customer_num"] = customerNum.toString()
            hashMap["time"] = time.toString()
            hashMap["mac"] = mac
        }

        hashMap["offset"] = "0"
        hashMap["limit"] = "15"
        hashMap["country"] = AppUtils.getLanguage(context)
        hashMap["container"] = "android_google"
        // The query must be non-null, because !! throws NullPointerException for null.
        hashMap["search_word"] = searchWord!!

        val liveManagerSearch = ApiClient.getApiService().liveManagerSearch(hashMap)
        liveManagerSearch?.enqueue(object : Callback<ListResponse> {
            override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                t.printStackTrace()

                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                searching = false
            }

            override fun onResponse(call: Call<ListResponse>, response: Response<ListResponse>) {

                if (response.isSuccessful) {
                    val result = response.body()
                    // Results replace the search list only when the server's result flag is true;
                    // the query text is then cleared without resubmitting, since setQuery is
                    // passed false for submit.
                    if (result != null && result.result) {
                        managerAdapter?.clear()
                        managerAdapter?.addAll(result.data)
                        binding.searchView.setQuery("", false)
                    }
                }

                // This cleanup runs for every HTTP response, including unsuccessful ones, so the
                // spinner closes whether or not the server accepted the search.
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }

                searching = false
            }
        })

    }

    fun setDalvoiceCallBackHandler(callback: DalvoiceCallback?) {
        dalvoiceCallback = callback
    }

    /**
     * Each time the dialog appears, earlier search results are emptied; the loaded list is kept
     * until the next load.
     */
    override fun show() {
        super.show()
        managerAdapter?.clear()
    }
}
