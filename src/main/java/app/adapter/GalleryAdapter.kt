package app.adapter

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.rendarix.dalvoice.R
import app.api.ApiClient
import app.api.AppUtils
import app.api.CryptoUtil
import app.api.PrefsHelper
import app.binding.GalleryItemBinding
import app.dialog4.StoryActionDialog
import app.model.GalleryImage
import app.model.GalleryResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryAdapter(private val activity: Activity) :
    RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    private var dialog: StoryActionDialog? = null
    private val items = ArrayList<GalleryImage>()
    private var adaptCallback: AppUtils.DalvoiceCallback? = null

    fun addAll(itemList: List<GalleryImage>?) {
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

    inner class GalleryViewHolder(binding: GalleryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val ivImage = binding.ivImage
        private val ivLock = binding.ivLock
        private val ivMenu = binding.ivMenu
        private val ivBlur = binding.ivBlur
        private val tvPrice = binding.tvPrice
        private val callback: AppUtils.DalvoiceCallback = object : AppUtils.DalvoiceCallback {
            override fun dalvoiceCallBack(type: String?, map: HashMap<String, String>?) {
                if(type != null) {
                    if (type == "callback_type_gallery_buy_complete") {
                        setBuyContent(true)
                        if (map != null && map.containsKey("gallery_num")) {
                            val galleryNum = map["gallery_num"] ?: 0
                            val hParams: HashMap<String, String> = HashMap()
                            val customerNum = PrefsHelper.get(activity!!, "PREF_CUSTOMER_NUM", 0)
                            // Logged-in customers send a signed timestamp with the request
                            if (customerNum > 0) {
                                val time = System.currentTimeMillis()
                                val mac = CryptoUtil.AES_Base64Encode(
                                    CryptoUtil.AES_KEY,
                                    "customer_num=$customerNum&time=$time&"
                                )
                                hParams["customer_num"] = customerNum.toString()
                                hParams["time"] = time.toString()
                                hParams["mac"] = mac
                            }
                            hParams["gallery_num"] = galleryNum.toString()
                            val call: Call<GalleryResponse>? =
                                ApiClient.getApiService().galleryGet(hParams)
                            call?.enqueue(object : Callback<GalleryResponse> {
                                override fun onResponse(
                                    call: Call<GalleryResponse>,
                                    response: Response<GalleryResponse>
                                ) {
                                    if (response.isSuccessful) {
                                        val rsp: GalleryResponse? = response.body()
                                        if (rsp != null) {
                                            imgView(rsp.data)
                                        }
                                    }
                                }

                                override fun onFailure(call: Call<GalleryResponse>, t: Throwable) {
                                    t.printStackTrace()
                                }
                            })
                        }
                    } else {
                        if (adaptCallback != null) {
                            adaptCallback!!.dalvoiceCallBack(type, map)
                        }
                    }
                }
            }
        }

        private fun deleteGallery(galleryNum: Int) {
            val map = HashMap<String, String>()
            map["gallery_num"] = galleryNum.toString()
            adaptCallback?.dalvoiceCallBack("callback_type_delete_gallery", map)
        }

        private fun viewImageClick(adapter: GalleryAdapter, data: GalleryImage, view: Any) {
            if(adapter.adaptCallback != null) {
                val map = HashMap<String, Any?>()
                map["image_list"] = Gson().toJson(data.image_list)
                map["view_type"] = data.view_type
                val src = data.img_src ?: ""
                map["img_src"] = if(data.thumbnail_src?.isNotEmpty() == true) data.thumbnail_src else src
                map["gallery_num"] = data.gallery_num.toString()
                adapter.adaptCallback?.dalvoiceCallBack(
                    "callback_type_view_image_view",
                    map as HashMap<String, String?>?
                )
            }
        }

        private fun buyClick(adapter: GalleryAdapter, data: GalleryImage, holder: GalleryViewHolder, view: Any) {
            AppUtils.galleryBuyCheck(adapter.activity, data.gallery_num, holder.callback)
        }

        private fun longClick(holder: GalleryViewHolder, data: GalleryImage, view: Any): Boolean {
            holder.deleteGallery(data.gallery_num)
            return true
        }

        private fun menuClick(adapter: GalleryAdapter, data: GalleryImage,
                              holder: GalleryViewHolder, view: Any) {
            if(adapter.dialog != null) {
                adapter.dialog?.dismiss()
                adapter.dialog = null
            }

            adapter.dialog = StoryActionDialog(
                adapter.activity,
                data,
                holder.callback
            )
            adapter.dialog?.show()
            adapter.dialog?.setOnDismissListener { di -> onDialogDismiss(adapter, di) }
        }

        private fun onDialogDismiss(adapter: GalleryAdapter, di: DialogInterface) {
            val isRefresh = adapter.dialog!!.isBlock
            if(isRefresh && adapter.adaptCallback != null) {
                adapter.adaptCallback?.dalvoiceCallBack("callback_type_refresh_profile", null)
            }
        }

        private fun setBuyContent(type: Boolean) {
            if(type) {
                ivLock.visibility = View.GONE
                ivBlur.visibility = View.GONE
                tvPrice.visibility = View.GONE
            } else {
                ivLock.visibility = View.VISIBLE
                ivBlur.visibility = View.VISIBLE
            }
        }

        fun imgView(data: GalleryImage?) {
            if(adaptCallback != null && data != null) {
                val map = HashMap<String, Any?>()
                map["image_list"] = Gson().toJson(data.image_list)
                map["view_type"] = data.view_type
                val src = data.img_src ?: ""
                map["img_src"] = if(data.thumbnail_src?.isNotEmpty() == true) data.thumbnail_src else src
                map["gallery_num"] = data.gallery_num.toString()
                adaptCallback?.dalvoiceCallBack(
                    "callback_type_view_image_view",
                    map as HashMap<String, String?>?
                )
            }
        }

        fun setItem(idx: Int) {
            val data = items[idx]

            val width: Int
            width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                windowMetrics.bounds.width() - insets.left - insets.right
            } else {
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }

            val displayMetrics = activity.resources.displayMetrics
            val dpWidth = width / displayMetrics.density

            val params = ivImage.layoutParams as ConstraintLayout.LayoutParams
            params.width = AppUtils.convertDpToPixels(activity, dpWidth / 3)
            params.height = AppUtils.convertDpToPixels(activity, dpWidth / 3)

            val blurParams = ivBlur.layoutParams as ConstraintLayout.LayoutParams
            blurParams.width = AppUtils.convertDpToPixels(activity, dpWidth / 3)
            blurParams.height = AppUtils.convertDpToPixels(activity, dpWidth / 3)

            Glide.with(itemView.context)
                .load(data.thumbnail_src)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder)
                    .error(R.drawable.ic_default_thumbnail))
                .into(ivImage)

            // gallery setting
            val customerNum = PrefsHelper.get(activity!!, "PREF_CUSTOMER_NUM", 0)
            if((data.sale_price != 0) &&
                ((data.sale_price <= 0) || (data.buy_date.isNullOrEmpty())) && data.customer_num != customerNum) {
                tvPrice.visibility = View.VISIBLE
                tvPrice.text = data.sale_price.toString()
                setBuyContent(false)
                ivImage.setOnClickListener { view -> buyClick(this@GalleryAdapter, data, this, view) }
            } else {
                tvPrice.visibility = View.GONE
                setBuyContent(true)
                ivImage.setOnClickListener { view -> viewImageClick(this@GalleryAdapter, data, view) }
            }

            ivImage.setOnLongClickListener { view -> longClick(this, data, view) }
            ivMenu.setOnClickListener { view -> menuClick(this@GalleryAdapter, data, this, view) }
        }
    }

    fun getItem(index: Int): GalleryImage? {
        return if(index > -1 && index < items.size)
            items[index]
        else
            null
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val binding = GalleryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GalleryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        holder.setItem(position)
    }

    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }
}
