/*
 * Resolves the four child views of the refund_honey layout: a button, a Spinner and two TextViews
 * under a LinearLayout root. Inflation goes through either inflate overload into bind. Bind walks
 * the IDs in order, stops at the first it cannot find and reports it by resource name. Otherwise
 * it returns an instance whose fields stay fixed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout refund_honey.
 */
public final class RefundHoneyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRefund;

  /**
   * Only the Spinner widget is bound here. Its adapter and selection listener are left to whoever
   * uses the binding.
   */
  public final Spinner selectCash;

  public final TextView tvAbleMoney;

  public final TextView tvRemainCash;

  private RefundHoneyBinding(LinearLayout rootView, Button btnRefund, Spinner selectCash,
      TextView tvAbleMoney, TextView tvRemainCash) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.selectCash = selectCash;
    this.tvAbleMoney = tvAbleMoney;
    this.tvRemainCash = tvRemainCash;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefundHoneyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefundHoneyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only supplies layout parameters during inflation. Adding the root to it
    // is a separate step taken when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.refund_honey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefundHoneyBinding bind(View rootView) {
    int id;
    // Order is btn_refund, select_cash, tv_able_money, tv_remain_cash. For example, a layout
    // lacking select_cash fails right after btn_refund is found, with select_cash named in the
    // exception.
    missingId: {
      id = R.id.btn_refund;
      Button btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.select_cash;
      Spinner selectCash = ViewBindings.findChildViewById(rootView, id);
      if (selectCash == null) {
        break missingId;
      }

      id = R.id.tv_able_money;
      TextView tvAbleMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAbleMoney == null) {
        break missingId;
      }

      id = R.id.tv_remain_cash;
      TextView tvRemainCash = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCash == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element that is not a LinearLayout throws
      // ClassCastException here.
      return new RefundHoneyBinding((LinearLayout) rootView, btnRefund, selectCash, tvAbleMoney,
          tvRemainCash);
    }
    // Only reached through a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
