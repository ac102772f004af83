/*
 * Shows a titled, full-width list dialog of image actions and records which row the user tapped.
 * The rows are choose from album, take a photo and, unless isDelete is set, remove. show builds
 * the rows and title each time it is called; a tap stores the position, marks the dialog selected
 * and dismisses it. Callers set the flags before show and read isSelected and listItemPosition
 * once the dialog closes.
 */
package app.api

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import kr.co.rendarix.dalvoice.R
import app.binding.ImageUploadItemBinding
import app.binding.ImageUploadListBinding
import app.model.MenuItem2

class ImageUploadDialog(context: Context) : Dialog(context) {
    private lateinit var binding : ImageUploadListBinding
    private var selected = false
    /**
     * Row index of the tap: 0 is album, 1 is take a photo, and 2 is remove when that row is
     * present. Only the dialog itself can write it.
     */
    var listItemPosition = 0
        private set
    var isGalleryAdd = false
    var isGallery = false
    var isGalleryProfile = false
    var isLiveOnly = false
    var isLive = false
    var isLiveList = false
    /**
     * When true the remove row is left out, so only positions 0 and 1 can be picked.
     */
    var isDelete = false
    var isLiveSet = false
    val isSelected: Boolean
        get() = selected

    private fun onListItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Both values are set before dismiss, so they are in place when dismissal is handled.
        selected = true
        listItemPosition = position
        dismiss()
    }

    /**
     * Adapter for the MenuItem2 rows; getView inflates the item binding itself instead of using
     * res for layout.
     */
    inner class ImageUploadAdapter(context: Context?, res: Int, objects: List<MenuItem2?>?) : ArrayAdapter<MenuItem2?>(
        context!!, res, objects!!
    ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val item = getItem(position)
            val holder: ViewHolder
            // New rows inflate the item binding and keep a ViewHolder in the tag. Recycled rows
            // reuse that holder, so only the text is set again.
            if (view == null) {
                val binding = ImageUploadItemBinding.inflate(layoutInflater)
                view = binding.root
                holder = ViewHolder()
                holder.itemText = binding.itemText
                view.setTag(holder)
            } else {
                holder = view.getTag() as ViewHolder
            }
            if (item != null) {
                holder.itemText?.setText(item.text)
            }
            return view
        }

        inner class ViewHolder {
            var itemText: TextView? = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = ImageUploadListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (window != null) {
            // Full screen width, content height, and a transparent window background so only the
            // layout's own background shows.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun show() {
        // super.show runs first so that onCreate has created binding before the title and list
        // below use it.
        super.show()
        val item = MenuItem2()
        val list = java.util.ArrayList<MenuItem2>()
        item.text =
            context.resources.getString(R.string.cscenter_profile_menu_album)
        list.add(item)
        val item1 = MenuItem2()
        item1.text =
            context.resources.getString(R.string.cscenter_profile_menu_take_a_photo)
        list.add(item1)

        if (!isDelete) {
            val deleteitem = MenuItem2()
            deleteitem.text =
                context.resources.getString(R.string.cscenter_profile_menu_remove)
            list.add(deleteitem)
        }

        if (isGalleryAdd) {
            binding.tvTitle.text =
                context.resources.getString(R.string.cscenter_dialog_upload_image_regist)
        } else {
            binding.tvTitle.text =
                context.resources.getString(R.string.cscenter_dialog_upload_image_title)
        }

        // This check runs after the gallery choice, so isLiveSet overrides either title.
        if (isLiveSet) {
            binding.tvTitle.text =
                context.resources.getString(R.string.cscenter_dialog_live_upload_image_title)
        }

        val uploadList = binding.imageUploadList
        // A new list and adapter are built on every show, so flag changes made between shows take
        // effect.
        uploadList.adapter = ImageUploadAdapter(context, 0, list)
        uploadList.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            onListItemClick(
                parent,
                view,
                position,
                id
            )
        }
    }
}
