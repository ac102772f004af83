package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout payment.
 */
public final class PaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView honeyCount;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final TextView pointCount;

  @NonNull
  public final RecyclerView productListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshProductListView;

  private PaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView honeyCount, @NonNull ImageButton ibClose, @NonNull ImageView ivPoint,
      @NonNull TextView pointCount, @NonNull RecyclerView productListView,
      @NonNull SwipeRefreshLayout swipeRefreshProductListView) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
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
      SwipeRefreshLayout swipeRefreshProductListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshProductListView == null) {
        break missingId;
      }

      return new PaymentBinding((LinearLayout) rootView, btnOk, honeyCount, ibClose, ivPoint,
          pointCount, productListView, swipeRefreshProductListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
