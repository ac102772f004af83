/*
 * Holds the views of the product_item layout: a LinearLayout root containing a ConstraintLayout,
 * two text views and a radio button. The inflate overloads create the layout and call bind. bind
 * resolves the four children in declaration order and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout product_item.
 */
public final class ProductItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A descendant found under the layout id, distinct from rootView, which is the LinearLayout.
   */
  public final ConstraintLayout layout;

  public final TextView tvMsg;

  public final TextView tvName;

  /**
   * A RadioButton; bind fails with ClassCastException if the view under tv_shop1 is of another
   * type.
   */
  public final RadioButton tvShop1;

  private ProductItemBinding(LinearLayout rootView, ConstraintLayout layout, TextView tvMsg,
      TextView tvName, RadioButton tvShop1) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvShop1 = tvShop1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProductItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since it receives the root through
   * addView after inflation.
   */
  public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_shop1;
      RadioButton tvShop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShop1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass, so a missing child is
      // reported before a wrong root type.
      return new ProductItemBinding((LinearLayout) rootView, layout, tvMsg, tvName, tvShop1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
