/*
 * Shows the "myfeed" list 40 items at a time from the feed API, with swipe refresh, scroll paging
 * and a close button that acts like Back. loadFeed builds the request and handles the reply in an
 * inline callback. That callback replaces or extends the adapter's items, updates offset and
 * totalCount, toggles an empty-state message, then dismisses the loading dialog and clears
 * loading. Every loadFeed call sets the loading flag, but only the scroll listener and
 * reselectThisFragmentTab check it before calling. Adapter actions are forwarded to the host's
 * handler.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.adapter.FeedAdapter;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.FeedBinding;
import app.model.FeedResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedFragment extends androidx.fragment.app.Fragment {

    /**
     * Forwards every adapter action, including one with a null action, to the host's handler once
     * setDalvoiceCallBackHandler has set it.
     */
    private final class FeedCallbackListener implements AppUtils.DalvoiceCallback {
        @Override
        public void dalvoiceCallBack(String action, HashMap<String, String> param) {
            if (callBackHandler != null) {
                AppUtils.DalvoiceCallback dalvoiceCallBack = callBackHandler;
                if (dalvoiceCallBack != null) {
                    dalvoiceCallBack.dalvoiceCallBack(action, param);
                }
            }
        }
    }

    /**
     * Called from each onViewCreated, it resets paging so that the following onStart loads the
     * first page, and wires the list, swipe refresh, scroll paging and close button.
     */
    private void init() {
        initialLoad = true;
        totalCount = 0;
        offset = 0;

        getBinding().swipeRefreshFeedListView.setOnRefreshListener(() -> reloadFromSwipe(this));

        adapter = new FeedAdapter(requireActivity());
        adapter.setAdaptCallback(callBackListener);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        getBinding().feedListView.setLayoutManager(linearLayoutManager);
        getBinding().feedListView.setAdapter(adapter);
        // Pages on reaching the last item, comparing totalCount with the adapter's count rather
        // than with offset. Example: with 40 items of 100, index 39 fully visible calls
        // loadFeed(40, 40); the reply makes 80 items, the next call brings 100, and paging stops.
        getBinding().feedListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                        if (valueOf3 != null && totalCount > 0 && Intrinsics.areEqual(valueOf2, valueOf3) && valueOf3.intValue() > 0) {
                            if (totalCount >
                                    (adapter != null ? adapter.getItemCount() : 0) &&
                                    !loading) {
                                loadFeed(offset, pageSize);
                            }
                        }
                    }
                }
            }
        });

        getBinding().ibClose.setOnClickListener(view -> onCloseClicked(this, view));
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the null check
     * throws.
     */
    private FeedBinding getBinding() {
        FeedBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    /**
     * Stops the spinner at once; the loading dialog shows progress for the load instead.
     */
    private static final void reloadFromSwipe(FeedFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refresh();
        fragment.getBinding().swipeRefreshFeedListView.setRefreshing(false);
    }

    /**
     * Close goes through the activity's back dispatcher, so any registered back callbacks run just
     * as they do for Back.
     */
    private static final void onCloseClicked(FeedFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity activity = fragment.requireActivity();
        OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * Reloads from the first item: a request offset of 0 makes the callback clear the adapter
     * first.
     */
    public final void refresh() {
        offset = 0;
        loadFeed(0, 0);
    }

    /**
     * Ignored while a load runs, so a reselect then neither overlaps a request nor scrolls to the
     * top.
     */
    public final void reselectThisFragmentTab() {
        if(!loading) {
            refresh();
            getBinding().feedListView.smoothScrollToPosition(0);
        }
    }

    /**
     * The fragment must be attached, since requireContext throws otherwise. It sets loading
     * without checking it; the scroll listener and reselectThisFragmentTab check it before
     * calling.
     */
    private void loadFeed(int offset, int limit) {
        loading = true;

        // A new dialog is created and shown only when none is held; the callbacks set the field to
        // null after dismissing it.
        if(loadingDialog == null) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            loadingDialog = new LoadingDialog(requireContext);
            loadingDialog.show();
        }

        HashMap<String, String> hashMap = new HashMap<>();
        int global = PrefsHelper.INSTANCE.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        // Signed customer number and timestamp for logged-in users
        if (global > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            String macInfo = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, "customer_num=" + global + "&time=" + currentTimeMillis + "&");
            hashMap.put("customer_num", String.valueOf(global));
            hashMap.put("time", String.valueOf(currentTimeMillis));
            hashMap.put("mac", macInfo);
        }
        // Feed requests always ask for the "myfeed" type and carry no search or sort fields.
        hashMap.put("type", "myfeed");
        hashMap.put("offset", String.valueOf(offset));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("country", AppUtils.getLanguage(getContext()));
        hashMap.put("container", "android_google");

        Call<FeedResponse> call = ApiClient.INSTANCE.getApiService().userFeedLIst(hashMap);
        if (call != null) {
            call.enqueue(new Callback<FeedResponse>() {

                @Override
                public void onFailure(Call<FeedResponse> call, Throwable th) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(th, "t");
                    th.printStackTrace();

                    if (loadingDialog != null) {
                        Dialog dialog = loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog loadingDialog2 = loadingDialog;
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            loadingDialog = null;
                        }
                    }
                    loading = false;
                }

                @Override
                public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // If the view was destroyed before the reply arrives, the dialog and loading
                    // flag are released and the items are dropped without touching the adapter or
                    // views.
                    if (binding == null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        loadingDialog = null;
                        loading = false;
                        return;
                    }
                    if (response.isSuccessful()) {
                        FeedResponse feedResponse = response.body();
                        if (feedResponse != null) {

                            // Here offset is loadFeed's parameter captured by this callback, not
                            // the field, so 0 means this reply starts a fresh list; the field is
                            // set through FeedFragment.this.offset below.
                            if (offset == 0) {
                                if (adapter != null) {
                                    adapter.clear();
                                }
                            }

                            if (adapter != null) {
                                adapter.addAll(feedResponse.getData());
                            }
                            // The next page starts after the items held, e.g. 40 held plus 40
                            // received gives 80.
                            FeedFragment.this.offset = adapter != null ? adapter.getItemCount() : 0;

                            totalCount = feedResponse.getTotalCount();

                            // The empty message shows only when the list holds no items after this
                            // reply.
                            if(adapter.getItemCount() > 0) {
                                getBinding().tvEmpty.setVisibility(View.GONE);
                            } else {
                                getBinding().tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs after unsuccessful replies and null bodies as well, so a bad response
                    // still lets the next load start.
                    if (loadingDialog != null) {
                        Dialog dialog = loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog loadingDialog2 = loadingDialog;
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            loadingDialog = null;
                        }
                    }
                    loading = false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = FeedBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only once per view creation; unlike the chart list, later starts do not refresh.
        if (initialLoad) {
            initialLoad = false;
            loadFeed(offset, pageSize);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        this.callBackHandler = handler;
    }

    /**
     * Returns a fragment with no arguments; the feed reads none.
     */
    public static final FeedFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class FeedFactory {
        public FeedFactory(DefaultConstructorMarker marker) {
            this();
        }

        private FeedFactory() {
        }

        public final FeedFragment newInstance() {
            return new FeedFragment();
        }
    }

    /**
     * Items per scroll page and for the first load.
     */
    private final int pageSize;              { this.pageSize = 40; }
    private final FeedCallbackListener callBackListener;   { this.callBackListener = new FeedCallbackListener(); }
    public static final FeedFactory Companion;             static {    Companion = new FeedFactory(null); }
    private FeedBinding binding;
    private FeedAdapter adapter;
    /**
     * Dismissed and set to null by the callbacks; the next load makes a new one only when this is
     * null.
     */
    private LoadingDialog loadingDialog;
    private AppUtils.DalvoiceCallback callBackHandler;
    /**
     * Set at the start of each loadFeed and cleared on every path of its callback.
     */
    private boolean loading;
    private boolean initialLoad;
    /**
     * Start of the next page, set to the adapter's item count after each successful reply.
     */
    private int offset;
    /**
     * Server total; 0 until the first reply, which keeps scroll paging off.
     */
    private int totalCount;
}
