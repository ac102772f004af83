/*
 * Wraps one rank_item view tree and keeps direct references to its four child views, so callers
 * avoid repeated lookups. Either inflate overload builds the tree and hands it to bind. Bind can
 * also be called on its own for a tree inflated elsewhere. It resolves each child ID in a fixed
 * order and builds the instance through the private constructor, which is the only way to get one.
 * All fields are final, so an instance keeps pointing at the same views for its whole life.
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
 * View binding for layout rank_item.
 */
public final class RankItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivProfile;

  public final LinearLayout linerLayout;

  public final TextView tvDesc;

  public final TextView tvRank;

  private RankItemBinding(LinearLayout rootView, ImageView ivProfile, LinearLayout linerLayout,
      TextView tvDesc, TextView tvRank) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.linerLayout = linerLayout;
    this.tvDesc = tvDesc;
    this.tvRank = tvRank;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RankItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; passing parent only lets the root's layout
   * parameters be resolved against it. The view is added to parent only when attachToParent is
   * true, so that case needs a non-null parent.
   */
  public static RankItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankItemBinding bind(View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the first child that was not
    // found. For example, if tv_desc and tv_rank are both absent, bind stops at tv_desc and
    // reports only that name.
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.liner_layout;
      LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if all four
      // children were found.
      return new RankItemBinding((LinearLayout) rootView, ivProfile, linerLayout, tvDesc, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
