package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout dialog_story_shop_buy.
 */
public final class DialogStoryShopBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RecyclerView storyShopBuyListView;

  private DialogStoryShopBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull RecyclerView storyShopBuyListView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.storyShopBuyListView = storyShopBuyListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoryShopBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryShopBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_story_shop_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryShopBuyBinding bind(@NonNull View rootView) {
    int id;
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
