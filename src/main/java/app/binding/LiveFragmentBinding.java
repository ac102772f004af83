/*
 * Provides typed access to the live_fragment screen: a SwipeRefreshLayout root containing a scroll
 * view, a frame, a banner pager, a tab bar, a button, a linear layout and three RecyclerViews.
 * bind casts the root, then requires nine child views. It returns the binding when all are found
 * and otherwise throws a NullPointerException with the first missing ID. swipeRefreshLiveListView
 * and getRoot() are the same object, because bind takes the field from the root cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_fragment. */
public final class LiveFragmentBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final RecyclerView adultChannelList;

    /**
     * Holds only the pager view; this binding attaches no adapter to it.
     */
    public final ViewPager2 bannerList;

    public final FrameLayout bannerView;

    public final Button btnLiveOn;

    public final LinearLayout layoutNowLive;

    public final RecyclerView liveList;

    public final RecyclerView newLiveListView;

    public final ScrollView scrollView;

    /**
     * Same object as rootView; bind gets it by casting the root, not by searching children.
     */
    public final SwipeRefreshLayout swipeRefreshLiveListView;

    /**
     * Material TabLayout; the tab_layout view must be of this type or the cast of the lookup
     * result fails.
     */
    public final TabLayout tabLayout;

    private LiveFragmentBinding(SwipeRefreshLayout rootView, RecyclerView adultChannelList,
            ViewPager2 bannerList, FrameLayout bannerView, Button btnLiveOn,
            LinearLayout layoutNowLive, RecyclerView liveList, RecyclerView newLiveListView,
            ScrollView scrollView, SwipeRefreshLayout swipeRefreshLiveListView,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.adultChannelList = adultChannelList;
        this.bannerList = bannerList;
        this.bannerView = bannerView;
        this.btnLiveOn = btnLiveOn;
        this.layoutNowLive = layoutNowLive;
        this.liveList = liveList;
        this.newLiveListView = newLiveListView;
        this.scrollView = scrollView;
        this.swipeRefreshLiveListView = swipeRefreshLiveListView;
        this.tabLayout = tabLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root gets no container layout params and is not attached.
     */
    public static LiveFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only informs the inflater's layout params; addView below attaches the root and then
     * requires a non-null parent.
     */
    public static LiveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nine child lookups in the order scroll_view, banner_view, banner_list, tab_layout,
     * btn_live_on, layout_now_live, live_list, new_live_list_view, adult_channel_list. Each stores
     * its ID in id before searching, so a break reports that view.
     */
    public static LiveFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast before the lookups; a root that is not a SwipeRefreshLayout throws
            // ClassCastException at once.
            SwipeRefreshLayout swipeRefreshLiveListView = (SwipeRefreshLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.banner_view;
            FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.banner_list;
            ViewPager2 bannerList = ViewBindings.findChildViewById(rootView, id);
            if (bannerList == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.btn_live_on;
            Button btnLiveOn = ViewBindings.findChildViewById(rootView, id);
            if (btnLiveOn == null) {
                break missingId;
            }

            id = R.id.layout_now_live;
            LinearLayout layoutNowLive = ViewBindings.findChildViewById(rootView, id);
            if (layoutNowLive == null) {
                break missingId;
            }

            id = R.id.live_list;
            RecyclerView liveList = ViewBindings.findChildViewById(rootView, id);
            if (liveList == null) {
                break missingId;
            }

            id = R.id.new_live_list_view;
            RecyclerView newLiveListView = ViewBindings.findChildViewById(rootView, id);
            if (newLiveListView == null) {
                break missingId;
            }

            id = R.id.adult_channel_list;
            RecyclerView adultChannelList = ViewBindings.findChildViewById(rootView, id);
            if (adultChannelList == null) {
                break missingId;
            }

            // Every field is non-null here, because each lookup passed.
            return new LiveFragmentBinding((SwipeRefreshLayout) rootView, adultChannelList,
                    bannerList, bannerView, btnLiveOn, layoutNowLive, liveList, newLiveListView,
                    scrollView, swipeRefreshLiveListView, tabLayout);
        }
        // For example, a layout without adult_channel_list passes eight lookups and reports
        // id/adult_channel_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
