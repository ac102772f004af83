/*
 * Binds a layout with two image views, three text views and a LinearLayout root, exposing each as
 * a public final field. Both inflate overloads end in bind, and only bind does the lookups.
 * Children are checked in the written order. A missing one ends in a NullPointerException naming
 * its resource, so callers never see a partly bound instance.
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
import kr.co.rendarix.dalvoice.R;

public final class CreatorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreator;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNick;

  private CreatorInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCreator,
      @NonNull ImageView ivProfile, @NonNull LinearLayout linear, @NonNull TextView tvChannel,
      @NonNull TextView tvDesc, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.ivCreator = ivCreator;
    this.ivProfile = ivProfile;
    this.linear = linear;
    this.tvChannel = tvChannel;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment under this method's control; parent only shapes the
    // layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558664, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_creator;
      ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // linear is the root itself rather than a looked-up child, so linear and getRoot() return
      // the same object. This cast runs before tv_channel is checked. A root of another type
      // therefore throws ClassCastException even if later text views are also missing.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new CreatorInfoBinding((LinearLayout) rootView, ivCreator, ivProfile, linear,
          tvChannel, tvDesc, tvNick);
    }
    // Reached only through a break, so id holds the id assigned last. For example, if iv_creator
    // is found but iv_profile is not, the message names iv_profile and the text views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
