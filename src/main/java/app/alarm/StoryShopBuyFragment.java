/*
 * Shows a paged, pull-to-refresh list of a shop's stories inside a fragment. onViewCreated builds
 * a StoryAdapter3 and a scroll listener. onStart picks the background and loads from itemCount in
 * pages of 30, and reaching the last fully visible row loads the next page while totalCount
 * exceeds itemCount. Each response sets itemCount from the adapter and totalCount from the server,
 * and isLoading keeps only one request in flight. Row events go through CallbackForwarder to
 * callBackHandler, a static field shared by every instance, so the last handler set on any
 * fragment receives them all.
 */
package app.alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import app.adapter.StoryAdapter3;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.FragmentStoryShopBuyBinding;

import app.model.StoryItem;
import app.model.StoryListResponse;

public final class StoryShopBuyFragment extends Fragment {
    private FragmentStoryShopBuyBinding binding;
    private StoryAdapter3 adapter;
    /**
     * Set just before a request is built and cleared in both onResponse and onFailure. While it is
     * true, loadPage, scroll paging and tab reselection do nothing.
     */
    private boolean isLoading;
    /**
     * Server-reported total from the last successful body. It stays 0 until then, which keeps
     * scroll paging off.
     */
    private int totalCount;
    /**
     * Number of rows in the adapter after the last response, used as the offset of the next page.
     */
    private int itemCount;
    private final int pageSize = 30;
    private String shop = "goodmorning";
    /**
     * Static and package-visible, so setDalvoiceCallBackHandler on any instance replaces the
     * handler for all of them, and the handler outlives the fragment's view.
     */
    static AppUtils.DalvoiceCallback callBackHandler;
    private final CallbackForwarder adaptCallback = new CallbackForwarder();
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    private final void init() {
        // The refresh is requested and the spinner turned off at once, without waiting for the
        // response.
        this.getBinding().swipeRefreshStoryShopBuyListView.setOnRefreshListener(() -> {
            onRefresh(this);
        });
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.adapter = new StoryAdapter3(activity);
        StoryAdapter3 currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setAdaptCallback(this.adaptCallback);
        }

        Context context = this.getContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, 1, false);
        this.getBinding().storyShopBuyListView.setLayoutManager(gridLayoutManager);
        this.getBinding().storyShopBuyListView.setAdapter(this.adapter);
        // Loads the next page once the last item is fully visible.
        this.getBinding().storyShopBuyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager lastItemCompletelyVisibleItemPosition = (LinearLayoutManager)recyclerView.getLayoutManager();
                    // This is -1 when no item is fully visible, which never equals a positive last
                    // index.
                    Integer lastItemPosition = lastItemCompletelyVisibleItemPosition != null ? Integer.valueOf(lastItemCompletelyVisibleItemPosition.findLastCompletelyVisibleItemPosition()) : null;
                    Integer layoutItemCount = null;
                    if (recyclerView.getAdapter() != null) {
                        RecyclerView.Adapter<?> listAdapter = recyclerView.getAdapter();
                        if (listAdapter != null) {
                            layoutItemCount = listAdapter.getItemCount() - 1;
                        }

                        if (layoutItemCount != null) {
                            // Example: with 30 rows and totalCount 75, once index 29 is fully
                            // visible the page at offset 30 with limit 30 is requested. At 75
                            // rows, totalCount no longer exceeds itemCount and loading stops. The
                            // layoutItemCount > 0 test keeps a one-row list from triggering a
                            // load.
                            if (StoryShopBuyFragment.this.totalCount > 0 && Intrinsics.areEqual(lastItemPosition, layoutItemCount) && layoutItemCount > 0) {
                                int total = StoryShopBuyFragment.this.totalCount;
                                if (total > StoryShopBuyFragment.this.itemCount && !StoryShopBuyFragment.this.isLoading) {
                                    StoryShopBuyFragment.this.loadPage(StoryShopBuyFragment.this.itemCount, StoryShopBuyFragment.this.pageSize);
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    public static final StoryShopBuyFragment newInstance() {
        return Companion.newInstance();
    }

    public StoryShopBuyFragment() {
        String defaultShop = "goodmorning";
        this.shop = defaultShop;
    }

    private final FragmentStoryShopBuyBinding getBinding() {
        FragmentStoryShopBuyBinding currentBinding = this.binding;
        // Throws a NullPointerException if called between onDestroyView and the next onCreateView.
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private static final void onRefresh(StoryShopBuyFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refresh();
        fragment.getBinding().swipeRefreshStoryShopBuyListView.setRefreshing(false);
    }

    private final void loadPage(int offset, int limit) {
        // Skipped while detached, because reading preferences and the language needs a context.
        if (this.getActivity() != null && this.getContext() != null) {
            if (!this.isLoading) {
                this.isLoading = true;
                HashMap<String, String> params = new HashMap<>();
                PrefsHelper prefs = PrefsHelper.INSTANCE;
                FragmentActivity activity = this.getActivity();
                // 0 when no customer is saved, in which case no signature fields are sent.
                int customerNum = prefs.get(activity, "PREF_CUSTOMER_NUM", 0);
                if (customerNum > 0) {
                    // Signs the request with the customer number and timestamp.
                    long currentTimestamp = System.currentTimeMillis();
                    CryptoUtil crypto = CryptoUtil.INSTANCE;
                    String key = CryptoUtil.AES_KEY;
                    String value = "customer_num=" + customerNum + "&time=" + currentTimestamp + "&";
                    String mac = crypto.AES_Base64Encode(key, value);
                    params.put("customer_num", String.valueOf(customerNum));
                    params.put("time", String.valueOf(currentTimestamp));
                    params.put("mac", mac);
                }

                params.put("shop", this.shop);
                params.put("offset", String.valueOf(offset));
                params.put("limit", String.valueOf(limit));
                params.put("country", AppUtils.getLanguage(this.getContext()));
                params.put("container", "android_google");
                Call<StoryListResponse> request = ApiClient.INSTANCE.getApiService().storyBuyLists(params);
                if (request != null) {
                    request.enqueue(new Callback<StoryListResponse>() {
                        @Override
                        public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Cleared even when the view is gone, so a later load can run; the rows
                            // are ignored after onDestroyView.
                            StoryShopBuyFragment.this.isLoading = false;
                            if (StoryShopBuyFragment.this.binding != null) {
                                if (response.isSuccessful()) {
                                    StoryListResponse data = response.body();
                                    if (data != null) {
                                        // Only a load from offset 0 replaces the list. Any other
                                        // offset appends, so pages stack up in request order.
                                        if (offset == 0) {
                                            StoryAdapter3 clearedAdapter = StoryShopBuyFragment.this.adapter;
                                            if (clearedAdapter != null) {
                                                clearedAdapter.clear();
                                            }
                                        }

                                        List<StoryItem> items = data.getData();
                                        if (items != null) {
                                            StoryAdapter3 filledAdapter = StoryShopBuyFragment.this.adapter;
                                            if (filledAdapter != null) {
                                                filledAdapter.addAll(items);
                                            }
                                        }

                                        StoryAdapter3 loadedAdapter = StoryShopBuyFragment.this.adapter;
                                        // Counts actual adapter rows, not the requested size, so a
                                        // short page of 12 after 30 rows makes 42 the next offset.
                                        StoryShopBuyFragment.this.itemCount = loadedAdapter != null ? loadedAdapter.getItemCount() : 0;
                                        // Updated on every successful body, so a refresh also
                                        // picks up a changed total.
                                        StoryShopBuyFragment.this.totalCount = data.getTotalCount();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<StoryListResponse> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            t.printStackTrace();
                            // Failure leaves itemCount and totalCount unchanged, so reaching the
                            // end of the list again retries the same offset.
                            StoryShopBuyFragment.this.isLoading = false;
                        }
                    });
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding exists only from here until onDestroyView. Responses check it before
        // touching the list.
        this.binding = FragmentStoryShopBuyBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so getBinding callers and response handling stop touching views. itemCount and
        // totalCount are kept.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getContext() != null) {
            // Any shop other than "goodnight" gets the day background.
            if (Intrinsics.areEqual(this.shop, "goodnight")) {
                FragmentStoryShopBuyBinding nightBinding = this.getBinding();
                Context context = this.requireContext();
                nightBinding.ivBg.setBackground(ContextCompat.getDrawable(context, 2131230875));
            } else {
                FragmentStoryShopBuyBinding dayBinding = this.getBinding();
                Context context = this.requireContext();
                dayBinding.ivBg.setBackground(ContextCompat.getDrawable(context, 2131230840));
            }
        }

        // Starts from itemCount, so returning to a fragment that already holds 30 rows requests
        // offset 30 rather than reloading from 0.
        this.loadPage(this.itemCount, this.pageSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.init();
    }

    /**
     * Does nothing without a view. It resets itemCount and requests offset 0 with limit 0, unlike
     * the 30-row pages used while scrolling.
     */
    public final void refresh() {
        if (this.binding == null) {
            return;
        }

        this.itemCount = 0;
        this.loadPage(0, 0);
        // Scrolling to the top starts immediately, before the reload answers.
        this.getBinding().storyShopBuyListView.smoothScrollToPosition(0);
    }

    /**
     * Guarded by isLoading, so tapping the tab repeatedly during a request does not reset
     * itemCount.
     */
    public final void reselectThisFragmentTab() {
        if (!this.isLoading) {
            this.refresh();
        }

    }

    /**
     * Writes the static field, so passing null stops row events from being forwarded for every
     * instance.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        callBackHandler = callback;
    }

    /**
     * Read by onStart and by each request. Set it before the fragment starts so the first load and
     * the background both use this shop.
     */
    public final void setShop(String shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        this.shop = shop;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The new fragment's shop is "goodmorning" until setShop is called.
         */
        public final StoryShopBuyFragment newInstance() {
            return new StoryShopBuyFragment();
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
