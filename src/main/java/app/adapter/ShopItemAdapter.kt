/*
 * Shows banner thumbnails in a RecyclerView and turns a tap into navigation based on the banner's
 * page_link. Holders only load the image and set a click handler. The companion handleItemClick
 * decides whether the link goes to the adapter's callback as an in-app event or opens through an
 * ACTION_VIEW intent. A tap does nothing unless a callback is set and the link is non-empty.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.AppUtils
import app.api.DeepLinkParser
import app.binding.ImageCardBinding
import app.model.BannerItem
import com.bumptech.glide.Glide

class ShopItemAdapter(private val activity: Activity) :
    RecyclerView.Adapter<ShopItemAdapter.ShopViewHolder>() {

    private val items = ArrayList<BannerItem>()
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    /**
     * Appends and notifies only the new range; null input changes nothing.
     */
    fun addAll(itemList: List<BannerItem>?) {
        val oldSize = items.size
        if(itemList != null) {
            items.addAll(itemList)
            notifyItemRangeInserted(oldSize, itemList.size)
        }
    }

    fun clear() {
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun setAdaptCallback(callback: AppUtils.DalvoiceCallback?) {
        adaptCallback = callback
    }

    inner class ShopViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind because holders are reused for other
         * positions.
         */
        fun setItem(idx: Int) {
            val data = items[idx]
            Glide.with(itemView.context)
                .load(data.thumbnail_src)
                .into(binding.ivImage)

            binding.ivImage.setOnClickListener { view -> handleItemClick(data, this@ShopItemAdapter, view) }
        }
    }

    fun getItem(index: Int): BannerItem? {
        return if(index > -1 && index < items.size)
            items[index]
        else
            null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        val binding = ImageCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ShopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        holder.setItem(position)
    }

    companion object {
        // In-app links are handed to the callback, everything else opens in an external viewer
        private fun handleItemClick(data: BannerItem, adapter: ShopItemAdapter, view: Any) {
            val link = data.page_link
            val deepLinkParser = DeepLinkParser(adapter.activity)
            // A callback and a non-empty link are both required, even for links that end up
            // opening externally.
            if(adapter.adaptCallback != null && link != null && link.isNotEmpty()) {
                val check = deepLinkParser.checkLink(link)
                // Links on the site's web host that DeepLinkParser recognises go to the callback
                // as its event type and parameters, and the method returns without opening
                // anything.
                val goLink = if(link.contains("www.appsite.example") && check != null) {
                    adapter.adaptCallback?.dalvoiceCallBack(
                        check.first,
                        check.second as HashMap<String?, String?>?
                    )
                    return
                } else {
                    // Shop links are rewritten by linkParamCheck before opening; other links open
                    // as given.
                    if(link.contains("appsite.example/shop")) {
                        deepLinkParser.linkParamCheck(link)
                    } else {
                        link
                    }
                }

                // startActivity throws when no app can handle the URI; the exception is only
                // printed.
                try {
                    val marketIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(goLink)
                    )
                    adapter.activity.startActivity(marketIntent)
                } catch(ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
