/*
 * Shows a paged, tab-filtered chart of stories in a RecyclerView, with pull-to-refresh and
 * load-more on scroll. onViewCreated reads the pageIndex argument and calls init, which wires the
 * list, swipe refresh and tabs and selects the saved tab; onStart then issues the first load or a
 * refresh. Every load goes through loadStories, which builds query options from the selected tab
 * and stored preferences and enqueues a ChartCallback. That callback fills chartAdapter and resets
 * loadedCount, totalCount, loadingDialog and loading. While loading is true, loadStories returns
 * at once; a tab change cancels the pending call and clears the flag.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.StoryListAdapter2;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.ChartBinding;
import kr.co.rendarix.dalvoice.R;
import app.model.StoryListResponse;
import retrofit2.Call;

public final class ChartFragment extends Fragment {
    public static final Factory Companion = new Factory();

    private ChartBinding binding;

    /**
     * Package-private so ChartCallback can clear and fill it; created in init.
     */
    StoryListAdapter2 chartAdapter;

    /**
     * Row count the server reported in the last successful response; while it is 0 the scroll
     * listener never pages.
     */
    int totalCount;
    /**
     * Rows held by the adapter, used as the offset of the next page.
     */
    int loadedCount;

    /**
     * True from loadStories until ChartCallback finishes or a tab change clears it.
     */
    boolean loading;
    /**
     * Set in init and cleared by the first onStart, so only that start loads from the current
     * offset; later starts refresh from 0.
     */
    private boolean firstLoad;

    /**
     * loadStories shows a dialog only when this is null, and ChartCallback nulls it after
     * dismissing a showing dialog.
     */
    LoadingDialog loadingDialog;

    private final int pageSize = 30;

    /**
     * Tab to select in init, read from the pageIndex argument; stays 0 without arguments.
     */
    private int pageIndex;

    /**
     * Latest enqueued call, kept so a tab change can cancel it.
     */
    private Call<StoryListResponse> chartCall;

    private AppUtils.DalvoiceCallback dalvoiceCallBackHandler;

    /**
     * Passes adapter item events on to the handler given to setDalvoiceCallBackHandler, dropping
     * events with a null idx or when no handler is set.
     */
    private final AppUtils.DalvoiceCallback callbackForwarder = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String idx, HashMap<String, String> map) {
            if (idx != null) {
                AppUtils.DalvoiceCallback handler = dalvoiceCallBackHandler;
                if (handler != null) {
                    handler.dalvoiceCallBack(idx, map);
                }
            }
        }
    };

    public ChartFragment() {
        super();
    }

    private void init() {
        firstLoad = true;

        totalCount = 0;
        loadedCount = 0;

        // The swipe spinner is hidden at once; the LoadingDialog shows progress instead.
        getBinding().swipeRefreshChartListView.setOnRefreshListener(() -> {
            refresh();
            getBinding().swipeRefreshChartListView.setRefreshing(false);
        });

        chartAdapter = new StoryListAdapter2(requireActivity());
        chartAdapter.setAdaptCallback(callbackForwarder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        getBinding().chartListView.setLayoutManager(linearLayoutManager);

        DividerDecoration divider = new DividerDecoration(getContext(), R.drawable.divider);
        getBinding().chartListView.addItemDecoration(divider);
        getBinding().chartListView.setAdapter(chartAdapter);
        getBinding().chartListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Integer lastVisiblePosition = layoutManager != null ? layoutManager.findLastCompletelyVisibleItemPosition() : null;

                    if (recyclerView.getAdapter() != null) {
                        Integer lastItemPosition = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() - 1 : null;

                        // Page only when the last item is fully visible, the list has more than
                        // one item, the server reported rows, fewer are loaded than reported and
                        // nothing is pending; e.g. 30 of 75 loaded with row 29 visible requests
                        // offset 30, limit 30.
                        if (lastItemPosition != null && totalCount > 0 && Objects.equals(lastVisiblePosition, lastItemPosition) && lastItemPosition > 0 && totalCount > loadedCount && !loading) {
                            loadStories(loadedCount, pageSize);
                        }
                    }
                }
            }
        });

        getBinding().tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A cancelled call makes ChartCallback.onFailure return early without touching
                // loading, so the flag is cleared here to let refresh start the new tab's request.
                if (chartCall != null) {
                    chartCall.cancel();
                }
                loading = false;
                loadedCount = pageSize;
                refresh();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });

        PrefsHelper.INSTANCE.get(getContext(), "PREF_ADULT", "n");
        // The tab is removed before the saved one is selected, so pageIndex counts positions after
        // the removal.
        getBinding().tabs.removeTabAt(4);

        // 열기
        TabLayout.Tab savedTab = getBinding().tabs.getTabAt(pageIndex);
        // Selecting the tab runs the listener above, which requests that tab's list; getTabAt
        // gives null for an out-of-range index and the default tab stays.
        if (savedTab != null) {
            savedTab.select();
        }
    }

    private ChartBinding getBinding() {
        return binding;
    }

    private void loadStories(int start, int limit) {
        // The flag is set before enqueueing, so scroll events arriving meanwhile start nothing.
        if (getActivity() == null || getContext() == null || loading) return;

        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
            loadingDialog.show();
        }

        PrefsHelper.INSTANCE.get(getContext(), "PREF_ADULT", "n");
        // A customer number of 0 means the signed fields below are left out.
        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", (int) 0);

        String playlistType = "play_day";
        String sort = "play";
        String channelStory = "n";
        String allStory = "";
        String adultUserAllow = "y";

        // The position chooses the path value and filters; -1, meaning no tab selected, takes the
        // default branch.
        int currentTabIndex = getBinding().tabs.getSelectedTabPosition();

        // request parameters depend on the selected chart tab
        switch (currentTabIndex) {
            case 0:
                adultUserAllow = "n";
                channelStory = "y";
                allStory = "";
                break;
            case 1:
                adultUserAllow = "n";
                allStory = "";
                break;
            case 2:
                playlistType = "all";
                sort = "new";
                adultUserAllow = "n";
                channelStory = "y";
                allStory = "";
                break;
            case 3:
                playlistType = "play_week";
                adultUserAllow = "n";
                channelStory = "";
                allStory = "all";
                break;
            case 4:
                playlistType = "play_month";
                allStory = "";
                break;
            default:
                adultUserAllow = "n";
                channelStory = "y";
                allStory = "";
                break;
        }

        HashMap<String, String> options = new HashMap<String, String>();
        if (customerNum > 0) {
            // The time is read once so the time field and the encoded mac input carry the same
            // value.
            long timeNow = System.currentTimeMillis();
            String raw = "customer_num" + "=" + customerNum + "&" + "time" + "=" + timeNow + "&";
            // mac is the AES/Base64 encoding of the same customer_num and time pair that is sent
            // in plain form.
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, raw);

            options.put("customer_num", String.valueOf(customerNum));
            options.put("time", String.valueOf(timeNow));
            options.put("mac", mac);
        }
        options.put("sort", sort);
        options.put("channel", channelStory);
        options.put("shop", allStory);
        options.put("adult", adultUserAllow);
        options.put("gender", PrefsHelper.INSTANCE.get(getContext(), "PREF_ADULT_TYPE", ""));
        options.put("offset", String.valueOf(start));
        options.put("limit", String.valueOf(limit));
        options.put("country", AppUtils.getLanguage(getContext()));
        options.put("container", "android_google");

        // playlistType is passed as its own argument; all other filters travel in options.
        Call<StoryListResponse> call = ApiClient.INSTANCE.getApiService().storyLists(playlistType, options);
        if (call != null) {
            // Stored before enqueueing so a tab change made while the request is pending can
            // cancel it.
            chartCall = call;
            call.enqueue(new ChartCallback(start, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (firstLoad) {
            firstLoad = false;
            loadStories(loadedCount, pageSize);
        } else {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            pageIndex = args.getInt("pageIndex", 0);
        }

        init();
    }

    public void refresh() {
        // Zeroing the count first keeps the scroll listener from paging with the old offset; start
        // 0 makes ChartCallback empty the adapter.
        loadedCount = 0;
        loadStories(0, pageSize);
    }


    public void reselectThisFragmentTab() {
        // Skipped while a request is pending, which also leaves the scroll position alone.
        if (!loading) {
            refresh();

            getBinding().chartListView.smoothScrollToPosition(0);
        }
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        dalvoiceCallBackHandler = callback;
    }

    public final static class Factory {
        /**
         * Builds a fragment with no arguments, so its pageIndex stays 0.
         */
        public final ChartFragment newInstance() {
            return new ChartFragment();
        }

        private Factory() {
        }
    }

    public static final ChartFragment newInstance() {
        return Companion.newInstance();
    }
}
