/*
 * Wraps the playlist_dialog layout, whose root is a LinearLayout, and exposes one nested
 * LinearLayout and two text views. inflate builds the layout and passes the root to bind, which
 * requires all three children by id before constructing the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout playlist_dialog.
 */
public final class PlaylistDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A LinearLayout found under the constraint_layout id among the root's descendants, not the root
   * itself.
   */
  public final LinearLayout constraintLayout;

  public final TextView tvDelete;

  public final TextView tvUpdate;

  private PlaylistDialogBinding(LinearLayout rootView, LinearLayout constraintLayout,
      TextView tvDelete, TextView tvUpdate) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.tvDelete = tvDelete;
    this.tvUpdate = tvUpdate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlaylistDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that the result is this layout's root; attaching happens
    // afterwards, and only when asked.
    View root = inflater.inflate(R.layout.playlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_layout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      return new PlaylistDialogBinding((LinearLayout) rootView, constraintLayout, tvDelete,
          tvUpdate);
    }
    // Reached only through a break, with id naming the first missing child in the order
    // constraint_layout, tv_delete, tv_update.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
