/*
 * Shows two groups of channel rows in one RecyclerView: headerItems first under a profile_mention
 * title row, then items under a profile_all title row, each title present only while its group is
 * non-empty. addAll, addHeaderItem and clear compute positions with the same layout rules that
 * getItemCount, getItemViewType and onBindViewHolder use, so each notification matches the row
 * count. GalleryViewHolder maps an adapter position back to the right list and draws the profile
 * image, the creator badge and up to three square thumbnails sized from the window width. When a
 * row is tapped, it sends a profile-move request through the callback set by setAdaptCallback.
 */
package app.adapter

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.binding.ChannelGalleryBinding
import app.binding.TitleBinding2
import app.model.ChannelItem2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kr.co.rendarix.dalvoice.R

class GalleryListAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Lower group; its first element sits at adapter position headerItems.size + 2 when headers
     * exist, otherwise at 1.
     */
    private val items: MutableList<ChannelItem2> = mutableListOf()
    /**
     * Upper group; when non-empty it fills positions 0 (its title) through headerItems.size.
     */
    private val headerItems: MutableList<ChannelItem2> = mutableListOf()

    /**
     * Receives profile-move requests from tapped gallery rows; while null, taps do nothing.
     */
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    companion object {
        /**
         * Negative so it cannot clash with ITEM_VIEW_TYPE; onCreateViewHolder picks a layout from
         * these two values only.
         */
        private const val TITLE_VIEW_TYPE = -1
        private const val ITEM_VIEW_TYPE = 0
    }

    fun setAdaptCallback(callback: AppUtils.DalvoiceCallback?) {
        adaptCallback = callback
    }

    /**
     * nPos is the position after the last existing row: existing items, plus the header block and
     * its title, plus the lower title if it already exists. Example: with 2 headers and no items,
     * adding 5 gives nPos = 0 + 3 = 3 and inserts 6 rows (title plus 5) at 3..8. A null list
     * notifies nothing, and an empty list notifies a zero-length range.
     */
    fun addAll(items: List<ChannelItem2>?) {
        var nPos = items?.let { this.items.size } ?: -1

        if (headerItems.size > 0) nPos += headerItems.size + 1
        if (this.items.size > 0) nPos += 1

        items?.let {
            val titleCount = if (this.items.isEmpty() && it.isNotEmpty()) 1 else 0
            this.items.addAll(it)
            notifyItemRangeInserted(nPos, it.size + titleCount)
        }
    }

    /**
     * The first non-empty batch inserts at 0 with one extra row for the title; later batches go
     * right after the last header at headerItems.size + 1, shifting every lower-group row down.
     */
    fun addHeaderItem(items: List<ChannelItem2>?) {
        var nPos = headerItems.size
        if (headerItems.size > 0) nPos += 1

        items?.let {
            val titleCount = if (headerItems.isEmpty() && it.isNotEmpty()) 1 else 0
            headerItems.addAll(it)
            notifyItemRangeInserted(nPos, it.size + titleCount)
        }
    }

    /**
     * nSize is taken before clearing and equals getItemCount at that moment, so every row, both
     * titles included, is reported removed.
     */
    fun clear() {
        var nSize = items.size + headerItems.size
        if (headerItems.size > 0) nSize++
        if (items.size > 0) nSize++

        items.clear()
        headerItems.clear()
        notifyItemRangeRemoved(0, nSize)
    }

    fun getCount(): Int {
        return items.size
    }

    /**
     * Example: 2 headers and 4 items give 4 + 3 + 1 = 8 rows.
     */
    override fun getItemCount(): Int {
        var nCount = items.size
        if (headerItems.size > 0) nCount += headerItems.size + 1
        if (items.size > 0) nCount += 1

        return nCount
    }

    /**
     * Inside the header block only position 0 is a title; otherwise the lower title sits at
     * headerItems.size + 1, or at 0 without headers. Every other position is a data row.
     */
    override fun getItemViewType(position: Int): Int {
        if (headerItems.size > 0 && position <= headerItems.size) {
            if (position == 0) return TITLE_VIEW_TYPE
        } else if (items.size > 0 && (if (headerItems.size > 0) headerItems.size + 1 else 0) == position) {
            return TITLE_VIEW_TYPE
        }

        return ITEM_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same position rules as getItemViewType to choose which title string a title row
        // shows; data rows are resolved by the holder itself.
        if (headerItems.size > 0 && position <= headerItems.size) {
            if (position == 0 && holder is TitleViewHolder) {
                holder.setTitle(activity.getString(R.string.profile_mention))
                return
            }
        } else if (items.size > 0 && (if (headerItems.size > 0) headerItems.size + 1 else 0) == position) {
            if (holder is TitleViewHolder) {
                holder.setTitle(activity.getString(R.string.profile_all))
                return
            }
        }

        if (holder is GalleryViewHolder) {
            holder.setItem(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TITLE_VIEW_TYPE) {
            val binder = TitleBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleViewHolder(binder)
        } else {
            val binder = ChannelGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GalleryViewHolder(binder)
        }

    }

    inner class TitleViewHolder(binding: TitleBinding2) : RecyclerView.ViewHolder(binding.root) {
        private val titleView = binding.tvTitle

        fun setTitle(text: String) {
            titleView.text = text
        }
    }

    /**
     * Binds one channel row; setItem reads the adapter's lists directly, so it relies on the same
     * position rules the adapter uses.
     */
    inner class GalleryViewHolder(binding: ChannelGalleryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val channelNameView = binding.tvChannel
        private val layoutView = binding.layout
        private val profileImageView = binding.ivProfile
        private val gallery1View = binding.ivGallery1
        private val gallery2View = binding.ivGallery2
        private val gallery3View = binding.ivGallery3
        private val creatorBadgeView = binding.ivCreator
        private val adultMessageView = binding.tvAdultMsg


        /**
         * Puts customer_num and view = "gallery" into a map and passes it with the
         * "callback_type_move_profile" type to the adapter's callback; nothing is sent when no
         * callback is set.
         */
        private fun onGalleryClick(adapter: GalleryListAdapter, data: ChannelItem2?, view: View) {
            adapter.adaptCallback?.apply {
                val headerData = HashMap<String, String>()
                headerData["customer_num"] = data!!.customer_num.toString()
                headerData["view"] = "gallery"

                this.let {
                    it.dalvoiceCallBack(
                        "callback_type_move_profile",
                        headerData
                    )
                }
            }
        }

        fun setItem(position: Int) {
            var data: ChannelItem2? = null
            // Example with 2 headers: positions 1 and 2 map to headerItems[0] and [1], position 3
            // is the lower title, and position 4 maps to items[4 - 1 - 2 - 1] = items[0].
            if (headerItems.size > 0 && position <= headerItems.size) {
                data = headerItems[position - 1]
            } else if (items.size > 0) {
                if (headerItems.size > 0) {
                    data = items[position - 1 - headerItems.size - 1]
                } else {
                    data = items[position - 1]
                }
            }


            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            if (data?.isCreator == "y") {
                creatorBadgeView.visibility = View.VISIBLE
            } else {
                creatorBadgeView.visibility = View.INVISIBLE
            }

            channelNameView.text =
                data?.nickname + activity.resources.getString(R.string.profile_title_nickname_suffix)

            // The profile picture is circle-cropped, with the default profile drawable shown both
            // while loading and on failure.
            Glide.with(itemView.context)
                .load(data?.img_src)
                .apply(
                    RequestOptions().placeholder(R.drawable.default_profile_img).error(R.drawable.default_profile_img).circleCrop()
                )
                .into(profileImageView)

            val width: Int

            // 시스템 바를 제외한 화면 너비(px)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val display = activity.windowManager.currentWindowMetrics
                val windowInsets = display.windowInsets
                val insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                val bounds = display.bounds
                width = bounds.width() - insets.left - insets.right
            } else {
                val dm = DisplayMetrics()
                (activity.windowManager.defaultDisplay).getMetrics(dm)
                width = dm.widthPixels
            }

            // Converted to dp so it can be split three ways. Example: 1080 px at density 3.0 gives
            // 360 dp, so each thumbnail gets 120 dp.
            val widthDp = width / activity.resources.displayMetrics.density

            // 갤러리 이미지 3장이 화면 너비를 나눠 가짐
            var params = gallery1View.layoutParams as LinearLayout.LayoutParams
            // Width and height get the same value, making each thumbnail square; the existing
            // layout params object is changed directly.
            params.width = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()
            params.height = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()

            params = gallery2View.layoutParams as LinearLayout.LayoutParams
            params.width = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()
            params.height = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()

            params = gallery3View.layoutParams as LinearLayout.LayoutParams
            params.width = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()
            params.height = AppUtils.convertDpToPixels(activity, (widthDp / 3).toFloat()).toInt()

            // 미리보기 이미지가 있을 경우
            if (data?.gallery?.size!! > 0) {
                adultMessageView.visibility = View.INVISIBLE
                // Sizes above 3 are treated as 3, so only the first three images are shown.
                when (data?.gallery?.size?.coerceAtMost(3)) {
                    // 3장 이미지 모두 로드
                    3 -> {
                        // Each thumbnail shows a transparent placeholder while loading and
                        // init_img on failure.
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(0)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery1View)
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(1)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery2View)
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(2)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery3View)
                        gallery1View.visibility = View.VISIBLE
                        gallery2View.visibility = View.VISIBLE
                        gallery3View.visibility = View.VISIBLE
                    }
                    2 -> {
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(0)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery1View)
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(1)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery2View)
                        gallery1View.visibility = View.VISIBLE
                        gallery2View.visibility = View.VISIBLE
                        // Unused slots are INVISIBLE rather than GONE, so the shown thumbnails
                        // keep their positions and sizes.
                        gallery3View.visibility = View.INVISIBLE
                    }
                    1 -> {
                        // 1장이면 첫 번째 이미지만 표시
                        Glide.with(itemView.context)
                            .load(data.gallery?.get(0)?.thumbnail_src)
                            .apply(RequestOptions().placeholder(R.drawable.inface_transparent).error(R.drawable.init_img))
                            .into(gallery1View)
                        gallery1View.visibility = View.VISIBLE
                        gallery2View.visibility = View.INVISIBLE
                        gallery3View.visibility = View.INVISIBLE
                    }
                }
            } else if (data?.gallery?.size == 0) {
                // 이미지가 없을 경우 이미지를 숨기고 안내 메시지 표시
                gallery1View.visibility = View.INVISIBLE
                gallery2View.visibility = View.INVISIBLE
                gallery3View.visibility = View.INVISIBLE
                adultMessageView.visibility = View.VISIBLE
            }
            // The listener is replaced on every bind so it captures this row's current data.
            layoutView.setOnClickListener { view ->
                onGalleryClick(this@GalleryListAdapter, data, view)
            }
        }
    }

}
