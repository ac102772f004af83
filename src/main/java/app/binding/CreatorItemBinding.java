/*
 * Binds the children of a ConstraintLayout-rooted item layout to public fields: two images, three
 * text views, and the root again as layout. inflate creates the tree and passes it to bind, which
 * fetches each child by id and throws on the first one missing, so every field of a returned
 * binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class CreatorItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCreator;

  public final ImageView ivProfile;

  /**
   * Same object as getRoot(), stored under a second name.
   */
  public final ConstraintLayout layout;

  public final TextView tvBadge;

  public final TextView tvFollowing;

  public final TextView tvNick;

  private CreatorItemBinding(ConstraintLayout rootView, ImageView ivCreator, ImageView ivProfile,
      ConstraintLayout layout, TextView tvBadge, TextView tvFollowing, TextView tvNick) {
    this.rootView = rootView;
    this.ivCreator = ivCreator;
    this.ivProfile = ivProfile;
    this.layout = layout;
    this.tvBadge = tvBadge;
    this.tvFollowing = tvFollowing;
    this.tvNick = tvNick;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CreatorItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CreatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the parent shape the root's layout params, yet still
    // returns the new root to bind.
    View root = inflater.inflate(2131558641, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view is accepted, but it must be a ConstraintLayout with iv_creator, iv_profile, tv_badge,
   * tv_following and tv_nick beneath it.
   */
  public static CreatorItemBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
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

      // No lookup here: the root itself fills layout, so id is not updated and nothing can be
      // reported missing for it.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new CreatorItemBinding((ConstraintLayout) rootView, ivCreator, ivProfile, layout,
          tvBadge, tvFollowing, tvNick);
    }
    // Reached only by a break; id is the one whose lookup returned null, e.g. tv_badge when both
    // images exist but it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
