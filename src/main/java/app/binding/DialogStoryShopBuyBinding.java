/*
 * Binds the dialog_story_shop_buy layout to its LinearLayout root, an ImageView and a
 * RecyclerView. Both inflate methods defer to bind, which checks iv_bg and then
 * story_shop_buy_list_view. It throws a NullPointerException naming whichever is missing first, so
 * a built instance holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout dialog_story_shop_buy.
 */
public final class DialogStoryShopBuyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivBg;

  public final RecyclerView storyShopBuyListView;

  private DialogStoryShopBuyBinding(LinearLayout rootView, ImageView ivBg,
      RecyclerView storyShopBuyListView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.storyShopBuyListView = storyShopBuyListView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStoryShopBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStoryShopBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_story_shop_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStoryShopBuyBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the view that
    // was not found.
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

      return new DialogStoryShopBuyBinding((LinearLayout) rootView, ivBg, storyShopBuyListView);
    }
    // If both IDs are absent, the message names iv_bg, since the block exits at the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
