/*
 * Shows one image full-screen in a dialog that closes on a touch. onCreate inflates the layout,
 * stretches the window over the screen with a dark translucent background, then shows a fixed
 * placeholder or hands the URL to Glide.
 */
package app.dialog4

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import kr.co.rendarix.dalvoice.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.binding.StoryImageLayout

class ImageDialog2(context: Context, private val imageUrl: String?) : Dialog(context) {
    private lateinit var binding : StoryImageLayout

    /**
     * Glide shows the story drawable while loading and again on failure, so a bad URL still leaves
     * an image in place.
     */
    private fun loadImage() {
        Glide.with(context)
            .load(imageUrl)
            .apply(
                RequestOptions()
                .placeholder(R.drawable.mobile_story)
                .error(R.drawable.mobile_story))
            .into(binding.storyImageView)
    }

    private fun showPlaceholder() {
        binding.storyImageView.setImageResource(R.drawable.placeholder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = StoryImageLayout.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

        // A null URL does not equal "" and so goes to Glide rather than the placeholder.
        if (imageUrl == "")
            showPlaceholder()
        else
            loadImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch that reaches the dialog itself closes it.
        dismiss()
        return false
    }
}
