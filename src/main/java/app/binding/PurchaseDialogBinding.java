/*
 * Collects the children of a ConstraintLayout dialog layout: an update button, a title, a close
 * image button, a RecyclerView, a SwipeRefreshLayout and a plain View. It uses the child ids
 * btn_update, play_list_view, swipe_refresh_play_list_view and view that other bindings here also
 * look up, each resolved within this layout's own tree. inflate feeds bind, and bind either
 * returns a fully populated binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

/**
 * getRoot returns the ConstraintLayout root rather than a plain View, so callers get the concrete
 * type without casting.
 */
public final class PurchaseDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnUpdate;

  public final TextView buyTitle;

  public final ImageButton ibClose;

  public final RecyclerView playListView;

  public final SwipeRefreshLayout swipeRefreshPlayListView;

  public final View view;

  private PurchaseDialogBinding(ConstraintLayout rootView, Button btnUpdate, TextView buyTitle,
      ImageButton ibClose, RecyclerView playListView,
      SwipeRefreshLayout swipeRefreshPlayListView, View view) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.buyTitle = buyTitle;
    this.ibClose = ibClose;
    this.playListView = playListView;
    this.swipeRefreshPlayListView = swipeRefreshPlayListView;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PurchaseDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PurchaseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is appended to parent as
    // its last child.
    View root = inflater.inflate(2131558581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only under rootView, so ids shared with other layouts do not pick up views from
   * outside this tree.
   */
  public static PurchaseDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.buy_title;
      TextView buyTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyTitle == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Same id and type as in PlaylistBinding; each binding resolves it within its own root.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new PurchaseDialogBinding((ConstraintLayout) rootView, btnUpdate, buyTitle, ibClose,
          playListView, swipeRefreshPlayListView, view);
    }
    // Every path to this line breaks right after assigning id and failing its lookup, so id names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
