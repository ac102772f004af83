/*
 * Shows the user's playlists and playlist groups in one RecyclerView, switching its adapter and
 * drag helper by the selected tab (0 for playlists, 1 for groups). Loading, adding a group and
 * deleting all build the same parameter map for ApiClient, and each response callback updates the
 * adapters and buttons or calls refresh, which reloads whichever tab is selected. Edit mode is
 * shared state: the edit button, tab switches and a successful delete all change it and call
 * updateSave or updateList on the matching adapter. init runs once the view exists, and
 * needsRefresh lets the following onStart do the first load.
 */
package kr.co.rendarix.dalvoice.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kr.co.rendarix.dalvoice.R
import app.adapter.PlaylistAdapter
import app.adapter.StoryListAdapter3
import app.api.ApiClient
import app.api.AppUtils
import app.api.AppUtils.DalvoiceCallback
import app.api.CryptoUtil
import app.api.DividerDecoration
import app.api.ItemTouchCallbacks
import app.api.PrefsHelper
import app.binding.PlaylistBinding
import app.binding.RefundExtBinding
import app.model.BaseResponse
import app.model.GroupAddResponse
import app.model.GroupListResponse
import app.model.PlaylistListResponse
import app.model.StoryItem

class PlaylistFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): PlaylistFragment {
            return PlaylistFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view after it is
     * destroyed; the !! uses below assume the view is alive.
     */
    private var binding: PlaylistBinding? = null

    private var callback: DalvoiceCallback? = null
    /**
     * Set by init, so the onStart that follows view creation loads the list once and then clears
     * the flag.
     */
    private var needsRefresh = false
    private var busy = false
    var editMode = false
    var playlistAdapter: StoryListAdapter3? = null
    private var groupAdapter: PlaylistAdapter? = null
    private var groupName = ""
    /**
     * Mirror of the playlist tab's last loaded rows, used by deletePlaylists to build the delete
     * request; the group tab never fills it.
     */
    private val playlists: MutableList<StoryItem> = mutableListOf()
    /**
     * Public and only appended to in this class, so it is emptied in PlaylistDeleteCallback;
     * otherwise numbers from one request would be sent again with the next.
     */
    val deleteTargets: MutableList<String> = mutableListOf()

    /**
     * Shared by both adapters; every non-null event type is passed on to the handler from
     * setDalvoiceCallBackHandler, and a completed playlist delete first reloads the list.
     */
    private val adapterCallback = DalvoiceCallback { type, map ->
        if (type != null) {
            if (type == "callback_type_delete_playlist_complete") {
                loadList()
            }
            callback?.dalvoiceCallBack(type, map)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root
        // itself.
        binding = PlaylistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        if (needsRefresh) {
            needsRefresh = false
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Deletes playlists in one request whose playlist_num field is a comma list, e.g. loaded
     * playlists numbered 3 and 7 with empty targets give "3,7".
     */
    private fun deletePlaylists() {
        val params: MutableMap<String?, String?> = HashMap()
        // The customer number stored in preferences, or 0 when absent; only a positive number adds
        // customer_num, time and mac, and a 0 sends just country and container.
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val currentTime = System.currentTimeMillis()
            // For customer 12 at time 1000 the text is "customer_num=12&time=1000&"; it goes with
            // CryptoUtil.AES_KEY to AES_Base64Encode, and the result is sent as mac next to the
            // same time value.
            val plainStr =
                "customer_num=$customerNum" + "&time=" + currentTime + "&"
            val mac =
                CryptoUtil.AES_Base64Encode(
                    CryptoUtil.AES_KEY, plainStr
                )
            params["customer_num"] = customerNum.toString()
            params["time"] = currentTime.toString()
            params["mac"] = mac
        }
        params["country"] = AppUtils.getLanguage(activity)
        params["container"] = "android_google"
        // Each loaded playlist's number is appended, so the list also keeps any numbers already in
        // deleteTargets.
        for (i in playlists.indices) {
            val item = listOf(playlists[i].playlist_num.toString())
            deleteTargets.addAll(item)
        }
        params["playlist_num"] = deleteTargets.joinToString(",")
        val apiService = ApiClient.apiService
        val call = apiService.playlistDelete(params)
        // Runs asynchronously; PlaylistDeleteCallback resets edit mode and deleteTargets when it
        // finishes.
        call?.enqueue(PlaylistDeleteCallback(this))
    }

    /**
     * Reuses the RefundExtBinding layout, giving it the create-group title and hint, and stores
     * the typed text only when OK is pressed.
     */
    private fun showAddGroupDialog() {
        // inflate the custom dialog layout
        val dialogBinding = RefundExtBinding.inflate(LayoutInflater.from(requireContext()))
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setView(dialogBinding.root)

        // get references to the title and EditText elements in the custom dialog
        val dialogTitle = dialogBinding.tvRefundExtTitle
        val dialogEditText = dialogBinding.etRefundExt

        // customize the dialog as needed
        dialogTitle.setText(R.string.create_group)

        dialogEditText.setHint(R.string.ex_group_name)

        // Not cancelable, so the dialog can only be closed with OK or Cancel.
        dialogBuilder.setCancelable(false)
            .setPositiveButton(R.string.btn_ok) { _, _ ->
                onAddGroupConfirm(dialogEditText)
            }.setNegativeButton(R.string.cancle) { dialog, _ ->
                onAddGroupCancel(dialog)
            }

        dialogBuilder.create().show()
    }

    private fun onAddGroupConfirm(editText: EditText) {
        // Whatever was typed, empty text included, is sent as group_name.
        groupName = editText.text.toString()
        addGroup()
    }

    private fun onAddGroupCancel(dialog: DialogInterface) {
        dialog.cancel()
    }

    /**
     * Wires both adapters to the one RecyclerView; the playlist adapter and its touch helper are
     * attached first, so tab 0 is the initial view.
     */
    private fun init() {
        needsRefresh = true
        binding!!.swipeRefreshPlayListView.setOnRefreshListener { this.onRefresh() }

        playlistAdapter = StoryListAdapter3(requireActivity())
        playlistAdapter!!.playlistType = "replaylist"
        playlistAdapter!!.adaptCallback = adapterCallback
        playlistAdapter!!.isPlaylist = true

        groupAdapter = PlaylistAdapter(requireActivity())
        groupAdapter!!.setAdaptCallback(adapterCallback)

        val playCallback = ItemTouchCallbacks(playlistAdapter)
        // Swipe limit is a quarter of the screen width, e.g. 1080 px wide gives 270f; the group
        // callback gets the same value below.
        val clampValue = resources.displayMetrics.widthPixels.toFloat() / 4
        playCallback.setClamp(clampValue)

        val playlistTouchHelper = ItemTouchHelper(playCallback)

        val groupCallback = ItemTouchCallbacks(groupAdapter)
        val gcamp = resources.displayMetrics.widthPixels / 4.0f
        groupCallback.setClamp(gcamp)

        val groupTouchHelper = ItemTouchHelper(groupCallback)

        // Only one ItemTouchHelper is attached at a time; the tab listener swaps them so drags and
        // swipes act on the adapter being shown.
        playlistTouchHelper.attachToRecyclerView(binding!!.playListView)
        // Each adapter starts a drag through its own helper, so a drag on an item goes to the
        // helper for its list.
        playlistAdapter!!.startDrag(PlaylistDragStarter(playlistTouchHelper))
        groupAdapter!!.startDrag(GroupDragStarter(groupTouchHelper))

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding!!.playListView.layoutManager = layoutManager
        binding!!.playListView.addItemDecoration(DividerDecoration(context, R.drawable.border_divider))
        binding!!.playListView.adapter = playlistAdapter

        // Any touch on the list clears the swipe state of both callbacks; returning false leaves
        // the touch for the RecyclerView to handle.
        binding!!.playListView.setOnTouchListener(View.OnTouchListener { _, _ ->
            removePrevious(playCallback, groupCallback)
            false
        })

        binding!!.btnUpdate.setOnClickListener { toggleEditMode() }

        binding!!.btnDelete.setOnClickListener { deletePlaylists() }

        // Switching tabs replaces the adapter, leaves edit mode (calling updateSave on the adapter
        // of the tab just selected), swaps the touch helpers and reloads.
        binding!!.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        binding!!.btnAdd.visibility = View.GONE
                        binding!!.playListView.adapter = playlistAdapter
                        if (editMode) {
                            editMode = false
                            binding!!.btnDelete.visibility = View.GONE
                            binding!!.btnUpdate.setText(R.string.edit)
                            playlistAdapter!!.updateSave()
                        }
                        playlistTouchHelper.attachToRecyclerView(binding!!.playListView)
                        groupTouchHelper.attachToRecyclerView(null)
                    }

                    1 -> {
                        binding!!.btnAdd.visibility = View.VISIBLE
                        binding!!.playListView.adapter = groupAdapter
                        if (editMode) {
                            editMode = false
                            binding!!.btnDelete.visibility = View.GONE
                            binding!!.btnUpdate.setText(R.string.edit)
                            groupAdapter!!.updateSave()
                        }
                        playlistTouchHelper.attachToRecyclerView(null)
                        groupTouchHelper.attachToRecyclerView(binding!!.playListView)
                    }
                }
                // Loads the newly selected tab, since loadList picks its request from
                // selectedTabPosition.
                refresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Tapping the current tab again just reloads it.
            override fun onTabReselected(tab: TabLayout.Tab) {
                refresh()
            }
        })

        binding!!.btnAdd.setOnClickListener {
            showAddGroupDialog()
        }
    }

    /**
     * Both callbacks are cleared because either adapter may have been the one shown when a row was
     * swiped.
     */
    private fun removePrevious(pc: ItemTouchCallbacks, gc: ItemTouchCallbacks) {
        pc.removePreviousClamp(binding!!.playListView)
        gc.removePreviousClamp(binding!!.playListView)
    }

    /**
     * Returns at once when the fragment is detached or its view is gone, since the request needs
     * activity for preferences and binding for the tab.
     */
    private fun loadList() {
        if (activity == null || binding == null) {
            return
        }
        val params: MutableMap<String?, String?> = HashMap()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val currentTime = System.currentTimeMillis()
            val plainStr =
                "customer_num=$customerNum" + "&time=" + currentTime + "&"
            val mac =
                CryptoUtil.AES_Base64Encode(
                    CryptoUtil.AES_KEY, plainStr
                )
            params["customer_num"] = customerNum.toString()
            params["time"] = currentTime.toString()
            params["mac"] = mac
        }
        params["country"] = AppUtils.getLanguage(activity)
        params["container"] = "android_google"
        // Tab 0 asks playlistLists with playlist_group_num "0"; any other tab asks
        // playlistGroupLists with the base parameters only.
        if (binding!!.tabs.selectedTabPosition == 0) {
            params["playlist_group_num"] = "0"
            val apiService = ApiClient.apiService
            val call = apiService.playlistLists(params)
            if (call != null) {
                call.enqueue(object : Callback<PlaylistListResponse> {
                    override fun onResponse(
                        call: Call<PlaylistListResponse>,
                        response: Response<PlaylistListResponse>
                    ) {
                        // The response may arrive after onDestroyView, so updates are skipped once
                        // the view is gone.
                        if (binding == null) {
                            return
                        }
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data != null) {
                                // Rows are replaced, not merged, and playlists is refilled so a
                                // later delete uses the same rows that are shown.
                                playlistAdapter!!.clear()
                                playlistAdapter!!.addAll(data.data)
                                playlists.clear()
                                data.data?.let { playlists.addAll(it) }
                            }
                        }
                    }

                    override fun onFailure(call: Call<PlaylistListResponse>, t: Throwable) {
                        t.printStackTrace()
                    }
                })
            }
        } else {
            val apiService = ApiClient.apiService
            val call = apiService.playlistGroupLists(params)
            if (call != null) {
                call.enqueue(object : Callback<GroupListResponse> {
                    override fun onResponse(
                        call: Call<GroupListResponse>,
                        response: Response<GroupListResponse>
                    ) {
                        if (binding == null) {
                            return
                        }
                        if (response.isSuccessful) {
                            val data = response.body()
                            if (data != null) {
                                groupAdapter!!.clear()
                                groupAdapter!!.addAll(data.data)
                            }
                        }
                    }

                    override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    }
                })
            }
        }
    }

    /**
     * Creates a group named by the last confirmed dialog text; a successful response with a body
     * reloads the selected tab.
     */
    private fun addGroup() {
        val params: MutableMap<String?, String?> = HashMap()
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        if (customerNum > 0) {
            val currentTime = System.currentTimeMillis()
            val plainStr =
                "customer_num=$customerNum" + "&time=" + currentTime + "&"
            val mac =
                CryptoUtil.AES_Base64Encode(
                    CryptoUtil.AES_KEY, plainStr
                )
            params["customer_num"] = customerNum.toString()
            params["time"] = currentTime.toString()
            params["mac"] = mac
        }
        params["country"] = AppUtils.getLanguage(activity)
        params["container"] = "android_google"
        params["group_name"] = groupName
        val apiService = ApiClient.apiService
        val call = apiService.playlistGroupAdd(params)
        if (call != null) {
            call.enqueue(object : Callback<GroupAddResponse> {
                override fun onResponse(
                    call: Call<GroupAddResponse>,
                    response: Response<GroupAddResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        refresh()
                    }
                }

                override fun onFailure(call: Call<GroupAddResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        }
    }

    /**
     * The spinner stops right after the request is enqueued, without waiting for its response.
     */
    private fun onRefresh() {
        refresh()
        binding!!.swipeRefreshPlayListView.isRefreshing = false
    }

    /**
     * Turning edit mode on calls updateList and turning it off calls updateSave, each on the
     * adapter of the selected tab; the delete button is shown only on tab 0.
     */
    private fun toggleEditMode() {
        if (editMode) {
            editMode = false
            binding!!.btnDelete.visibility = View.GONE
            binding!!.btnUpdate.setText(R.string.edit)
            if (binding!!.tabs.selectedTabPosition == 0) {
                playlistAdapter!!.updateSave()
            } else {
                groupAdapter!!.updateSave()
            }
        } else {
            editMode = true
            binding!!.btnUpdate.setText(R.string.done)
            if (binding!!.tabs.selectedTabPosition == 0) {
                binding!!.btnDelete.visibility = View.VISIBLE
                playlistAdapter!!.updateList()
            } else {
                groupAdapter!!.updateList()
            }
        }
    }

    /**
     * Forwards the playlist adapter's drag requests to its ItemTouchHelper.
     */
    class PlaylistDragStarter(private val helper: ItemTouchHelper) :
        StoryListAdapter3.DragListener {
        override fun onStartDrag(holder: RecyclerView.ViewHolder) {
            if (holder != null) {
                helper.startDrag(holder)
            }
        }
    }

    /**
     * Forwards the group adapter's drag requests, where the holder may be null, to its
     * ItemTouchHelper.
     */
    class GroupDragStarter(private val helper: ItemTouchHelper) : PlaylistAdapter.DragStartListener {
        override fun onStartDrag(holder: RecyclerView.ViewHolder?) {
            if (holder != null) {
                helper.startDrag(holder)
            }
        }
    }

    /**
     * Holds a reference to the fragment, so after a response it reaches the view only through safe
     * calls and does nothing when binding is gone.
     */
    class PlaylistDeleteCallback(private val fragment: PlaylistFragment) : Callback<BaseResponse?> {
        override fun onResponse(
            call: Call<BaseResponse?>,
            response: Response<BaseResponse?>
        ) {
            if (response.isSuccessful) {
                val data = response.body()
                // The request must succeed over HTTP and report result true; only then are edit
                // mode and deleteTargets reset and the list reloaded.
                if (data != null && data.result) {
                    if (data.msg != null) {
                        fragment.activity?.let { Toast.makeText(it, data.msg, Toast.LENGTH_SHORT).show() }
                    }
                    fragment.editMode = false
                    fragment.binding?.btnUpdate?.setText(R.string.edit)
                    fragment.binding?.btnDelete?.visibility = View.GONE
                    // On tab 0 every playlist row is rebound; itemCount falls back to 0 when the
                    // adapter is null.
                    if (fragment.binding?.tabs?.selectedTabPosition == 0) {
                        fragment.playlistAdapter?.notifyItemRangeChanged(
                            0,
                            fragment.playlistAdapter?.itemCount ?: 0
                        )
                    }
                    fragment.deleteTargets.clear()
                    fragment.refresh()
                }
            }
        }

        override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
            t.printStackTrace()
            // On a network failure the targets are dropped so the next delete request starts from
            // an empty list.
            fragment.deleteTargets.clear()
        }
    }

    fun refresh() {
        loadList()
    }

    /**
     * Reloads and scrolls to the first row, unless busy is set.
     */
    fun reselectThisFragmentTab() {
        if (!busy) {
            refresh()
            // scroll to top
            binding!!.playListView.smoothScrollToPosition(0)
        }
    }

    /**
     * The handler gets every non-null adapter event that passes through adapterCallback.
     */
    fun setDalvoiceCallBackHandler(c: DalvoiceCallback?) {
        callback = c
    }
}
