/*
 * Holds typed references to the views of the user_info layout. inflate builds the layout and hands
 * its root to bind. bind finds each of the twelve required child views by ID, in field order, and
 * stops at the first missing one with an exception naming that ID. The root must be a
 * LinearLayout, and the fields are final, so a binding stays tied to the view tree it was built
 * from.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout user_info.
 */
public final class UserInfoBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the given view to LinearLayout to fill it.
   */
  private final LinearLayout rootView;

  public final Button btnOk;

  public final ImageButton ibClose;

  public final ImageView ivProfile;

  public final TextView tvCash;

  public final TextView tvDate;

  public final TextView tvFollowUser;

  public final TextView tvLastUser;

  public final TextView tvLike;

  public final TextView tvMaxUser;

  public final TextView tvNick;

  public final TextView tvPlaytime;

  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, which passes only views it has checked to be non-null.
   */
  private UserInfoBinding(LinearLayout rootView, Button btnOk, ImageButton ibClose,
      ImageView ivProfile, TextView tvCash, TextView tvDate, TextView tvFollowUser,
      TextView tvLastUser, TextView tvLike, TextView tvMaxUser, TextView tvNick, TextView tvPlaytime,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ibClose = ibClose;
    this.ivProfile = ivProfile;
    this.tvCash = tvCash;
    this.tvDate = tvDate;
    this.tvFollowUser = tvFollowUser;
    this.tvLastUser = tvLastUser;
    this.tvLike = tvLike;
    this.tvMaxUser = tvMaxUser;
    this.tvNick = tvNick;
    this.tvPlaytime = tvPlaytime;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches (false), so it returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    // Attaching is done here by hand when asked; with attachToParent true the parent must be
    // non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInfoBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // A labelled block: any missing view breaks out to the throw below, and reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById searches the subtree below rootView, not rootView itself, and returns
      // null when nothing has that ID.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      TextView tvFollowUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tv_last_user;
      TextView tvLastUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUser == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_max_user;
      TextView tvMaxUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUser == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_playtime;
      TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaytime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException.
      return new UserInfoBinding((LinearLayout) rootView, btnOk, ibClose, ivProfile, tvCash, tvDate,
          tvFollowUser, tvLastUser, tvLike, tvMaxUser, tvNick, tvPlaytime, tvTitle);
    }
    // Example: if tv_like is absent, id still holds R.id.tv_like, and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
