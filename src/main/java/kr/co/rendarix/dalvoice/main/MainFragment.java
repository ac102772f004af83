/*
 * Builds the app's main home screen and routes its taps to a host-supplied handler. onViewCreated
 * runs init, which creates the adapters for every list and pager and wires the click listeners.
 * Each navigation request goes out as a type string plus an optional parameter map. Because init
 * sets pendingLoad, the next onStart calls loadList, which sets section visibility and enqueues
 * five Retrofit requests whose callbacks refill the adapters; refresh and reselectThisFragmentTab
 * rerun it. While resumed, a main-looper Handler rotates the top banner pager. Adapter events pass
 * through the dalvoiceCallback relay to whatever host callback is set at that moment.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.AlarmMenuAdapter;
import app.adapter.BannerAdapter;
import app.adapter.ChannelListAdapter;
import app.adapter.ChannelListAdapter2;
import app.adapter.ChartAdapter;
import app.adapter.GenreAdapter2;
import app.adapter.RoomListAdapter;
import app.adapter.ShopItemAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.AppUtils.DalvoiceCallback;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.MainFragmentBinding;

import app.dialog.AdultVerifyDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.BannerListResponse;
import app.model.ChannelListResponse;
import app.model.FollowListResponse;
import app.model.GenreListResponse;

public final class MainFragment
extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. Network callbacks check it for null before
     * touching views, because a response can arrive after the view is gone.
     */
    private MainFragmentBinding binding;
    private ShopItemAdapter bannerAdapter;
    /**
     * Index of the page the next auto-scroll tick will show. onPageSelected overwrites it when the
     * user swipes to page i, so the next tick calls setCurrentItem(i) and rotation resumes from
     * the visible page.
     */
    private int bannerPosition;
    private BannerAdapter hotNewAdapter;
    private GenreAdapter2 themeAdapter;
    private AlarmMenuAdapter alarmAdapter;
    ChannelListAdapter channelAdapter;
    ChannelListAdapter adultChannelAdapter;
    /**
     * Item count of followAdapter after the latest follow-list response. It stays 0 until that
     * response arrives, and updateFollowView shows the follow list only while it is positive.
     */
    private int followCount;
    private ChannelListAdapter2 followAdapter;
    private ChartAdapter chartAdapter;
    private RoomListAdapter liveAdapter;
    /**
     * Cached from PREF_CUSTOMER_NUM in loadList and sent as customer_num by loadChannelList.
     */
    private int customerNum;
    /**
     * Host handler installed by setDalvoiceCallBackHandler. While it is null, every click handler
     * and the relay below silently drop the event.
     */
    private DalvoiceCallback callback;
    /**
     * Bound to the main looper so the banner runnable changes views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so removeCallbacks in autoScrollBanner and onPause can cancel
     * exactly what was posted.
     */
    private final Runnable autoScrollRunnable = () -> this.autoScrollBanner();
    /**
     * Set by init and consumed by onStart, so the lists load once per view creation instead of on
     * every start.
     */
    private boolean pendingLoad;
    /**
     * Kept so onDestroyView can dismiss the dialog together with the view.
     */
    private AdultVerifyDialog adultDialog;
    private final String adultDefault = "n";
    /**
     * Used as the limit in loadChannelList. The adult size applies only when the type is "adult";
     * both sizes are 30, so the request sends "30" either way.
     */
    private final int normalPageSize = 30;
    private final int adultPageSize = 30;
    /**
     * Relay handed to every adapter in init. It reads MainFragment.this.callback on each call, so
     * a host handler set after init still receives adapter events.
     */
    private final DalvoiceCallback dalvoiceCallback = new DalvoiceCallback(){

        @Override
        public void dalvoiceCallBack(String param1, HashMap<String, String> param1HashMap) {
            if (MainFragment.this.callback != null) {
                DalvoiceCallback callback = MainFragment.this.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack(param1, param1HashMap);
                }
            }
        }
    };
    /**
     * Only Factory instance, because the Factory constructor is private.
     */
    public static final Factory Companion = new Factory();

    // Advances the top banner one page and schedules the next step.
    private final void autoScrollBanner(){
        
        // Clears any queued copy first, so a post from onResume plus this reschedule never leave
        // two runnables alternating.
        this.handler.removeCallbacks(this.autoScrollRunnable);
        ShopItemAdapter adapter = this.bannerAdapter;
        // Wraps once the position passes the last page; a missing adapter counts as 0 items. With
        // 3 banners the positions run 0, 1, 2, and when the stored value reaches 3 it resets to 0.
        if (this.bannerPosition == (adapter != null ? adapter.getItemCount() : 0)) {
            this.bannerPosition = 0;
        }
        ViewPager2 bannerList = this.requireBinding().bannerList;
        
        int position = this.bannerPosition;
        bannerList.setCurrentItem(position, true);
        this.bannerPosition = position + 1;
        // Later steps come every 7 seconds. Only the first step after onResume waits 10 seconds.
        this.handler.postDelayed(this.autoScrollRunnable, 7000L);
    }

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, so callers outside
     * the view lifetime must check binding first.
     */
    private final MainFragmentBinding requireBinding(){
        return Objects.requireNonNull(this.binding);
    }

    // Tabs only serve as page indicators; nothing to configure.
    private static final void bindBannerTab(TabLayout.Tab tab, int index){
    }

    
    private static final void bindHotNewTab(TabLayout.Tab tab, int position){
    }

    /**
     * Acts only when a positive customer number is stored in preferences; otherwise the tap does
     * nothing. The host receives the number with type "following".
     */
    private static final void onAudioDramaClicked(MainFragment fragment, View view){
        
        int customerNum = PrefsHelper.INSTANCE.get(fragment.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("customer_num", String.valueOf(customerNum));
            params.put("type", "following");
            DalvoiceCallback callback = fragment.callback;
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_move_audio_drama", params);
            }
        }
    }

    
    /**
     * Uses the same positive-customer-number guard as the audio drama button. init makes this
     * button invisible but still attaches this listener.
     */
    private static final void onGalleryClicked(MainFragment fragment, View view){
        
        int customerNum = PrefsHelper.INSTANCE.get(fragment.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("customer_num", String.valueOf(customerNum));
            DalvoiceCallback callback = fragment.callback;
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_move_gallery_list", params);
            }
        }
    }

    
    /**
     * Sends an empty map rather than null, unlike the live-list and honey-shop handlers.
     */
    private static final void onChartStoryClicked(MainFragment fragment, View view){
        
        HashMap<String, String> params = new HashMap<String, String>();
        DalvoiceCallback callback = fragment.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_move_chartstorylist", params);
        }
    }

    private static final void bindChartTab(TabLayout.Tab tab, int position){
    }

    
    /**
     * Shifts each hot-new page left by 20dp plus 20dp per unit of position. At a density where
     * 20dp is 40px, position 0 moves -40px, position 1 moves -80px and position -1 moves 0px, so
     * neighbouring pages are pulled toward the current one.
     */
    private static final void applyPageTransform(MainFragment fragment, View view, float position){
        
        FragmentActivity activity = fragment.requireActivity();
        float offset = position * -AppUtils.convertDpToPixels(activity, 20.0f);
        FragmentActivity activity2 = fragment.requireActivity();
        view.setTranslationX(offset - AppUtils.convertDpToPixels(activity2, 20.0f));
    }

    private static final void bindAlarmTab(TabLayout.Tab tab, int position){
    }

    /**
     * Passes null instead of a map, so the host handler must accept null parameters for this type.
     */
    private static final void onLiveListClicked(MainFragment fragment, View view){
        
        DalvoiceCallback callback = fragment.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_move_live_list", null);
        }
    }

    private static final void onHoneyShopClicked(MainFragment fragment, View view){
        
        DalvoiceCallback callback = fragment.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_view_honey_shop", null);
        }
    }

    
    private static final void onThemeListClicked(MainFragment fragment, View view){
        HashMap<String, String> params = new HashMap<String, String>();
        DalvoiceCallback callback = fragment.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_move_theme_list", params);
        }
    }

    
    private static final void onHotNewListClicked(MainFragment fragment, View view){
        
        HashMap<String, String> params = new HashMap<String, String>();
        DalvoiceCallback callback = fragment.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_move_hot_newlist", params);
        }
    }

    
    /**
     * Ignores the button and the new state; updateFollowView reads the checked state from the
     * binding again.
     */
    private static final void onFollowToggled(MainFragment fragment, CompoundButton button, boolean z){
        fragment.updateFollowView();
    }

     private static final void onAdultChannelClicked(MainFragment fragment, View view) {
        
        // Goes through the relay rather than fragment.callback, so the null check happens inside
        // the relay.
        fragment.dalvoiceCallback.dalvoiceCallBack("callback_type_move_channellist", null);
    }

    
    private final void loadFollowList() {
        
        // Returns early while detached, because the preference lookups and the language lookup
        // below need an activity and a context.
        if (this.getActivity() == null) {
            return;
        }
        if (this.getContext() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        FragmentActivity activity = this.getActivity();
        int customerNum = prefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0);
        CryptoUtil cryptoUtil = CryptoUtil.INSTANCE;
        String aesKey = CryptoUtil.AES_KEY;
        String plainText = String.valueOf(customerNum);
        // owner_num is the customer number, encrypted with CryptoUtil.AES_KEY and Base64-encoded.
        // It is sent even when the number is 0, while customer_num is added in plain text only for
        // positive numbers.
        params.put("owner_num", cryptoUtil.AES_Base64Encode(aesKey, plainText));
        if (customerNum > 0) {
            params.put("customer_num", String.valueOf(customerNum));
        }
        // Requests only the first 40 followed channels.
        params.put("offset", "0");
        params.put("limit", "40");
        Context context = this.getContext();
        String language = AppUtils.getLanguage(context);
        params.put("country", language);
        params.put("container", "android_google");
        ApiClient client = ApiClient.INSTANCE;
        Call<FollowListResponse> request = client.getApiService().userFollowList("following", params);
        Callback<FollowListResponse> cb = new Callback<FollowListResponse>() {
            @Override
            public void onResponse(Call<FollowListResponse> call, Response<FollowListResponse> response) {
                // Skips the update after onDestroyView, because requireBinding would throw once
                // binding is null.
                if (binding != null && response.isSuccessful()) {
                    FollowListResponse data = response.body();
                    if (data != null) {
                        ChannelListAdapter2 adapter = followAdapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        adapter = followAdapter;
                        if (adapter != null) {
                            adapter.addAll(data.getData());
                        }
                        adapter = followAdapter;
                        // Counts after the clear-and-refill, so followCount reflects this response
                        // only.
                        followCount = adapter != null ? adapter.getItemCount() : 0;
                        // With no follows, the toggle and follow title are hidden and the
                        // recommended list is forced whatever the checkbox says. Unlike
                        // updateFollowView, neither branch writes PREF_FOLLOW_LIST.
                        if (followCount <= 0) {
                            requireBinding().followListCheck.setVisibility(View.INVISIBLE);
                            requireBinding().tvFollowTitle.setVisibility(View.INVISIBLE);
                            requireBinding().channelList.setAdapter(channelAdapter);
                            requireBinding().tvRecommendTitle.setText(2131951700);
                        } else {
                            requireBinding().followListCheck.setVisibility(View.VISIBLE);
                            requireBinding().tvFollowTitle.setVisibility(View.VISIBLE);
                            if (!requireBinding().followListCheck.isChecked()) {
                                requireBinding().tvRecommendTitle.setText(2131951700);
                                requireBinding().channelList.setAdapter(channelAdapter);
                            } else {
                                requireBinding().tvRecommendTitle.setText(2131951992);
                                requireBinding().channelList.setAdapter(followAdapter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<FollowListResponse> call, Throwable t) {
                // On failure the adapter, followCount and the views keep their previous state.
                t.printStackTrace();
            }
        };
        request.enqueue(cb);
    }

    private final void loadHotNewBanners() {
        
        // Current time in milliseconds goes out as the time parameter on every request.
        long now = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", String.valueOf(now));
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        // Gender comes from PREF_ADULT_TYPE and defaults to the empty string. The adult parameter
        // below is the constant "n".
        String gender = prefsHelper.get(context, "PREF_ADULT_TYPE", "");
        params.put("gender", gender);
        
        Context context2 = this.getContext();
        int customerNum = prefsHelper.get(context2, "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            String customerNumText = String.valueOf(customerNum);
            params.put("customer_num", customerNumText);
        }
        Context context3 = this.getContext();
        String defaultAdult = "n";
        prefsHelper.get(context3, "PREF_ADULT", defaultAdult);
        String adultFlag = "n";
        params.put("adult", adultFlag);
        ApiClient client = ApiClient.INSTANCE;
        String bannerType = "mobile_hot_new";
        Call<BannerListResponse> request = client.getApiService().bannerList(bannerType, params);
        Callback<BannerListResponse> bannersResponseCallback = new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response) {
                // Touches only the adapter, never the binding, so it does not need the binding
                // null check used by the main-banner callback.
                if (response.isSuccessful()) {
                    BannerListResponse data = response.body();
                    if (data != null) {
                        BannerAdapter hotNewAdapter = MainFragment.this.hotNewAdapter;
                        if (hotNewAdapter != null) {
                            hotNewAdapter.clear();
                        }
                        BannerAdapter hotNewAdapter2 = MainFragment.this.hotNewAdapter;
                        if (hotNewAdapter2 != null) {
                            hotNewAdapter2.addAll(data.getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
                t.printStackTrace();
            }
        };
        request.enqueue(bannersResponseCallback);
    }

    private final void loadMainBanners() {
        
        long now = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time", String.valueOf(now));
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        String gender = prefsHelper.get(context, "PREF_ADULT_TYPE", "");
        params.put("gender", gender);
        
        Context context2 = this.getContext();
        int customerNum = prefsHelper.get(context2, "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            String customerNumText = String.valueOf(customerNum);
            params.put("customer_num", customerNumText);
        }
        Context context3 = this.getContext();
        String defaultAdult = "n";
        prefsHelper.get(context3, "PREF_ADULT", defaultAdult);
        String adultFlag = "n";
        params.put("adult", adultFlag);
        ApiClient client = ApiClient.INSTANCE;
        String bannerType = "mobile_main_top";
        // Same parameters as loadHotNewBanners, but with the banner type "mobile_main_top".
        Call<BannerListResponse> request = client.getApiService().bannerList(bannerType, params);
        Callback<BannerListResponse> bannersResponseCallback = new Callback<BannerListResponse>() {
            @Override
            public void onResponse(Call<BannerListResponse> call, Response<BannerListResponse> response){
                if (binding != null && response.isSuccessful()) {
                    BannerListResponse data = response.body();
                    if (data != null) {
                        ShopItemAdapter adapter = bannerAdapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                        adapter = bannerAdapter;
                        if (adapter != null) {
                            adapter.addAll(data.getData());
                        }
                        adapter = bannerAdapter;
                        Integer cnt = adapter != null ? Integer.valueOf(adapter.getItemCount()) : null;
                        // The whole banner section is shown only when at least one banner arrived;
                        // an empty list collapses it with GONE.
                        if (Objects.requireNonNull(cnt) > 0) {
                            requireBinding().bannerView.setVisibility(View.VISIBLE);
                        } else {
                            requireBinding().bannerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // A failure leaves the previous banners and their visibility unchanged.
            @Override
            public void onFailure(Call<BannerListResponse> call, Throwable t) {
            }
        };
        request.enqueue(bannersResponseCallback);
    }

    /**
     * customer_num comes from the field cached by loadList, not from preferences. Handling of the
     * response is passed to ChannelListCallback along with the type and this fragment.
     */
    private final void loadChannelList(String type) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("customer_num", String.valueOf(customerNum));
        map.put("type", "");
        map.put("sort", "random");
        map.put("adult", "n");
        map.put("offset", "0");
        if (type != null && type.equals("adult")) {
            map.put("limit", String.valueOf(adultPageSize));
        } else {
            map.put("limit", String.valueOf(normalPageSize));
        }
        Context context = this.getContext();
        String language = AppUtils.getLanguage(context);
        map.put("country", language);
        map.put("container", "android_google");
        ApiClient client = ApiClient.INSTANCE;
        Call<ChannelListResponse> call = client.getApiService().storyChannelLists(map);
        ChannelListCallback callback = new ChannelListCallback(type, this);
        call.enqueue(callback);
    }

    private final void loadChannelGenres() {
        
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        FragmentActivity activity = this.getActivity();
        int customerNum = prefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("customer_num", String.valueOf(customerNum));
        FragmentActivity activity2 = this.getActivity();
        prefsHelper.get(activity2, "PREF_ADULT", "n");
        map.put("type", "");
        String adultFlag = "n";
        map.put("adult", adultFlag);
        map.put("offset", "0");
        map.put("limit", "30");
        Context context = this.getContext();
        String language = AppUtils.getLanguage(context);
        map.put("country", language);
        map.put("container", "android_google");
        ApiClient client = ApiClient.INSTANCE;
        Call<GenreListResponse> call = client.getApiService().storyChannelGenreLists(map);
        // Enqueues only when the service returns a call.
        if (call != null) {
            call.enqueue(new Callback<GenreListResponse>() {
                @Override
                public void onResponse(Call<GenreListResponse> call, Response<GenreListResponse> response) {
                    if (response.isSuccessful()) {
                        GenreListResponse data = response.body();
                        if (data != null) {
                            // Replaces the theme list only when the response's result flag is
                            // true; otherwise the previous genres stay.
                            if (data.getResult()) {
                                GenreAdapter2 adapter = themeAdapter;
                                if (adapter != null) {
                                    adapter.clear();
                                }
                                adapter = themeAdapter;
                                if (adapter != null) {
                                    adapter.addAll(data.getData());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GenreListResponse> call, Throwable t) {
                }
            });
        }
    }

    private static final void bindRefreshChartTab(TabLayout.Tab tab, int position) {
    }

    private final void updateFollowView() {
        // The follow list is shown only when the box is checked and follows have loaded. Checking
        // the box while followCount is 0 therefore takes the fallback branch and stores
        // PREF_FOLLOW_LIST as false.
        if (requireBinding().followListCheck.isChecked() && this.followCount > 0) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The value persisted here is read back in init to restore the checkbox on the
                // next view creation.
                PrefsHelper.INSTANCE.put(activity, "PREF_FOLLOW_LIST", true);
            }
            requireBinding().tvFollowTitle.setText(2131951701);
            requireBinding().tvRecommendTitle.setText(2131951992);
            requireBinding().channelList.setAdapter(followAdapter);
            return;
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            PrefsHelper.INSTANCE.put(activity, "PREF_FOLLOW_LIST", false);
        }
        requireBinding().tvFollowTitle.setText(2131951991);
        requireBinding().tvRecommendTitle.setText(2131951700);
        requireBinding().channelList.setAdapter(channelAdapter);
    }

    private final void init() {
        // Must be set before the following onStart, which then runs loadList exactly once.
        pendingLoad = true;
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        Context context = this.getContext();
        String key = "DARK_MODE";
        boolean defaultValue = false;
        // DARK_MODE picks the app-wide default night mode through AppCompatDelegate, which applies
        // to all AppCompat activities in the process.
        boolean valueBoolean = prefsHelper.get(context, key, defaultValue);
        if (valueBoolean) {
            
            int mode = AppCompatDelegate.MODE_NIGHT_YES;
            AppCompatDelegate.setDefaultNightMode(mode);
        } else {
            int mode = AppCompatDelegate.MODE_NIGHT_NO;
            AppCompatDelegate.setDefaultNightMode(mode);
        }


        FragmentActivity fragmentActivity = requireActivity();
        bannerAdapter = new ShopItemAdapter(fragmentActivity);
        bannerAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().bannerList.setOffscreenPageLimit(1);
        requireBinding().bannerList.setAdapter(bannerAdapter);
        // Keeps bannerPosition in step with manual swipes so auto-scroll continues from the
        // visible page.
        requireBinding().bannerList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                bannerPosition = i;
                super.onPageSelected(i);
            }
        });

        TabLayout tabLayout = requireBinding().tabLayout;
        ViewPager2 viewPager2 = requireBinding().bannerList;
        // Links the tab strip to the pager so it shows one tab per banner page; the tabs
        // themselves get no text or icon.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, n) -> bindBannerTab(tab, n));
        mediator.attach();

        themeAdapter = new GenreAdapter2();
        themeAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().themeList.setAdapter(themeAdapter);

        fragmentActivity = requireActivity();
        hotNewAdapter = new BannerAdapter(fragmentActivity);
        hotNewAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().hotNewList.setAdapter(hotNewAdapter);
        tabLayout = requireBinding().tabLayoutHotNew;
        viewPager2 = requireBinding().hotNewList;
        TabLayoutMediator layoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, n) -> bindHotNewTab(tab, n));
        layoutMediator.attach();
        requireBinding().hotNewList.setOffscreenPageLimit(1);
        // Installs the peek-style offset computed in applyPageTransform on each hot-new page.
        requireBinding().hotNewList.setPageTransformer((view, f) -> applyPageTransform(this, view, f));

        alarmAdapter = new AlarmMenuAdapter();
        alarmAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().alarmList.setOffscreenPageLimit(1);
        requireBinding().alarmList.setAdapter(alarmAdapter);
        tabLayout = requireBinding().tabLayoutAlarm;
        viewPager2 = requireBinding().alarmList;
        TabLayoutMediator alarmMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, n) -> bindAlarmTab(tab, n));
        alarmMediator.attach();

        // 성인 인증
        FragmentActivity fragmentActivity1 = getActivity();
        String adult = prefsHelper.get(fragmentActivity1, "PREF_ADULT", adultDefault);
        FragmentActivity fragmentActivity2 = getActivity();
        boolean isVerified = prefsHelper.get(fragmentActivity2, "PREF_ADULT_VERIFI", false);

        // The verification dialog opens only when PREF_ADULT is "y" and PREF_ADULT_VERIFI is still
        // false.
        if (!isVerified && "y".equals(adult)) {
            Context ctx = requireContext();
            adultDialog = new AdultVerifyDialog(ctx);
            adultDialog.show();
        }


        requireBinding().tvLiveListMore.setOnClickListener((v) -> this.onLiveListClicked(this, v));

        requireBinding().btnFirstCharge.setOnClickListener(v-> {
            onHoneyShopClicked(this, v);
        });

        requireBinding().tvThemeListMore.setOnClickListener((v) -> this.onThemeListClicked(this, v));

        requireBinding().tvHotNewListMore.setOnClickListener((v) -> this.onHotNewListClicked(this, v));

        // 채널명 Recyclerview
        fragmentActivity = getActivity();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the channel, theme, live and adult
        // lists scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity, 0, false);
        requireBinding().channelList.setLayoutManager(layoutManager);

        fragmentActivity = getActivity();
        layoutManager = new LinearLayoutManager(fragmentActivity, 0, false);
        requireBinding().themeList.setLayoutManager(layoutManager);

        fragmentActivity = getActivity();
        layoutManager = new LinearLayoutManager(fragmentActivity, 0, false);
        requireBinding().liveList.setLayoutManager(layoutManager);

        fragmentActivity = requireActivity();
        // Both adapters get their callbacks further down. That is still before any data arrives,
        // because loading only starts in onStart.
        channelAdapter = new ChannelListAdapter(fragmentActivity);
        followAdapter = new ChannelListAdapter2();

        // 즐겨찾기 목록만 보기
        requireBinding().followListCheck.setOnCheckedChangeListener(null);
        // The follow-only view defaults to on when nothing is stored yet.
        boolean followList = prefsHelper.get(getActivity(), "PREF_FOLLOW_LIST", true);
        if (followList) {
            requireBinding().followListCheck.setBackgroundResource(2131230942);
            requireBinding().followListCheck.setChecked(true);
        } else {
            requireBinding().followListCheck.setBackgroundResource(2131230941);
            requireBinding().followListCheck.setChecked(false);
        }

        // Reattached only after the restore, so only user taps reach onFollowToggled.
        requireBinding().followListCheck.setOnCheckedChangeListener((buttonView, isChecked) -> this.onFollowToggled(this, buttonView, isChecked));

        // 성인 채널
        requireBinding().tvAdultChannelMore.setOnClickListener((v) -> this.onAdultChannelClicked(this, v));

        // 성인채널 Recycler View
        fragmentActivity = getActivity();
        layoutManager = new LinearLayoutManager(fragmentActivity, 0, false);
        requireBinding().adultChannelList.setLayoutManager(layoutManager);
        fragmentActivity = requireActivity();
        adultChannelAdapter = new ChannelListAdapter(fragmentActivity);
        adultChannelAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().adultChannelList.setAdapter(adultChannelAdapter);
        // The adult channel adapter gets setGoStoryList(true), while the channel and follow
        // adapters get false below.
        adultChannelAdapter.setGoStoryList(true);

        // 오디오드라마
        requireBinding().btnAudioDrama.setOnClickListener((v) -> this.onAudioDramaClicked(this, v));

        // 갤러리
        requireBinding().btnDallaView.setVisibility(View.INVISIBLE);
        requireBinding().btnDallaView.setOnClickListener((v) -> this.onGalleryClicked(this, v));

        // 차트 스토리
        requireBinding().btnViewChart.setOnClickListener((v) -> this.onChartStoryClicked(this, v));
        // 차트 Viewpager
        fragmentActivity = requireActivity();
        chartAdapter = new ChartAdapter(fragmentActivity);
        chartAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().chartList.setOffscreenPageLimit(1);
        requireBinding().chartList.setAdapter(chartAdapter);
        View view2 = requireBinding().chartList;
        Context context3 = this.requireContext();
        // Gives the chart pager a fixed height of 420dp and full parent width (-1 is
        // MATCH_PARENT).
        int dp = AppUtils.convertDpToPixels(context3, 420.0f);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dp);
        view2.setLayoutParams(layoutParams);
        tabLayout = requireBinding().tabLayoutChart;
        viewPager2 = requireBinding().chartList;
        TabLayoutMediator mediator3 = new TabLayoutMediator(tabLayout, viewPager2, (tab, n) -> bindChartTab(tab, n));
        mediator3.attach();

        followAdapter.setAdaptCallback(dalvoiceCallback);
        followAdapter.setGoStoryList(false);
        channelAdapter.setAdaptCallback(dalvoiceCallback);
        channelAdapter.setGoStoryList(false);

        fragmentActivity = requireActivity();
        liveAdapter = new RoomListAdapter(fragmentActivity);
        liveAdapter.setAdaptCallback(dalvoiceCallback);
        requireBinding().liveList.setAdapter(liveAdapter);

    }

    
    private final void loadList() {
        
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        FragmentActivity fragmentActivity = getActivity();
        prefsHelper.get(fragmentActivity, "PREF_ADULT", "n");

        // Visibility is fixed on every load: the live, adult-channel and chart sections are
        // hidden, while the theme section, hot-new tabs and chart button are shown.
        requireBinding().liveListBox.setVisibility(View.GONE);
        requireBinding().liveList.setVisibility(View.GONE);
        requireBinding().adultChannelListBox.setVisibility(View.GONE);
        requireBinding().tvAdultChannelMore.setVisibility(View.GONE);
        requireBinding().adultChannelList.setVisibility(View.GONE);
        requireBinding().layoutChartTitle.setVisibility(View.GONE);
        requireBinding().chartView.setVisibility(View.GONE);
        requireBinding().themeListBox.setVisibility(View.VISIBLE);
        requireBinding().themeList.setVisibility(View.VISIBLE);
        requireBinding().tabLayoutHotNew.setVisibility(View.VISIBLE);
        requireBinding().btnViewChart.setVisibility(View.VISIBLE);

        if (this.getActivity() != null) {
            fragmentActivity = getActivity();
            prefsHelper.get(fragmentActivity, "PREF_ADULT", "n");
            FragmentActivity activity = getActivity();
            // Caches the customer number for loadChannelList; if the fragment is detached, the
            // previous value is kept.
            customerNum = prefsHelper.get(activity, "PREF_CUSTOMER_NUM", 0);
        }
        // Provisional choice based on the checkbox alone. loadFollowList revises it once the
        // follow count is known.
        if (requireBinding().followListCheck.isChecked()) {
            requireBinding().channelList.setAdapter(followAdapter);
        } else {
            requireBinding().channelList.setAdapter(channelAdapter);
        }
        String firstCharge = prefsHelper.get(getActivity(), "PREF_FIRST_CHARGE", "n");
        // The first-charge button appears only when PREF_FIRST_CHARGE is "y".
        if ("y".equals(firstCharge)) {
            requireBinding().btnFirstCharge.setVisibility(View.VISIBLE);
        } else {
            requireBinding().btnFirstCharge.setVisibility(View.GONE);
        }

        // All five requests are enqueued at once and may complete in any order. Each callback
        // touches only its own adapter, except that the follow and main-banner callbacks also
        // change views.
        loadMainBanners();
        loadHotNewBanners();
        loadChannelGenres();
        loadChannelList("normal");
        loadFollowList();
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        this.binding = MainFragmentBinding.inflate(inflater, container, false);
        ScrollView scrollView = this.requireBinding().getRoot();
        return scrollView;
    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed with the view so the dialog does not outlive the layout it was shown over.
        if (this.adultDialog != null) {
            this.adultDialog.dismiss();
            this.adultDialog = null;
        }
        // Cleared last so pending network callbacks see null and skip their view updates.
        this.binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner rotation while the fragment is not in the foreground.
        this.handler.removeCallbacks(this.autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts rotation with a longer first delay. autoScrollBanner then keeps a single
        // 7-second chain going.
        this.handler.postDelayed(this.autoScrollRunnable, 10000L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only after init has set the flag, so later starts without a new view do not reload.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            this.loadList();
        }
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the host to update the user status before init. The call is skipped if no handler
        // has been set yet.
        DalvoiceCallback callback = this.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_user_status_update", null);
        }
        this.init();
    }

    /**
     * Reloads data into the existing adapters without re-creating them. It needs a live binding.
     */
    public final void refresh(){
        this.loadList();
    }

    /**
     * Replaces the chart adapter with an empty new one and reattaches a tab mediator, so the chart
     * pager and its tabs restart from scratch.
     */
    public final void refreshChart(){
        FragmentActivity fragmentActivity = this.requireActivity();
        this.chartAdapter = new ChartAdapter(fragmentActivity);
        this.chartAdapter.setAdaptCallback(this.dalvoiceCallback);
        this.requireBinding().chartList.setOffscreenPageLimit(1);
        this.requireBinding().chartList.setAdapter(this.chartAdapter);
        TabLayout tabLayout = this.requireBinding().tabLayoutChart;
        ViewPager2 viewPager2 = this.requireBinding().chartList;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, n) -> bindRefreshChartTab(tab, n));
        mediator.attach();
    }

    /**
     * Reloads all lists, then scrolls the channel list and the whole page back to the start.
     */
    public final void reselectThisFragmentTab(){
        this.refresh();
        this.requireBinding().channelList.smoothScrollToPosition(0);
        this.requireBinding().scrollView.smoothScrollTo(0, 0);
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        FragmentActivity fragmentActivity = this.getActivity();
        prefsHelper.get(fragmentActivity, "PREF_ADULT", "n");
    }

    /**
     * Can be called before or after the view exists, because the relay and the click handlers read
     * the field at event time.
     */
    public final void setDalvoiceCallBackHandler(DalvoiceCallback callback) {
        this.callback = callback;
    }

    public static final class Factory {
        

        /**
         * Returns a fragment with no arguments; the host supplies the handler through
         * setDalvoiceCallBackHandler.
         */
        public final MainFragment newInstance(){
            return new MainFragment();
        }
        private Factory(){}
    }
}
