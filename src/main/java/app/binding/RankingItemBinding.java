/*
 * Binds one ranking_item view tree: a LinearLayout root and five child views. The first four
 * lookups use the same IDs as RankItemBinding, and tv_date is added between them. Both inflate
 * overloads pass the new tree to bind. Bind checks every ID in turn and either builds the instance
 * or throws naming the first ID it could not find. Instances exist only through bind, and their
 * fields never change after construction.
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
 * View binding for layout ranking_item.
 */
public final class RankingItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivProfile;

  public final LinearLayout linerLayout;

  public final TextView tvDate;

  public final TextView tvDesc;

  public final TextView tvRank;

  private RankingItemBinding(LinearLayout rootView, ImageView ivProfile, LinearLayout linerLayout,
      TextView tvDate, TextView tvDesc, TextView tvRank) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.linerLayout = linerLayout;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvRank = tvRank;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RankingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand only when attachToParent is true. A null
   * parent therefore works only with attachToParent false, which is what the one-argument overload
   * passes.
   */
  public static RankingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankingItemBinding bind(View rootView) {
    int id;
    // The order is iv_profile, liner_layout, tv_date, tv_desc, tv_rank. If tv_date is missing,
    // bind breaks out before tv_desc is even looked up, and tv_date's name is the one reported.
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

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // rootView itself is cast rather than looked up, so the root of the layout must be a
      // LinearLayout or this line throws ClassCastException.
      return new RankingItemBinding((LinearLayout) rootView, ivProfile, linerLayout, tvDate, tvDesc,
          tvRank);
    }
    // getResourceName returns the full package:type/entry form of the failed ID and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
