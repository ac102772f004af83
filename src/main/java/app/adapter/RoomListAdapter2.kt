/*
 * A RecyclerView adapter that lists live rooms from a list of LiveInfo. Each row shows a card with
 * a thumbnail, title, nickname, state badges and a horizontal row of tags. addAll and clear change
 * the list and report only the affected range. RoomViewHolder.setItem reads the row by position,
 * picks which views to show from live_yn, public_range and publish_yn, and sizes the thumbnail
 * from the window width. A click either sends a type string and parameter map to adaptCallback or
 * shows a toast.
 */
package app.adapter

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.rendarix.dalvoice.R
import app.api.AppUtils
import app.api.PrefsHelper
import app.binding.LiveItemBinding
import app.model.LiveInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * The Activity is kept for the adapter's lifetime and used for preferences, toasts, window metrics
 * and dp conversion.
 */
class RoomListAdapter2(private val activity: Activity) : RecyclerView.Adapter<RoomListAdapter2.RoomViewHolder>() {
    /**
     * Nullable but set once in init and never reassigned, so every `!!` below depends on init
     * having run; only addAll and clear mutate it.
     */
    private var items: MutableList<LiveInfo>? = null
    /**
     * Receives click navigation events and is handed to each row's TagAdapter2; when it is null,
     * clicks that would navigate do nothing.
     */
    var adaptCallback: AppUtils.DalvoiceCallback? =
        null
    var liveList = false

    init {
        items = ArrayList()
    }

    /**
     * Reads the count before appending so the notification covers just the new rows: with 5 rows
     * and 3 new items it reports an insert of 3 at position 5. A null list is ignored.
     */
    fun addAll(items: List<LiveInfo>?) {
        val size = getItemCount()
        if (items != null) {
            this.items!!.addAll(items)
            notifyItemRangeInserted(size, items.size)
        }
    }

    /**
     * The count is taken before clearing so the removal covers the rows that existed, e.g. 8 rows
     * report removed(0, 8).
     */
    fun clear() {
        val size: Int = itemCount
        items!!.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Returns null instead of throwing for -1 or any index at or beyond the size.
     */
    fun getItem(position: Int): LiveInfo? {
        return if (position > -1 && position < items!!.size) {
            items!![position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Only asks for a rebind; the change must already be in the stored LiveInfo for it to show.
     */
    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }


    /**
     * The holder reads the item from the outer list by position itself.
     */
    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = LiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding)
    }

    /**
     * Declared inner so it can read the outer items, activity and adaptCallback directly.
     */
    inner class RoomViewHolder(binding: LiveItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val thumbView: ImageView = binding.ivThumb
        private val titleView: TextView = binding.tvTitle
        private val nickView: TextView = binding.tvNick
        private val blurView: View = binding.ivBlur
        private val lockIcon: ImageView = binding.ivLock
        private val liveOffBadge: TextView = binding.badgeLiveOff
        private val onAirBadge: TextView = binding.tvLiveOnairBadge
        private val resTimeView: TextView = binding.tvLiveResTime
        private val liveResTitleView: TextView = binding.liveResTitle
        private val layoutView: ConstraintLayout = binding.layout
        private val heartView: TextView = binding.tvHeart
        private val userView: TextView = binding.tvUser
        private val tagListView: RecyclerView = binding.tagListView
        /**
         * Replaced on every bind, so a recycled holder does not keep the previous room's tags.
         */
        private var tagAdapter: TagAdapter2? = null


        /**
         * The event is chosen from live_yn, publish_yn and whether customer_num equals the stored
         * PREF_CUSTOMER_NUM (default 0). A live room sends move_live_in to its owner and
         * move_live_guest_in to anyone else, with room_num only. item must be non-null or `!!`
         * throws.
         */
        private fun onItemClick(item: LiveInfo?, adapter: RoomListAdapter2, view: View?) {
            val params: HashMap<String, String> = HashMap<String, String>()
            params["room_num"] = item!!.room_num.toString()
            if (item.live_yn == "y") { //live on
                if (item.customer_num == PrefsHelper.get(
                        adapter.activity,
                        "PREF_CUSTOMER_NUM",
                        0
                    )
                ) { //내 라이브방
                    if (adapter.adaptCallback != null) {
                        adapter.adaptCallback!!.dalvoiceCallBack(
                            "callback_type_move_live_in",
                            params
                        )
                    }
                } else { //타인의 라이브방
                    if (adapter.adaptCallback != null) {

                        adapter.adaptCallback!!.dalvoiceCallBack(
                            "callback_type_move_live_guest_in",
                            params
                        )
                    }
                }
            } else { //live off
                // Off-air with publish_yn "n": adds the display fields as strings and sends
                // move_live_off to the owner or move_live_guest_off to anyone else.
                if (item.publish_yn == "n") {
                    params["img_src"] = item.img_src.toString()
                    params["nickname"] = item.nickname.toString()
                    params["room_title"] = item.room_title.toString()
                    params["running_time"] = item.running_time.toString()
                    params["last_user"] = item.last_user.toString()
                    params["play_count"] = item.play_count.toString()
                    params["recommend_y"] = item.recommend_y.toString()
                    params["cash_amount"] = item.cash_amount.toString()
                    params["follow_user"] = item.follow_user.toString()
                    params["start_date"] = item.start_date.toString()
                    params["customer_num"] = item.customer_num.toString()
                    if (item.customer_num == PrefsHelper.get(adapter.activity, "PREF_CUSTOMER_NUM", 0)) {
                        if (adapter.adaptCallback != null) {
                            adapter.adaptCallback!!.dalvoiceCallBack(
                                "callback_type_move_live_off",
                                params
                            )
                        }
                    } else {
                        if (adapter.adaptCallback != null) {

                            adapter.adaptCallback!!.dalvoiceCallBack(
                                "callback_type_move_live_guest_off",
                                params
                            )
                        }
                    }
                } else {
                    // Waiting room: only a logged-in user (stored number above 0) who owns the
                    // room enters through move_live_in. Everyone else sees the wait-room toast, as
                    // does any publish_yn other than "y" or "n".
                    if (item.publish_yn == "y") { //대기방
                        if (PrefsHelper.get(adapter.activity, "PREF_CUSTOMER_NUM", 0) > 0) { //로그인상태
                            if (item.customer_num == PrefsHelper.get(adapter.activity, "PREF_CUSTOMER_NUM", 0)) {
                                // A new map holding only room_num, the same content as the outer
                                // map at this point.
                                val params: HashMap<String, String> = HashMap<String, String>()
                                params["room_num"] = item.room_num.toString()
                                if (adapter.adaptCallback != null) {

                                    adapter.adaptCallback!!.dalvoiceCallBack(
                                        "callback_type_move_live_in",
                                        params
                                    )
                                }
                            } else {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.livelist_toast_wait_room),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.livelist_toast_wait_room),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.livelist_toast_wait_room),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

        /**
         * Each branch sets every one of blur, lock, reservation time, reservation title, live-off
         * badge and on-air badge. Holders are recycled, so any view left unset would keep the
         * previous room's state.
         */
        fun setItem(position: Int) {
            val item = items!![position]
            val imgUrl: String? = item.img_src
            // Uses a non-empty thumbnail_src; a null or empty one falls back to img_src. Glide
            // shows default_live_no_img while loading and on error.
            val url = if (item.thumbnail_src != null && item.thumbnail_src!!.isNotEmpty()) {
                item.thumbnail_src
            } else {
                imgUrl
            }
            // The corner radius is 3.3dp converted to pixels.
            Glide.with(itemView.context).load(url)
                .apply(RequestOptions().placeholder(R.drawable.default_live_no_img).error(R.drawable.default_live_no_img))
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(
                            AppUtils.convertDpToPixels(
                                itemView.context,
                                3.3f
                            )
                        )
                    )).into(thumbView)
            titleView.setText(item.room_title)
            nickView.setText(item.nickname)
            // Live rooms show now_user as the user count. Private rooms get the lock and blur and
            // no on-air badge. Public rooms show only the on-air badge.
            if (item.live_yn == "y") { //live on
                userView.setText(item.now_user.toString())
                if (item.public_range == "private") { //private
                    lockIcon.setVisibility(View.VISIBLE)
                    blurView.setVisibility(View.VISIBLE)
                    resTimeView.setVisibility(View.GONE)
                    liveResTitleView.setVisibility(View.GONE)
                    liveOffBadge.setVisibility(View.GONE)
                    onAirBadge.setVisibility(View.GONE)
                } else {
                    blurView.setVisibility(View.GONE)
                    lockIcon.setVisibility(View.GONE)
                    onAirBadge.setVisibility(View.VISIBLE)
                    liveResTitleView.setVisibility(View.GONE)
                    resTimeView.setVisibility(View.GONE)
                    liveOffBadge.setVisibility(View.GONE)
                }
            } else {
                // Not live and publish_yn "n": only the live-off badge shows, and the count is
                // play_count.
                if (item.publish_yn == "n") {
                    blurView.setVisibility(View.GONE)
                    lockIcon.setVisibility(View.GONE)
                    resTimeView.setVisibility(View.GONE)
                    liveResTitleView.setVisibility(View.GONE)
                    liveOffBadge.setVisibility(View.VISIBLE)
                    onAirBadge.setVisibility(View.GONE)
                    userView.text = item.play_count.toString()
                } else { //예약방
                    blurView.setVisibility(View.VISIBLE)
                    lockIcon.setVisibility(View.GONE)
                    liveOffBadge.setVisibility(View.GONE)
                    onAirBadge.setVisibility(View.GONE)
                    liveResTitleView.setVisibility(View.VISIBLE)
                    onAirBadge.setVisibility(View.GONE)
                    resTimeView.setVisibility(View.VISIBLE)
                    resTimeView.text = item.reservation_date
                    userView.setText("0")
                    heartView.setText("0")
                }
            }
            // The listener captures this bind's item, so after recycling a click uses the room
            // that is now bound.
            layoutView.setOnClickListener { view -> onItemClick(item,this@RoomListAdapter2,view) }
            // A new tag adapter for each bind that passes on the same callback.
            tagAdapter = TagAdapter2()
            tagAdapter!!.setAdaptCallback(adaptCallback)
            tagAdapter!!.clear()
            val tagListLayoutManager = LinearLayoutManager(
                activity,
                RecyclerView.HORIZONTAL,
                false
            )
            tagListView.layoutManager = tagListLayoutManager
            // usable screen width in pixels, excluding system bar insets
            val displayMetrics  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above, the width is the current window bounds minus the left and
                // right system bar insets, whether or not the bars are visible. Older versions
                // read widthPixels from the default display's metrics.
                activity.windowManager.currentWindowMetrics.bounds.width() -
                        activity.windowManager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
                            WindowInsets.Type.systemBars(),
                        ).let { it.left + it.right }
            } else {
                DisplayMetrics().apply {
                    @Suppress("DEPRECATION")
                    activity.windowManager.defaultDisplay.getMetrics(this)
                }.widthPixels
            }

            // thumbnail and blur overlay: half the width (minus 30dp) at a 4:3 ratio
            val twinkleDp = displayMetrics / activity.resources.displayMetrics.density
            // Worked example: 1080 px at density 3 gives 360dp, and (360 - 30) / 2 is 165dp wide.
            // The height is 0.75 of the converted pixel width, truncated, so 495 px gives 371.
            val thumbLayoutParams: ConstraintLayout.LayoutParams =
                thumbView.getLayoutParams() as ConstraintLayout.LayoutParams
            thumbLayoutParams.width = AppUtils.convertDpToPixels(activity, (twinkleDp - 30) / 2)
            thumbLayoutParams.height = (thumbLayoutParams!!.width * 0.75).toInt()
            val blurLayoutParams: ConstraintLayout.LayoutParams =
                blurView.getLayoutParams() as ConstraintLayout.LayoutParams
            // The blur overlay gets the same size as the thumbnail so it covers it exactly.
            blurLayoutParams.width = AppUtils.convertDpToPixels(activity, (twinkleDp - 30) / 2)
            blurLayoutParams.height = (blurLayoutParams!!.width * 0.75).toInt()


            // The heart count comes from recommend_y for every row state.
            heartView.text = item.recommend_y.toString()
            // A null or empty room_tag hides the tag row.
            if (item.room_tag?.isNotEmpty() == true) {
                tagListView.visibility = View.VISIBLE
                // Tags are filled before the adapter is attached below.
                tagAdapter!!.addAll(item.room_tag)
            } else {
                tagListView.visibility = View.GONE
            }
            tagListView.adapter = tagAdapter
        }

    }
}
