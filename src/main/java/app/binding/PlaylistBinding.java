/*
 * Gives typed access to a ConstraintLayout-rooted screen with three buttons, a RecyclerView, a
 * SwipeRefreshLayout and a TabLayout. Callers use inflate, which hands the new root to bind; bind
 * resolves all six children or throws, and only then calls the private constructor. Keeping
 * lookups in bind lets an already inflated view be wrapped the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

public final class PlaylistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnAdd;

  public final Button btnDelete;

  public final Button btnUpdate;

  public final RecyclerView playListView;

  /**
   * Looked up independently of playListView; bind does not check how the two are nested.
   */
  public final SwipeRefreshLayout swipeRefreshPlayListView;

  public final TabLayout tabs;

  private PlaylistBinding(ConstraintLayout rootView, Button btnAdd, Button btnDelete,
      Button btnUpdate, RecyclerView playListView, SwipeRefreshLayout swipeRefreshPlayListView,
      TabLayout tabs) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.playListView = playListView;
    this.swipeRefreshPlayListView = swipeRefreshPlayListView;
    this.tabs = tabs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only after inflation returns; if bind then throws, the root stays added to
    // parent.
    View root = inflater.inflate(2131558580, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_add, btn_delete, btn_update, play_list_view, swipe_refresh_play_list_view,
   * tabs; only the first missing one is reported even if several are absent.
   */
  public static PlaylistBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.play_list_view;
      RecyclerView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_play_list_view;
      SwipeRefreshLayout swipeRefreshPlayListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPlayListView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast still requires a ConstraintLayout
      // root.
      return new PlaylistBinding((ConstraintLayout) rootView, btnAdd, btnDelete, btnUpdate,
          playListView, swipeRefreshPlayListView, tabs);
    }
    // Example: a root with all buttons but no play_list_view reports that name, and
    // swipe_refresh_play_list_view and tabs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
