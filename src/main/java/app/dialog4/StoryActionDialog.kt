/*
 * Shows a full-screen dialog for one gallery story: its image, title, nickname, comma-separated
 * tags as tappable links, a collapsible description and a row of actions. Most actions either pass
 * a request-type string plus a HashMap of string parameters to the optional DalvoiceCallback or
 * call an AppUtils helper, then dismiss the dialog. onCreate must build the binding before
 * bindStoryData runs, because every view access goes through it. blockUser records its effect in
 * the block flag, which is exposed through isBlock and setBlock.
 */
package app.dialog4

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import kr.co.rendarix.dalvoice.R
import app.api.AppUtils
import app.api.PrefsHelper
import app.binding.StoryDialogBinding
import app.model.GalleryImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class StoryActionDialog(
    private val activity: Activity,
    private val item: GalleryImage,
    private val callback: AppUtils.DalvoiceCallback?
) : Dialog(activity) {

    /**
     * Assigned in onCreate; touching it earlier, including from onTouchEvent, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StoryDialogBinding

    /**
     * Becomes true only in blockUser, or through setBlock.
     */
    private var block = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = StoryDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set after setContentView so the window fills the screen behind a dimmed transparent
        // background, leaving room around the content for outside touches.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        bindStoryData()
    }

    private fun bindStoryData() {
        val profileUrl = item.img_src ?: ""
        val thumbUrl = item.thumbnail_src ?: ""
        // The thumbnail wins when present: thumbnail_src "" with img_src "a.jpg" loads "a.jpg".
        val imageUrl = if (thumbUrl.isNotEmpty()) thumbUrl else profileUrl

        // The corner radius is 6.7dp converted to pixels for the current display density.
        val radius = AppUtils.convertDpToPixels(context, 6.7f)
        Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.paimg2_round).error(R.drawable.paimg2_round))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(binding.ivProfile)

        binding.tvTitle.text = item.story_title
        binding.tvNick.text = item.nickname
        binding.tvCountry.visibility = View.GONE

        // Without a link movement method, the ClickableSpan onClick handlers below never receive
        // taps.
        binding.tvTag.movementMethod = LinkMovementMethod.getInstance()
        if (item.story_tag?.isNotEmpty() == true) {
            binding.tvTag.visibility = View.VISIBLE
            // Tags are split on commas without trimming, so "a, b" shows "#a" and "# b", each
            // appended after a leading space.
            val tags = item.story_tag?.split(",")?.toTypedArray()
            tags?.forEach { tag ->
                binding.tvTag.append(" ")
                binding.tvTag.append(
                    AppUtils.getTextStyle("#$tag", "#3a6eaa", false, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // With no callback, a tag tap does nothing and the dialog stays open.
                            callback?.let {
                                val data = HashMap<String, String>()
                                data["search_word"] = tag
                                it.dalvoiceCallBack(
                                    "callback_type_move_search",
                                    data
                                )
                                dismiss()
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Tags take the paint's link color and drop the default underline.
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    })
                )
            }
        } else {
            binding.tvTag.visibility = View.GONE
        }

        // Starts collapsed, with no scrollbar and no movement method; collapseDescription restores
        // exactly this state.
        binding.tvDesc.text = item.story_desc
        binding.tvDesc.isVerticalScrollBarEnabled = false
        binding.tvDesc.movementMethod = null

        binding.ivProfile.setOnClickListener(::onProfileClicked)
        binding.btnMoveChannel.setOnClickListener(::onMoveChannelClicked)
        binding.tvShare.setOnClickListener(::onShareClicked)
        binding.tvSendHoney.setOnClickListener(::onSendHoneyClicked)
        binding.tvScrap.setOnClickListener(::onScrapClicked)
        binding.tvRecord.setOnClickListener(::onRecordClicked)
        binding.tvReport.setOnClickListener(::onReportClicked)
        binding.tvBlock.setOnClickListener(::onBlockClicked)
        binding.tvDelete.setOnClickListener(::onDeleteClicked)

        val desc = item.story_desc
        if (!desc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = item.story_desc
            binding.tvDesc.maxLines = 1
            // "More" appears when the text is over 30 characters or holds a line break, since
            // either may not fit one line: "hi\nthere" is only 8 characters but still gets it.
            if (desc.length > 30 || desc.contains("\n")) {
                binding.tvMore.visibility = View.VISIBLE
                binding.tvFold.visibility = View.GONE
            } else {
                binding.tvMore.visibility = View.GONE
            }
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvMore.visibility = View.GONE
        }

        binding.tvMore.setOnClickListener(::expandDescription)
        binding.tvFold.setOnClickListener(::collapseDescription)

        // Matches "Y" or "y"; otherwise only the icon is set and the label keeps its layout text.
        if ("y".equals(item.scrap_yn, ignoreCase = true)) {
            binding.tvScrap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_story_scrap_on, 0, 0, 0)
            binding.tvScrap.setText(R.string.scrap_off)
        } else {
            binding.tvScrap.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_story_scrap, 0, 0, 0)
        }

        // Defaults to 0 when no customer number is stored.
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // Delete needs a positive, matching number, but the check below uses equality alone, so a
        // stored 0 against an item with customer_num 0 hides the other actions yet not delete.
        if (customerNum > 0 && customerNum == item.customer_num) {
            binding.tvDelete.visibility = View.VISIBLE
        } else {
            binding.tvDelete.visibility = View.GONE
        }
        if (customerNum == item.customer_num) {
            binding.tvSendHoney.visibility = View.GONE
            binding.tvBlock.visibility = View.GONE
            binding.tvReport.visibility = View.GONE
            binding.tvRecord.visibility = View.GONE
        } else {
            binding.tvSendHoney.visibility = View.VISIBLE
            binding.tvBlock.visibility = View.VISIBLE
            binding.tvReport.visibility = View.VISIBLE
            binding.tvRecord.visibility = View.VISIBLE
        }
    }

    /**
     * These wrappers give each action the View.OnClickListener signature for the function
     * references above; the view argument is unused.
     */
    private fun onProfileClicked(view: View) {
        moveToProfile()
    }

    private fun onMoveChannelClicked(view: View) {
        moveToGallery()
    }

    private fun onShareClicked(view: View) {
        shareStory()
    }

    private fun onSendHoneyClicked(view: View) {
        sendHoney()
    }

    private fun onScrapClicked(view: View) {
        scrapGallery()
    }

    private fun onRecordClicked(view: View) {
        moveToRecord()
    }

    private fun onReportClicked(view: View) {
        reportGallery()
    }

    private fun onBlockClicked(view: View) {
        blockUser()
    }

    private fun onDeleteClicked(view: View) {
        deleteGallery()
    }

    /**
     * Sharing needs a positive gallery_num, but the dialog closes either way.
     */
    private fun shareStory() {
        if (item.gallery_num > 0) {
            AppUtils.shareGallery(activity, item)
        }
        dismiss()
    }

    private fun blockUser() {
        // Set before dismiss so the flag already holds when the dismissal is handled.
        block = true
        AppUtils.userBlockAdd(activity, item.customer_num)
        dismiss()
    }

    private fun deleteGallery() {
        // Deletion is requested only when a callback exists and both numbers are positive; the
        // dialog closes regardless.
        if (callback != null && item.gallery_num > 0 && item.customer_num > 0) {
            val data = HashMap<String, String>()
            data["customer_num"] = item.customer_num.toString()
            data["gallery_num"] = item.gallery_num.toString()
            callback.dalvoiceCallBack(
                "callback_type_delete_gallery", data
            )
        }
        dismiss()
    }

    private fun moveToProfile() {
        if (callback != null && item.customer_num > 0) {
            val data = HashMap<String, String>()
            data["customer_num"] = item.customer_num.toString()
            callback.dalvoiceCallBack(
                "callback_type_move_profile", data
            )
        }
        dismiss()
    }

    /**
     * Unlike the other actions, this one leaves the dialog open. It checks gallery_num though it
     * sends only the author's number, nickname and image; the map allows null values because
     * img_src may be null.
     */
    private fun moveToRecord() {
        if (callback != null && item.gallery_num > 0) {
            val data = HashMap<String, String?>()
            data["target_num"] = item.customer_num.toString()
            data["target_nick"] = item.nickname.toString()
            data["target_img"] = item.img_src
            callback.dalvoiceCallBack(
                "callback_type_move_record_send", data
            )
        }
    }

    private fun moveToGallery() {
        if (callback != null && item.gallery_num > 0) {
            val data = HashMap<String, String>()
            data["gallery_num"] = item.gallery_num.toString()
            callback.dalvoiceCallBack(
                "callback_type_move_gallery", data
            )
        }
        dismiss()
    }

    /**
     * Goes straight to AppUtils with no callback or gallery_num check.
     */
    private fun reportGallery() {
        AppUtils.reportGallery(activity, item.gallery_num)
        dismiss()
    }

    private fun scrapGallery() {
        if (callback != null && item.gallery_num > 0) {
            val data = HashMap<String, String>()
            data["gallery_num"] = item.gallery_num.toString()
            callback.dalvoiceCallBack(
                "callback_type_scrap_gallery", data
            )
        }
        dismiss()
    }

    /**
     * Sends the same image choice as the header, thumbnail first, then img_src.
     */
    private fun sendHoney() {
        if (callback != null && item.gallery_num > 0) {
            val data = HashMap<String, String>()
            data["customer_num"] = item.customer_num.toString()
            data["gallery_num"] = item.gallery_num.toString()
            data["nickname"] = item.nickname.toString()

            val profileUrl = item.img_src ?: ""
            val thumbUrl = item.thumbnail_src ?: ""
            data["img_src"] = if (thumbUrl.isNotEmpty()) thumbUrl else profileUrl

            callback.dalvoiceCallBack(
                "callback_type_view_honey_send", data
            )
        }
        dismiss()
    }

    /**
     * Shows up to three lines; ScrollingMovementMethod with the scrollbar lets longer text scroll
     * inside the view.
     */
    private fun expandDescription(view: View) {
        binding.tvMore.visibility = View.GONE
        binding.tvFold.visibility = View.VISIBLE
        binding.tvDesc.maxLines = 3
        binding.tvDesc.isVerticalScrollBarEnabled = true
        binding.tvDesc.movementMethod = ScrollingMovementMethod()
    }

    /**
     * Returns the description to the one-line, non-scrolling state set up in bindStoryData.
     */
    private fun collapseDescription(view: View) {
        binding.tvMore.visibility = View.VISIBLE
        binding.tvFold.visibility = View.GONE
        binding.tvDesc.maxLines = 1
        binding.tvDesc.isVerticalScrollBarEnabled = false
        binding.tvDesc.movementMethod = null
    }

    // Dismiss when the touch falls outside the dialog's content area.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit rect is in the layout's parent coordinates and is tested against the touch
        // point, so a touch at y=10 above a rect starting at y=200 dismisses.
        val dialogBounds = Rect()
        binding.constraintLayout.getHitRect(dialogBounds)

        if (!dialogBounds.contains(event.x.toInt(), event.y.toInt())) {
            dismiss()
        }
        // Returns false in both cases, leaving the event unconsumed even after dismissing.
        return false
    }

    /**
     * Reports whether blockUser ran, unless setBlock changed the flag since.
     */
    fun isBlock(): Boolean {
        return block
    }

    fun setBlock(block: Boolean) {
        this.block = block
    }
}
