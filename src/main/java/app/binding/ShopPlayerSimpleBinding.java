package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout shop_player_simple; serves ShopLayoutBinding and app.alarm.SimplePlayerController.
 */
public final class ShopPlayerSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfile2;

  @NonNull
  public final SeekBar seekbarSimple;

  @NonNull
  public final ConstraintLayout shopPlayerSimpleLayout;

  @NonNull
  public final TextView tvNick2;

  @NonNull
  public final TextView tvStoryTitle2;

  private ShopPlayerSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile2,
      @NonNull SeekBar seekbarSimple, @NonNull ConstraintLayout shopPlayerSimpleLayout,
      @NonNull TextView tvNick2, @NonNull TextView tvStoryTitle2) {
    this.rootView = rootView;
    this.ivProfile2 = ivProfile2;
    this.seekbarSimple = seekbarSimple;
    this.shopPlayerSimpleLayout = shopPlayerSimpleLayout;
    this.tvNick2 = tvNick2;
    this.tvStoryTitle2 = tvStoryTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPlayerSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPlayerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_player_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPlayerSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile2;
      ImageView ivProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile2 == null) {
        break missingId;
      }

      id = R.id.seekbar_simple;
      SeekBar seekbarSimple = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSimple == null) {
        break missingId;
      }

      ConstraintLayout shopPlayerSimpleLayout = (ConstraintLayout) rootView;

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tv_story_title2;
      TextView tvStoryTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle2 == null) {
        break missingId;
      }

      return new ShopPlayerSimpleBinding((ConstraintLayout) rootView, ivProfile2, seekbarSimple,
          shopPlayerSimpleLayout, tvNick2, tvStoryTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
