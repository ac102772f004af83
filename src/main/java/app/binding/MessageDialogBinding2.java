/*
 * Maps a dialog layout with a ConstraintLayout root to seven typed child fields: two
 * LinearLayouts, a close image button, a profile image and three text views. inflate builds the
 * view tree and forwards it to bind; bind fetches the children in a fixed order and either
 * constructs the binding or throws naming the first absent id. The binding holds only final
 * references and does no work of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class MessageDialogBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Like every child field, non-null once bind returns.
   */
  public final LinearLayout etMsg;

  public final ImageButton ibClose;

  public final ImageView ivProfile;

  public final LinearLayout layoutTitle;

  public final TextView tvDesc;

  public final TextView tvNick;

  public final TextView tvTitle;

  /**
   * Parameter order mirrors bind's lookup order; the constructor only stores what it is given.
   */
  private MessageDialogBinding2(ConstraintLayout rootView, LinearLayout etMsg, ImageButton ibClose,
      ImageView ivProfile, LinearLayout layoutTitle, TextView tvDesc, TextView tvNick,
      TextView tvTitle) {
    this.rootView = rootView;
    this.etMsg = etMsg;
    this.ibClose = ibClose;
    this.ivProfile = ivProfile;
    this.layoutTitle = layoutTitle;
    this.tvDesc = tvDesc;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): detached root, parent never touched.
   */
  public static MessageDialogBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageDialogBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558512, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps the returned View equal
    // to the new root so bind searches the right tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageDialogBinding2 bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The block never completes normally: it either returns at its last statement or is left by
    // break.
    missingId: {
      id = R.id.et_msg;
      LinearLayout etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageDialogBinding2((ConstraintLayout) rootView, etMsg, ibClose, ivProfile,
          layoutTitle, tvDesc, tvNick, tvTitle);
    }
    // Signals the absent child with NullPointerException; the message carries the full resource
    // name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
