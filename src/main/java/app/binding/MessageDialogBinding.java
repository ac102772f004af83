/*
 * Gives typed access to the views of the message_dialog layout, whose root is a LinearLayout.
 * Callers either inflate the layout through an inflate overload or pass an existing view tree to
 * bind. Both routes end in bind, which looks up eight required child views by id and hands them to
 * the private constructor. The object keeps final references to those views only. A missing child
 * or a root that is not a LinearLayout makes binding throw instead of returning a partly filled
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout message_dialog.
 */
public final class MessageDialogBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it so a caller can place the whole layout in a
   * dialog or parent.
   */
  private final LinearLayout rootView;

  public final Button btnClose;

  public final ImageButton ibRefresh;

  public final RecyclerView messagelist;

  public final RadioButton rgMail;

  public final RadioGroup rgMenu;

  public final RadioButton rgOpenMail;

  public final TextView tvAllDelete;

  public final TextView tvEmpty;

  private MessageDialogBinding(LinearLayout rootView, Button btnClose, ImageButton ibRefresh,
      RecyclerView messagelist, RadioButton rgMail, RadioGroup rgMenu, RadioButton rgOpenMail,
      TextView tvAllDelete, TextView tvEmpty) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ibRefresh = ibRefresh;
    this.messagelist = messagelist;
    this.rgMail = rgMail;
    this.rgMenu = rgMenu;
    this.rgOpenMail = rgOpenMail;
    this.tvAllDelete = tvAllDelete;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added somewhere.
   */
  public static MessageDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed here even when attaching, so the parent only supplies layout parameters and
    // the explicit addView does the attaching; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageDialogBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block while id still holds the id that was not
    // found; views are checked in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ib_refresh;
      ImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.messagelist;
      RecyclerView messagelist = ViewBindings.findChildViewById(rootView, id);
      if (messagelist == null) {
        break missingId;
      }

      id = R.id.rg_mail;
      RadioButton rgMail = ViewBindings.findChildViewById(rootView, id);
      if (rgMail == null) {
        break missingId;
      }

      id = R.id.rg_menu;
      RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgMenu == null) {
        break missingId;
      }

      id = R.id.rg_open_mail;
      RadioButton rgOpenMail = ViewBindings.findChildViewById(rootView, id);
      if (rgOpenMail == null) {
        break missingId;
      }

      id = R.id.tv_all_delete;
      TextView tvAllDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new MessageDialogBinding((LinearLayout) rootView, btnClose, ibRefresh, messagelist,
          rgMail, rgMenu, rgOpenMail, tvAllDelete, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example an absent tv_empty view gives a name
    // ending in id/tv_empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
