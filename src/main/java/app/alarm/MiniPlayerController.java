/*
 * Drives a collapsed mini player bar bound from ShopMiniPlayerBinding. The bar starts hidden, and
 * show and hide toggle it. setStoryData fills in the artwork, title, nickname and play time for
 * one story. Taps are not acted on here but turned into events for the handler given to
 * setDalvoiceCallBackHandler: the down arrow sends "show_simple", and the play button sends
 * "callback_type_play_and_pause" with the story's fields. The play button does nothing until
 * setStoryData has installed its listener. The seek bar, play button and title view have getters
 * and setters so the owner can drive them directly.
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
import com.google.gson.Gson;

import java.util.HashMap;

import app.api.AppUtils;

import app.binding.ShopMiniPlayerBinding;

import app.model.StoryItem;

public final class MiniPlayerController {
    private final AppCompatActivity activity;
    private final ConstraintLayout miniPlayerLayout;
    private final ImageView profileImage;
    private final TextView nickText;
    private final TextView playtimeText;
    private SeekBar seekBar;
    private ImageView btnPlay;
    private TextView tvTitle;
    private ImageView downButton;
    /**
     * Receives every tap event. It stays null until setDalvoiceCallBackHandler is called, and
     * while it is null both click handlers return without doing anything.
     */
    private AppUtils.DalvoiceCallback callBackHandler;

    public MiniPlayerController(AppCompatActivity activity, ShopMiniPlayerBinding binding) {
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = activity;
        ConstraintLayout shopMiniPlayerLayout = binding.shopMiniPlayerLayout;
        Intrinsics.checkNotNullExpressionValue(shopMiniPlayerLayout, "shopMiniPlayerLayout");
        this.miniPlayerLayout = shopMiniPlayerLayout;
        ImageView ivProfile = binding.ivProfile;
        Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
        this.profileImage = ivProfile;
        TextView tvNick = binding.tvNick;
        Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
        this.nickText = tvNick;
        TextView tvPlaytime = binding.tvPlaytime;
        Intrinsics.checkNotNullExpressionValue(tvPlaytime, "tvPlaytime");
        this.playtimeText = tvPlaytime;
        SeekBar seekbar = binding.seekbar;
        Intrinsics.checkNotNullExpressionValue(seekbar, "seekbar");
        this.seekBar = seekbar;
        ImageView ivPlay = binding.ivPlay;
        Intrinsics.checkNotNullExpressionValue(ivPlay, "ivPlay");
        this.btnPlay = ivPlay;
        TextView tvStoryTitle = binding.tvStoryTitle;
        Intrinsics.checkNotNullExpressionValue(tvStoryTitle, "tvStoryTitle");
        this.tvTitle = tvStoryTitle;
        ImageView ivDown = binding.ivDown;
        Intrinsics.checkNotNullExpressionValue(ivDown, "ivDown");
        this.downButton = ivDown;
        // Hidden at construction, so the bar only appears once show is called.
        this.miniPlayerLayout.setVisibility(View.GONE);
        this.downButton.setOnClickListener((view) -> onDownClick(this, view));
    }

    /**
     * Asks the owner to switch to the simple player. It passes a null item map, so the receiving
     * handler must accept null.
     */
    private static final void onDownClick(MiniPlayerController controller, View it) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        if (controller.callBackHandler != null) {
            AppUtils.DalvoiceCallback handler = controller.callBackHandler;
            if (handler != null) {
                handler.dalvoiceCallBack("show_simple", null);
            }
        }

    }

    /**
     * Packs the story captured by setStoryData into a string map. Numeric fields go through
     * String.valueOf, so a story_num of 12 is sent as "12".
     */
    private static final void onPlayClick(MiniPlayerController controller, StoryItem data, View view) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        if (controller.callBackHandler != null) {
            HashMap<String, String> item = new HashMap<>();
            item.put("customer_num", String.valueOf(data.getCustomer_num()));
            item.put("story_num", String.valueOf(data.getStory_num()));
            item.put("voice_src", data.getVoice_src());
            item.put("type", "preview");
            // The whole item is also serialised to JSON under "data", so a receiver can rebuild
            // the full StoryItem with Gson and is not limited to the listed fields.
            item.put("data", (new Gson()).toJson(data));
            item.put("subtitles_src", data.getSubtitles_src());
            AppUtils.DalvoiceCallback handler = controller.callBackHandler;
            if (handler != null) {
                handler.dalvoiceCallBack("callback_type_play_and_pause", item);
            }
        }

    }

    public final ImageView getBtnPlay() {
        return this.btnPlay;
    }

    public final SeekBar getSeekBar() {
        return this.seekBar;
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    public final void hide() {
        this.miniPlayerLayout.setVisibility(View.GONE);
    }

    /**
     * Uses View.isShown, which is true only when this layout and every ancestor are visible, not
     * just when this layout's own flag is VISIBLE.
     */
    public final boolean isShown() {
        return this.miniPlayerLayout.isShown();
    }

    public final void setBtnPlay(ImageView btnPlay) {
        Intrinsics.checkNotNullParameter(btnPlay, "<set-?>");
        this.btnPlay = btnPlay;
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callBackHandler = callback;
    }

    public final void setSeekBar(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "<set-?>");
        this.seekBar = seekBar;
    }

    /**
     * Each call replaces the play listener, so a later tap always sends the most recently set
     * story.
     */
    public final void setStoryData(StoryItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty thumbnail string counts as missing: with thumbnail "" the img_src URL is loaded
        // instead, the same as with null.
        String originalUrl = data.getImg_src();
        String thumbnailUrl = data.getThumbnail_src();
        // Prefer the thumbnail when one is available.
        String imageUrl = thumbnailUrl != null && thumbnailUrl.length() > 0 ? thumbnailUrl : originalUrl;
        // Glide uses the same drawable as both placeholder and error image. Corners are rounded by
        // 6.4 dp, converted to pixels for this activity's display.
        Glide.with(this.activity).load(imageUrl).apply(((RequestOptions)(new RequestOptions()).placeholder(2131231658)).error(2131231658)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(this.activity, 6.4F)))).into(this.profileImage);
        TextView titleView = this.tvTitle;
        titleView.setText(data.getStory_title());
        TextView nickView = this.nickText;
        nickView.setText(data.getNickname());
        TextView playtimeView = this.playtimeText;
        playtimeView.setText(data.getVoice_playtime());
        this.btnPlay.setOnClickListener((view) -> onPlayClick(this, data, view));
    }

    public final void setTvTitle(TextView tvTitle) {
        Intrinsics.checkNotNullParameter(tvTitle, "<set-?>");
        this.tvTitle = tvTitle;
    }

    public final void show() {
        this.miniPlayerLayout.setVisibility(View.VISIBLE);
    }

}
