/*
 * Holds the fragment_story_list layout's ConstraintLayout root, a story RecyclerView and its
 * SwipeRefreshLayout. inflate hands its result to bind, which checks the refresh container first
 * and then the list. It throws NullPointerException with the resource name of the first missing
 * id. The constructor is private, so a binding exists only once both views have been found.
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

/** View binding for layout fragment_story_list. */
public final class FragmentStoryListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView storyListView;

    public final SwipeRefreshLayout swipeRefreshStoryListView;

    private FragmentStoryListBinding(ConstraintLayout rootView, RecyclerView storyListView,
            SwipeRefreshLayout swipeRefreshStoryListView) {
        this.rootView = rootView;
        this.storyListView = storyListView;
        this.swipeRefreshStoryListView = swipeRefreshStoryListView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentStoryListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation ignores attachToParent so the returned view is the layout root. The root is
     * attached afterwards only on request, which requires a non-null parent.
     */
    public static FragmentStoryListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_story_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStoryListBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked before the list, so when both are absent the message names
            // swipe_refresh_story_list_view.
            id = R.id.swipe_refresh_story_list_view;
            SwipeRefreshLayout swipeRefreshStoryListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshStoryListView == null) {
                break missingId;
            }

            id = R.id.story_list_view;
            // Found wherever it sits below the root, including inside another container.
            RecyclerView storyListView = ViewBindings.findChildViewById(rootView, id);
            if (storyListView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; another root type throws
            // ClassCastException here, after both lookups have succeeded.
            return new FragmentStoryListBinding((ConstraintLayout) rootView, storyListView,
                    swipeRefreshStoryListView);
        }
        // Reachable only through a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
