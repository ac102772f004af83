/*
 * Wraps an inflated story_shop layout whose root is a ConstraintLayout and exposes a background
 * ImageView, a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and hands it to
 * bind. bind checks the three required ids in order and either builds the binding or throws naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_shop.
 */
public final class StoryShopBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout; bind casts the root to this type, so a root of any other class throws
   * ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivBg;

  public final RecyclerView storyShopListView;

  public final SwipeRefreshLayout swipeRefreshStoryShopListView;

  private StoryShopBinding(ConstraintLayout rootView, ImageView ivBg, RecyclerView storyShopListView,
      SwipeRefreshLayout swipeRefreshStoryShopListView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.storyShopListView = storyShopListView;
    this.swipeRefreshStoryShopListView = swipeRefreshStoryShopListView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StoryShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryShopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Only layout params come from parent here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.story_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryShopBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the failed id, so the throw reports
    // that one view.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.story_shop_list_view;
      RecyclerView storyShopListView = ViewBindings.findChildViewById(rootView, id);
      if (storyShopListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_story_shop_list_view;
      SwipeRefreshLayout swipeRefreshStoryShopListView = ViewBindings.findChildViewById(rootView,
          id);
      if (swipeRefreshStoryShopListView == null) {
        break missingId;
      }

      return new StoryShopBinding((ConstraintLayout) rootView, ivBg, storyShopListView,
          swipeRefreshStoryShopListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
