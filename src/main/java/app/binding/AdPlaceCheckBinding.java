/*
 * Binds the ad_place_check layout, rooted at a LinearLayout, to a button, a phone-number EditText,
 * two nested LinearLayouts and a title TextView. The inflate overloads create the tree and pass it
 * to bind, which checks the five children in field order and throws on the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout ad_place_check.
 */
public final class AdPlaceCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOk;

  public final EditText etPhone;

  public final LinearLayout layoutEnd;

  public final LinearLayout layoutResearch;

  public final TextView tvTitle;

  /**
   * layoutEnd and layoutResearch share the LinearLayout type, so swapping their arguments compiles
   * but binds each field to the other container.
   */
  private AdPlaceCheckBinding(LinearLayout rootView, Button btnOk, EditText etPhone,
      LinearLayout layoutEnd, LinearLayout layoutResearch, TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPhone = etPhone;
    this.layoutEnd = layoutEnd;
    this.layoutResearch = layoutResearch;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdPlaceCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater; attaching is done afterwards, so
   * attachToParent true needs a non-null parent.
   */
  public static AdPlaceCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_place_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id of each lookup is stored first so a break reports the right view. If layout_end is
   * missing, btn_ok and et_phone are found, the block exits with id set to R.id.layout_end, and
   * layout_research and tv_title are not searched.
   */
  public static AdPlaceCheckBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_end;
      LinearLayout layoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layout_research;
      LinearLayout layoutResearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutResearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children exist; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new AdPlaceCheckBinding((LinearLayout) rootView, btnOk, etPhone, layoutEnd,
          layoutResearch, tvTitle);
    }
    // The failing id becomes its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
