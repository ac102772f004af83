/*
 * Binds a result list layout made of an image, an inner linear layout and a scroll view under a
 * linear layout root. bind looks up the three children in a fixed order and builds the holder only
 * if each is found. Otherwise it throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class ResultListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * A child found by R.id.result_list, separate from the root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout resultList;

  /**
   * Found by its own id, result_list_box, beneath the root.
   */
  @NonNull
  public final ScrollView resultListBox;

  private ResultListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout resultList, @NonNull ScrollView resultListBox) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.resultList = resultList;
    this.resultListBox = resultListBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching happens in the next step when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Lookups go iv_img, result_list, result_list_box, so a missing iv_img is reported even if
      // later ones are also absent.
      id = R.id.result_list;
      LinearLayout resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.result_list_box;
      ScrollView resultListBox = ViewBindings.findChildViewById(rootView, id);
      if (resultListBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ResultListBinding((LinearLayout) rootView, ivImg, resultList, resultListBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
