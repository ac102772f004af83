/*
 * Drives a collapsed player bar taken from a generated view binding. The constructor hides the bar
 * and wires its controls, show and hide toggle its visibility, and the two set methods fill the
 * cover image, title and nickname from either a voice message or a story item. Prev, play/pause
 * and next go straight to the application's player service. Tapping the bar or the list button is
 * reported to the owner through the optional callback as a type string.
 */
package app.dialog4;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import kr.co.rendarix.dalvoice.R;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.player.PlayerServiceInterface;

import app.api.AppUtils;

import app.binding.PlayerMiniBinding;

import app.model.StoryItem;
import app.model.VoiceMessage;

public final class MiniPlayerController {
    private final AppCompatActivity activity;
    private final PlayerMiniBinding binding;
    private final AppUtils.DalvoiceCallback callback;
    private final ConstraintLayout miniLayout;
    /**
     * These fields are exposed through getters and setters. Replacing one only swaps the
     * reference: the click listeners attached in the constructor stay on the original views and
     * are not moved to a new view.
     */
    private SeekBar seekBar;
    private ImageView btnPlay;
    private ImageView btnList;

    public MiniPlayerController(AppCompatActivity activity, PlayerMiniBinding binding, AppUtils.DalvoiceCallback callback) {
        // Intrinsics.checkNotNullParameter throws at once on a null activity or binding. The
        // callback alone may be null, and every use of it below is guarded.
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = activity;
        this.binding = binding;
        this.callback = callback;
        ConstraintLayout root = binding.playerMiniLayout;
        Intrinsics.checkNotNullExpressionValue(root, "playerMiniLayout");
        this.miniLayout = root;
        // The bar starts hidden, so nothing appears until a caller invokes show.
        miniLayout.setVisibility(View.GONE);
        // Tapping the bar reports "callback_type_view_player" with no payload. With a null
        // callback the tap does nothing.
        miniLayout.setOnClickListener(v -> {
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_view_player", null);
            }
        });
        SeekBar miniSeek = binding.playerMiniSbSeekbar;
        Intrinsics.checkNotNullExpressionValue(miniSeek, "playerMiniSbSeekbar");
        this.seekBar = miniSeek;
        binding.playerMiniBtnPrev.setOnClickListener(v -> {
            // Each transport button looks up the global application and its service when clicked,
            // not at construction. A click made while either is null is dropped without an error.
            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
            if (app != null) {
                PlayerServiceInterface service = app.getServiceInterface();
                if (service != null) {
                    service.prev();
                }
            }
        });
        ImageButton miniPlay = binding.playerMiniBtnPlay;
        Intrinsics.checkNotNullExpressionValue(miniPlay, "playerMiniBtnPlay");
        this.btnPlay = miniPlay;
        miniPlay.setOnClickListener(v -> {
            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
            if (app != null) {
                PlayerServiceInterface service = app.getServiceInterface();
                if (service != null) {
                    service.playAndPause();
                }
            }
        });
        binding.playerMiniBtnNext.setOnClickListener(v -> {
            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
            if (app != null) {
                PlayerServiceInterface service = app.getServiceInterface();
                if (service != null) {
                    service.next();
                }
            }
        });
        ImageButton miniList = binding.playerMiniBtnList;
        Intrinsics.checkNotNullExpressionValue(miniList, "playerMiniBtnList");
        this.btnList = miniList;
        // The list button only reports "callback_type_view_playlist" to the owner. It does not
        // touch the player service.
        miniList.setOnClickListener(v -> {
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_view_playlist", null);
            }
        });
    }

    /**
     * View.isShown is false after hide, and also while any ancestor is invisible or the view is
     * not attached to a window.
     */
    public final boolean isShown() {
        return miniLayout.isShown();
    }

    public final void show() {
        miniLayout.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        miniLayout.setVisibility(View.GONE);
    }

    public final SeekBar getSeekBar() {
        return seekBar;
    }

    public final ImageView getBtnPlay() {
        return btnPlay;
    }

    public final ImageView getBtnList() {
        return btnList;
    }

    public final void setBtnPlay(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.btnPlay = imageView;
    }

    public final void setBtnList(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.btnList = imageView;
    }

    public final void setSeekBar(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "<set-?>");
        this.seekBar = seekBar;
    }

    /**
     * Prefers a non-empty thumbnail over img_src. For a thumbnail of "" and an img_src of "a.jpg",
     * "a.jpg" is loaded. A null img_src is replaced by an empty string rather than passed on as
     * null.
     */
    public final void setRecordData(VoiceMessage data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String primary = data.getImg_src() != null ? data.getImg_src() : "";
        String image = (data.getThumbnail_src() != null && data.getThumbnail_src().length() > 0)
                ? data.getThumbnail_src()
                : primary;
        // The same default profile drawable serves as the placeholder while loading and as the
        // error image. The 6.4 dp corner radius is converted to pixels for the activity's display
        // before being applied.
        Glide.with(activity)
                .load(image)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_profile).error(R.drawable.ic_default_profile))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(activity, 6.4f))))
                .into(binding.playerMiniIvProfile);
        binding.playerMiniTvTitle.setText(data.getMessage_title());
        binding.playerMiniTvNick.setText(data.getNickname());
    }

    /**
     * Uses the same image choice and styling as setRecordData. The only difference is that the
     * title comes from the story title field.
     */
    public final void setStoryData(StoryItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String primary = data.getImg_src() != null ? data.getImg_src() : "";
        String image = (data.getThumbnail_src() != null && data.getThumbnail_src().length() > 0)
                ? data.getThumbnail_src()
                : primary;
        Glide.with(activity)
                .load(image)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_profile).error(R.drawable.ic_default_profile))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(activity, 6.4f))))
                .into(binding.playerMiniIvProfile);
        binding.playerMiniTvTitle.setText(data.getStory_title());
        binding.playerMiniTvNick.setText(data.getNickname());
    }
}
