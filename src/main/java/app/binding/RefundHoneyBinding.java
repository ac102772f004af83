package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout refund_honey.
 */
public final class RefundHoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final Spinner selectCash;

  @NonNull
  public final TextView tvAbleMoney;

  @NonNull
  public final TextView tvRemainCash;

  private RefundHoneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefund,
      @NonNull Spinner selectCash, @NonNull TextView tvAbleMoney, @NonNull TextView tvRemainCash) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.selectCash = selectCash;
    this.tvAbleMoney = tvAbleMoney;
    this.tvRemainCash = tvRemainCash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundHoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundHoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_honey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundHoneyBinding bind(@NonNull View rootView) {
    int id;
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

      return new RefundHoneyBinding((LinearLayout) rootView, btnRefund, selectCash, tvAbleMoney,
          tvRemainCash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
