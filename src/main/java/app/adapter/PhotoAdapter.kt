/*
 * Shows photo thumbnails in a RecyclerView, at most thirty at a time, and turns a tap into
 * navigation. The backing list is filled by addAll and emptied by clear, while getItemCount caps
 * what the RecyclerView sees at thirty. A tap uses the adapter's callback and activity. Site links
 * resolved by checkLink go to the callback, other links open in an ACTION_VIEW intent, and nothing
 * happens while no callback is set.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.api.AppUtils
import app.api.DeepLinkParser
import app.binding.ImageCardBinding
import app.model.BannerItem
import kr.co.rendarix.dalvoice.R

class PhotoAdapter(private val activity: Activity) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    private val items = mutableListOf<BannerItem>()
    /**
     * Null until setAdaptCallback; while null, onItemClick returns without acting, even for
     * external links.
     */
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    inner class PhotoViewHolder(binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

        private val thumbnail = binding.ivImage

        fun setItem(position: Int) {

            val data = items[position]
            val imgSrc = data.thumbnail_src

            // One drawable serves as both placeholder and error image, so a failed or missing
            // thumbnail_src looks the same as one still loading.
            Glide.with(itemView.context)
                .load(imgSrc)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_cs_profile_loding)
                        .error(R.drawable.ic_cs_profile_loding)
                )
                .into(thumbnail)

            thumbnail.setOnClickListener { v -> onItemClick(data, this@PhotoAdapter, v) }

        }

        private fun onItemClick(data: BannerItem, adapter: PhotoAdapter, v: View) {

            val pageLink = data.page_link
            val router = DeepLinkParser(adapter.activity)
            val adaptCallback = adapter.adaptCallback

            if (adaptCallback != null) {
                if (pageLink != null) {
                    if (pageLink.isNotEmpty()) {
                        // checkLink runs for every non-empty link, but its result matters only
                        // when the link contains the site host; a null route sends even site links
                        // to the external intent.
                        val route = router.checkLink(pageLink)
                        if (pageLink.contains("www.sample.example") && route != null) {
                            adaptCallback.dalvoiceCallBack(
                                route.first,
                                route.second
                            )
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            if (pageLink.contains("sample.example/shop")) {
                                // Shop links are rewritten by linkParamCheck before parsing.
                                intent.data = Uri.parse(router.linkParamCheck(pageLink))
                            } else {
                                intent.data = Uri.parse(pageLink)
                            }
                            adapter.activity.startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    fun setAdaptCallback(adaptCallback: AppUtils.DalvoiceCallback?) {
        this.adaptCallback = adaptCallback
    }

    fun addAll(list: List<BannerItem>?) {
        // Taken before adding so the range starts after the shown rows: 28 rows plus 3 new gives
        // notifyItemRangeInserted(28, 2).
        val startIndex: Int = itemCount
        if (list != null) {
            items.addAll(list)
            // Once 30 items are stored, startIndex and itemCount are both 30, so a range of 0 is
            // reported and the new items stay hidden.
            notifyItemRangeInserted(startIndex, itemCount - startIndex)
        }
    }

    fun clear() {
        val itemSize = itemCount
        items.clear()
        // itemSize is the capped count: with 45 stored items, 30 removals are reported.
        notifyItemRangeRemoved(0, itemSize)
    }

    fun getItem(position: Int): BannerItem? {
        return if (position > -1 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        if (items.size < 30) {
            return items.size
        } else {
            return 30
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.setItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {

        val binding = ImageCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return PhotoViewHolder(binding)
    }
}
