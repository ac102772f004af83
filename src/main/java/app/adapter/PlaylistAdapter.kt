/*
 * Shows a user's playlist groups in a RecyclerView and sends delete, rename and reorder requests
 * for them to the server through Retrofit. Each ItemViewHolder binds one group, opens a
 * PlaylistEditDialog or a confirm dialog, and turns the dialog's callbacks into delete or update
 * requests; results go back to the host through adaptCallback as type strings. Edit mode is shared
 * state: updateList turns it on and records the current order, drags reorder items through
 * onItemMoved, and updateSave turns it off and sends the new order only if it changed. startDrag
 * must supply a listener before any row is touched.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import kr.co.rendarix.dalvoice.R
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.ItemTouchCallbacks
import app.api.PrefsHelper
import app.binding.SwipeItemBinding
import app.dialog4.PlaylistEditDialog
import app.model.BaseResponse
import app.model.PlaylistGroupData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaylistAdapter(private val activity: Activity) : RecyclerView.Adapter<PlaylistAdapter.ItemViewHolder>(), ItemTouchCallbacks.ItemTouchListener {

    /**
     * Host receiver for row taps, completed deletes, updates and moves, and any dialog event the
     * holder does not handle itself; while null, these events are dropped.
     */
    private var adaptCallback: AppUtils.DalvoiceCallback? = null
    /**
     * Read on every bind, so changing it takes effect only after a notify call rebinds the rows.
     */
    private var editMode: Boolean = false
    /**
     * Must be set through startDrag before the first touch, since both touch listeners call it and
     * lateinit throws if it is read unset.
     */
    private lateinit var dragListener: DragStartListener

    private val items: MutableList<PlaylistGroupData> = mutableListOf()
    /**
     * Group numbers in their current order, rebuilt at each save and compared with originalGroups.
     */
    private val selectedGroups: MutableList<String> = mutableListOf()
    /**
     * Group numbers in the order they had when edit mode started, recorded by updateList.
     */
    private val originalGroups: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemViewBinding: SwipeItemBinding = SwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(itemViewBinding)
    }

    inner class ItemViewHolder(binding: SwipeItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var swipeLayout: LinearLayout = binding.swipeView
        private val titleView: TextView = binding.tvTitle
        private val moreButton: ImageButton = binding.btnMore
        private val deleteButton: ImageButton = binding.ivDelete
        private val removeText: TextView = binding.tvRemove
        /**
         * At most one menu dialog per holder: a second tap dismisses the open one before showing a
         * new one.
         */
        private var menuDialog: PlaylistEditDialog? = null

        fun setItem(position: Int) {
            val item: PlaylistGroupData = items[position]
            titleView.text = item.group_name

            // In edit mode the more button becomes a disabled drag icon and the delete icon
            // appears; the else branch resets both, because recycled holders keep their old state.
            if (editMode) {
                moreButton.setImageResource(R.drawable.ic_drag_white)
                moreButton.isEnabled = false
                deleteButton.visibility = View.VISIBLE
            } else {
                moreButton.setImageResource(R.drawable.ic_more_white)
                moreButton.isEnabled = true
                deleteButton.visibility = View.GONE
            }

            moreButton.setOnClickListener {
                menuDialog?.let {
                    it.dismiss()
                    menuDialog = null
                }
                // The dialog reports back through this holder's callback, which handles update and
                // delete itself and forwards other types to the host.
                menuDialog = PlaylistEditDialog(activity, item, callback).apply {
                    show()
                }
            }

            swipeLayout.setOnClickListener {
                val param: HashMap<String, String> = hashMapOf()
                param["playlist_group_num"] = item.playlist_group_num.toString()
                param["playlist_title"] = item.group_name.toString()
                // Both values are passed as strings, so the host must parse playlist_group_num
                // back to a number.
                adaptCallback?.dalvoiceCallBack("callback_type_move_playlist_group", param)
            }

            deleteButton.setOnClickListener {
                // The delete icon and the remove text show the same confirm dialog, and only OK
                // sends the delete request.
                val dialog: AlertDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.delete_content)
                    .setPositiveButton(R.string.ok) { _, _ -> deletePlaylist(item.playlist_group_num) }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .create()
                dialog.show()
            }

            removeText.setOnClickListener {
                val dialog: AlertDialog = AlertDialog.Builder(activity)
                    .setMessage(R.string.delete_content)
                    .setPositiveButton(R.string.ok) { _, _ -> deletePlaylist(item.playlist_group_num) }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .create()
                dialog.show()
            }

            if (!editMode) {
                // Outside edit mode any touch notifies the drag listener without a holder
                swipeLayout.setOnTouchListener(View.OnTouchListener { _, _ ->
                    dragListener.onStartDrag(null)
                    false
                })
            }
        }

        /**
         * Map values are strings; stringToInt turns playlist_group_num back into an Int before the
         * request is built.
         */
        private val callback: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
            override fun dalvoiceCallBack(type: String?, map: HashMap<String, String>?) {
                when (type) {
                    "callback_type_update_playlist" -> {
                        map?.let {
                            updatePlaylist(AppUtils.stringToInt(it["playlist_group_num"]), it["group_name"] ?: "")
                        }
                    }
                    "callback_type_delete_playlist" -> {
                        map?.let {
                            deletePlaylist(AppUtils.stringToInt(it["playlist_group_num"]))
                        }
                    }
                    else -> {
                        adaptCallback?.dalvoiceCallBack(type, map)
                    }
                }
            }
        }

        private fun deletePlaylist(playlistGroupNum: Int) {
            // A stored customer number of 0 or less means not logged in, and no request is sent.
            val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                val sec = CryptoUtil.AES_KEY
                val msg = "customer_num=$customerNum&time=$time&"
                // The mac is the AES result over the same customer_num and time values sent in the
                // request.
                val mac = CryptoUtil.AES_Base64Encode(sec, msg)

                val param: HashMap<String, String> = hashMapOf(
                    "customer_num" to customerNum.toString(),
                    "time" to time.toString(),
                    "mac" to mac.toString(),
                    "country" to AppUtils.getLanguage(activity),
                    "container" to "android_google"
                )
                // A group number of 0 or less is left out of the request.
                if (playlistGroupNum > 0) param["playlist_group_num"] = playlistGroupNum.toString()

                ApiClient.getApiService()?.playlistGroupDelete(param)?.enqueue(object : Callback<BaseResponse?> {
                    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                        if (response.isSuccessful) {
                            // Only a body with result true shows the server message and notifies
                            // the host, which can then reload the list; a failed request shows
                            // nothing and notifies no one.
                            response.body()?.let { resp ->
                                if (resp.result) {
                                    resp.msg?.let { msg ->
                                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                                    }
                                    adaptCallback?.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {}
                })
            } else {
                Toast.makeText(activity, activity.getString(R.string.msg_login), Toast.LENGTH_SHORT).show()
            }
        }

        private fun updatePlaylist(playlistGroupNum: Int, name: String) {
            val customerNum: Int = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
            if (customerNum > 0) {
                val time = System.currentTimeMillis()
                val sec = CryptoUtil.AES_KEY
                val msg = "customer_num=$customerNum&time=$time&"
                val mac = CryptoUtil.AES_Base64Encode(sec, msg)

                val param: HashMap<String, String> = hashMapOf(
                    "customer_num" to customerNum.toString(),
                    "time" to time.toString(),
                    "mac" to mac.toString(),
                    "country" to AppUtils.getLanguage(activity),
                    "container" to "android_google"
                )
                if (playlistGroupNum > 0) param["playlist_group_num"] = playlistGroupNum.toString()
                // An empty name is left out of the request, so no group_name key is sent.
                if (name != "") param["group_name"] = name

                ApiClient.getApiService()?.playlistGroupUpdate(param)?.enqueue(object : Callback<BaseResponse?> {
                    override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                        if (response.isSuccessful) {
                            // result is not checked here: any body shows its message, and the host
                            // receives the complete callback once for each item that still has
                            // this group number.
                            response.body()?.let { resp ->
                                resp.msg?.let { msg ->
                                    Toast.makeText(activity, resp.msg, Toast.LENGTH_SHORT).show()
                                }
                                items.indices.forEach {
                                    if (items[it].playlist_group_num == playlistGroupNum) {
                                        adaptCallback?.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {}
                })
            } else {
                Toast.makeText(activity, activity.getString(R.string.msg_login), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * New items go at the end; with 5 existing and 3 added, rows 5 to 7 are reported as inserted.
     * A null list changes nothing.
     */
    fun addAll(results: List<PlaylistGroupData>?) {
        val start: Int = items.size
        results?.let {
            items.addAll(it)
            notifyItemRangeInserted(start, it.size)
        }
    }

    fun clear() {
        // The size is saved before clearing so the removed range can still be reported.
        val size: Int = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getItem(position: Int): PlaylistGroupData? {
        // Out-of-range positions, including -1, return null instead of throwing.
        return if (position > -1 && position < items.size) items[position] else null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // In edit mode a press starts a drag for this holder; outside edit mode setItem replaces
        // this listener, so a recycled holder does not keep it.
        if (editMode) {
            holder.swipeLayout.setOnTouchListener(View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) dragListener.onStartDrag(holder)
                false
            })
        }
        holder.setItem(position)
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Remove then insert: for [A, B, C] moving 0 to 2, removing A gives [B, C] and inserting
        // at 2 gives [B, C, A].
        items.add(toPosition, items.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Swipes leave the list unchanged.
     */
    override fun onItemSwiped(position: Int) {}

    fun setAdaptCallback(adaptCallback: AppUtils.DalvoiceCallback?) {
        this.adaptCallback = adaptCallback
    }

    fun startDrag(listener: DragStartListener?) {
        // A null listener keeps the one set before.
        listener?.let { dragListener = it }
    }

    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Must run before updateSave, since the order recorded here is what sendGroupMove compares
     * against.
     */
    fun updateList() {
        editMode = true
        originalGroups.clear()
        items.indices.forEach { index ->
            originalGroups.add(items[index].playlist_group_num.toString())
        }
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Edit mode is turned off before the request, so the rows rebind in normal mode whatever the
     * server answers.
     */
    fun updateSave() {
        editMode = false
        sendGroupMove()
        notifyItemRangeChanged(0, items.size)
    }

    // Sends the new group order to the server when it differs from the order at edit start
    private fun sendGroupMove() {
        selectedGroups.clear()
        items.indices.forEach {
            selectedGroups.add(items[it].playlist_group_num.toString())
        }

        val param: HashMap<String, String> = hashMapOf()
        val customerNum: Int = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        var mac: String? = null

        // Without a login the customer fields and mac are left out, but the move request is still
        // sent if the order changed.
        if (customerNum > 0) {
            val time: Long = System.currentTimeMillis()
            val sec: String = CryptoUtil.AES_KEY
            val msg: String = "customer_num=" + customerNum + "&time=" + time + "&"
            mac = CryptoUtil.AES_Base64Encode(sec, msg)
            param["customer_num"] = customerNum.toString()
            param["time"] = time.toString()
            param["mac"] = mac.toString()
        }

        param["country"] = AppUtils.getLanguage(activity)
        param["container"] = "android_google"
        // The whole new order is sent as one comma-joined string, for example "12,7,30".
        param["playlist_group_num"] = selectedGroups.joinToString(",")

        // List equality compares element by element, so a drag that ends in the starting order
        // sends nothing.
        if (originalGroups != selectedGroups) {
            ApiClient.getApiService()?.playlistGroupMove(param)?.enqueue(object : Callback<BaseResponse?> {
                override fun onResponse(call: Call<BaseResponse?>, response: Response<BaseResponse?>) {
                    if (response.isSuccessful) {
                        // Any body shows its message, but edit state is reset and the host is
                        // notified only when result is true.
                        response.body()?.let { resp ->
                            if (resp.result) {
                                editMode = false
                                selectedGroups.clear()
                                originalGroups.clear()
                                adaptCallback?.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
                            }
                            Toast.makeText(activity, resp.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // On network failure the error text is shown if there is one, and the host is
                // still notified so it can reload the server's order.
                override fun onFailure(call: Call<BaseResponse?>, t: Throwable) {
                    t.localizedMessage?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                    adaptCallback?.dalvoiceCallBack("callback_type_delete_playlist_complete", null)
                }
            })
        }
    }

    /**
     * Implemented by the host to start a drag for the given holder; a null holder comes from
     * touches outside edit mode.
     */
    interface DragStartListener {
        fun onStartDrag(holder: RecyclerView.ViewHolder?)
    }
}
