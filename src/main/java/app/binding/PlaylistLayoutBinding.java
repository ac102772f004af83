/*
 * Wraps the playlist_layout layout: a ConstraintLayout root holding a RecyclerView and a
 * SwipeRefreshLayout. inflate hands the inflated root to bind. bind looks up both children by id,
 * takes the root itself as playlistLayout, and throws with the missing id's resource name if
 * either child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout playlist_layout.
 */
public final class PlaylistLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView playListView;

  /**
   * Same object as the root returned by getRoot.
   */
  public final ConstraintLayout playlistLayout;

  public final SwipeRefreshLayout swipeRefreshPlayListView;

  private PlaylistLayoutBinding(ConstraintLayout rootView, RecyclerView playListView,
      ConstraintLayout playlistLayout, SwipeRefreshLayout swipeRefreshPlayListView) {
    this.rootView = rootView;
    this.playListView = playListView;
    this.playlistLayout = playlistLayout;
    this.swipeRefreshPlayListView = swipeRefreshPlayListView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaylistLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.play_list_view;
      // The first matching descendant is returned, so if this id occurred more than once, only the
      // one under the earlier child of the root would be bound.
      RecyclerView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the child search never includes the root. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout playlistLayout = (ConstraintLayout) rootView;

      id = R.id.swipe_refresh_play_list_view;
      SwipeRefreshLayout swipeRefreshPlayListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPlayListView == null) {
        break missingId;
      }

      return new PlaylistLayoutBinding((ConstraintLayout) rootView, playListView, playlistLayout,
          swipeRefreshPlayListView);
    }
    // id holds the R.id value set just before the failed lookup, so its name can be resolved and
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
