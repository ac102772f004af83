/*
 * Shows one story's details in a full-screen dialog and turns each button tap into either an
 * AppUtils call or a named event, with a string map of parameters, sent through the optional
 * callback. The setPlaylist and setBlock flags, and the logged-in customer number read from
 * preferences, decide which buttons appear and what delete does. populate() runs once from
 * onCreate(), so setPlaylist() must be called before show() for it to affect which buttons appear.
 * Most actions close the dialog once they have sent their event.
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
import android.view.ViewGroup
import android.view.Window
import kr.co.rendarix.dalvoice.R
import app.api.AppUtils
import app.api.PrefsHelper
import app.binding.StoryDialogBinding2
import app.model.StoryItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.HashMap

/**
 * own, the stored customer number and the playlist flag together decide whether the delete button
 * appears; a null callback makes every callback-based action do nothing except dismiss.
 */
class StoryDialog(
    private val activity: Activity,
    private val story: StoryItem,
    private val callback: AppUtils.DalvoiceCallback?,
    private val own: Boolean
) : Dialog(activity) {
    private lateinit var binding: StoryDialogBinding2
    /**
     * Kept so that buyCheckComplete() and playlistEnd() can close the purchase-check dialog they
     * opened earlier.
     */
    private var buyCheckDialog: BuyCheckDialog? = null
    /**
     * When true, delete removes the playlist entry instead of the story, and the delete button is
     * shown whatever the owner is.
     */
    private var playlist = false
    /**
     * Set to true by blockUser() just before dismissing, so isBlock() reports the block after the
     * dialog has closed.
     */
    private var block = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = StoryDialogBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // The window fills the screen, so onTouchEvent() decides what counts as outside the
        // content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        populate()
    }

    /**
     * Any earlier purchase-check dialog is closed first, so at most one is referenced; a new one
     * is then built for this story's number and the same callback.
     */
    fun buyCheckComplete() {
        buyCheckDialog?.dismiss()
        buyCheckDialog = null
        buyCheckDialog = BuyCheckDialog(activity, story.story_num, callback)
        buyCheckDialog!!.show()
    }

    /**
     * The reference is kept after dismissing; a later buyCheckComplete() dismisses it again and
     * then replaces it.
     */
    fun playlistEnd() {
        buyCheckDialog?.dismiss()
    }

    private fun populate() {
        // An empty or null thumbnail falls back to img_src, and a null img_src becomes an empty
        // string; the error drawable covers a failed load.
        val glideUrl: String =
            if (story.thumbnail_src != null && story.thumbnail_src!!.isNotEmpty()) {
                story.thumbnail_src!!
            } else {
                story.img_src ?: ""
            }
        Glide.with(context).load(glideUrl)
            .apply(RequestOptions().placeholder(R.drawable.default_profile).error(R.drawable.default_profile))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f))))
            .into(binding.ivProfile)
        binding.tvTitle.text = story.story_title
        binding.tvNick.text = story.nickname
        binding.tvCountry.visibility = View.GONE
        binding.tvTime.text = story.voice_playtime
        // The ClickableSpans appended below only receive taps when this movement method is set.
        binding.tvTag.movementMethod = LinkMovementMethod.getInstance()
        val tvTagString = story.story_tag
        if (tvTagString != null && tvTagString.isNotEmpty()) {
            binding.tvTag.visibility = View.VISIBLE
            // Tags are split on commas without trimming: "a,b" renders as " #a #b", while "a, b"
            // gives a second tag with a leading space, and that space is also sent as the search
            // word.
            val split = tvTagString.split(",").toTypedArray()
            for (tag in split) {
                binding.tvTag.append(" ")
                binding.tvTag.append(AppUtils.getTextStyle("#$tag", "#3a6eaa", false, object: ClickableSpan() {
                    override fun onClick(p0: View) {
                        if (callback != null) {
                            val param = HashMap<String, String>()
                            param["search_word"] = tag
                            // The search word is the raw tag, without the "#" added for display.
                            callback.dalvoiceCallBack("callback_type_move_search", param)
                            dismiss()
                        }
                    }

                    // Uses the link colour but removes the default underline that ClickableSpan
                    // draws.
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = textPaint.linkColor
                        textPaint.isUnderlineText = false
                    }
                }))
            }
        } else {
            binding.tvTag.visibility = View.GONE
        }
        binding.tvDesc.text = story.story_desc
        // Collapsed state: no scrollbar and no scrolling, matching foldDescription().
        binding.tvDesc.isVerticalScrollBarEnabled = false
        binding.tvDesc.movementMethod = null
        binding.ivProfile.setOnClickListener { v: View -> profileClick(v) }
        binding.btnMoveChannel.setOnClickListener { v: View -> moveChannelClick(v) }
        binding.tvPlaylist.setOnClickListener { v: View -> playlistClick(v) }
        binding.tvShare.setOnClickListener { v: View -> shareClick(v) }
        binding.tvSendHoney.setOnClickListener { v: View -> sendHoneyClick(v) }
        binding.tvScrap.setOnClickListener { v: View -> scrapClick(v) }
        binding.tvRecord.setOnClickListener { v: View -> recordClick(v) }
        binding.tvReport.setOnClickListener { v: View -> reportClick(v) }
        binding.tvBlock.setOnClickListener { v: View -> blockClick(v) }
        binding.tvDelete.setOnClickListener { v: View -> deleteClick(v) }
        val storyDesc = story.story_desc
        if (storyDesc != null && storyDesc.isNotEmpty()) {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = story.story_desc
            // Starts collapsed to one line; for example a 30-character single line shows no "more"
            // button, while 31 characters do.
            binding.tvDesc.maxLines = 1
            // Offer "more" only for long or multi-line descriptions
            if (storyDesc.length > 30 || storyDesc.contains("\n")) {
                binding.tvMore.visibility = View.VISIBLE
                binding.tvFold.visibility = View.GONE
            } else {
                binding.tvMore.visibility = View.GONE
            }
        } else {
            binding.tvDesc.visibility = View.GONE
            binding.tvMore.visibility = View.GONE
        }

        // Toggle between one line (fold) and three scrollable lines (more).
        binding.tvMore.setOnClickListener { v: View -> expandDescription(v) }
        binding.tvFold.setOnClickListener { v: View -> foldDescription(v) }
        // The comparison ignores case, so "Y" also counts as scrapped; in the other case the label
        // text keeps the layout's default.
        if (story.scrap_yn.equals("y", ignoreCase = true)) {
            binding.tvScrap.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_story_scrap_on,
                0,
                0,
                0
            )
            binding.tvScrap.setText(R.string.dialog_story_unscrap)
        } else {
            binding.tvScrap.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_story_scrap,
                0,
                0,
                0
            )
        }
        // 0 is returned when no customer number is stored.
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // && binds tighter than ||, so this reads (own and logged in and owner) or playlist; with
        // playlist true, delete shows even on other users' stories.
        if (own && customerNum > 0 && customerNum == story.customer_num || (playlist)) {
            binding.tvDelete.visibility = View.VISIBLE
        } else {
            binding.tvDelete.visibility = View.GONE
        }
        // Hides the actions aimed at another user when the viewer owns the story; if the stored
        // number is 0 and the story's customer_num is also 0, they are hidden as well.
        if (customerNum == story.customer_num) {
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

    private fun profileClick(view: View?) {
        moveProfile()
    }

    private fun moveChannelClick(view: View?) {
        moveStory()
    }

    private fun shareClick(view: View?) {
        shareStory()
    }

    private fun sendHoneyClick(view: View?) {
        sendHoney()
    }

    private fun scrapClick(view: View?) {
        scrapStory()
    }

    private fun recordClick(view: View?) {
        moveRecordSend()
    }

    private fun reportClick(view: View?) {
        reportStory()
    }

    private fun blockClick(view: View?) {
        blockUser()
    }

    private fun deleteClick(view: View?) {
        // The playlist flag is read at tap time, so a later setPlaylist() changes what delete does
        // but not whether the button is visible.
        if (!playlist) {
            deleteStory()
        } else {
            deleteGroupPlaylist()
        }
    }

    private fun expandDescription(view: View?) {
        binding.tvMore.visibility = View.GONE
        binding.tvFold.visibility = View.VISIBLE
        // Three visible lines with a ScrollingMovementMethod let longer text scroll inside the
        // view.
        binding.tvDesc.maxLines = 3
        binding.tvDesc.isVerticalScrollBarEnabled = true
        binding.tvDesc.movementMethod = ScrollingMovementMethod()
    }

    /**
     * Restores exactly the collapsed settings made in populate().
     */
    private fun foldDescription(view: View?) {
        binding.tvMore.visibility = View.VISIBLE
        binding.tvFold.visibility = View.GONE
        binding.tvDesc.maxLines = 1
        binding.tvDesc.isVerticalScrollBarEnabled = false
        binding.tvDesc.movementMethod = null
    }

    private fun playlistClick(view: View?) {
        buyCheck()
    }

    private fun shareStory() {
        // Sharing is skipped for a non-positive story number, but the dialog closes either way.
        if (story.story_num > 0) {
            AppUtils.shareContent(activity, story)
        }
        dismiss()
    }

    /**
     * Unlike most actions this does not dismiss, so the dialog stays open while the purchase check
     * runs.
     */
    private fun buyCheck() {
        AppUtils.storyBuyCheck(activity, story.story_num, callback)
    }

    private fun blockUser() {
        block = true
        AppUtils.userBlockAdd(activity, story.customer_num)
        dismiss()
    }

    /**
     * Dismisses before sending the event, the reverse of deleteStory(); nothing is sent unless
     * playlist_num is positive.
     */
    private fun deleteGroupPlaylist() {
        dismiss()
        if (callback != null && story.playlist_num > 0) {
            val param = HashMap<String, String>()
            param["playlist_num"] = story.playlist_num.toString()
            callback.dalvoiceCallBack("callback_type_delete_group_playlist", param)
        }
    }

    private fun deleteStory() {
        // Both numbers must be positive; otherwise the dialog just closes.
        if (callback != null && story.story_num > 0 && story.customer_num > 0) {
            val param = HashMap<String, String>()
            param["customer_num"] = story.customer_num.toString()
            param["story_num"] = story.story_num.toString()
            callback.dalvoiceCallBack("callback_type_delete_story", param)
        }
        dismiss()
    }

    private fun moveProfile() {
        if (callback != null && story.customer_num > 0) {
            val param = HashMap<String, String>()
            param["customer_num"] = story.customer_num.toString()
            callback.dalvoiceCallBack("callback_type_move_profile", param)
        }
        dismiss()
    }

    /**
     * Guarded by story_num although only the author's data is sent, and the dialog stays open
     * afterwards.
     */
    private fun moveRecordSend() {
        if (callback != null && story.story_num > 0) {
            val param = HashMap<String, String>()
            param["target_num"] = story.customer_num.toString()
            param["target_nick"] = story.nickname.toString()
            param["target_img"] = story.img_src
            callback.dalvoiceCallBack("callback_type_move_record_send", param)
        }
    }

    private fun moveStory() {
        if (callback != null && story.story_num > 0) {
            val param = HashMap<String, String>()
            param["story_num"] = story.story_num.toString()
            callback.dalvoiceCallBack("callback_type_move_story", param)
        }
        dismiss()
    }

    private fun reportStory() {
        AppUtils.reportStory(activity, story.story_num)
        dismiss()
    }

    private fun scrapStory() {
        if (callback != null && story.story_num > 0) {
            val param = HashMap<String, String>()
            param["story_num"] = story.story_num.toString()
            callback.dalvoiceCallBack("callback_type_scrap_story", param)
        }
        dismiss()
    }

    private fun sendHoney() {
        if (callback != null && story.story_num > 0) {
            // Same thumbnail-then-img_src fallback as populate(), so the honey screen gets the
            // image this dialog shows.
            val glideUrl: String =
                if (story.thumbnail_src != null && story.thumbnail_src!!.isNotEmpty()) {
                    story.thumbnail_src!!
                } else {
                    story.img_src ?: ""
                }
            val param: HashMap<String, String> = HashMap()
            param["customer_num"] = story.customer_num.toString()
            param["story_num"] = story.story_num.toString()
            param["nickname"] = story.nickname.toString()
            param["img_src"] = glideUrl.toString()
            callback.dalvoiceCallBack("callback_type_view_honey_send", param)
        }
        dismiss()
    }

    // Dismiss when the touch lands outside the dialog content
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Dialog.onTouchEvent only receives touches that no view consumed; the point is checked
        // against the content layout's hit rectangle, which is in its parent's coordinates.
        val rect = Rect()
        binding.constraintLayout.getHitRect(rect)
        if (!rect.contains(event.x.toInt(), event.y.toInt())) {
            dismiss()
        }
        // Returning false leaves the event unconsumed even when the dialog was dismissed.
        return false
    }

    fun isBlock(): Boolean {
        return block
    }

    fun setBlock(block: Boolean) {
        this.block = block
    }

    /**
     * Must be called before show(), because populate() reads it only once, during onCreate().
     */
    fun setPlaylist(playlist: Boolean) {
        this.playlist = playlist
    }

}
