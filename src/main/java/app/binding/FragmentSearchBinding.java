/*
 * Resolves the fragment_search layout: a LinearLayout root with tabs, three RecyclerViews for
 * search results, search words and tags, a SwipeRefreshLayout with a matching id for each list,
 * and three text views. bind looks up the ten children in a fixed order and throws
 * NullPointerException naming the first missing id, so only a full set produces a binding. Each
 * list and each refresh container is its own field, so each can be reached independently.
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

import com.google.android.material.tabs.TabLayout;
import kr.co.rendarix.dalvoice.R;

/**
 * View binding for layout fragment_search.
 */
public final class FragmentSearchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView searchListView;

  public final RecyclerView searchWordListView;

  public final SwipeRefreshLayout swipeRefreshSearchListView;

  public final SwipeRefreshLayout swipeRefreshSearchWordListView;

  public final SwipeRefreshLayout swipeRefreshTagListView;

  /**
   * A TabLayout from the material components library, looked up like the other views with no
   * special handling.
   */
  public final TabLayout tabs;

  public final RecyclerView tagListView;

  public final TextView tvAllClean;

  public final TextView tvRecentSearch;

  public final TextView tvTagTitle;

  /**
   * Eleven parameters fall into groups of three RecyclerViews, three SwipeRefreshLayouts and three
   * TextViews. Within a group a swapped argument compiles silently, so bind passes each one by its
   * matching name.
   */
  private FragmentSearchBinding(LinearLayout rootView, RecyclerView searchListView,
      RecyclerView searchWordListView, SwipeRefreshLayout swipeRefreshSearchListView,
      SwipeRefreshLayout swipeRefreshSearchWordListView, SwipeRefreshLayout swipeRefreshTagListView,
      TabLayout tabs, RecyclerView tagListView, TextView tvAllClean, TextView tvRecentSearch,
      TextView tvTagTitle) {
    this.rootView = rootView;
    this.searchListView = searchListView;
    this.searchWordListView = searchWordListView;
    this.swipeRefreshSearchListView = swipeRefreshSearchListView;
    this.swipeRefreshSearchWordListView = swipeRefreshSearchWordListView;
    this.swipeRefreshTagListView = swipeRefreshTagListView;
    this.tabs = tabs;
    this.tagListView = tagListView;
    this.tvAllClean = tvAllClean;
    this.tvRecentSearch = tvRecentSearch;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root has no layout params from a container until it is added.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, which keeps the returned view as the fragment root for
   * bind. addView then attaches it if requested, which needs a non-null parent.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id assignment comes before its lookup, so a break carries the failing id out of the
   * labeled block. For example, if only tag_list_view is absent, the first six lookups succeed and
   * id ends as tag_list_view.
   */
  public static FragmentSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.search_list_view;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.search_word_list_view;
      RecyclerView searchWordListView = ViewBindings.findChildViewById(rootView, id);
      if (searchWordListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_search_list_view;
      SwipeRefreshLayout swipeRefreshSearchListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSearchListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_search_word_list_view;
      SwipeRefreshLayout swipeRefreshSearchWordListView = ViewBindings.findChildViewById(rootView,
          id);
      if (swipeRefreshSearchWordListView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_tag_list_view;
      SwipeRefreshLayout swipeRefreshTagListView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshTagListView == null) {
        break missingId;
      }

      id = R.id.tabs;
      // The TabLayout cast happens at this assignment, so a different view type under this id
      // fails with ClassCastException, not the missing-view error.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tag_list_view;
      RecyclerView tagListView = ViewBindings.findChildViewById(rootView, id);
      if (tagListView == null) {
        break missingId;
      }

      // tv_all_clean, tv_recent_search and tv_tag_title are checked last, so a missing text view
      // is reported only when every list, refresh and tab view was found.
      id = R.id.tv_all_clean;
      TextView tvAllClean = ViewBindings.findChildViewById(rootView, id);
      if (tvAllClean == null) {
        break missingId;
      }

      id = R.id.tv_recent_search;
      TextView tvRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentSearch == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      // The root cast requires fragment_search's top view to be a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, searchListView, searchWordListView,
          swipeRefreshSearchListView, swipeRefreshSearchWordListView, swipeRefreshTagListView, tabs,
          tagListView, tvAllClean, tvRecentSearch, tvTagTitle);
    }
    // The failing id is turned into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
