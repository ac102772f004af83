/*
 * Shows a vertically scrolling, paged list of story channel genres and loads more rows as the user
 * reaches the end. Each view creation runs init, which resets paging state, builds a GenreAdapter
 * and scroll listener, and raises needsInitialLoad so onStart fetches the first page. loadBanners
 * runs one request at a time, guarded by isLoading. Its reply updates offset and totalCount, which
 * the scroll listener reads to decide whether another page exists. Pull-to-refresh and tab
 * reselection go through refresh, and adapter events are relayed to the host's handler.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.GenreAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.PrefsHelper;
import app.binding.BannerListBinding;

import app.model.GenreListResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BannerListFragment extends Fragment {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only while the view exists; getBinding throws otherwise.
     */
    private BannerListBinding binding;

    private GenreAdapter adapter;
    /**
     * Rows requested per page by scrolling and by the first load.
     */
    private final int pageSize = 30;
    /**
     * Index of the next row to request; after each successful page, it equals the adapter's row
     * count.
     */
    private int offset;
    /**
     * Total rows the server reports. It stays 0 until the first successful reply, which blocks
     * paging by scroll.
     */
    private int totalCount;
    /**
     * True while a page request is in flight; cleared in both onResponse and onFailure.
     */
    private boolean isLoading;
    private AppUtils.DalvoiceCallback callback;
    private boolean needsInitialLoad;

    private final void init() {
        if (getActivity() == null || getContext() == null || getView() == null) return;
        // 처음 로딩 플래그는 여기서 세워둠
        needsInitialLoad = true;
        // 초기화
        this.totalCount = 0;
        this.offset = 0;

        // The spinner is stopped at once, before the reload's reply arrives.
        getBinding().swipeRefreshBannerListView.setOnRefreshListener(() -> {
            refresh();
            getBinding().swipeRefreshBannerListView.setRefreshing(false);
        });

        adapter = new GenreAdapter();
        // The adapter gets callbackRelay rather than the handler itself, so a handler set or
        // replaced later still receives events.
        adapter.setAdaptCallback(callbackRelay);

        LinearLayoutManager lm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        getBinding().bannerListView.setLayoutManager(lm);
        getBinding().bannerListView.setAdapter(adapter);

        // 마지막 항목이 완전히 보이면 다음 페이지를 불러옴
        getBinding().bannerListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Integer lastVisibleItem = null;
                    if (layoutManager != null) {
                        // Returns -1 when no item is fully visible, which never matches lastItem
                        // here.
                        lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    }

                    Integer lastItem = null;
                    if (recyclerView.getAdapter() != null) {
                        RecyclerView.Adapter<?> localAdapter = recyclerView.getAdapter();
                        lastItem = (localAdapter != null) ? (localAdapter.getItemCount() - 1) : null;
                    }

                    // Requires at least two rows (lastItem > 0) with the last one fully visible.
                    // For example, with 30 rows held and totalCount 75, seeing position 29
                    // requests offset 30, limit 30.
                    if (lastItem != null && totalCount > 0 && Intrinsics.areEqual(lastVisibleItem, lastItem) && lastItem > 0) {
                        // Stops once the adapter holds every row the server counts, and skips
                        // while a request is pending.
                        if (totalCount > (adapter != null ? adapter.getItemCount() : 0) && !isLoading) {
                            loadBanners(offset, pageSize);
                        }
                    }
                }
            }
        });
    }

    private BannerListBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * The page argument is sent as the "offset" field. A successful response for offset 0 replaces
     * the adapter's contents; a later page is appended to them.
     */
    private void loadBanners(int page, int pageSize) {
        // The customer number defaults to 0 when none is stored and is sent as is.
        int customer_num = PrefsHelper.INSTANCE.get(getActivity(),"PREF_CUSTOMER_NUM", 0);
        String adult = "n";
        PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT", "n");

        final String type = "";

        HashMap<String, String> fields = new HashMap<>();
        fields.put("customer_num", String.valueOf(customer_num));
        fields.put("type", type);
        fields.put("adult", adult);
        fields.put("offset", String.valueOf(page));
        fields.put("limit", String.valueOf(pageSize));

        // Country comes from AppUtils.getLanguage, and the container tag is fixed.
        fields.put("country", AppUtils.getLanguage(getContext()));
        fields.put("container", "android_google");

        Call<GenreListResponse> genreListCall1 = ApiClient.INSTANCE.getApiService().storyChannelGenreLists(fields);
        if (genreListCall1 != null) {
            // Set only when a call was created, so a null call never leaves the flag stuck.
            isLoading = true;
            genreListCall1.enqueue(new Callback<GenreListResponse>() {
                @Override
                public void onResponse(@NotNull Call<GenreListResponse> call, @NotNull Response<GenreListResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    isLoading = false;
                    if (response.isSuccessful()) {
                        GenreListResponse responseData = response.body();
                        // A reply with result false leaves adapter, offset and totalCount
                        // untouched.
                        if (responseData != null && responseData.getResult()) {
                            if (adapter != null && page == 0) {
                                adapter.clear();
                            }
                            if (adapter != null) {
                                adapter.addAll(responseData.getData());
                            }
                            // The next page starts after the rows held; the scroll listener
                            // compares them with the server's total.
                            totalCount = responseData.getTotalCount();
                            offset = adapter != null ? adapter.getItemCount() : 0;
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<GenreListResponse> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    isLoading = false;
                    Log.d("test", "onFailure");
                }
            });
        }
    }


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = BannerListBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needsInitialLoad) {
            needsInitialLoad = false;
            // The first load uses offset 0, since init reset it, and a full page size.
            loadBanners(offset, pageSize);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public final void refresh() {
        // The assignment inside the argument list sets offset to 0 before the call. The request
        // then goes out with offset 0 and limit 0, and a successful reply clears the adapter
        // before adding the returned rows.
        loadBanners(offset = 0,0);
    }

    public final void reselectThisFragmentTab() {
        // Ignored while a page is loading; otherwise reloads from the start and scrolls the list
        // back to the top.
        if (!isLoading) {
            refresh();
            getBinding().bannerListView.smoothScrollToPosition(0);
        }
    }

    /**
     * Forwards each adapter event to whichever handler is set when the event fires, and drops the
     * event if none is set.
     */
    private final AppUtils.DalvoiceCallback callbackRelay = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(@NotNull String key, @Nullable HashMap<String, String> data) {
            if (BannerListFragment.this.callback != null) {
                AppUtils.DalvoiceCallback handler = BannerListFragment.this.callback;
                 if (handler != null) {
                     handler.dalvoiceCallBack(key, data);
                 }
            }
        }
    };

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Factory holder; newInstance returns a fresh fragment with no arguments.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final BannerListFragment newInstance() {
            return new BannerListFragment();
        }

        private Companion() {

        }
    }
}
