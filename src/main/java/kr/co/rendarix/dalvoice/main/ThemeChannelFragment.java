/*
 * Shows a paged list of channels, sorted by update, in a RecyclerView with pull-to-refresh and
 * load-more on scroll. onViewCreated runs init, which creates the adapter and wires the list.
 * onStart then issues the first load or a refresh through loadChannels. That method sets loading,
 * shows a LoadingDialog and enqueues a ThemeChannelCallback, which fills channelAdapter and
 * updates loadedCount, totalCount, loadingDialog and loading. Item events from the adapter are
 * forwarded to whatever handler the host registers.
 */
package kr.co.rendarix.dalvoice.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.ChannelAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.ThemeChannelBinding;
import kr.co.rendarix.dalvoice.R;
import app.model.ChannelListResponse;
import retrofit2.Call;

public final class ThemeChannelFragment extends Fragment {
    public static final Factory Companion = new Factory();

    private ThemeChannelBinding _binding;

    /**
     * Package-private so ThemeChannelCallback can clear and fill it.
     */
    ChannelAdapter channelAdapter;

    /**
     * Server-reported row count; while it is 0 the scroll listener never pages.
     */
    int totalCount;
    /**
     * Rows in the adapter, used as the next page offset.
     */
    int loadedCount;
    /**
     * Set by loadChannels and cleared by the callback; the scroll listener pages only while it is
     * false.
     */
    boolean loading;
    /**
     * Makes only the first onStart load from the current offset; later starts refresh.
     */
    private boolean firstLoad;

    /**
     * A new dialog is shown only when this is null; the callback nulls it after dismissing.
     */
    LoadingDialog loadingDialog;

    private final int pageSize = 30;

    private AppUtils.DalvoiceCallback dalvoiceCallBackHandler;

    private final AppUtils.DalvoiceCallback callbackForwarder = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String idx, java.util.HashMap<String, String> map) {
            // Unlike the chart fragment's forwarder, events with a null idx are passed on too.
            if (dalvoiceCallBackHandler != null) {
                AppUtils.DalvoiceCallback handler = dalvoiceCallBackHandler;
                if (handler != null) {
                    handler.dalvoiceCallBack(idx, map);
                }
            }
        }
    };

    public ThemeChannelFragment() {
        super();
    }

    private void init() {
        // On this early return no adapter is created, and the callback then skips its adapter
        // updates.
        if (getActivity() == null || getContext() == null || getView() == null) return;

        firstLoad = true;

        totalCount = 0;
        loadedCount = 0;

        getBinding().swipeRefreshChannelListView.setOnRefreshListener(() -> {
            refresh();
            getBinding().swipeRefreshChannelListView.setRefreshing(false);
        });

        channelAdapter = new ChannelAdapter();
        channelAdapter.setAdaptCallback(callbackForwarder);
        channelAdapter.setGoStoryList(true);

        DividerDecoration divider = new DividerDecoration(getContext(), R.drawable.divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        getBinding().themechannelListView.setLayoutManager(linearLayoutManager);
        getBinding().themechannelListView.addItemDecoration(divider);
        getBinding().themechannelListView.setAdapter(channelAdapter);
        getBinding().themechannelListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Integer lastVisiblePosition = layoutManager != null ? layoutManager.findLastCompletelyVisibleItemPosition() : null;

                    if (recyclerView.getAdapter() != null) {
                        Integer lastItemPosition = recyclerView.getAdapter() != null ? recyclerView.getAdapter().getItemCount() - 1 : null;

                        // Page only when the last item is fully visible, there is more than one
                        // item, rows were reported, more remain and nothing is pending; e.g. 60 of
                        // 90 loaded with row 59 visible requests offset 60, limit 30.
                        if (lastItemPosition != null && totalCount > 0 && Objects.equals(lastVisiblePosition, lastItemPosition) && lastItemPosition > 0 && totalCount > loadedCount && !loading) {
                            loadChannels(loadedCount, pageSize);
                        }
                    }
                }
            }
        });

        getBinding().tvTitle.setText(getString(R.string.playlist_3));
        // text initial
        getBinding().tvTitle.setText("");
    }

    private ThemeChannelBinding getBinding() {
        return _binding;
    }

    private void loadChannels(int start, int limit) {
        if (getActivity() == null || getContext() == null) return;

        // Set before enqueueing so the scroll listener stops paging until the callback clears it.
        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
            loadingDialog.show();
        }

        // Sent as customer_num even when 0, since there is no signed branch here.
        int customerNum = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", (int) 0);
        PrefsHelper.INSTANCE.get(getActivity(), "PREF_ADULT", "n");
        String sort = "update"; // 업데이트순
        String type = "";

        HashMap<String, String> options = new HashMap<String, String>();
        options.put("customer_num", String.valueOf(customerNum));
        options.put("type", type);
        options.put("sort", sort);
        options.put("adult", "n");
        // offset and limit carry the caller's start and limit unchanged.
        options.put("offset", String.valueOf(start));
        options.put("limit", String.valueOf(limit));
        options.put("country", AppUtils.getLanguage(getContext()));
        options.put("container", "android_google");

        // The call is not stored, so nothing here cancels it.
        Call<ChannelListResponse> call = ApiClient.INSTANCE.getApiService().storyChannelLists(options);
        if (call != null) {
            call.enqueue(new ThemeChannelCallback(start, this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = ThemeChannelBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first start loads with the current offset; every later start reloads from offset 0.
        if (firstLoad) {
            firstLoad = false;
            loadChannels(loadedCount, pageSize);
        } else {
            refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.init();
    }

    public void refresh() {
        // Zeroing the count before the request keeps paging from using the old offset; start 0
        // makes ThemeChannelCallback empty the adapter.
        loadedCount = 0;
        loadChannels(0, 0);
    }


    public void reselectThisFragmentTab() {
        // Skipped while a request is pending, which also leaves the scroll position alone.
        if (!loading) {
            refresh();

            getBinding().themechannelListView.smoothScrollToPosition(0);
        }
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        dalvoiceCallBackHandler = callback;
    }

    public final static class Factory {
        /**
         * Builds a fragment with no arguments.
         */
        public final ThemeChannelFragment newInstance() {
            return new ThemeChannelFragment();
        }

        private Factory() {
        }
    }

    public static final ThemeChannelFragment newInstance() {
        return Companion.newInstance();
    }
}
