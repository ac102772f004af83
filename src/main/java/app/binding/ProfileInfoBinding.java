package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout profile_info.
 */
public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFold;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvProfileInfo;

  private ProfileInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnFold,
      @NonNull Button btnMore, @NonNull ImageView ivProfile, @NonNull LinearLayout layout,
      @NonNull TextView tvChannelName, @NonNull TextView tvNick, @NonNull TextView tvProfileInfo) {
    this.rootView = rootView;
    this.btnFold = btnFold;
    this.btnMore = btnMore;
    this.ivProfile = ivProfile;
    this.layout = layout;
    this.tvChannelName = tvChannelName;
    this.tvNick = tvNick;
    this.tvProfileInfo = tvProfileInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fold;
      Button btnFold = ViewBindings.findChildViewById(rootView, id);
      if (btnFold == null) {
        break missingId;
      }

      id = R.id.btn_more;
      Button btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      return new ProfileInfoBinding((LinearLayout) rootView, btnFold, btnMore, ivProfile, layout,
          tvChannelName, tvNick, tvProfileInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
