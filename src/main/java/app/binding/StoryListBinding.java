package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout story_list.
 */
public final class StoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView storyListView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshStoryListView;

  @NonNull
  public final TextView tvTitle;

  private StoryListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView storyListView,
      @NonNull SwipeRefreshLayout swipeRefreshStoryListView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.storyListView = storyListView;
    this.swipeRefreshStoryListView = swipeRefreshStoryListView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryListBinding bind(@NonNull View rootView) {
    int id;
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
