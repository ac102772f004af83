/*
 * Typed references to the views of the user_list layout: a refresh button, a close button, two
 * texts and a RecyclerView. bind checks the five IDs in field order and throws a
 * NullPointerException naming the first missing one, so a layout lacking any of them fails at
 * binding rather than later at use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout user_list.
 */
public final class UserListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRefresh;

  public final ImageButton ibClose;

  public final TextView tvMaxUser;

  public final TextView tvUserCnt;

  /**
   * bind only finds this RecyclerView and sets no layout manager or adapter on it.
   */
  public final RecyclerView userList;

  private UserListBinding(LinearLayout rootView, Button btnRefresh, ImageButton ibClose,
      TextView tvMaxUser, TextView tvUserCnt, RecyclerView userList) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ibClose = ibClose;
    this.tvMaxUser = tvMaxUser;
    this.tvUserCnt = tvUserCnt;
    this.userList = userList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and then calling addView keeps the layout root as the bound view even
    // when it is attached.
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it sought, e.g. R.id.tv_user_cnt
    // when that text is absent.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.tv_max_user;
      TextView tvMaxUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUser == null) {
        break missingId;
      }

      id = R.id.tv_user_cnt;
      TextView tvUserCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCnt == null) {
        break missingId;
      }

      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      return new UserListBinding((LinearLayout) rootView, btnRefresh, ibClose, tvMaxUser, tvUserCnt,
          userList);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
