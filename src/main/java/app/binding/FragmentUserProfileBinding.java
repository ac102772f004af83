/*
 * Gives the user profile layout typed access to its buttons, image views and text views, a tab
 * layout, a search view, two swipe-refresh containers with their recycler views, and a nested
 * information-list binding. Inflation routes through bind, which resolves each child view one by
 * one in a fixed order. It wraps the information section in its own binding and only then calls
 * the private constructor. Any absent child ends bind with a NullPointerException naming that ID,
 * so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout fragment_user_profile. */
public final class FragmentUserProfileBinding implements ViewBinding {
    /**
     * The root is kept as the LinearLayout it was cast to in bind and is exposed only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final Button btnGalleryAdd;

    public final Button btnUserMenu;

    public final Button btnVoiceMessage;

    public final RecyclerView categoryListView;

    /**
     * Holds a nested binding object rather than a view. bind builds it from the subtree found
     * under information_list_layout.
     */
    public final InformationListLayoutBinding informationListLayout;

    public final ImageView ivCreator;

    public final ImageView ivProfile;

    public final ImageView ivProfileBg;

    public final SearchView searchView;

    public final RecyclerView storyListView;

    public final SwipeRefreshLayout swipeRefreshCategoryListView;

    public final SwipeRefreshLayout swipeRefreshStoryListView;

    public final TabLayout tabs;

    public final TextView tvChannelName;

    public final TextView tvEdit;

    public final TextView tvEmpty;

    public final TextView tvFold;

    public final TextView tvFollowing;

    public final TextView tvHoneybox;

    public final TextView tvLiveOnair;

    public final TextView tvLiveOnairBadge;

    public final TextView tvMore;

    public final TextView tvNick;

    public final TextView tvProfileInfo;

    public final TextView tvSendHoney;

    public final TextView tvTitleNick;

    /**
     * Typed as plain View because bind needs only that the view with ID view exists, with no
     * narrower widget type.
     */
    public final View view;

    /**
     * Parameters run in field order, not in bind's lookup order, and many share a type, such as
     * the TextViews. Swapping two positional arguments of the same type would still compile and
     * silently bind the wrong view to a field.
     */
    private FragmentUserProfileBinding(LinearLayout rootView, Button btnGalleryAdd,
            Button btnUserMenu, Button btnVoiceMessage, RecyclerView categoryListView,
            InformationListLayoutBinding informationListLayout, ImageView ivCreator,
            ImageView ivProfile, ImageView ivProfileBg, SearchView searchView,
            RecyclerView storyListView, SwipeRefreshLayout swipeRefreshCategoryListView,
            SwipeRefreshLayout swipeRefreshStoryListView, TabLayout tabs, TextView tvChannelName,
            TextView tvEdit, TextView tvEmpty, TextView tvFold, TextView tvFollowing,
            TextView tvHoneybox, TextView tvLiveOnair, TextView tvLiveOnairBadge, TextView tvMore,
            TextView tvNick, TextView tvProfileInfo, TextView tvSendHoney, TextView tvTitleNick,
            View view) {
        this.rootView = rootView;
        this.btnGalleryAdd = btnGalleryAdd;
        this.btnUserMenu = btnUserMenu;
        this.btnVoiceMessage = btnVoiceMessage;
        this.categoryListView = categoryListView;
        this.informationListLayout = informationListLayout;
        this.ivCreator = ivCreator;
        this.ivProfile = ivProfile;
        this.ivProfileBg = ivProfileBg;
        this.searchView = searchView;
        this.storyListView = storyListView;
        this.swipeRefreshCategoryListView = swipeRefreshCategoryListView;
        this.swipeRefreshStoryListView = swipeRefreshStoryListView;
        this.tabs = tabs;
        this.tvChannelName = tvChannelName;
        this.tvEdit = tvEdit;
        this.tvEmpty = tvEmpty;
        this.tvFold = tvFold;
        this.tvFollowing = tvFollowing;
        this.tvHoneybox = tvHoneybox;
        this.tvLiveOnair = tvLiveOnair;
        this.tvLiveOnairBadge = tvLiveOnairBadge;
        this.tvMore = tvMore;
        this.tvNick = tvNick;
        this.tvProfileInfo = tvProfileInfo;
        this.tvSendHoney = tvSendHoney;
        this.tvTitleNick = tvTitleNick;
        this.view = view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent, so the root gets no container layout params
     * and is left detached. The caller must add it to a hierarchy.
     */
    public static FragmentUserProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params from parent without
        // adding the view. The addView below attaches only when asked, and in that case it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every field comes from a search under rootView, so this accepts any already inflated copy of
     * the layout as long as all required IDs are present.
     */
    public static FragmentUserProfileBinding bind(View rootView) {
        int id;
        // The labeled block acts as a single failure exit. Each null check breaks out with id
        // still set to the ID just searched, so the code after the block can name exactly which
        // view was missing without a separate flag.
        missingId: {
            // Lookups run top to bottom in this order, which decides which ID is reported when
            // several are absent. If both tv_title_nick and tabs are missing, only tv_title_nick
            // appears in the message.
            id = R.id.tv_title_nick;
            TextView tvTitleNick = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNick == null) {
                break missingId;
            }

            id = R.id.btn_voice_message;
            Button btnVoiceMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnVoiceMessage == null) {
                break missingId;
            }

            id = R.id.btn_user_menu;
            Button btnUserMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnUserMenu == null) {
                break missingId;
            }

            id = R.id.iv_profile_bg;
            ImageView ivProfileBg = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileBg == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.iv_creator;
            ImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
            if (ivCreator == null) {
                break missingId;
            }

            id = R.id.tv_live_onair;
            TextView tvLiveOnair = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveOnair == null) {
                break missingId;
            }

            id = R.id.tv_live_onair_badge;
            TextView tvLiveOnairBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveOnairBadge == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tv_profile_info;
            TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileInfo == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_fold;
            TextView tvFold = ViewBindings.findChildViewById(rootView, id);
            if (tvFold == null) {
                break missingId;
            }

            id = R.id.tv_following;
            TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowing == null) {
                break missingId;
            }

            id = R.id.tv_send_honey;
            TextView tvSendHoney = ViewBindings.findChildViewById(rootView, id);
            if (tvSendHoney == null) {
                break missingId;
            }

            id = R.id.tv_honeybox;
            TextView tvHoneybox = ViewBindings.findChildViewById(rootView, id);
            if (tvHoneybox == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.information_list_layout;
            // Found as an untyped View because it is only handed on to the nested binding, not
            // stored directly.
            View informationListLayout = ViewBindings.findChildViewById(rootView, id);
            if (informationListLayout == null) {
                break missingId;
            }
            // The nested bind runs on that subtree before the remaining lookups, so the
            // information section is resolved before view, tabs and the lists are checked.
            InformationListLayoutBinding binding_informationListLayout = InformationListLayoutBinding.bind(informationListLayout);

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // This is android.widget.SearchView, per the import, so code using the field gets the
            // platform widget's API rather than the AndroidX one.
            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.btn_gallery_add;
            Button btnGalleryAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnGalleryAdd == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Each swipe-refresh container and its list are checked separately, so a present
            // container with a missing list still fails on the list's ID.
            id = R.id.swipe_refresh_category_list_view;
            SwipeRefreshLayout swipeRefreshCategoryListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshCategoryListView == null) {
                break missingId;
            }

            id = R.id.category_list_view;
            RecyclerView categoryListView = ViewBindings.findChildViewById(rootView, id);
            if (categoryListView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_story_list_view;
            SwipeRefreshLayout swipeRefreshStoryListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshStoryListView == null) {
                break missingId;
            }

            id = R.id.story_list_view;
            RecyclerView storyListView = ViewBindings.findChildViewById(rootView, id);
            if (storyListView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if a root of another type
            // is passed to bind. Arguments are listed in constructor order, which differs from the
            // lookup order above.
            return new FragmentUserProfileBinding((LinearLayout) rootView, btnGalleryAdd,
                    btnUserMenu, btnVoiceMessage, categoryListView, binding_informationListLayout,
                    ivCreator, ivProfile, ivProfileBg, searchView, storyListView,
                    swipeRefreshCategoryListView, swipeRefreshStoryListView, tabs, tvChannelName,
                    tvEdit, tvEmpty, tvFold, tvFollowing, tvHoneybox, tvLiveOnair, tvLiveOnairBadge,
                    tvMore, tvNick, tvProfileInfo, tvSendHoney, tvTitleNick, view);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // reads as a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException even though nothing was dereferenced, so
        // callers that want to catch it must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
