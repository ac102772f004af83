/*
 * Gives the fragment_story_shop_buy layout typed access to its background image, list view and
 * pull-to-refresh container. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each required child, stops at the first one that is absent, and otherwise builds
 * the binding. The constructor is private, so bind is the only way to get an instance, and every
 * field is non-null once one exists.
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
 * View binding for layout fragment_story_shop_buy.
 */
public final class FragmentStoryShopBuyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBg;

  public final RecyclerView storyShopBuyListView;

  public final SwipeRefreshLayout swipeRefreshStoryShopBuyListView;

  private FragmentStoryShopBuyBinding(ConstraintLayout rootView, ImageView ivBg,
      RecyclerView storyShopBuyListView, SwipeRefreshLayout swipeRefreshStoryShopBuyListView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.storyShopBuyListView = storyShopBuyListView;
    this.swipeRefreshStoryShopBuyListView = swipeRefreshStoryShopBuyListView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentStoryShopBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStoryShopBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_story_shop_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStoryShopBuyBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the first missing view.
    // For example, if iv_bg is absent, only iv_bg is reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.story_shop_buy_list_view;
      RecyclerView storyShopBuyListView = ViewBindings.findChildViewById(rootView, id);
      if (storyShopBuyListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_story_shop_buy_list_view;
      SwipeRefreshLayout swipeRefreshStoryShopBuyListView = ViewBindings.findChildViewById(rootView,
          id);
      if (swipeRefreshStoryShopBuyListView == null) {
        break missingId;
      }

      return new FragmentStoryShopBuyBinding((ConstraintLayout) rootView, ivBg, storyShopBuyListView,
          swipeRefreshStoryShopBuyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
