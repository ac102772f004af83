/*
 * Collects a free-text message in a full-screen dialog and records whether the user confirmed it.
 * OK sets the upload flag to true and dismisses, while close and cancel clear it. A dismiss
 * listener can therefore read isUpload() and then getMsg() to decide what to do. The OK button's
 * look changes with whether the field holds any text.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import app.binding.CustomMessageDialogBinding
import kr.co.rendarix.dalvoice.R

class CustomMessageDialog(context: Context) : Dialog(context) {
    /**
     * Left unchanged when the dialog is closed with the back key, so it keeps whatever setUpload
     * or an earlier button set.
     */
    private var upload = false
    private var msg: String? = null

    private lateinit var binding: CustomMessageDialogBinding

    private fun onCloseClick(view: View) {
        upload = false

        dismiss()
    }

    private fun onCancelClick(view: View) {
        upload = false

        // cancel() also notifies a cancel listener before dismissing, unlike the close icon, which
        // only dismisses.
        cancel()
    }

    private fun onOkClick(view: View) {
        upload = true

        dismiss()
    }

    fun getMsg(): String {
        // Reads the field at call time. Because binding is lateinit, calling this before the
        // dialog has first been shown throws.
        msg = binding.etCustomMsg.text.toString()

        return msg as String
    }

    fun isUpload(): Boolean {
        return upload
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CustomMessageDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(false)

        binding.ivClose.setOnClickListener { onCloseClick(it) }

        binding.btnCancel.setOnClickListener { onCancelClick(it) }
        binding.btnOk.setOnClickListener { onOkClick(it) }
        binding.etCustomMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(str: CharSequence, p1: Int, p2: Int, p3: Int) {
                // A non-empty field switches the button to the deactive_edit background with white
                // text; clearing the field restores active_edit with a fixed hex color.
                if(str.length > 0) {
                    binding.btnOk.setBackgroundResource(R.drawable.deactive_edit)
                    binding.btnOk.setTextColor(Color.WHITE)

                } else {
                    binding.btnOk.setBackgroundResource(R.drawable.active_edit)
                    binding.btnOk.setTextColor(Color.parseColor("#ff8600"))
                }
            }

            override fun afterTextChanged(p0: Editable) {
            }

        })
    }

    fun setUpload(upload: Boolean) {
        this.upload = upload
    }
}
