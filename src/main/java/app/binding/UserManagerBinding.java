/*
 * Binds a user-manager screen holding two lists, one for managers and one for users, plus a search
 * box, refresh and close buttons, and title, description and count texts. The inflate overloads
 * load the layout and pass its root to bind. bind looks up each child by id in order, fills layout
 * with the root itself, and either builds the binding or throws a NullPointerException naming the
 * first missing child. The lists and search box are exposed as-is; adapters and listeners are set
 * up by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserManagerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the layout field is this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Assigned from the root in bind, not looked up as a child, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Two separate RecyclerViews; each needs its own adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView managerListView;

  @NonNull
  public final TextView managerTitle;

  /**
   * The appcompat SearchView. If the layout declared the platform widget instead, the assignment
   * in bind would throw ClassCastException rather than return null.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View titleBottom;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserCnt;

  @NonNull
  public final RecyclerView userListView;

  /**
   * Stores the views; the three TextViews and two RecyclerViews must be passed in this exact
   * order, because a swap would compile.
   */
  private UserManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnRefresh,
      @NonNull ImageButton ibClose, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView managerListView, @NonNull TextView managerTitle,
      @NonNull SearchView searchView, @NonNull View titleBottom, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvUserCnt, @NonNull RecyclerView userListView) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ibClose = ibClose;
    this.layout = layout;
    this.managerListView = managerListView;
    this.managerTitle = managerTitle;
    this.searchView = searchView;
    this.titleBottom = titleBottom;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUserCnt = tvUserCnt;
    this.userListView = userListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent provides layout params; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it at the first child not found, so the
      // message names that child.
      id = 2131361998;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // Uses the same id as QuickReplyBinding.ibClose; the lookup is scoped to this root, so the
      // shared id causes no conflict.
      id = 2131362403;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, but only once btnRefresh and
      // ibClose have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = 2131362690;
      RecyclerView managerListView = ViewBindings.findChildViewById(rootView, id);
      if (managerListView == null) {
        break missingId;
      }

      id = 2131362691;
      TextView managerTitle = ViewBindings.findChildViewById(rootView, id);
      if (managerTitle == null) {
        break missingId;
      }

      id = 2131362958;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131363169;
      View titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = 2131363243;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131363419;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363431;
      TextView tvUserCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCnt == null) {
        break missingId;
      }

      // Last lookup; getting past it guarantees every constructor argument is non-null.
      id = 2131363458;
      RecyclerView userListView = ViewBindings.findChildViewById(rootView, id);
      if (userListView == null) {
        break missingId;
      }

      return new UserManagerBinding((ConstraintLayout) rootView, btnRefresh, ibClose, layout,
          managerListView, managerTitle, searchView, titleBottom, tvDesc, tvTitle, tvUserCnt,
          userListView);
    }
    // Reached only via break; getResourceName converts the failing id into a readable name for the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
