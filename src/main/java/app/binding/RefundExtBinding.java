/*
 * Binds a small layout whose linear layout root holds an edit field and its title label. inflate
 * leads to bind, which requires both children and throws with the name of whichever is absent
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class RefundExtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRefundExt;

  @NonNull
  public final TextView tvRefundExtTitle;

  private RefundExtBinding(@NonNull LinearLayout rootView, @NonNull EditText etRefundExt,
      @NonNull TextView tvRefundExtTitle) {
    this.rootView = rootView;
    this.etRefundExt = etRefundExt;
    this.tvRefundExtTitle = tvRefundExtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view to the parent only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundExtBinding bind(@NonNull View rootView) {
    int id;
    // et_refund_ext is looked up first, so it is the one reported when both children are missing.
    missingId: {
      id = R.id.et_refund_ext;
      EditText etRefundExt = ViewBindings.findChildViewById(rootView, id);
      if (etRefundExt == null) {
        break missingId;
      }

      id = R.id.tv_refund_ext_title;
      TextView tvRefundExtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundExtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws.
      return new RefundExtBinding((LinearLayout) rootView, etRefundExt, tvRefundExtTitle);
    }
    // Reached only by a break out of the block, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
