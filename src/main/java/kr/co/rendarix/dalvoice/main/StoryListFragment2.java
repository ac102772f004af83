/*
 * Shows the newest stories in a paged list with pull to refresh, and turns the adapter's delete
 * request for the user's own story into a confirmation dialog and a delete call. init runs from
 * onViewCreated: it builds the adapter and the scroll listener and marks the first load pending,
 * so onStart sends it. loadStories builds the query, opens the shared loading dialog and hands the
 * response to StoryListCallback. loadChannels asks for channels, puts them in the adapter's header
 * and closes that dialog. Adapter events other than delete go on to the handler set from outside.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.adapter.StoryListAdapter4;

import app.binding.FragmentStoryListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.rendarix.dalvoice.R;

import app.model.ApiResponse2;
import app.model.ChannelListResponse;
import app.model.StoryItem;
import app.model.StoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

public final class StoryListFragment2 extends Fragment {
    /**
     * Static holder of the factory; Companion.newInstance returns a new fragment with no
     * arguments.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Set between onCreateView and onDestroyView; getBinding may be called only while it is set.
     */
    private FragmentStoryListBinding binding;
    private AppUtils.DalvoiceCallback callbackHandler;
    boolean includeAdult;
    /**
     * Created by a loadStories call that finds none. While a dialog is kept, later loads reuse it
     * instead of opening another. loadChannels' callbacks dismiss a showing dialog and drop it.
     */
    LoadingDialog loadingDialog;
    StoryListAdapter4 adapter;
    private final int normalLimit = 30;
    private final int adultLimit = 30;
    /**
     * Start of the next page request; init and refresh reset it to 0, and the scroll listener and
     * onStart send it as given.
     */
    int offset = 0;
    private final int pageLimit = 30;
    /**
     * Server total; while it is 0 the scroll listener never asks for another page.
     */
    int totalCount = 0;
    /// 초기 로드는 onStart에서 수행
    private boolean initialLoadPending;
    /**
     * Set at the start of each loadStories call. While it holds, a tab reselect and the scroll
     * listener send nothing. loadChannels' callbacks clear it.
     */
    boolean isLoading = false;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentStoryListBinding.inflate(inflater, container, false);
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
        if (initialLoadPending) {
            initialLoadPending = false;
            // After init the offset is 0, so this asks for the first pageLimit stories.
            loadStories(offset, pageLimit);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // init needs the binding from onCreateView, since it sets the list view's adapter and
        // listeners.
        init();
    }

    private final FragmentStoryListBinding getBinding() {
        FragmentStoryListBinding p = binding;
        // checkNotNull throws when the view is gone, so every getBinding caller must run while the
        // view exists.
        Intrinsics.checkNotNull(p);
        return p;
    }

    public final void refresh() {
        Log.d("test", "mOffset:" + offset + " mLimit:" + pageLimit);
        // Resetting the offset first makes the request start again from the newest story, since
        // the sort is new.
        offset = 0;
        loadStories(offset, 0);
    }

    public final void reselectThisFragmentTab() {
        // While a load runs, a reselect neither sends a second request nor scrolls.
        if (!isLoading) {
            refresh();
            getBinding().storyListView.smoothScrollToPosition(0);
        }
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Sends one story query; offset and limit go to the server as passed. StoryListCallback gets
     * this request's offset and the fragment.
     */
    private final void loadStories(int offset, int limit) {
        // When detached, nothing is sent and isLoading keeps its value.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        // 로딩 시작
        isLoading = true;
        if (loadingDialog == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
        // List 가져오기
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        android.app.Activity activity = getActivity();
        int customerNum = prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0);
        HashMap<String, String> param = new HashMap<>();
        // Signed-out users, with customer_num 0 or less, send the query without customer_num, time
        // and mac.
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            // The mac encodes this text with CryptoUtil's key, and the current time makes it
            // differ on each call; e.g. customer 42 at time 5000 encodes
            // customer_num=42&time=5000&.
            String plain = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, plain);
            param.put("customer_num", String.valueOf(customerNum));
            param.put("time", String.valueOf(time));
            param.put("mac", mac);
        }
        param.put("sort", "new");
        prefUtils.get(getActivity(), "PREF_ADULT", "n");
        param.put("adult", "n");
        // The adult type goes out as gender, and falls back to the empty default when the
        // preference was never set.
        String adultType = prefUtils.get(getContext(), "PREF_ADULT_TYPE", "");
        param.put("gender", adultType);
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        param.put("country", AppUtils.getLanguage(getContext()));
        param.put("container", "android_google");
        Log.d("test", "mOffset:" + this.offset);
        includeAdult = false;
        /// 요청 호출
        Call<StoryListResponse> call = ApiClient.INSTANCE.getApiService().storyLists("", param);
        if (call != null) {
            call.enqueue(new StoryListCallback(offset, this));
        }
    }

    /**
     * Asks for a random page of channels from offset 0 and puts the response data in the adapter's
     * header. Unlike loadStories, it always sends customer_num, even 0, and no time or mac. Both
     * callbacks close the loading dialog and clear isLoading.
     */
    final void loadChannels(String adult) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        prefUtils.get(getActivity(), "PREF_ADULT", "n");
        int customerNum = prefUtils.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_num", String.valueOf(customerNum));
        param.put("type", "");
        param.put("sort", "random");
        param.put("adult", "n");
        param.put("offset", "0");
        // The value adult selects adultLimit, and any other value or null selects normalLimit;
        // both are 30, so the limit sent is the same either way.
        if (adult != null && Intrinsics.areEqual(adult, "adult")) {
            param.put("limit", String.valueOf(adultLimit));
        } else {
            param.put("limit", String.valueOf(normalLimit));
        }
        param.put("country", AppUtils.getLanguage(getContext()));
        param.put("container", "android_google");
        /// channel list 호출
        Call<ChannelListResponse> call = ApiClient.INSTANCE.getApiService().storyChannelLists(param);
        if (call != null) {
            call.enqueue(new Callback<ChannelListResponse>() {

                @Override
                public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                    ChannelListResponse body;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // A failed response or an empty body leaves the header unchanged; the dialog
                    // is still closed below.
                    if (response.isSuccessful() && (body = response.body()) != null) {
                        StoryListAdapter4 it = adapter;
                        if (it != null) {
                            it.addHeaderItem(body.getData());
                        }
                    }
                    if (loadingDialog != null) {
                        Dialog it = loadingDialog;
                        if (it != null && it.isShowing()) {
                            LoadingDialog loadingDialog2 = loadingDialog;
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            // Dropping the reference lets the next loadStories open a fresh
                            // dialog.
                            loadingDialog = null;
                        }
                    }
                    isLoading = false;
                }

                @Override
                public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // On failure nothing is added to the header; only the dialog and the loading
                    // flag are reset.
                    t.printStackTrace();
                    if (loadingDialog != null) {
                        Dialog it = loadingDialog;
                        if (it != null && it.isShowing()) {
                            LoadingDialog loadingDialog2 = loadingDialog;
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                            loadingDialog = null;
                        }
                    }
                    isLoading = false;
                }
            });
        }
        // Jumps to the top at once, before the channels arrive.
        getBinding().storyListView.scrollToPosition(0);
    }

    /**
     * Looks up the story with storyNum among the adapter's stories and returns the ViewHolder of
     * its row. It returns null when no story matches or the row is not laid out. When getItemCount
     * exceeds getCount, the row is looked up one position later; e.g. a story at index 3, with 11
     * rows for 10 stories, is looked up at position 4.
     */
    public final RecyclerView.ViewHolder getViewHolder(int storyNum) {
        StoryListAdapter4 it = adapter;
        Integer count = null;
        if (it != null) {
            count = Integer.valueOf(it.getCount());
        }
        // Throws when the adapter is null, so this may be called only after init.
        Intrinsics.checkNotNull(count);
        int countValue = count.intValue();
        for (int i = 0; i < countValue; i++) {
            StoryListAdapter4 it2 = adapter;
            if (it2 != null) {
                StoryItem item = it2.getItem(i);
                if (item != null && item.getStory_num() == storyNum) {
                    int position = i;
                    StoryListAdapter4 it3 = adapter;
                    Integer itemCount = it3 == null ? null : Integer.valueOf(it3.getItemCount());
                    Intrinsics.checkNotNull(itemCount);
                    int itemCountValue = itemCount.intValue();
                    StoryListAdapter4 it4 = adapter;
                    Integer storyCount = it4 != null ? Integer.valueOf(it4.getCount()) : null;
                    Intrinsics.checkNotNull(storyCount);
                    // 헤더가 있으면 위치가 하나 밀린다
                    if (itemCountValue > storyCount.intValue()) {
                        position = i + 1;
                    }
                    return getBinding().storyListView.findViewHolderForAdapterPosition(position);
                }
            }
        }
        return null;
    }

    /**
     * Static shortcut to Companion.newInstance.
     */
    public static final StoryListFragment2 newInstance() {
        return Companion.newInstance();
    }

    /**
     * Resets paging and defers the first load to onStart. It then wires pull to refresh, creates
     * the adapter with adapterCallback, and installs a vertical layout manager and the scroll
     * listener. Each view creation makes a new adapter, so a recreated view starts with an empty
     * list.
     */
    private final void init() {
        initialLoadPending = true;
        totalCount = 0;
        offset = 0;
        // 다운로드는 onStart에서 수행
        // Pull to Refresh 설정
        StoryListFragment2 fragment = this;
        getBinding().swipeRefreshStoryListView.setOnRefreshListener(() -> {
            refresh();
            // The swipe spinner is hidden at once; the loading dialog opened by loadStories shows
            // progress instead.
            getBinding().swipeRefreshStoryListView.setRefreshing(false);
        });
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        adapter = new StoryListAdapter4(requireActivity);
        StoryListAdapter4 it = adapter;
        if (it != null) {
            it.setAdaptCallback(adapterCallback);
        }
        android.content.Context context = getContext();
        // Orientation 1 is vertical, without a reversed layout.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        getBinding().storyListView.setLayoutManager(layoutManager);
        getBinding().storyListView.setAdapter(adapter);
        /// storyListView에 스크롤 리스너 설정
        getBinding().storyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    Integer lastVisibleItem = null;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // Only a last row that is completely visible counts toward the next page.
                        lastVisibleItem = Integer.valueOf(layoutManager.findLastCompletelyVisibleItemPosition());
                    }
                    if (recyclerView.getAdapter() != null) {
                        Integer totalItemCount = null;
                        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            // Index of the last row, which the completely visible position must
                            // equal.
                            totalItemCount = Integer.valueOf(adapter.getItemCount() - 1);
                        }
                        // A next page needs a known total, the last row fully visible, more than
                        // one row, and fewer stories in the adapter than the server total. E.g.
                        // with a total of 75 and a header plus 60 stories, seeing row 60 of 61
                        // asks again from offset.
                        if (totalItemCount != null && fragment.totalCount > 0 && Intrinsics.areEqual(lastVisibleItem, totalItemCount) && totalItemCount > 0 && fragment.totalCount > fragment.adapter.getCount()) {
                            if (!fragment.isLoading) {
                                // isLoading keeps repeated scroll events from sending the same
                                // page twice.
                                loadStories(offset, pageLimit);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * For a signed-in user only: with customer_num 0 or less it shows the login notice and sends
     * nothing. Otherwise the request carries the same customer_num, time and mac as loadStories,
     * plus story_num. The server's msg is shown in a toast, and a true result reloads the list
     * from the start.
     */
    private final void deleteStory(int storyNum) {
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        android.app.Activity activity = getActivity();
        int customerNum = prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0);
        if (customerNum <= 0) {
            Toast.makeText(getActivity(), getString(R.string.dlgLoginFirstStoryNotice), Toast.LENGTH_SHORT).show();
            return;
        }
        long time = System.currentTimeMillis();
        String plain = "customer_num=" + customerNum + "&time=" + time + "&";
        String mac = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, plain);
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_num", String.valueOf(customerNum));
        param.put("time", String.valueOf(time));
        param.put("mac", mac);
        param.put("story_num", String.valueOf(storyNum));
        /// 내 스토리 삭제 요청
        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().storyDel(param);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {

                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    ApiResponse2 it;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // When the fragment is detached, no toast is shown and nothing is refreshed.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful() && (it = response.body()) != null) {
                        Toast.makeText(getActivity(), it.getMsg(), Toast.LENGTH_SHORT).show();
                        if (it.getResult()) {
                            refresh();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    // A failed request shows nothing and leaves the list unchanged.
                    Intrinsics.checkNotNullParameter(t, "t");
                }
            });
        }
    }

    /**
     * Positive-button handler of the confirmation; storyNum is captured when the dialog is built.
     */
    private static final void onDeleteConfirmed(StoryListFragment2 fragment, int storyNum, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.deleteStory(storyNum);
    }

    /**
     * Cancel only closes the dialog.
     */
    private static final void onNegativeClick(DialogInterface dialog, int which) {
    }

    /**
     * 스토리 리스트 다이얼로그 callback을 받음
     */
    private final AppUtils.DalvoiceCallback adapterCallback = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String type, HashMap<String, String> param) {
            // With no outside handler set, every event is dropped, delete requests included.
            if (callbackHandler != null) {
                // Delete requests are handled here and never forwarded; every other type goes on
                // to callbackHandler below.
                if (Intrinsics.areEqual("callback_type_delete_story", type)) {
                    if (param != null) {
                        HashMap<String, String> it = param;
                        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
                        android.app.Activity activity = getActivity();
                        int customerNumSelf = prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0);
                        int customerNumAdao = AppUtils.INSTANCE.stringToInt(it.get("customer_num"));
                        int storyNum = AppUtils.INSTANCE.stringToInt(it.get("story_num"));
                        // Only a story whose customer_num equals the signed-in user's opens the
                        // confirmation; other users' stories, or a signed-out user, end here with
                        // nothing shown.
                        if (customerNumSelf > 0 && customerNumSelf == customerNumAdao) {
                            if (getContext() != null) {
                                // The dialog needs a context, so it is built only while the
                                // fragment is attached.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext()).setMessage(2131951814);
                                dialog.setPositiveButton(2131951847, (d, w) -> onDeleteConfirmed(StoryListFragment2.this, storyNum, d, w));
                                dialog.setNegativeButton(2131951739, (d, w) -> onNegativeClick(d, w));
                                dialog.create().show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                AppUtils.DalvoiceCallback dalvoiceCallBack = callbackHandler;
                if (dalvoiceCallBack != null) {
                    dalvoiceCallBack.dalvoiceCallBack(type, param);
                }
            }
        }
    };

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The fragment carries no arguments; all its state is set up in init.
         */
        public final StoryListFragment2 newInstance() {
            return new StoryListFragment2();
        }
    }
}
