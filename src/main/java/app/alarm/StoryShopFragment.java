/*
 * Shows a paged list of stories for one shop in a RecyclerView, fetching pages of 30 from the
 * story API. onViewCreated builds the adapter and scroll listener, onStart requests a page at
 * loadedCount, and loadStories enqueues a call whose StoryListCallback fills the adapter and
 * updates loadedCount, totalCount and loading. The loading flag is set before each request and
 * cleared by the callback, so loadStories never starts a second request while one is pending. Item
 * callbacks from the adapter go through ShopAdaptCallback to the static dalvoiceHandler, which
 * every instance shares.
 */
package app.alarm;

import kotlin.jvm.internal.DefaultConstructorMarker;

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

import app.adapter.StoryAdapter3;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.StoryShopBinding;
import app.model.StoryListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class StoryShopFragment extends Fragment {
    public static final StoryShopFragment.Companion Companion = new StoryShopFragment.Companion((DefaultConstructorMarker)null);
    /**
     * Package-visible so StoryListCallback can clear and fill it; null until init runs.
     */
    StoryAdapter3 adapter;
    /**
     * Static, so the latest handler set through any instance receives callbacks from every
     * instance's adapter.
     */
    static AppUtils.DalvoiceCallback dalvoiceHandler;
    private final int pageSize = 30;
    private final ShopAdaptCallback adaptCallback;
    /**
     * Item count after the last successful page; used as the next request's offset.
     */
    int loadedCount;
    /**
     * True while a page request is outstanding; it blocks further loads and tab-reselect
     * refreshes.
     */
    boolean loading;
    private String shopName = "goodmorning";
    /**
     * Total reported by the server; zero until the first reply, which keeps the scroll listener
     * from paging.
     */
    int totalCount;
    private StoryShopBinding binding;

    public StoryShopFragment() {
        super();
        ShopAdaptCallback callback = new ShopAdaptCallback();
        this.adaptCallback = callback;
    }

    /**
     * Throws if called outside the window between onCreateView and onDestroyView, when the binding
     * is null.
     */
    private final StoryShopBinding getBinding() {
        StoryShopBinding current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    private final void init() {
        // Skips all setup if the fragment is detached or has no view, leaving adapter null and the
        // list unbound.
        if (this.getActivity() != null && this.getContext() != null && this.getView() != null) {
            StoryShopFragment fragment = this;
            StoryShopBinding shopBinding = this.getBinding();
            shopBinding.swipeRefreshStoryShopListView.setOnRefreshListener(() -> onSwipeRefresh(fragment));
            FragmentActivity activity = this.requireActivity();
            this.adapter = new StoryAdapter3(activity);
            StoryAdapter3 storyAdapter = this.adapter;
            if (storyAdapter != null) {
                storyAdapter.setAdaptCallback(this.adaptCallback);
            }

            Context context = this.getContext();
            // 1 is the vertical orientation, and false keeps the item order unreversed.
            LinearLayoutManager manager = new LinearLayoutManager(context, 1, false);
            this.getBinding().storyShopListView.setLayoutManager((RecyclerView.LayoutManager)manager);
            this.getBinding().storyShopListView.setAdapter(this.adapter);
            // Loads the next page once the last item is fully visible.
            this.getBinding().storyShopListView.addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (recyclerView.getLayoutManager() != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                        Integer lastVisible;
                        if (layoutManager != null) {
                            lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                        } else {
                            lastVisible = null;
                        }

                        if (recyclerView.getAdapter() != null) {
                            RecyclerView.Adapter<?> listAdapter = recyclerView.getAdapter();
                            Integer lastIndex;
                            if (listAdapter != null) {
                                lastIndex = listAdapter.getItemCount() - 1;
                            } else {
                                lastIndex = null;
                            }

                            if (lastIndex != null) {
                                // Example: with totalCount 75 and 30 loaded, seeing item 29 fully
                                // requests offset 30. Requiring lastIndex above zero needs two or
                                // more items, and the loading check avoids duplicate requests
                                // while a reply is pending.
                                if (StoryShopFragment.this.totalCount > 0 && Intrinsics.areEqual(lastVisible, lastIndex) && lastIndex > 0 && StoryShopFragment.this.totalCount > StoryShopFragment.this.loadedCount && !StoryShopFragment.this.loading) {
                                    StoryShopFragment.this.loadStories(StoryShopFragment.this.loadedCount, StoryShopFragment.this.pageSize);
                                }
                            }
                        }
                    }

                }
            }));
        }

    }

    public static final StoryShopFragment newInstance() {
        return Companion.newInstance();
    }

    /**
     * Hides the swipe spinner at once rather than when the reply arrives.
     */
    private static final void onSwipeRefresh(StoryShopFragment fragment) {
        fragment.refresh();
        StoryShopBinding shopBinding = fragment.getBinding();
        shopBinding.swipeRefreshStoryShopListView.setRefreshing(false);
    }

    private final void loadStories(int offset, int limit) {
        // Does nothing while a request is pending; the callback clears loading on both success and
        // failure.
        if (this.getActivity() != null && this.getContext() != null && !this.loading) {
            this.loading = true;
            PrefsHelper prefs = PrefsHelper.INSTANCE;
            int customerNum = prefs.get(this.getActivity(), "PREF_CUSTOMER_NUM", 0);
            HashMap<String, String> params = new HashMap<>();
            // With no stored customer number (default 0), the customer_num, time and mac fields
            // are all omitted.
            if (customerNum > 0) {
                long time = System.currentTimeMillis();
                CryptoUtil crypto = CryptoUtil.INSTANCE;
                // Signs the customer number and time for the server.
                String mac = crypto.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&");
                params.put("customer_num", String.valueOf(customerNum));
                params.put("time", String.valueOf(time));
                params.put("mac", mac);
            }

            params.put("shop", this.shopName);
            prefs.get(this.getActivity(), "PREF_ADULT", "n");
            params.put("adult", "n");
            params.put("gender", prefs.get(this.getContext(), "PREF_ADULT_TYPE", ""));
            // Offset and limit select the page; StoryListCallback is given the same offset, so a
            // zero offset clears the list.
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(limit));
            String countryCode = AppUtils.getLanguage(this.getContext());
            params.put("country", countryCode);
            params.put("container", "android_google");
            // Enqueued asynchronously; the reply arrives in StoryListCallback.
            Call<StoryListResponse> call = ApiClient.INSTANCE.getApiService().storyLists("all", params);
            if (call != null) {
                call.enqueue(new StoryListCallback(offset, this));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = StoryShopBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        return (View)root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getContext() != null) {
            // Only the goodnight shop gets a different background, so setShop must run before
            // onStart to affect it.
            if (Intrinsics.areEqual(this.shopName, "goodnight")) {
                this.getBinding().ivBg.setBackground(ContextCompat.getDrawable(this.requireContext(), 2131230875));
            } else {
                this.getBinding().ivBg.setBackground(ContextCompat.getDrawable(this.requireContext(), 2131230840));
            }
        }

        // Runs on every start; on the first start loadedCount is 0, so the first page replaces any
        // list contents.
        this.loadStories(this.loadedCount, this.pageSize);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.init();
    }

    /**
     * Resets the offset and scrolls to the top before requesting from offset 0, which makes
     * StoryListCallback clear the adapter.
     */
    public final void refresh() {
        this.loadedCount = 0;
        this.getBinding().storyShopListView.smoothScrollToPosition(0);
        this.loadStories(0, this.loadedCount);
    }

    public final void reselectThisFragmentTab() {
        // Ignored while a request is pending, since loadStories would skip it anyway and only the
        // scroll would happen.
        if (!this.loading) {
            this.refresh();
        }

    }

    /**
     * Writes the static field, so it replaces the handler for all instances.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        dalvoiceHandler = handler;
    }

    /**
     * Sets the shop sent as the shop parameter and used to pick the background; defaults to
     * goodmorning.
     */
    public final void setShop(String shop) {
        this.shopName = shop;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final StoryShopFragment newInstance() {
            return new StoryShopFragment();
        }
    }
}
