/*
 * Binds a ConstraintLayout screen with a ViewPager2, a TabLayout, a Toolbar, an AppBarLayout, a
 * title TextView and two included sub-layouts. For the sub-layouts, bind finds the container view
 * by id and wraps it with ShopMiniPlayerBinding.bind or ShopPlayerSimpleBinding.bind, storing
 * those bindings instead of raw views. Control runs inflate, then this bind, then the nested binds
 * in lookup order, then the private constructor. A missing id at this level makes bind throw
 * before the constructor runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

public final class ShopLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ViewPager2 container;

  /**
   * A nested binding, not a View; its children are reached through its own fields.
   */
  public final ShopMiniPlayerBinding shopMiniPlayerLayout;

  public final ShopPlayerSimpleBinding shopPlayerSimpleLayout;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarLayout;

  public final TextView toolbarTitle;

  private ShopLayoutBinding(ConstraintLayout rootView, ViewPager2 container,
      ShopMiniPlayerBinding shopMiniPlayerLayout, ShopPlayerSimpleBinding shopPlayerSimpleLayout,
      TabLayout tabs, Toolbar toolbar, AppBarLayout toolbarLayout, TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.shopMiniPlayerLayout = shopMiniPlayerLayout;
    this.shopPlayerSimpleLayout = shopPlayerSimpleLayout;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShopLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Same inflate-then-attach order as the other bindings, so bind receives this layout's root
    // and not parent.
    View root = inflater.inflate(2131558428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shop_mini_player_layout;
      // Fetched as a plain View because only the nested bind needs its concrete children.
      View shopMiniPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopMiniPlayerLayout == null) {
        break missingId;
      }
      // Called before the remaining lookups; anything it throws propagates out of this bind
      // unchanged, ahead of the checks for tabs and toolbar.
      ShopMiniPlayerBinding binding_shopMiniPlayerLayout = ShopMiniPlayerBinding.bind(shopMiniPlayerLayout);

      id = R.id.shop_player_simple_layout;
      View shopPlayerSimpleLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopPlayerSimpleLayout == null) {
        break missingId;
      }
      // Same pattern as the mini player: lookup by id, null check, then nested bind.
      ShopPlayerSimpleBinding binding_shopPlayerSimpleLayout = ShopPlayerSimpleBinding.bind(shopPlayerSimpleLayout);

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      AppBarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ShopLayoutBinding((ConstraintLayout) rootView, container, binding_shopMiniPlayerLayout,
          binding_shopPlayerSimpleLayout, tabs, toolbar, toolbarLayout, toolbarTitle);
    }
    // Only ids looked up at this level can reach here; the nested binds do not break out of this
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
