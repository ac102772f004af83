/*
 * Controls the compact player panel from ShopPlayerSimpleBinding. The panel starts hidden, show
 * and hide switch its visibility, and setStoryData fills in a story's artwork, title and nickname.
 * A tap anywhere on the panel becomes a "show_normal" event for the handler set through
 * setDalvoiceCallBackHandler; with no handler the tap is ignored. The seek bar has a getter and
 * setter so the owner can drive it.
 */
package app.alarm;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.api.AppUtils;

import app.binding.ShopPlayerSimpleBinding;

import app.model.StoryItem;

public final class SimplePlayerController {
    private final AppCompatActivity activity;
    private SeekBar seekBar;
    private final ConstraintLayout simpleLayout;
    private final ImageView profileImage;
    private final TextView titleText;
    private final TextView nickText;
    /**
     * Null until setDalvoiceCallBackHandler runs, and while it is null, panel taps are dropped.
     */
    private AppUtils.DalvoiceCallback callBackHandler;

    public SimplePlayerController(AppCompatActivity activity, ShopPlayerSimpleBinding binding) {
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = activity;
        SeekBar seekbarSimple = binding.seekbarSimple;
        Intrinsics.checkNotNullExpressionValue(seekbarSimple, "seekbarSimple");
        this.seekBar = seekbarSimple;
        ConstraintLayout shopPlayerSimpleLayout = binding.shopPlayerSimpleLayout;
        Intrinsics.checkNotNullExpressionValue(shopPlayerSimpleLayout, "shopPlayerSimpleLayout");
        this.simpleLayout = shopPlayerSimpleLayout;
        ImageView ivProfile2 = binding.ivProfile2;
        Intrinsics.checkNotNullExpressionValue(ivProfile2, "ivProfile2");
        this.profileImage = ivProfile2;
        TextView tvStoryTitle2 = binding.tvStoryTitle2;
        Intrinsics.checkNotNullExpressionValue(tvStoryTitle2, "tvStoryTitle2");
        this.titleText = tvStoryTitle2;
        TextView tvNick2 = binding.tvNick2;
        Intrinsics.checkNotNullExpressionValue(tvNick2, "tvNick2");
        this.nickText = tvNick2;
        // Hidden at construction. The click listener is attached to the whole layout rather than
        // to a single button.
        this.simpleLayout.setVisibility(View.GONE);
        this.simpleLayout.setOnClickListener((view) -> {
            onLayoutClick(this, view);
        });
    }

    /**
     * Sends "show_normal" with a null item map, leaving it to the receiving handler to switch
     * views.
     */
    private static final void onLayoutClick(SimplePlayerController controller, View it) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        if (controller.callBackHandler != null) {
            AppUtils.DalvoiceCallback handler = controller.callBackHandler;
            if (handler != null) {
                handler.dalvoiceCallBack("show_normal", null);
            }
        }

    }

    public final SeekBar getSeekBar() {
        return this.seekBar;
    }

    public final void hide() {
        this.simpleLayout.setVisibility(View.GONE);
    }

    /**
     * True only when the panel and all of its ancestors are visible.
     */
    public final boolean isShown() {
        return this.simpleLayout.isShown();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callBackHandler = callback;
    }

    public final void setSeekBar(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "<set-?>");
        this.seekBar = seekBar;
    }

    /**
     * Unlike the mini player, this shows no play time and installs no play listener. Calling it
     * again simply overwrites the image and the two texts.
     */
    public final void setStoryData(StoryItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty thumbnail string falls back to img_src, exactly as a null one does.
        String originalUrl = data.getImg_src();
        String thumbnailUrl = data.getThumbnail_src();
        // Prefer the thumbnail when one is available.
        String imageUrl = thumbnailUrl != null && thumbnailUrl.length() > 0 ? thumbnailUrl : originalUrl;
        // The same drawable serves as placeholder and error image, and corners are rounded by 6.4
        // dp converted to pixels.
        Glide.with(this.activity).load(imageUrl).apply(((RequestOptions)(new RequestOptions()).placeholder(2131231658)).error(2131231658)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(this.activity, 6.4F)))).into(this.profileImage);
        TextView titleView = this.titleText;
        titleView.setText(data.getStory_title());
        TextView nickView = this.nickText;
        nickView.setText(data.getNickname());
    }

    public final void show() {
        this.simpleLayout.setVisibility(View.VISIBLE);
    }

}
