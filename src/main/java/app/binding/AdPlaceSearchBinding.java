/*
 * Binds the ad_place_search layout, rooted at a LinearLayout, to three buttons, two nested
 * LinearLayouts and four TextViews. inflate creates the tree and always finishes in bind, and bind
 * can also wrap a root inflated elsewhere. bind looks the nine children up in field order and
 * throws on the first one missing, so a returned binding always has every reference set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout ad_place_search.
 */
public final class AdPlaceSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCancel;

  public final Button btnOk;

  public final Button btnPaste;

  public final LinearLayout layoutAfter;

  public final LinearLayout layoutBefore;

  /**
   * Typed TextView, so the view under search_keyword may be any TextView subclass; methods of a
   * more specific class need a further cast by the caller.
   */
  public final TextView searchKeyword;

  public final TextView tvDesc1;

  public final TextView tvDesc2;

  public final TextView tvTitle;

  /**
   * Three Button, two LinearLayout and four TextView parameters share types, so the argument order
   * in bind must follow this parameter order exactly or fields end up on the wrong views.
   */
  private AdPlaceSearchBinding(LinearLayout rootView, Button btnCancel, Button btnOk,
      Button btnPaste, LinearLayout layoutAfter, LinearLayout layoutBefore, TextView searchKeyword,
      TextView tvDesc1, TextView tvDesc2, TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnPaste = btnPaste;
    this.layoutAfter = layoutAfter;
    this.layoutBefore = layoutBefore;
    this.searchKeyword = searchKeyword;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root receives no container layout parameters and remains detached.
   */
  public static AdPlaceSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdPlaceSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps the inflater's result as the layout root; with a parent and
    // attachToParent true the root is added below, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_place_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, and only the first absent child is reported: if tv_desc1 and
   * tv_title are both missing, the block breaks with id set to R.id.tv_desc1, and tv_desc2 and
   * tv_title are never searched.
   */
  public static AdPlaceSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup result is cast to Button here, so a view of another class under
      // btn_cancel throws ClassCastException instead of counting as missing.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      Button btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.layout_after;
      LinearLayout layoutAfter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfter == null) {
        break missingId;
      }

      id = R.id.layout_before;
      LinearLayout layoutBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBefore == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      TextView searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AdPlaceSearchBinding((LinearLayout) rootView, btnCancel, btnOk, btnPaste,
          layoutAfter, layoutBefore, searchKeyword, tvDesc1, tvDesc2, tvTitle);
    }
    // getResourceName converts the id left by the break into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
