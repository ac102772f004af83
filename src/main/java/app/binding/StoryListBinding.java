/*
 * Wraps an inflated story_list layout with a LinearLayout root and exposes three children: a
 * RecyclerView, a SwipeRefreshLayout and a title TextView. inflate builds the tree and calls bind,
 * which requires all three ids and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_list.
 */
public final class StoryListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView storyListView;

  public final SwipeRefreshLayout swipeRefreshStoryListView;

  public final TextView tvTitle;

  private StoryListBinding(LinearLayout rootView, RecyclerView storyListView,
      SwipeRefreshLayout swipeRefreshStoryListView, TextView tvTitle) {
    this.rootView = rootView;
    this.storyListView = storyListView;
    this.swipeRefreshStoryListView = swipeRefreshStoryListView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StoryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the layout params match it; a true attachToParent requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StoryListBinding bind(View rootView) {
    int id;
    // Lookups run in the order story_list_view, swipe_refresh_story_list_view, tv_title; the first
    // null breaks out with id set to that lookup's id.
    missingId: {
      id = R.id.story_list_view;
      RecyclerView storyListView = ViewBindings.findChildViewById(rootView, id);
      if (storyListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_story_list_view;
      SwipeRefreshLayout swipeRefreshStoryListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshStoryListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StoryListBinding((LinearLayout) rootView, storyListView, swipeRefreshStoryListView,
          tvTitle);
    }
    // Example: a layout lacking tv_title passes the first two lookups, and the message ends with
    // tv_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
