/*
 * Shows a pager of genre banners above a vertical list of channels for the selected genre, loaded
 * from the server in pages of 40. After onViewCreated reads the arguments and init wires the
 * views, the first onStart loads the first page and the genre list. loadGenres then moves the
 * pager to the starting banner and sets bannerPositioned, after which each page selection stores
 * its genre number and reloads the list from offset 0. Scrolling to the last item requests the
 * next page from loadedCount. Replies go through ChannelListCallback, which writes back isLoading,
 * loadedCount and totalCount, the state the scroll listener reads.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.GenreListAdapter;
import app.adapter.ProfileAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.DividerDecoration;
import app.api.PrefsHelper;
import app.binding.ChannelBannerBinding;
import app.model.ChannelListResponse;
import app.model.GenreItem;
import app.model.GenreListResponse;
import kr.co.rendarix.dalvoice.R;

public final class GenreChannelFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private ChannelBannerBinding binding;
    private AppUtils.DalvoiceCallback dalvoiceCallBackHandler;
    /**
     * Package-private along with isLoading, totalCount and loadedCount because ChannelListCallback
     * reads and writes them.
     */
    ProfileAdapter channelAdapter;
    private GenreListAdapter bannerAdapter;
    private int genreNum;
    private String bannerTitle = "";
    private String bannerTitleSub = "";
    /**
     * Pager index from the itemPosition argument, applied once after the genres first arrive.
     */
    private int initialBannerPosition;
    /**
     * False until loadGenres has set the starting page; while false, page changes don't request
     * channels.
     */
    private boolean bannerPositioned;
    /**
     * Set by init and consumed by the first onStart, so each newly created view loads once rather
     * than on every start.
     */
    private boolean needsInitialLoad;
    /**
     * True from enqueue in loadChannels until ChannelListCallback answers; blocks further scroll
     * loads and tab reselects meanwhile.
     */
    boolean isLoading;
    /**
     * Total reported by the server; 0 before the first reply, which keeps the scroll listener from
     * loading.
     */
    int totalCount;
    int loadedCount;
    private final int pageSize = 40;

    // Forwards adapter events to the registered handler
    private final AppUtils.DalvoiceCallback dalvoiceCallback = new AppUtils.DalvoiceCallback() {
        // Adapter events pass through this fixed object, so the handler may be set or replaced
        // after the adapters exist; with no handler they are dropped.
        public void dalvoiceCallBack(String str, HashMap<String, String> hashMap) {
            if (dalvoiceCallBackHandler != null) {
                AppUtils.DalvoiceCallback dalvoiceCallback = dalvoiceCallBackHandler;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack(str, hashMap);
                }
            }
        }
    };

    private final void init() {
        needsInitialLoad = true;
        totalCount = 0;
        loadedCount = 0;
        requireBinding().swipeRefreshChannelListView.setOnRefreshListener(() -> onSwipeRefresh(this));

        this.channelAdapter = new ProfileAdapter();
        ProfileAdapter channelAdapter = this.channelAdapter;
        channelAdapter.setAdaptCallback(this.dalvoiceCallback);

        DividerDecoration dividerDecoration = new DividerDecoration(getContext(), R.drawable.list_divider_fragment_profile);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        requireBinding().channelListView.setLayoutManager(linearLayoutManager);
        requireBinding().channelListView.addItemDecoration(dividerDecoration);
        requireBinding().channelListView.setAdapter(channelAdapter);
        requireBinding().channelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                int lastIndex;
                super.onScrolled(recyclerView, i, i2);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Integer findLastCompletelyVisibleItemPosition = linearLayoutManager != null ? Integer.valueOf(linearLayoutManager.findLastCompletelyVisibleItemPosition()) : null;
                    if (recyclerView.getAdapter() != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            lastIndex = adapter.getItemCount() - 1;
                        } else {
                            lastIndex = Integer.MIN_VALUE;
                        }
                        // Load the next page once the last item is fully visible
                        if (totalCount > 0 && Objects.equals(findLastCompletelyVisibleItemPosition, lastIndex) && lastIndex > 0 && totalCount > loadedCount && !isLoading) {
                            loadList();
                        }
                    }
                }
            }
        });

        requireBinding().tvBannerTitle.setText(bannerTitle);
        requireBinding().tvBannerTitleSub.setText(bannerTitleSub);

        bannerAdapter = new GenreListAdapter();
        bannerAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().bannerList.setOffscreenPageLimit(1);
        requireBinding().bannerList.setAdapter(bannerAdapter);
        requireBinding().bannerList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                GenreItem item2;
                GenreItem item3;
                GenreChannelFragment fragment = GenreChannelFragment.this;
                GenreListAdapter genreListAdapter = fragment.bannerAdapter;
                String genreName = null;

                // A missing adapter or item gives genre number 0.
                fragment.genreNum = (genreListAdapter == null || (item3 = genreListAdapter.getItem(position)) == null) ? 0 : item3.getGenre_num();
                requireBinding().tvBannerTitle.setText((bannerAdapter == null || (item2 = bannerAdapter.getItem(position)) == null) ? null : item2.getGenre_name());
                TextView textView = requireBinding().tvBannerTitleSub;
                GenreListAdapter genreListAdapter2 = bannerAdapter;
                if (genreListAdapter2 != null) {
                    GenreItem item = genreListAdapter2.getItem(position);
                    if (item != null) {
                        genreName = item.getGenre_name_sub();
                    } else {
                        genreName = null;
                    }
                }
                textView.setText(genreName);
                // The list restarts at offset 0 for the new genre, so ChannelListCallback clears
                // the old genre's items first.
                if (bannerPositioned) {
                    loadChannels(0, pageSize);
                }

                super.onPageSelected(position);
            }
        });
    }

    private final void loadList() {
        // Starts at loadedCount, so pages join end to end; on the first load it is 0 and the genre
        // comes from the arguments.
        loadChannels(loadedCount, pageSize);
    }

    private final ChannelBannerBinding requireBinding() {
        ChannelBannerBinding b0 = this.binding;
        // Throws once onDestroyView has cleared the binding, so calls after that point fail
        // instead of touching stale views.
        Objects.requireNonNull(b0);
        return b0;
    }

    private static final void onSwipeRefresh(GenreChannelFragment fragment) {
        fragment.refresh();
        // The spinner is stopped right away rather than when the reply arrives.
        fragment.requireBinding().swipeRefreshChannelListView.setRefreshing(false);
    }

    private final void loadGenres() {
        final int customerNum = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT", "n");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("customer_num", String.valueOf(customerNum));
        hashMap.put("sort", "best");
        hashMap.put("type", "");
        hashMap.put("adult", "n");
        hashMap.put("offset", "0");
        hashMap.put("limit", "30");
        hashMap.put("country", AppUtils.getLanguage(getContext()));
        hashMap.put("container", "android_google");
        retrofit2.Call<GenreListResponse> storyChannelGenreLists = ApiClient.INSTANCE.getApiService().storyChannelGenreLists(hashMap);
        if (storyChannelGenreLists != null) {
            storyChannelGenreLists.enqueue(new retrofit2.Callback<GenreListResponse>() {
                @Override
                public void onResponse(retrofit2.Call<GenreListResponse> call, retrofit2.Response<GenreListResponse> response) {
                    // The binding is checked because the reply may arrive after onDestroyView has
                    // nulled it.
                    ChannelBannerBinding channelBannerBanding = GenreChannelFragment.this.binding;
                    if (channelBannerBanding != null && response.isSuccessful()) {
                        GenreListResponse body = response.body();
                        if (body != null && body.getResult()) {
                            if (bannerAdapter != null) {
                                bannerAdapter.clear();
                            }
                            if (bannerAdapter != null) {
                                bannerAdapter.addAll(body.getData());
                            }
                            // Only the first genre load moves the pager; later reloads keep the
                            // page the user is on.
                            if (!bannerPositioned) {
                                requireBinding().bannerList.setCurrentItem(initialBannerPosition);
                                bannerPositioned = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<GenreListResponse> call, Throwable t) {
                    Log.d("test", "onFailure");
                }
            });
        }
    }

    private final void loadChannels(int offset, int limit) {
        // Does nothing while detached; a request that is never enqueued leaves isLoading
        // unchanged.
        if (getActivity() != null && getContext() != null) {
            int customerNum = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("customer_num", String.valueOf(customerNum));
            PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT", "n");
            hashMap.put("type", "genre");
            hashMap.put("sort", "best");
            hashMap.put("adult", "n");
            hashMap.put("offset", String.valueOf(offset));
            hashMap.put("limit", String.valueOf(limit));
            hashMap.put("country", AppUtils.getLanguage(getContext()));
            hashMap.put("container", "android_google");
            hashMap.put("genre_num", String.valueOf(genreNum));
            retrofit2.Call<ChannelListResponse> storyChannelLists = ApiClient.INSTANCE.getApiService().storyChannelLists(hashMap);
            if (storyChannelLists != null) {
                // Set only when a call exists, so a null call can't leave loading stuck on.
                isLoading = true;
                // Passing the offset tells the callback whether to clear the list (0) or append.
                storyChannelLists.enqueue(new ChannelListCallback(offset, this));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChannelBannerBinding.inflate(inflater, container, false);
        ConstraintLayout root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; init runs again on the next onViewCreated
        // with new adapters.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needsInitialLoad) {
            needsInitialLoad = false;
            // loadList runs with loadedCount 0, so the first page is requested for the genre from
            // the arguments, and loadGenres then fetches the banners.
            loadList();
            loadGenres();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys read as 0 or null; null titles become empty strings.
            genreNum = arguments.getInt("genre_num");
            String tempTitle = arguments.getString("genre_name");
            bannerTitle = tempTitle != null ? tempTitle : "";
            String tempTileSub = arguments.getString("genre_name_sub");
            bannerTitleSub = tempTileSub != null ? tempTileSub : "";
            initialBannerPosition = arguments.getInt("itemPosition");
        }
        init();
    }

    /**
     * Resets loadedCount and requests offset 0, which makes ChannelListCallback clear and refill
     * the list and recompute both counts.
     */
    public final void refresh() {
        loadedCount = 0;
        loadChannels(0, 0);
    }

    public final void reselectThisFragmentTab() {
        // Skipped while a request is pending so a refresh doesn't overlap it.
        if (!isLoading) {
            refresh();
            requireBinding().channelListView.smoothScrollToPosition(0);
        }
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        dalvoiceCallBackHandler = callback;
    }

    public static final GenreChannelFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {

        /**
         * Creates a fragment with no arguments, so onViewCreated keeps the defaults: genre 0,
         * empty titles and starting position 0.
         */
        public final GenreChannelFragment newInstance() {
            return new GenreChannelFragment();
        }

        private Companion() {
        }
    }
}
