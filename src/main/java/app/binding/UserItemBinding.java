/*
 * Typed access to the two views of the user_item layout, an image and a nick text. bind looks up
 * the image first and then the text, and throws naming the first ID it cannot find; inflate builds
 * the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout user_item.
 */
public final class UserItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivProfile;

  public final TextView tvNick;

  private UserItemBinding(LinearLayout rootView, ImageView ivProfile, TextView tvNick) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvNick = tvNick;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the layout's root comes back; a requested attach is then done
    // by addView on the parent, which must exist.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only when both lookups found their views; throws ClassCastException if the root is
      // not a LinearLayout.
      return new UserItemBinding((LinearLayout) rootView, ivProfile, tvNick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
