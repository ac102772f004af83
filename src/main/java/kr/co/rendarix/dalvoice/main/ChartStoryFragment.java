/*
 * Shows a paged, ranked list of stories under a row of tabs, loaded from the story-list API and
 * extended as the user scrolls. loadStories builds each request from the selected tab, the
 * optional search word and type arguments, and the stored customer number. It hands the call to
 * ChartStoryCallback, which fills the adapter and updates offset, totalCount, loading and the
 * loading dialog. The loading flag is set before each request and cleared by the callback, so
 * scroll, swipe, start and tab events do not start a second load while one runs; selecting a new
 * tab instead cancels the current call and clears the flag first. Adapter actions are passed up to
 * whatever handler the host registered.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import app.adapter.StoryAdapter5;
import app.api.ApiClient;
import app.api.DividerDecoration;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.ChartStoryBinding;
import kr.co.rendarix.dalvoice.R;
import app.model.StoryListResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class ChartStoryFragment extends Fragment {

    /**
     * Forwards adapter actions to the host's handler, dropping calls whose action is null and
     * doing nothing until setDalvoiceCallBackHandler has been called.
     */
    private final class ChartStoryCallbackListener implements AppUtils.DalvoiceCallback {
        @Override
        public void dalvoiceCallBack(String action, HashMap<String, String> param) {
            if (action != null) {
                AppUtils.DalvoiceCallback dalvoiceCallBack = ChartStoryFragment.this.callBackHandler;
                if (dalvoiceCallBack != null) {
                    dalvoiceCallBack.dalvoiceCallBack(action, param);
                }
            }
        }
    }

    /**
     * Wires the list, swipe refresh, paging scroll listener and tab listener, and resets paging
     * state; because it runs on every view creation, the next onStart does a first-page load
     * instead of a refresh. Does nothing when the fragment has no activity, context or view.
     */
    private void init() {
        if (getActivity() != null) {
            if (getContext() != null) {
                if (getView() != null) {
                    initialLoad = true;
                    totalCount = 0;
                    offset = 0;

                    getBinding().swipeRefreshChartStoryListView.setOnRefreshListener(() -> reloadFromSwipe(this));

                    adapter = new StoryAdapter5(requireActivity());
                    adapter.setAdaptCallback(this.callBackListener);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                            RecyclerView.VERTICAL, false);
                    getBinding().chartStoryListView.setLayoutManager(linearLayoutManager);
                    getBinding().chartStoryListView.addItemDecoration(
                            new DividerDecoration(getContext(), R.drawable.empty_drawable));
                    getBinding().chartStoryListView.setAdapter(adapter);
                    // Loads the next page when the last item becomes fully visible. Example with
                    // pageSize 30: after 30 items and a totalCount of 75, showing index 29 calls
                    // loadStories(30, 30); the reply makes offset 60, and paging stops once offset
                    // reaches 75. The check that the last index is above 0 means a one-item list
                    // never pages.
                    getBinding().chartStoryListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                            super.onScrolled(recyclerView, dx, dy);
                            if (recyclerView.getLayoutManager() != null) {
                                LinearLayoutManager layoutManager3 = (LinearLayoutManager) recyclerView.getLayoutManager();
                                Integer valueOf2 = layoutManager3 != null ? Integer.valueOf(layoutManager3.findLastCompletelyVisibleItemPosition()) : null;
                                if (recyclerView.getAdapter() != null) {
                                    RecyclerView.Adapter<?> adapter2 = recyclerView.getAdapter();
                                    Integer valueOf3 = adapter2 != null ? Integer.valueOf(adapter2.getItemCount() - 1) : null;
                                    if (valueOf3 != null && ChartStoryFragment.this.totalCount > 0 && Intrinsics.areEqual(valueOf2, valueOf3) && valueOf3.intValue() > 0 && ChartStoryFragment.this.totalCount > ChartStoryFragment.this.offset) {
                                        if (!ChartStoryFragment.this.loading) {
                                            ChartStoryFragment.this.loadStories(ChartStoryFragment.this.offset, ChartStoryFragment.this.pageSize);
                                        }
                                    }
                                }
                            }
                        }
                    });

                    getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                            ChartStoryFragment.this.refresh();
                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                            ChartStoryFragment.this.offset = ChartStoryFragment.this.pageSize;
                            // Cancelling the old tab's call makes its callback skip cleanup, so
                            // loading is cleared here for refresh to get past the guard in
                            // loadStories.
                            if (ChartStoryFragment.this.storyCall != null) {
                                ChartStoryFragment.this.storyCall.cancel();
                            }
                            ChartStoryFragment.this.loading = false;
                            ChartStoryFragment.this.refresh();
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            Intrinsics.checkNotNullParameter(tab, "tab");
                        }
                    });
                }
            }
        }
    }

    /**
     * The binding exists only between onCreateView and onDestroyView; calling this outside that
     * window throws.
     */
    private ChartStoryBinding getBinding() {
        ChartStoryBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Stops the swipe spinner at once rather than when the reply arrives; the loading dialog shows
     * progress for the load it starts.
     */
    private static final void reloadFromSwipe(ChartStoryFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refresh();
        fragment.getBinding().swipeRefreshChartStoryListView.setRefreshing(false);
    }

    /**
     * Restarts from the first item: with a request offset of 0 the callback clears the adapter
     * before adding the reply.
     */
    public final void refresh() {
        this.offset = 0;
        loadStories(0, 0);
    }

    /**
     * Returns without effect when detached or when a load is already running; otherwise it sets
     * loading, which the callback or a tab change clears, and shows a loading dialog unless one is
     * already held.
     */
    private void loadStories(int offset, int limit) {
        String chartType;
        if ((getActivity() != null) && getContext() != null) {
            if (!this.loading) {
                this.loading = true;

                if (this.loadingDialog == null) {
                    Context requireContext = requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    this.loadingDialog = new LoadingDialog(requireContext);
                    this.loadingDialog.show();
                }

                int selectedTabPosition = getBinding().tabs.getSelectedTabPosition();
                String str2 = "play";
                String selectedType = "all";
                // Tab 0, any tab past 1, and -1 when no tab is selected all show ranks, sort by
                // "play" and use the type argument as the list path, falling back to "all". Tab 1
                // hides ranks and sorts by "new" under "all", e.g. storyLists("all", {sort=new,
                // ...}).
                switch (selectedTabPosition) {
                    case 0:
                        if (this.adapter != null) {
                            adapter.setShowRanking(true);
                        }
                        chartType = this.type;
                        if (chartType != null) {
                            selectedType = chartType;
                            break;
                        }
                        break;
                    case 1:
                        if (this.adapter != null) {
                            adapter.setShowRanking(false);
                        }
                        str2 = "new";
                        break;
                    default:
                        if (this.adapter != null) {
                            adapter.setShowRanking(true);
                        }
                        chartType = this.type;
                        if (chartType != null) {
                            selectedType = chartType;
                            break;
                        }
                        break;
                }

                HashMap<String, String> hashMap = new HashMap<>();
                // With no stored customer number the default 0 leaves the three signed fields out
                // of the request.
                int global = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
                // Signed customer number and timestamp for logged-in users
                if (global > 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String macInfo = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, "customer_num=" + global + "&time=" + currentTimeMillis + "&");
                    hashMap.put("customer_num", String.valueOf(global));
                    hashMap.put("time", String.valueOf(currentTimeMillis));
                    hashMap.put("mac", macInfo);
                }
                // search_word is sent only when the fragment was created with that argument.
                if (this.searchWord != null) {
                    String search_word = this.searchWord;
                    Intrinsics.checkNotNull(search_word);
                    hashMap.put("search_word", search_word);
                }
                hashMap.put("sort", str2);
                PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT", "n");
                hashMap.put("adult", "n");
                hashMap.put("gender", PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT_TYPE", ""));
                hashMap.put("offset", String.valueOf(offset));
                hashMap.put("limit", String.valueOf(limit));
                hashMap.put("country", AppUtils.getLanguage(getContext()));
                hashMap.put("container", "android_google");

                Call<StoryListResponse> storyLists = ApiClient.INSTANCE.getApiService().storyLists(selectedType, hashMap);
                if (storyLists != null) {
                    storyCall = storyLists;
                    // The callback keeps this request's offset, not the field, so later changes to
                    // the field do not alter whether its reply clears the list; storyCall is kept
                    // so a tab change can cancel it.
                    storyLists.enqueue(new ChartStoryCallback(offset, this));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        this.binding = ChartStoryBinding.inflate(inflater, container, false);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * The first start after each view creation loads one page of pageSize items; every later start
     * reloads from the top through refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (initialLoad) {
            initialLoad = false;
            loadStories(offset, pageSize);
        } else {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; without them searchWord and type stay null, so no search term is
        // sent and the list path falls back to "all".
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.searchWord = arguments.getString("search_word");
            this.type = arguments.getString("type");
        }
        init();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        this.callBackHandler = handler;
    }

    /**
     * Returns a fragment with no arguments; search_word and type are read from arguments set on
     * the instance before its view is created.
     */
    public static final ChartStoryFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class ChartStoryFactory {
        public ChartStoryFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ChartStoryFactory() {
        }

        public final ChartStoryFragment newInstance() {
            return new ChartStoryFragment();
        }
    }

    /**
     * Items requested per scroll page and on the first load.
     */
    private final int pageSize = 30;
    private final ChartStoryCallbackListener callBackListener = new ChartStoryCallbackListener();
    public static final ChartStoryFactory Companion = new ChartStoryFactory(null);
    /**
     * Start of the next page, set by ChartStoryCallback to the adapter's item count; the fields
     * here without private are the ones that callback writes.
     */
    int offset;
    /**
     * Server-reported total; while it is 0 the scroll listener never pages.
     */
    int totalCount;
    StoryAdapter5 adapter;
    private ChartStoryBinding binding;
    private AppUtils.DalvoiceCallback callBackHandler;
    LoadingDialog loadingDialog;
    private boolean initialLoad;
    /**
     * Guard against overlapping loads, set by loadStories and cleared by the callback or a tab
     * change.
     */
    boolean loading;
    /**
     * Latest started call, read only by onTabSelected to cancel it.
     */
    private Call<StoryListResponse> storyCall;
    private String searchWord;
    private String type;
}
