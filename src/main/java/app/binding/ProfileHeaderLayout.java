/*
 * Holds a LinearLayout header with a profile image and two text views, checking that all three
 * exist before construction. inflate delegates to bind, which looks the children up in field order
 * and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderLayout implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  private ProfileHeaderLayout(@NonNull LinearLayout rootView, @NonNull ImageView ivProfile,
      @NonNull LinearLayout linear, @NonNull TextView tvDesc, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.linear = linear;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the header's own root is returned; with attachToParent true
    // the caller must pass a non-null parent.
    View root = inflater.inflate(2131558599, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = 2131362583;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after ivProfile has been found.
      LinearLayout linear = (LinearLayout) rootView;

      id = 2131363243;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131363317;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new ProfileHeaderLayout((LinearLayout) rootView, ivProfile, linear, tvDesc, tvNick);
    }
    // For example, if tvNick alone is missing, id was last set for tvNick and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
