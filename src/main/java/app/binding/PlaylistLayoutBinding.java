package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView playListView;

  @NonNull
  public final ConstraintLayout playlistLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPlayListView;

  private PlaylistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView playListView, @NonNull ConstraintLayout playlistLayout,
      @NonNull SwipeRefreshLayout swipeRefreshPlayListView) {
    this.rootView = rootView;
    this.playListView = playListView;
    this.playlistLayout = playlistLayout;
    this.swipeRefreshPlayListView = swipeRefreshPlayListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_list_view;
      RecyclerView playListView = ViewBindings.findChildViewById(rootView, id);
      if (playListView == null) {
        break missingId;
      }

      ConstraintLayout playlistLayout = (ConstraintLayout) rootView;

      id = R.id.swipe_refresh_play_list_view;
      SwipeRefreshLayout swipeRefreshPlayListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPlayListView == null) {
        break missingId;
      }

      return new PlaylistLayoutBinding((ConstraintLayout) rootView, playListView, playlistLayout,
          swipeRefreshPlayListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
