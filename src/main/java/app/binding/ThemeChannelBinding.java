/*
 * Wraps an inflated theme_channel layout with a LinearLayout root and exposes a
 * SwipeRefreshLayout, a RecyclerView and a title TextView. inflate creates the tree and passes it
 * to bind, which looks up all three required ids and throws naming the first one absent.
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
 * View binding for layout theme_channel.
 */
public final class ThemeChannelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwipeRefreshLayout swipeRefreshChannelListView;

  public final RecyclerView themechannelListView;

  public final TextView tvTitle;

  private ThemeChannelBinding(LinearLayout rootView, SwipeRefreshLayout swipeRefreshChannelListView,
      RecyclerView themechannelListView, TextView tvTitle) {
    this.rootView = rootView;
    this.swipeRefreshChannelListView = swipeRefreshChannelListView;
    this.themechannelListView = themechannelListView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThemeChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThemeChannelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, when requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemeChannelBinding bind(View rootView) {
    int id;
    // Lookup order is swipe_refresh_channel_list_view, themechannel_list_view, tv_title; the first
    // null breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.swipe_refresh_channel_list_view;
      SwipeRefreshLayout swipeRefreshChannelListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshChannelListView == null) {
        break missingId;
      }

      id = R.id.themechannel_list_view;
      RecyclerView themechannelListView = ViewBindings.findChildViewById(rootView, id);
      if (themechannelListView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views exist here; a root that is not a LinearLayout throws ClassCastException.
      return new ThemeChannelBinding((LinearLayout) rootView, swipeRefreshChannelListView,
          themechannelListView, tvTitle);
    }
    // Example: if the swipe layout is present but themechannel_list_view is not, tv_title is never
    // looked up and the message names themechannel_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
