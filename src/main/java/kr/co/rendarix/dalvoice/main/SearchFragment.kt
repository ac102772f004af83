/*
 * Drives a search screen that first shows saved recent search words and a paged tag list, and
 * then, once the user types, shows paged results under three tabs. Tab 0 fills storyAdapter from
 * the user recommendation endpoint, while tabs 1 and 2 fill playlistAdapter from the story list
 * endpoint, with tab 2 putting "#" before the word. Requests go out through Retrofit, and the
 * nested callback classes write the results back into the fragment's adapters and counters. The
 * main lists share one loading flag with one offset/total pair, and tags keep their own set.
 * Recent words live in preferences as a single comma-joined string.
 */
package kr.co.rendarix.dalvoice.main

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StoryListAdapter2
import app.adapter.SearchWordAdapter
import app.adapter.ProfileAdapter3
import app.adapter.TagAdapter
import app.api.ApiClient
import app.api.DividerDecoration
import app.api.CryptoUtil
import app.api.AppUtils
import app.api.LoadingDialog
import app.api.PrefsHelper
import app.binding.FragmentSearchBinding
import com.google.android.material.tabs.TabLayout
import kr.co.rendarix.dalvoice.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.StoryListResponse
import app.model.TagListResponse
import app.model.UserRecommendResponse

/**
 * Receives text changes and submissions from the SearchView that init() builds for the action bar.
 */
class SearchFragment : Fragment(), SearchView.OnQueryTextListener {
    //뷰바인딩
    private var binding : FragmentSearchBinding?   = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window binding is null and
     * the !! throws.
     */
    private fun getBinding() : FragmentSearchBinding = binding!!
    //콜백
    private var dalvoiceCallBack : AppUtils.DalvoiceCallback? = null
    //어댑터
    var storyAdapter    : ProfileAdapter3      ?   = null
    /**
     * Serves both tab 1 and tab 2, so switching between those tabs reuses and reloads the same
     * list.
     */
    var playlistAdapter : StoryListAdapter2   ?   = null
    var tagAdapter      : TagAdapter        ?   = null
    private var searchWordAdapter : SearchWordAdapter ? = null
    //로딩
    var loadingDialog   : LoadingDialog?   = null
    //프레그먼트 첫 시작
    private var firstStart = false
    //로딩중 여부
    var loading         : Boolean   = false
    /**
     * Shared by every tab of the main list; callbacks set offset to the adapter's item count after
     * each page, and totalCount is the server total.
     */
    var totalCount      : Int       = 0
    var offset          : Int       = 0
    //태그 리스트 로딩/페이징
    var tagLoading      : Boolean   = false
    /**
     * Kept apart from the main counters so a tag load never blocks a search load or moves the
     * search offset.
     */
    var tagTotalCount   : Int       = 0
    var tagOffset       : Int       = 0
    private val pageSize = 30
    private var searchView : SearchView ?   = null
    /**
     * Null or empty blocks both search request methods, so nothing is sent until a word is set.
     */
    private var currentWord : String ?   = null
    companion object {
        @JvmStatic
        fun newInstance() : SearchFragment{
            return SearchFragment()
        }
    }
    //어댑터 콜백
    private val adaptCallback: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
        override fun dalvoiceCallBack(type: String?,map: HashMap<String, String>?) {
            if (dalvoiceCallBack != null) {
                dalvoiceCallBack!!.dalvoiceCallBack(type,map)
            }
        }
    }
    /**
     * List [cat, dog] prints as "[cat, dog]", and stripping the brackets stores "cat, dog", which
     * init() later splits on commas.
     */
    private fun addSearchWord(searchWord : String?){
        searchWordAdapter?.addAll(searchWord)
        var itemList = searchWordAdapter?.itemList()
        val context = context
        if (context != null) {
            PrefsHelper.put(context, "PREF_SEARCH_WORD",itemList.toString().replace("[","").replace("]",""))
        }
    }
    /**
     * Runs on every view creation; it sets up the three lists, the tabs and the action bar
     * SearchView, then shows recent words and tags while the results are hidden.
     */
    private fun init() {
        firstStart = true
        totalCount = 0
        offset     = 0
        //스와이프 새로고침 =============================================================================================
        val swipeRefreshLayoutSearchListView = getBinding().swipeRefreshSearchListView
        // Reloads the current tab from offset 0, and then hides the spinner right away without
        // waiting for the response.
        swipeRefreshLayoutSearchListView.setOnRefreshListener {
            refresh()
            swipeRefreshLayoutSearchListView.setRefreshing(false)
        }
        //어댑터 =======================================================================================================
        storyAdapter = ProfileAdapter3(requireActivity())
        storyAdapter?.setAdaptCallback(adaptCallback)
        // Set up for search results: tags shown, rank hidden, deletion turned off.
        playlistAdapter = StoryListAdapter2(requireActivity())
        playlistAdapter?.adaptCallback = adaptCallback
        playlistAdapter?.showTag = true
        playlistAdapter?.disableRank()
        playlistAdapter?.playlistType = "replaylist"
        playlistAdapter?.allowDelete = false
        val layoutManager               = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
        getBinding().searchListView.layoutManager      = layoutManager
        getBinding().searchListView.addItemDecoration(DividerDecoration(context, R.drawable.bottom_line))
        // Starts on storyAdapter to match tab 0, which is the tab selected first.
        getBinding().searchListView.adapter            = storyAdapter
        getBinding().searchListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {   //  스크롤이 변경되었을때 호출
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager != null) {
                    val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
                    if (recyclerView.adapter != null) {
                        val itemTotalCount = recyclerView.adapter?.itemCount?.minus(1)
                        // Example: 30 items loaded gives itemTotalCount 29; when item 29 is fully
                        // visible and totalCount 75 is above offset 30, the next page is requested
                        // from offset 30.
                        if (itemTotalCount != null && totalCount > 0 && lastVisibleItemPosition == itemTotalCount && itemTotalCount > 0 && totalCount > offset) {
                            // 리스트 마지막 도착시 실행
                            if (!loading) {
                                loadList()
                            }
                        }
                    }
                }
            }
        })
        //스와이프 새로고침 =============================================================================================
        val swipeRefreshLayouTagListView = getBinding().swipeRefreshTagListView
        // A pull restarts the tag list at offset 0, and TagListCallback then clears the old rows.
        swipeRefreshLayouTagListView.setOnRefreshListener {
            requestTags(0,pageSize)
            swipeRefreshLayouTagListView.setRefreshing(false)
        }
        //어댑터 =======================================================================================================
        tagAdapter     = TagAdapter()
        tagAdapter?.setAdaptCallback(adaptCallback)
        val layoutManagerTag       = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getBinding().tagListView.layoutManager        = layoutManagerTag
        getBinding().tagListView.adapter              = tagAdapter
        getBinding().tagListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {   //  스크롤이 변경되었을때 호출
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager != null) {
                    val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition()
                    if (recyclerView.adapter != null) {
                        val itemTotalCount = recyclerView.adapter?.itemCount?.minus(1)
                        // Same end-of-list rule as the main list, but read from the tag counters
                        // and tagLoading.
                        if (itemTotalCount != null && tagTotalCount > 0 && lastVisibleItemPosition == itemTotalCount && itemTotalCount > 0 && tagTotalCount > tagOffset) {
                            // 리스트 마지막 도착시 실행
                            if (!tagLoading) {
                                requestTags(tagOffset,pageSize)
                            }
                        }
                    }
                }
            }
        })
        //스와이프 새로고침 =============================================================================================
        val swipeRefreshLayouSearchWordListView = getBinding().swipeRefreshSearchWordListView
        // Calls loadList, so it hits the current tab's search; with an empty currentWord the
        // request methods send nothing.
        swipeRefreshLayouSearchWordListView.setOnRefreshListener {
            loadList()
            swipeRefreshLayouSearchWordListView.setRefreshing(false)
        }
        //어댑터 =======================================================================================================
        searchWordAdapter     = SearchWordAdapter()
        searchWordAdapter?.setAdaptCallback(adaptCallback)
        val layoutManagerSearchWord       = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getBinding().searchWordListView.layoutManager        = layoutManagerSearchWord
        getBinding().searchWordListView.adapter              = searchWordAdapter
        getBinding().searchWordListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {   //  스크롤이 변경되었을때 호출
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.layoutManager != null) {
                    val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition      = manager.findLastCompletelyVisibleItemPosition()
                    if (recyclerView.adapter != null) {
                        val itemTotalCount           = recyclerView.adapter?.itemCount?.minus(1)
                        // Reads the main list counters rather than anything tied to the recent
                        // word list.
                        if (itemTotalCount != null && totalCount > 0 && lastVisibleItemPosition == itemTotalCount && itemTotalCount > 0 && totalCount > offset) {
                            // 리스트 마지막 도착시 실행
                            if (!loading) {
                                loadList()
                            }
                        }
                    }
                }
            }
        })
        //탭 ===========================================================================================================
        getBinding().tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { //같은 탭
                refresh()
            }
            // Switching tabs resets the hint, swaps in the adapter for the new tab, and reloads
            // from offset 0.
            override fun onTabSelected(tab: TabLayout.Tab) { //선택된 탭
                if (searchView != null) {
                    val resources = resources
                    searchView?.queryHint = resources.getString(R.string.search_here)
                }
                // Tabs 1 and 2 both use playlistAdapter; loadList decides which of them gets the
                // "#" prefix.
                when (getBinding().tabs.selectedTabPosition) {
                    0 -> {
                        getBinding().searchListView.adapter = storyAdapter
                    }
                    1 -> {
                        getBinding().searchListView.adapter = playlistAdapter
                    }
                    2 -> {
                        getBinding().searchListView.adapter = playlistAdapter
                    }
                    else -> {
                        getBinding().searchListView.adapter = storyAdapter
                    }
                }
                refresh()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) { //선택되지 않은 탭
            }
        }
        )
        //액션바 검색 ===================================================================================================
        val activity = activity as MainActivity?
        val supportBar = activity?.getSupportActionBar()
        if (supportBar != null) {
            val lp:ActionBar.LayoutParams = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT)
            searchView = SearchView(supportBar.getThemedContext())
            val resources = resources
            searchView?.queryHint = resources.getString(R.string.search_here)
            searchView?.setOnQueryTextListener(this)
            searchView?.layoutParams = lp
            searchView?.setIconifiedByDefault(false)
            searchView?.isSubmitButtonEnabled = true
            // The search icon gets zero size as well as GONE, so it takes no space in the field.
            val magImage = searchView?.findViewById<ImageView>(R.id.search_mag_icon)
            magImage?.layoutParams = LinearLayout.LayoutParams(0, 0)
            magImage?.visibility = View.GONE
            val closeButtonImage = searchView?.findViewById<ImageView>(R.id.search_close_btn)
            if (closeButtonImage != null) {
                closeButtonImage.setImageResource(R.drawable.ic_close)
                closeButtonImage.setPadding(20, 20, 20, 20)
            }
        }
        //init
        getBinding().tabs.visibility = View.GONE
        getBinding().swipeRefreshSearchListView.visibility = View.GONE
        getBinding().searchListView.visibility = View.GONE
        getBinding().tvRecentSearch.visibility = View.VISIBLE
        getBinding().tvAllClean.visibility = View.VISIBLE
        getBinding().swipeRefreshSearchWordListView.visibility = View.VISIBLE
        getBinding().searchWordListView.visibility = View.VISIBLE
        getBinding().tvTagTitle.visibility = View.VISIBLE
        getBinding().swipeRefreshTagListView.visibility = View.VISIBLE
        getBinding().tagListView.visibility = View.VISIBLE
        // Loads the first tag page at once; later pages come from the tag list's scroll listener.
        requestTags(0,pageSize)
        // Clears both the adapter and the stored string, so the cleared words do not come back on
        // the next init().
        getBinding().tvAllClean.setOnClickListener(View.OnClickListener {
            getBinding().tvRecentSearch.visibility = View.GONE
            getBinding().swipeRefreshSearchWordListView.visibility = View.GONE
            getBinding().searchWordListView.visibility = View.GONE
            getBinding().tvAllClean.visibility = View.GONE
            searchWordAdapter?.clear()
            PrefsHelper.put(requireContext(), "PREF_SEARCH_WORD","")
        })
        var searchWord = PrefsHelper.get(context, "PREF_SEARCH_WORD","")
        var searchWordList = searchWord.split(",")
        // Stored most recent first, and each word added goes to the front, so the oldest goes in first.
        for (str in searchWordList.reversed()) {
            // Splitting "" gives [""], so without this check one blank word would be added.
            if(searchWord != "") {
                searchWordAdapter?.addAll(str)
            }
        }
        // Nothing is stored, so the whole recent word section is hidden.
        if(searchWord == ""){
            getBinding().tvRecentSearch.visibility = View.GONE
            getBinding().swipeRefreshSearchWordListView.visibility = View.GONE
            getBinding().searchWordListView.visibility = View.GONE
            getBinding().tvAllClean.visibility = View.GONE
        }
    }
    /**
     * Continues from the shared offset; refresh() sets it to 0 first to get a fresh first page.
     */
    private fun loadList(){
        // 유저_추천, 게시글_최신순, 게시글_해시태그
        when(getBinding().tabs.selectedTabPosition) {
            1->{
                requestSearchStories(offset,pageSize,false)
            }
            2->{
                requestSearchStories(offset,pageSize,true)
            }
            else->{
                requestUserRecommendations(offset,pageSize)
            }
        }
    }
    //리스트 검색 =============================================================================================================
    private fun requestSearchStories(requestOffset: Int,requestLimit: Int,isTag:Boolean) {
        // Only runs with a non-empty word, an attached activity and no main list load already
        // running.
        if (!TextUtils.isEmpty(currentWord)) {
            if (activity != null && !loading) {
                loading = true
                // Only one dialog at a time; the callbacks dismiss it and null it out so the next
                // request can create another.
                if (loadingDialog == null) {
                    val context = requireContext()
                    loadingDialog = LoadingDialog(context)
                    loadingDialog?.show()
                }
                val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
                val params: MutableMap<String, String> = HashMap()
                // The signed fields are sent only when a customer number above 0 is stored;
                // otherwise the request goes without them.
                if (customerNum > 0) {
                    val time = System.currentTimeMillis()
                    // For customer 12 this is "customer_num=12&time=" followed by the current
                    // millis and a trailing "&", which CryptoUtil then AES-encodes to Base64.
                    val rawQuery = "customer_num=" + customerNum + "&time=" + time + "&"
                    val mac = CryptoUtil.AES_Base64Encode(
                        app.api.CryptoUtil.AES_KEY,
                        rawQuery)
                    params["customer_num"] = customerNum.toString()
                    params["time"] = time.toString()
                    params["mac"] = mac
                }
                //검색키워드
                if(isTag){
                    // Tab 2 searches hashtags: "cat" is sent as "#cat".
                    params["search_word"] = "#" + currentWord
                }else {
                    params["search_word"] = currentWord.toString()
                }
                params["sort"] = "new"
                PrefsHelper.get(activity, "PREF_ADULT", "n")
                params["adult"] = "n"
                params["gender"] = PrefsHelper.get(context, "PREF_ADULT_TYPE", "")
                params["offset"] = requestOffset.toString()
                params["limit"]  = requestLimit.toString()
                params["country"]   = AppUtils.getLanguage(context)
                params["container"] = "android_google"
                val oAuthHeader = ""
                // The callback keeps requestOffset so it can tell a first page, which clears the
                // list, from a later page, which appends.
                val call: Call<StoryListResponse>? = ApiClient.getApiService().storyLists(oAuthHeader, params)
                call?.enqueue(StoryListCallback(requestOffset,this))
            }
        }
    }
    //tag 카운터 ==========================================================================================================
    private fun requestTags(requestOffset: Int,requestLimit: Int) {
        // Guarded by tagLoading alone, so it can run while a main list load is in flight.
        if (activity != null && !tagLoading && context != null) {
            tagLoading = true
            if (loadingDialog == null) {
                val context = requireContext()
                loadingDialog = LoadingDialog(context)
                loadingDialog?.show()
            }
            val params: MutableMap<String, String> = HashMap()
            params["offset"] = requestOffset.toString()
            params["limit"]  = requestLimit.toString()
            val call = ApiClient.getApiService().storyTagLists(params)
            call?.enqueue(TagListCallback(requestOffset,this))
        }
    }
    //유저 추천
    private fun requestUserRecommendations(requestOffset: Int,requestLimit: Int) {
        // Unlike the story search this sends no time or mac fields, only the customer number when
        // above 0.
        if (!TextUtils.isEmpty(currentWord) && activity != null && !loading && context != null) {
            loading = true
            if (loadingDialog == null) {
                val context = requireContext()
                loadingDialog = LoadingDialog(context)
                loadingDialog?.show()
            }
            val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            val params: MutableMap<String, String> = HashMap()
            if (customerNum > 0) {
                params["customer_num"] = customerNum.toString()
            }
            // Not null here, because TextUtils.isEmpty rejected null and "" above.
            params["search_word"]        = currentWord!!
            params["sort"]                = "new"
            params["offset"] = requestOffset.toString()
            params["limit"]  = requestLimit.toString()
            params["country"] = AppUtils.getLanguage(context)
            params["container"] = "android_google"
            val call: Call<UserRecommendResponse>? = ApiClient.getApiService().userRecommendLIst(params)
            call?.enqueue(UserRecommendCallback(requestOffset,this))
        }
    }

    /**
     * currentWord is set before setQuery because setting the text fires onQueryTextChange, which
     * switches to the results view. Selecting tab 0 reloads either way: a tab change goes through
     * onTabSelected, and the same tab goes through onTabReselected.
     */
    fun changeSearchWord(id: String?) {
        currentWord = id
        searchView?.setQuery(id, false)
        //첫 번째 탭으로 이동
        val tab = getBinding().tabs.getTabAt(0)
        tab?.select()
        addSearchWord(id);
    }

    /**
     * Removes the word from the list the adapter returns, saves the rest in the addSearchWord
     * format, and hides the section once the list is empty.
     */
    fun deleteWord(word: String) {
        var itemList = searchWordAdapter?.itemList() as MutableList<String>?
        itemList?.remove(word)
        val context = context
        if (context != null) {
            PrefsHelper.put(context, "PREF_SEARCH_WORD",itemList.toString().replace("[","").replace("]",""))
        }
        // Reloads the current tab; with no current word the request methods send nothing.
        refresh()
        searchWordAdapter?.notifyDataSetChanged()
        if(itemList != null && itemList.size==0){
            getBinding().tvRecentSearch.visibility = View.GONE
            getBinding().swipeRefreshSearchWordListView.visibility = View.GONE
            getBinding().searchWordListView.visibility = View.GONE
            getBinding().tvAllClean.visibility = View.GONE
        }
    }

    //콜백 =========================================================================================================
    fun setDalvoiceCallBackHandler(callBack: AppUtils.DalvoiceCallback?) {
        this.dalvoiceCallBack = callBack
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching; the Fragment framework attaches the returned root.
        binding = FragmentSearchBinding.inflate(inflater, container, false);
        return getBinding().root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views here; getBinding() throws until the next onCreateView.
        binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() needs the binding, so it runs here and not in onCreate.
        init()
    }
    /**
     * Returns false so SearchView keeps its default handling of text changes.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Clearing the field forgets the word and empties both result adapters, so old results are
        // not shown for the next word.
        if (TextUtils.isEmpty(newText)) {
            currentWord = ""
            storyAdapter?.clear()
            playlistAdapter?.clear()
        }
        // Any text shows the tabs and results and hides the recent words and tags; empty text does
        // the reverse.
        if(newText.length > 0){
            getBinding().tabs.visibility = View.VISIBLE
            getBinding().swipeRefreshSearchListView.visibility = View.VISIBLE
            getBinding().searchListView.visibility = View.VISIBLE
            getBinding().tvRecentSearch.visibility = View.GONE
            getBinding().tvAllClean.visibility = View.GONE
            getBinding().swipeRefreshSearchWordListView.visibility = View.GONE
            getBinding().searchWordListView.visibility = View.GONE
            getBinding().tvTagTitle.visibility = View.GONE
            getBinding().swipeRefreshTagListView.visibility = View.GONE
            getBinding().tagListView.visibility = View.GONE
        }else{
            getBinding().tabs.visibility = View.GONE
            getBinding().swipeRefreshSearchListView.visibility = View.GONE
            getBinding().searchListView.visibility = View.GONE

            val itemList = searchWordAdapter?.itemList()
            // The recent word section comes back only if there are words to show.
            if (itemList != null && !itemList.isEmpty()) {
                getBinding().tvRecentSearch.visibility = View.VISIBLE
                getBinding().tvAllClean.visibility = View.VISIBLE
                getBinding().swipeRefreshSearchWordListView.visibility = View.VISIBLE
                getBinding().searchWordListView.visibility = View.VISIBLE
            }else{
                getBinding().tvRecentSearch.visibility = View.GONE
                getBinding().tvAllClean.visibility = View.GONE
                getBinding().swipeRefreshSearchWordListView.visibility = View.GONE
                getBinding().searchWordListView.visibility = View.GONE
            }
            getBinding().tvTagTitle.visibility = View.VISIBLE
            getBinding().swipeRefreshTagListView.visibility = View.VISIBLE
            getBinding().tagListView.visibility = View.VISIBLE
            // Tags reload from offset 0 every time the field is emptied.
            requestTags(0,pageSize)
        }
        return false
    }
    /**
     * Stores the word, adds it to recent words, and reloads the current tab from offset 0;
     * returning true marks the submission as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        currentWord = query
        addSearchWord(query);
        refresh()
        return true
    }
    override fun onStart() {
        super.onStart()
        // init() sets firstStart, so the first start after a view is created loads from the
        // current offset and later starts refresh from 0.
        if (firstStart) {
            firstStart = false
            loadList()
        } else {
            refresh()
        }
    }
    /**
     * Puts the SearchView built in init() into the action bar as its custom view, in place of the
     * title.
     */
    fun showActionBarSearch() {
        if (activity != null) {
            val activity = activity as MainActivity?
            val supportBar = activity!!.getSupportActionBar()
            if (supportBar != null) {
                supportBar.setDisplayShowCustomEnabled(true)
                supportBar.setCustomView(searchView)
                supportBar.setDisplayShowTitleEnabled(false)
            }
        }
    }
    //맨위로
    fun reselectThisFragmentTab() {
        // Skipped while a main list load runs; otherwise it reloads, scrolls to the top and clears
        // the query, which goes back to the recent word view.
        if (!loading) { //로딩중이 아닐때만 이동
            refresh()
            getBinding().searchListView.smoothScrollToPosition(0)
            searchView?.setQuery("", false)
        }
    }
    //새로고침
    fun refresh() {
        // Resetting offset to 0 makes the callback clear the adapter before adding the new page.
        offset = 0
        loadList()
    }
    //검색어 클릭 시 최근 검색어 이동
    fun recentSearchWord(id: String?) {
        // Same flow as changeSearchWord, but it selects tab 2, so the word is searched as a
        // hashtag.
        currentWord = id
        searchView?.setQuery(id, false)
        //세 번째 탭으로 이동
        val tab = getBinding().tabs.getTabAt(2)
        tab?.select()

        addSearchWord(id);
    }

    //콜백 ================================================================================================================
    class StoryListCallback(private val requestOffset: Int, private val fragment: SearchFragment) : Callback<StoryListResponse?> {
        override fun onResponse(call: Call<StoryListResponse?>,response: Response<StoryListResponse?>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Example: the first page of 30 clears the list, offset becomes 30, and
                    // totalCount (say 75) allows more pages.
                    if (requestOffset == 0) {
                        fragment.playlistAdapter?.clear()
                    }
                    fragment.playlistAdapter?.addAll(body.data)
                    fragment.offset = fragment.playlistAdapter?.getItemCount() ?: 0
                    fragment.totalCount = body.totalCount
                }
            }
            // The dialog closes and loading is cleared on any response, so a failed page can be
            // retried by scrolling again.
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.loading = false
        }
        override fun onFailure(call: Call<StoryListResponse?>, t: Throwable) {
            t.printStackTrace()
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.loading = false
        }
    }
    /**
     * Same pattern as StoryListCallback, but it writes the tag counters and tagLoading.
     */
    class TagListCallback(private val requestOffset: Int, private val fragment: SearchFragment) : Callback<TagListResponse?> {
        override fun onResponse(call: Call<TagListResponse?>,response: Response<TagListResponse?>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (requestOffset == 0) {
                        fragment.tagAdapter?.clear()
                    }
                    fragment.tagAdapter?.addAll(body.data)
                    // tagOffset follows the adapter count, so the next tag page starts just after
                    // the rows already shown.
                    fragment.tagOffset = fragment.tagAdapter?.getItemCount() ?: 0
                    fragment.tagTotalCount = body.totalCount
                }
            }
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.tagLoading = false
        }
        override fun onFailure(call: Call<TagListResponse?>, t: Throwable) {
            t.printStackTrace()
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.tagLoading = false
        }
    }
    /**
     * Fills storyAdapter for tab 0 and moves the shared offset and totalCount that tabs 1 and 2
     * also use.
     */
    class UserRecommendCallback(private val requestOffset: Int, private val fragment: SearchFragment) : Callback<UserRecommendResponse?> {
        override fun onResponse(call: Call<UserRecommendResponse?>,response: Response<UserRecommendResponse?>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    if (requestOffset == 0) {
                        fragment.storyAdapter?.clear()
                    }
                    fragment.storyAdapter?.addAll(body.data)
                    fragment.offset = fragment.storyAdapter?.getItemCount() ?: 0
                    fragment.totalCount = body.totalCount
                }
            }
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.loading = false
        }
        override fun onFailure(call: Call<UserRecommendResponse?>, t: Throwable) {
            // On a network failure the list is left as it was; only the dialog and the loading
            // flag are reset.
            t.printStackTrace()
            if (fragment.loadingDialog != null && fragment.loadingDialog!!.isShowing()) {
                fragment.loadingDialog?.dismiss()
                fragment.loadingDialog = null
            }
            fragment.loading = false
        }
    }
}
