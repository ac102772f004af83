/*
 * Shows one voice message in a full-screen dialog, from the point of view of the signed-in
 * customer, whose number is read from preferences. onCreate inflates the binding and then calls
 * bindData. bindData compares that number with the message's two customer numbers to choose whose
 * photo and nickname to show and which actions to reveal, then wires each button to its handler.
 * Each handler starts its action through AppUtils or the optional callback and then dismisses the
 * dialog.
 */
package app.story

import com.bumptech.glide.request.RequestOptions
import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.api.AppUtils
import app.api.PrefsHelper
import app.binding.DialogVoiceMessageBinding2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.model.VoiceMessage
import kr.co.rendarix.dalvoice.R

class VoiceMessageDialog2(private val activity: Activity, private val voiceData: VoiceMessage, private val callback: AppUtils.DalvoiceCallback?) : Dialog(activity) {
    /**
     * Assigned in onCreate. bindData and onTouchEvent read it, so they must not run before
     * onCreate.
     */
    private lateinit var binding: DialogVoiceMessageBinding2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogVoiceMessageBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        bindData()
    }

    private fun bindData() {
        // Falls back to 0 when the preference is absent.
        val customerNum = PrefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0)
        // If the viewer is the target, the other party is customer_num, so that party's photo and
        // nickname are shown along with like, reply and block. If neither number matches, neither
        // branch runs and the views keep their layout defaults.
        if (voiceData.target_customer_num == customerNum) {
            // The corner radius of 6.7dp is converted to pixels for the current density.
            // empty_photo is shown while loading and on failure.
            Glide.with(context).load(voiceData.img_src).apply(RequestOptions().placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)).apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f)))).into(binding.ivProfile)
            binding.tvNick.text = voiceData.nickname
            binding.tvLike.visibility = View.VISIBLE
            binding.tvReply.visibility = View.VISIBLE
            binding.tvBlock.visibility = View.VISIBLE
        } else if (voiceData.customer_num == customerNum) {
            Glide.with(context).load(voiceData.target_img_src).apply(RequestOptions().placeholder(R.drawable.empty_photo).error(R.drawable.empty_photo)).apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f)))).into(binding.ivProfile)
            binding.tvNick.text = voiceData.target_nickname
            binding.tvLike.visibility = View.GONE
            binding.tvReply.visibility = View.GONE
            binding.tvBlock.visibility = View.GONE
        }

        binding.tvTitle.text = voiceData.message_title
        // The comparison is case-sensitive, so a value of "Y" shows the empty heart.
        if (voiceData.recommend_yn.equals("y")) {
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart_fill, 0, 0, 0)
        } else {
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_heart, 0, 0, 0)
        }

        binding.tvLike.setOnClickListener { onLikeClicked(it) }
        binding.tvReply.setOnClickListener { onReplyClicked(it) }
        // Passes the customerNum captured at bind time, so blocking tests the same value that
        // chose the layout.
        binding.tvBlock.setOnClickListener { onBlockClicked(customerNum, it) }
        binding.tvDelete.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onLikeClicked(view: View) {
        AppUtils.recommendVoiceMessage(activity, voiceData.voice_message_num, callback)
        dismiss()
    }

    private fun onReplyClicked(view: View) {
        val params = HashMap<String, String>()
        // Reply is only visible when the viewer is the target, so customer_num and img_src here
        // describe the other party.
        params["target_num"] = voiceData.customer_num.toString()
        params["target_nick"] = binding.tvNick.text.toString()
        params["target_img"] = voiceData.img_src
        callback?.dalvoiceCallBack("callback_type_move_record_send", params)
        dismiss()
    }

    private fun onBlockClicked(customerNum: Int, view: View) {
        // Blocks whichever party is not the viewer, using the same test as bindData.
        if (voiceData.target_customer_num == customerNum) {
            AppUtils.userBlockAdd(activity, voiceData.customer_num)
        } else {
            AppUtils.userBlockAdd(activity, voiceData.target_customer_num)
        }
        callback?.dalvoiceCallBack("callback_type_recommend_voice_message_delete_complete", null)
        dismiss()
    }

    private fun onDeleteClicked(view: View) {
        AppUtils.deleteVoiceMessage(activity, voiceData.voice_message_num, callback)
        dismiss()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val location = Rect()
        // The hit rect is in the parent's coordinates, and those are compared with the touch
        // point.
        binding.constraintLayout.getHitRect(location)
        // Close the dialog when touching outside the content area
        if (!location.contains(event.x.toInt(), event.y.toInt())) {
            dismiss()
        }
        // Reports the touch as not consumed, whether or not it dismissed the dialog.
        return false
    }
}
