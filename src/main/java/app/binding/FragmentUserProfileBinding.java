package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout fragment_user_profile. */
public final class FragmentUserProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGalleryAdd;

    @NonNull
    public final Button btnUserMenu;

    @NonNull
    public final Button btnVoiceMessage;

    @NonNull
    public final RecyclerView categoryListView;

    @NonNull
    public final InformationListLayoutBinding informationListLayout;

    @NonNull
    public final ImageView ivCreator;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivProfileBg;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final RecyclerView storyListView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshCategoryListView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshStoryListView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFold;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvHoneybox;

    @NonNull
    public final TextView tvLiveOnair;

    @NonNull
    public final TextView tvLiveOnairBadge;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvProfileInfo;

    @NonNull
    public final TextView tvSendHoney;

    @NonNull
    public final TextView tvTitleNick;

    @NonNull
    public final View view;

    private FragmentUserProfileBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGalleryAdd, @NonNull Button btnUserMenu,
            @NonNull Button btnVoiceMessage, @NonNull RecyclerView categoryListView,
            @NonNull InformationListLayoutBinding informationListLayout,
            @NonNull ImageView ivCreator, @NonNull ImageView ivProfile,
            @NonNull ImageView ivProfileBg, @NonNull SearchView searchView,
            @NonNull RecyclerView storyListView,
            @NonNull SwipeRefreshLayout swipeRefreshCategoryListView,
            @NonNull SwipeRefreshLayout swipeRefreshStoryListView, @NonNull TabLayout tabs,
            @NonNull TextView tvChannelName, @NonNull TextView tvEdit, @NonNull TextView tvEmpty,
            @NonNull TextView tvFold, @NonNull TextView tvFollowing, @NonNull TextView tvHoneybox,
            @NonNull TextView tvLiveOnair, @NonNull TextView tvLiveOnairBadge,
            @NonNull TextView tvMore, @NonNull TextView tvNick, @NonNull TextView tvProfileInfo,
            @NonNull TextView tvSendHoney, @NonNull TextView tvTitleNick, @NonNull View view) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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
            View informationListLayout = ViewBindings.findChildViewById(rootView, id);
            if (informationListLayout == null) {
                break missingId;
            }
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

            return new FragmentUserProfileBinding((LinearLayout) rootView, btnGalleryAdd,
                    btnUserMenu, btnVoiceMessage, categoryListView, binding_informationListLayout,
                    ivCreator, ivProfile, ivProfileBg, searchView, storyListView,
                    swipeRefreshCategoryListView, swipeRefreshStoryListView, tabs, tvChannelName,
                    tvEdit, tvEmpty, tvFold, tvFollowing, tvHoneybox, tvLiveOnair, tvLiveOnairBadge,
                    tvMore, tvNick, tvProfileInfo, tvSendHoney, tvTitleNick, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
