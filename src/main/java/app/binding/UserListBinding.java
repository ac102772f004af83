package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout user_list.
 */
public final class UserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvMaxUser;

  @NonNull
  public final TextView tvUserCnt;

  @NonNull
  public final RecyclerView userList;

  private UserListBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull ImageButton ibClose, @NonNull TextView tvMaxUser, @NonNull TextView tvUserCnt,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ibClose = ibClose;
    this.tvMaxUser = tvMaxUser;
    this.tvUserCnt = tvUserCnt;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListBinding bind(@NonNull View rootView) {
    int id;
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
