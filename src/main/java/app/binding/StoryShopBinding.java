package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView storyShopListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshStoryShopListView;

  private StoryShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView storyShopListView,
      @NonNull SwipeRefreshLayout swipeRefreshStoryShopListView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.storyShopListView = storyShopListView;
    this.swipeRefreshStoryShopListView = swipeRefreshStoryShopListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryShopBinding bind(@NonNull View rootView) {
    int id;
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
