/*
 * Gives typed access to the views of the menu layout, whose root is a LinearLayout. Either inflate
 * overload builds the tree from R.layout.menu and passes it to bind. Before calling the private
 * constructor, bind requires nine buttons, five LinearLayouts and one TextView, found by id in a
 * fixed order. An instance therefore exists only with all fifteen fields non-null; otherwise bind
 * throws a NullPointerException naming the first id it could not find.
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
 * View binding for layout menu.
 */
public final class MenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnChatSet;

  public final Button btnContent;

  public final Button btnEdit;

  public final Button btnEmoji;

  public final Button btnHoney;

  public final Button btnIce;

  public final Button btnReport;

  public final Button btnShare;

  public final Button btnTop;

  public final LinearLayout layoutContent;

  public final LinearLayout layoutEdit;

  public final LinearLayout layoutIce;

  public final LinearLayout layoutReport;

  public final LinearLayout layoutShare;

  public final TextView tvIce;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   */
  private MenuBinding(LinearLayout rootView, Button btnChatSet, Button btnContent, Button btnEdit,
      Button btnEmoji, Button btnHoney, Button btnIce, Button btnReport, Button btnShare,
      Button btnTop, LinearLayout layoutContent, LinearLayout layoutEdit, LinearLayout layoutIce,
      LinearLayout layoutReport, LinearLayout layoutShare, TextView tvIce) {
    this.rootView = rootView;
    this.btnChatSet = btnChatSet;
    this.btnContent = btnContent;
    this.btnEdit = btnEdit;
    this.btnEmoji = btnEmoji;
    this.btnHoney = btnHoney;
    this.btnIce = btnIce;
    this.btnReport = btnReport;
    this.btnShare = btnShare;
    this.btnTop = btnTop;
    this.layoutContent = layoutContent;
    this.layoutEdit = layoutEdit;
    this.layoutIce = layoutIce;
    this.layoutReport = layoutReport;
    this.layoutShare = layoutShare;
    this.tvIce = tvIce;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the menu without a parent and leaves it detached; the caller attaches getRoot()
   * wherever the menu should appear.
   */
  public static MenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the menu's own LinearLayout rather than the
    // parent, which bind then casts and searches. A non-null parent still shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.menu, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing view's id behind. For
    // instance, with layout_ice absent, the eleven earlier views are found, id ends as
    // R.id.layout_ice, and the report, share and tv_ice lookups are skipped.
    missingId: {
      id = R.id.btn_chat_set;
      Button btnChatSet = ViewBindings.findChildViewById(rootView, id);
      if (btnChatSet == null) {
        break missingId;
      }

      id = R.id.btn_content;
      Button btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      Button btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_honey;
      Button btnHoney = ViewBindings.findChildViewById(rootView, id);
      if (btnHoney == null) {
        break missingId;
      }

      id = R.id.btn_ice;
      Button btnIce = ViewBindings.findChildViewById(rootView, id);
      if (btnIce == null) {
        break missingId;
      }

      id = R.id.btn_report;
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_top;
      Button btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_ice;
      LinearLayout layoutIce = ViewBindings.findChildViewById(rootView, id);
      if (layoutIce == null) {
        break missingId;
      }

      id = R.id.layout_report;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_ice;
      TextView tvIce = ViewBindings.findChildViewById(rootView, id);
      if (tvIce == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new MenuBinding((LinearLayout) rootView, btnChatSet, btnContent, btnEdit, btnEmoji,
          btnHoney, btnIce, btnReport, btnShare, btnTop, layoutContent, layoutEdit, layoutIce,
          layoutReport, layoutShare, tvIce);
    }
    // The resource name for the leftover id makes the exception message point at the absent view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
