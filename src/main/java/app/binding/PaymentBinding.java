/*
 * Binds the payment layout, whose LinearLayout root holds two count labels, a point image, close
 * and OK buttons, and a product list inside a pull-to-refresh container. Both inflate overloads
 * inflate R.layout.payment and call bind. bind finds every view by id from the root and builds the
 * binding only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout payment.
 */
public final class PaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOk;

  public final TextView honeyCount;

  public final ImageButton ibClose;

  public final ImageView ivPoint;

  public final TextView pointCount;

  public final RecyclerView productListView;

  /**
   * Found by its own id search from the root, not through productListView, so the two fields are
   * resolved independently of each other.
   */
  public final SwipeRefreshLayout swipeRefreshProductListView;

  private PaymentBinding(LinearLayout rootView, Button btnOk, TextView honeyCount,
      ImageButton ibClose, ImageView ivPoint, TextView pointCount, RecyclerView productListView,
      SwipeRefreshLayout swipeRefreshProductListView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.honeyCount = honeyCount;
    this.ibClose = ibClose;
    this.ivPoint = ivPoint;
    this.pointCount = pointCount;
    this.productListView = productListView;
    this.swipeRefreshProductListView = swipeRefreshProductListView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller then has to place getRoot() in a container
   * itself.
   */
  public static PaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven required ids are checked in field order, from btn_ok through
   * swipe_refresh_product_list_view. id is reassigned before each lookup, so the error path names
   * the id that just failed.
   */
  public static PaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.honey_count;
      TextView honeyCount = ViewBindings.findChildViewById(rootView, id);
      if (honeyCount == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.point_count;
      TextView pointCount = ViewBindings.findChildViewById(rootView, id);
      if (pointCount == null) {
        break missingId;
      }

      id = R.id.product_list_view;
      RecyclerView productListView = ViewBindings.findChildViewById(rootView, id);
      if (productListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_product_list_view;
      // The declared type is enforced on assignment; a view of another class under this id throws
      // ClassCastException instead of being treated as missing.
      SwipeRefreshLayout swipeRefreshProductListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshProductListView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here,
      // after all lookups have succeeded.
      return new PaymentBinding((LinearLayout) rootView, btnOk, honeyCount, ibClose, ivPoint,
          pointCount, productListView, swipeRefreshProductListView);
    }
    // For example, an absent honey_count view yields a message whose resource name ends in
    // id/honey_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
