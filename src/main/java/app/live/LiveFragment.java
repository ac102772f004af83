/*
 * Shows a live-room home screen built from four server lists: a rotating banner pager, a now-live
 * grid, a paged grid of the newest lives and a horizontal pick list. Each time the fragment
 * starts, loadAllLists sends four Retrofit requests. Their callbacks replace or append adapter
 * contents and switch sections on or off, and they drop the result once the view binding is gone.
 * The adapters are built in init during onViewCreated, which runs before onStart sends the first
 * requests. Scrolling to the bottom fetches the next page using offset and totalCount, with
 * isLoading preventing overlapping loads.
 */
package app.live;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.Map;

import app.adapter.ChannelListAdapter;
import app.adapter.RoomListAdapter;
import app.adapter.RoomListAdapter2;
import app.adapter.ShopItemAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.LiveFragmentBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.BannerListResponse;
import app.model.ChannelListResponse;
import app.model.LiveListResponse;

/**
 * Holds the view binding, the four adapters and paging counters, all read and written on the main
 * thread by lifecycle methods and Retrofit callbacks.
 */
public final class LiveFragment extends Fragment {
    /**
     * Static holder for the factory method; it is built through the marker constructor, which
     * delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks check it for null before
     * touching views, because a response can arrive after the view is destroyed.
     */
    private LiveFragmentBinding binding;
    private LoadingDialog loadingDialog;
    /**
     * Host-supplied receiver for adapter events and the go-live action; while it is null those
     * events are dropped.
     */
    private AppUtils.DalvoiceCallback callbackHandler;

    /**
     * Bound to the main looper, so the banner runnable always runs on the UI thread where
     * ViewPager2 may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next banner page to show; both scrollBanner and the page-change listener in
     * init write it.
     */
    private int bannerPosition;
    private final Runnable bannerRunnable = () -> scrollBanner();

    /**
     * Page size for the newest-lives list and the now-live request.
     */
    private final int pageSize = 30;
    /**
     * Total number of newest lives reported by the server; scrolling only asks for more while
     * offset is below it.
     */
    private int totalCount;
    /**
     * Number of newest-live items already shown, reused as the start index of the next page.
     */
    private int offset;

    private RoomListAdapter liveAdapter;
    private RoomListAdapter2 newLiveAdapter;
    private ShopItemAdapter bannerAdapter;
    private ChannelListAdapter channelAdapter;
    /**
     * Total count from the now-live response; it is stored and reset here but not read anywhere
     * else in this class.
     */
    private int liveTotalCount;
    /**
     * True while a newest-lives request is in flight; the scroll listener will not start another
     * page until a callback clears it.
     */
    private boolean isLoading;

    /**
     * Returns a new fragment with no arguments bundle, via the companion.
     */
    public final static LiveFragment newInstance() {
        return Companion.newInstance();
    }

    // Advances the banner pager every 5 seconds, wrapping back to the first page
    private final void scrollBanner() {
        // Removing pending posts first keeps a single timer chain running, even when onResume has
        // posted the runnable as well.
        handler.removeCallbacks(bannerRunnable);
        // Once the index reaches the page count it wraps to zero; with three banners, pages 0, 1
        // and 2 are shown and then the index resets. A missing adapter counts as zero pages.
        if (bannerPosition == (bannerAdapter != null ? bannerAdapter.getItemCount() : 0)) {
            bannerPosition = 0;
        }
        // The post-increment passes the current index and moves the field on to the next page.
        getBinding().bannerList.setCurrentItem(bannerPosition++, true);
        handler.postDelayed(bannerRunnable, 5000L);
    }

    /**
     * Throws if called while the view is destroyed, so callers must run only between onCreateView
     * and onDestroyView.
     */
    private final LiveFragmentBinding getBinding() {
        LiveFragmentBinding liveFragmentBinding = binding;
        Intrinsics.checkNotNull(liveFragmentBinding);
        return liveFragmentBinding;
    }

    /**
     * Requests the top banner placement and replaces the pager contents with the result; failures
     * are silently ignored, so old banners stay visible.
     */
    private final void loadBanners() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;

        HashMap<String, String> params = new HashMap<>();

        Map<String, String> map=params;

        // The current time in milliseconds goes along with the request, together with the stored
        // gender preference.
        map.put("time", String.valueOf(j));
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        map.put("gender", prefsHelper.get(getContext(), "PREF_ADULT_TYPE", ""));
        int num = prefsHelper.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // The customer number is only sent for a signed-in user, meaning a stored value above
        // zero.
        if (num > 0) {
            map.put("customer_num", String.valueOf(num));
        }

        prefsHelper.get(getContext(), "PREF_ADULT", "n");
        map.put("adult", "n");

        // The placement key selects which banner set the server returns; the callback runs on the
        // main thread.
        ApiClient.INSTANCE.getApiService().bannerList("mobile_live_top", params).enqueue(new Callback<BannerListResponse>() {
            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable th) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(th, "t");
            }

            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                BannerListResponse body;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // A null binding means the view was destroyed before the response arrived, so the
                // result is discarded.
                if (binding == null) {
                } else if (response.isSuccessful() && (body = response.body()) != null) {
                    if (LiveFragment.this.bannerAdapter != null) {
                        ShopItemAdapter bannerAdapter = LiveFragment.this.bannerAdapter;
                        if (bannerAdapter != null) {
                            // Clearing before addAll makes each response replace the previous
                            // banners instead of adding to them.
                            bannerAdapter.clear();
                        }
                    }
                    ShopItemAdapter bannerAdapter2 = LiveFragment.this.bannerAdapter;
                    if (bannerAdapter2 != null) {
                        bannerAdapter2.addAll(body.getData());
                    }
                    ShopItemAdapter bannerAdapter3 = LiveFragment.this.bannerAdapter;
                    Integer valueOf = bannerAdapter3 != null ? Integer.valueOf(bannerAdapter3.getItemCount()) : null;
                    // Throws if init has not yet created the banner adapter.
                    Intrinsics.checkNotNull(valueOf);
                    if (valueOf.intValue() > 0) {
                        // The banner block is hidden whenever the list comes back empty.
                        LiveFragment.this.getBinding().bannerView.setVisibility(View.VISIBLE);
                    } else {
                        LiveFragment.this.getBinding().bannerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches one page of the newest lives and shows a loading dialog while it runs. When start is
     * zero the grid is replaced; otherwise the page is appended.
     */
    private final void loadLives(int start, int limit) {
        isLoading = true;
        // A dialog is only created when none exists, so overlapping calls share one dialog, which
        // the first finished callback dismisses.
        if (loadingDialog == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }


        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;

        HashMap<String, String> params = new HashMap<>();

        Map<String, String> map=params;
        prefsHelper.get(getActivity(), "PREF_ADULT", "n");

        int num =  prefsHelper.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        // For a signed-in user the request is signed: mac is the AES Base64 of the customer number
        // and time in a fixed form, for example customer number 42 at time 1000 gives
        // customer_num=42&time=1000&, and both plain values are sent too.
        if (num > 0) {
            long j = System.currentTimeMillis();
            String AES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + num + "&time=" + j + "&");
            map.put("customer_num", String.valueOf(num));
            map.put("time", String.valueOf(j));
            map.put("mac", AES_Base64Encode);
        }
        HashMap<String, String> hashMap = params;
        // Empty type and search word with sort set to new ask for the newest lives of every type.
        hashMap.put("type", "");
        hashMap.put("sort", "new");
        hashMap.put("search_word", "");
        hashMap.put("adult", "n");
        // Offset and limit page the result; loadAllLists passes 0 and pageSize, while scrolling
        // passes the current offset.
        hashMap.put("offset", String.valueOf(start));
        hashMap.put("limit", String.valueOf(limit));
        hashMap.put("country", AppUtils.getLanguage(getContext()));
        hashMap.put("container", "android_google");
        hashMap.put("gender", prefsHelper.get(getContext(), "PREF_ADULT_TYPE", ""));
        Call<LiveListResponse> liveLists = ApiClient.INSTANCE.getApiService().liveLists(params);
        // The request is skipped when the service returns no call; isLoading then stays true,
        // which blocks further scroll loads.
        if (!(liveLists == null)) {
            liveLists.enqueue(new Callback<LiveListResponse>() {
                @Override
                public void onFailure(Call<LiveListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                    // The dialog is only dismissed and dropped while it is showing; isLoading is
                    // cleared on every failure so scrolling can retry.
                    if (loadingDialog != null) {
                        Dialog dialog = LiveFragment.this.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog dialog2 = loadingDialog;
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            loadingDialog = null;
                        }
                    }
                    LiveFragment.this.isLoading = false;
                }

                @Override
                public void onResponse(Call<LiveListResponse> call, Response<LiveListResponse> response) {
                    LiveListResponse body;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    // If the view is gone, the method returns before touching the list views,
                    // after dismissing the dialog and clearing the loading flag.
                    if (binding == null) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        LiveFragment.this.isLoading = false;
                        return;
                    } else if (response.isSuccessful() && (body = response.body()) != null) {
                        // A first page clears the grid so a refresh does not duplicate rooms;
                        // later pages are appended.
                        if (start == 0) {
                            RoomListAdapter2 newLiveAdapter = LiveFragment.this.newLiveAdapter;
                            if (newLiveAdapter != null) {
                                newLiveAdapter.clear();
                            }
                        }
                        RoomListAdapter2 newLiveAdapter2 = LiveFragment.this.newLiveAdapter;
                        if (newLiveAdapter2 != null) {
                            newLiveAdapter2.addAll(body.getData());
                        }
                        LiveFragment liveFragment = LiveFragment.this;
                        RoomListAdapter2 newLiveAdapter3 = liveFragment.newLiveAdapter;
                        // After appending, the offset becomes the number of items shown, so the
                        // next page starts right after them. A first page of 30 items gives offset
                        // 30.
                        liveFragment.offset = newLiveAdapter3 != null ? newLiveAdapter3.getItemCount() : 0;
                        // Together with offset this decides whether the scroll listener asks for
                        // more; with a total of 45 and offset 30 one more page is loaded, and then
                        // offset 45 stops it.
                        LiveFragment.this.totalCount = body.getTotalCount();
                        // The flag is compared through its string form, so the go-live button
                        // appears only when it prints exactly as y.
                        if (Intrinsics.areEqual(String.valueOf(body.isLiveRoomMakeAble()), "y")) {
                            LiveFragment.this.getBinding().btnLiveOn.setVisibility(View.VISIBLE);
                        } else {
                            LiveFragment.this.getBinding().btnLiveOn.setVisibility(View.GONE);
                        }
                    }
                    // Runs for both successful and unsuccessful responses, so the dialog never
                    // stays up after the request ends.
                    if (loadingDialog != null) {
                    Dialog dialog = LiveFragment.this.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {

                        LoadingDialog dialog2 = loadingDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                        loadingDialog = null;
                    }
                }
                    // Clearing the flag last allows the next scroll-triggered page.
                    LiveFragment.this.isLoading = false;
                }
            });
        }
    }

    /**
     * Fetches the best-sorted rooms of type live as a single page of pageSize, with no paging;
     * each response replaces the grid.
     */
    private final void loadNowLives() {
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> map=params;
        prefsHelper.get(getActivity(), "PREF_ADULT", "n");

        int num = prefsHelper.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        // Signs the request the same way as loadLives for a signed-in user.
        if (num > 0) {
            long j = System.currentTimeMillis();
            String AES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + num + "&time=" + j + "&");
            map.put("customer_num", String.valueOf(num));
            map.put("time", String.valueOf(j));
            map.put("mac", AES_Base64Encode);
        }
        HashMap<String, String> hashMap = params;
        hashMap.put("type", "live");
        hashMap.put("sort", "best");
        hashMap.put("search_word", "");
        hashMap.put("adult", "n");
        hashMap.put("offset", "0");
        hashMap.put("limit", String.valueOf(pageSize));
        hashMap.put("country", AppUtils.getLanguage(getContext()));
        hashMap.put("container", "android_google");
        hashMap.put("gender", prefsHelper.get(getContext(), "PREF_ADULT_TYPE", ""));
        Call<LiveListResponse> liveLists = ApiClient.INSTANCE.getApiService().liveLists(params);

        if (!(liveLists == null)) {

            liveLists.enqueue(new Callback<LiveListResponse>() {
                @Override
                public void onFailure(Call<LiveListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // A failure leaves the current now-live grid and section visibility unchanged.
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<LiveListResponse> call, Response<LiveListResponse> response) {
                    LiveListResponse body;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Discards the response once the view is destroyed.
                    if (binding == null) {
                        return;
                    } else if (response.isSuccessful() && (body = response.body()) != null) {
                        if (LiveFragment.this.liveAdapter != null) {
                            RoomListAdapter liveAdapter = LiveFragment.this.liveAdapter;
                            if (liveAdapter != null) {
                                liveAdapter.clear();
                            }
                        }
                        RoomListAdapter liveAdapter2 = LiveFragment.this.liveAdapter;
                        if (liveAdapter2 != null) {
                            liveAdapter2.addAll(body.getData());
                        }
                        LiveFragment.this.liveTotalCount = body.getTotalCount();
                        RoomListAdapter liveAdapter4 = LiveFragment.this.liveAdapter;
                        // The now-live section is hidden while the list is empty.
                        if (liveAdapter4 != null && liveAdapter4.getItemCount() == 0) {
                            LiveFragment.this.getBinding().layoutNowLive.setVisibility(View.GONE);
                        } else {
                            LiveFragment.this.getBinding().layoutNowLive.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the pick list and replaces the horizontal channel row; data is only used when the
     * body's result flag is true.
     */
    private final void loadLivePicks() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis;

        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, String> map=hashMap;
        // Sends the time, gender preference, optional customer number, language and container,
        // without the mac signature used by the live lists.
        map.put("time", String.valueOf(j));
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        map.put("gender", prefsHelper.get(getContext(), "PREF_ADULT_TYPE", ""));
        int num = prefsHelper.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (num > 0) {
            map.put("customer_num", String.valueOf(num));
        }
        map.put("country", AppUtils.getLanguage(getContext()));
        map.put("container", "android_google");
        map.put("gender", prefsHelper.get(getContext(), "PREF_ADULT_TYPE", ""));
        Call<ChannelListResponse> livePickLists = ApiClient.INSTANCE.getApiService().livePickLists(hashMap);
        if (!(livePickLists == null)) {
            livePickLists.enqueue(new Callback<ChannelListResponse>() {
                @Override
                public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                    ChannelListResponse body;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (binding == null) {
                        return;
                    } else if (response.isSuccessful() && (body = response.body()) != null && body.getResult()) {
                        if (LiveFragment.this.channelAdapter != null) {
                            ChannelListAdapter channelAdapter = LiveFragment.this.channelAdapter;
                            if (channelAdapter != null) {
                                channelAdapter.clear();
                            }
                        }
                        ChannelListAdapter channelAdapter2 = LiveFragment.this.channelAdapter;
                        if (channelAdapter2 != null) {
                            channelAdapter2.addAll(body.getData());
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the four adapters, their layout managers and the listeners; it does nothing unless
     * activity, context and view all exist. It runs from onViewCreated, so the adapters exist
     * before onStart sends requests.
     */
    private final void init() {
        if (!(getActivity() == null || getContext() == null || getView() == null)) {
            // Pulling down refreshes all four lists.
            getBinding().swipeRefreshLiveListView.setOnRefreshListener(() -> onSwipeRefresh(LiveFragment.this));

            // Resets the paging counters, because the view and its adapters are recreated here.
            liveTotalCount = 0;
            offset = 0;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            liveAdapter = new RoomListAdapter(requireActivity);

            // Every adapter shares adaptCallback, which forwards item events to the host handler.
            liveAdapter.setAdaptCallback(adaptCallback);

            liveAdapter.setLiveList(true);

            Context context = getContext();
            // Two-column grid for the now-live rooms.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            getBinding().liveList.setLayoutManager(gridLayoutManager);
            getBinding().liveList.setAdapter(liveAdapter);
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
            bannerAdapter = new ShopItemAdapter(requireActivity2);

            bannerAdapter.setAdaptCallback(adaptCallback);
            // Keeps one page on each side built so the smooth auto-scroll shows a ready page.
            getBinding().bannerList.setOffscreenPageLimit(1);
            getBinding().bannerList.setAdapter(bannerAdapter);
            // Records each selected page, including manual swipes, in bannerPosition so the
            // auto-advance continues from the page the user chose.
            getBinding().bannerList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int i) {
                    LiveFragment.this.bannerPosition = i;
                    super.onPageSelected(i);
                }
            });
            // Links the tab indicator to the pager; the strategy leaves tabs unconfigured, so they
            // act only as page dots.
            new TabLayoutMediator(getBinding().tabLayout, getBinding().bannerList, (TabLayoutMediator.TabConfigurationStrategy) (tab, i) -> onConfigureTab(tab, i)).attach();
            FragmentActivity requireActivity3 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
            channelAdapter = new ChannelListAdapter(requireActivity3);
            channelAdapter.setAdaptCallback(adaptCallback);
            channelAdapter.setGoStoryList(false);
            channelAdapter.setGoldStroke(true);
            FragmentActivity activity = getActivity();
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a single scrolling row of
            // channels.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 0, false);
            getBinding().adultChannelList.setLayoutManager(linearLayoutManager);
            getBinding().adultChannelList.setAdapter(channelAdapter);
            FragmentActivity requireActivity4 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity(...)");
            newLiveAdapter = new RoomListAdapter2(requireActivity4);
            newLiveAdapter.setAdaptCallback(adaptCallback);

            Context context2 = getContext();
            // Two-column grid for the newest lives, which is paged through the outer scroll view
            // and not through its own scrolling.
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context2, 2);
            getBinding().newLiveListView.setLayoutManager(gridLayoutManager2);
            getBinding().newLiveListView.setAdapter(newLiveAdapter);
            // Scrolling the outer view is the trigger for loading more newest lives.
            getBinding().scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) ( view, i, i2, i3, i4) -> onLiveScroll(LiveFragment.this, view, i, i2, i3, i4));
            // The go-live button is hidden until a newest-lives response allows it.
            getBinding().btnLiveOn.setOnClickListener((View.OnClickListener) (view) -> onLiveOnClick(LiveFragment.this, view));
        }
    }

    private final void loadList() {
        // Starts every list load; loadAllLists itself decides the newest-lives page to request.
        loadAllLists(offset, pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent, because the fragment manager adds the returned
        // root.
        binding = LiveFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets pending callbacks see that the view is gone and prevents
        // leaking the old view hierarchy.
        binding = (LiveFragmentBinding)null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner auto-advance while the fragment is not in the foreground.
        handler.removeCallbacks(bannerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner timer with a 5 second delay; the first advance therefore comes 5
        // seconds after resuming.
        handler.postDelayed(bannerRunnable, 5000L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads all lists from the first page.
        loadList();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        init();
    }

    // Forwards adapter events to the handler set by the host
    private final AppUtils.DalvoiceCallback adaptCallback = new AppUtils.DalvoiceCallback() {
        // Passes the event type and parameters through unchanged.
        @Override
        public void dalvoiceCallBack(String str, HashMap<String, String> hashMap) {
            AppUtils.DalvoiceCallback callback;
            if (LiveFragment.this.callbackHandler != null && (callback = LiveFragment.this.callbackHandler) != null) {
                callback.dalvoiceCallBack(str, hashMap);
            }
        }
    };

    /**
     * Refreshes all lists and stops the spinner at once, without waiting for the responses.
     */
    private static final void onSwipeRefresh(LiveFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refresh();
        fragment.getBinding().swipeRefreshLiveListView.setRefreshing(false);
    }

    /**
     * Tabs need no text or icon, so nothing is set.
     */
    private static final void onConfigureTab(TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "<anonymous parameter 0>");
    }

    // Loads the next page of lives once the scroll view reaches its bottom
    private static final void onLiveScroll(LiveFragment fragment, View v, int scrollX, int scrollY, int previousScrollX, int previousScrollY) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Loads more only when no load is running, more items remain, and the last child's bottom
        // equals the view height plus scrollY, i.e. exactly at the end; a child bottom of 2400
        // with height 800 and scrollY 1600 gives 0 and loads.
        if (!fragment.isLoading && fragment.offset < fragment.totalCount && (fragment.getBinding().scrollView.getChildAt(fragment.getBinding().scrollView.getChildCount() - 1).getBottom() - (fragment.getBinding().scrollView.getHeight() + fragment.getBinding().scrollView.getScrollY())) == 0) {
            fragment.loadLives(fragment.offset, fragment.pageSize);
        }
    }

    /**
     * Asks for microphone permission when it is missing, then tells the host to open live setup.
     */
    private static final void onLiveOnClick(LiveFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        String[] permissionArray= new String[]{"android.permission.RECORD_AUDIO"};
        String permission = permissionArray[0];
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 256 identifies this permission request in the activity's result
            // callback.
            ActivityCompat.requestPermissions(fragment.requireActivity(), permissionArray, 256);
        }

        // The host is notified right away, whether or not permission was granted.
        AppUtils.DalvoiceCallback actionCallback = fragment.callbackHandler;
        if (actionCallback != null) {
            actionCallback.dalvoiceCallBack("callback_type_move_live_set", null);
        }
    }

    /**
     * Sets or replaces the host handler used for adapter events and the go-live action; passing
     * null turns forwarding off.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callbackHandler = callback;
    }

    /**
     * Loads banners, now-live rooms, the first page of newest lives and picks in parallel, if the
     * fragment is still attached; responses can arrive in any order.
     */
    private final void loadAllLists(int start, int limit) {
        if (!(getActivity() == null || getContext() == null)) {
            loadBanners();
            loadNowLives();
            loadLives(0, pageSize);
            loadLivePicks();
        }
    }

    public final void refresh() {
        // Resetting offset keeps paging consistent with the newest-lives grid, which the
        // first-page response clears.
        offset = 0;
        loadAllLists(0, 0);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a marker that is ignored and exists only to select this overload; the static field
         * passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fresh fragment each time, so no state carries over between instances.
         */
        public final LiveFragment newInstance() {
            return new LiveFragment();
        }
    }
}
