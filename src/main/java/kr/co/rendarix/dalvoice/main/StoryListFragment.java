/*
 * Shows a paged list of stories for either a user's channel or a genre, chosen by the customer_num
 * and genre_num arguments. On each start, loadTitleInfo fetches the user or genre, sets the title
 * and hasTitle, then calls refresh, which resets loadedCount and requests offset 0 through
 * loadStories; StoryListCallback fills the adapter and updates loadedCount and totalCount. Further
 * pages are requested by the scroll listener when the last row is fully visible and more remain.
 * isLoading and loadingDialog are shared with StoryListCallback: the request that finds no dialog
 * creates one, and the callbacks dismiss it and clear the flag. Callbacks raised by the adapter
 * are relayed to the handler registered through setDalvoiceCallBackHandler.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.adapter.StoryListAdapter3;
import app.binding.StoryListBinding;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.co.rendarix.dalvoice.R;

import app.model.GenreInfo;
import app.model.GenreResponse;
import app.model.StoryListResponse;
import app.model.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

/**
 * 스토리 목록
 */
public final class StoryListFragment extends Fragment {
    /**
     * Holds newInstance, which packs the two ids into the arguments that onViewCreated reads.
     */
    public static final Factory Companion = new Factory(null);
    private boolean firstStart;
    private @Nullable StoryListBinding binding;
    /**
     * Read from the arguments; when both customerNum and genreNum are positive, loadTitleInfo uses
     * customerNum.
     */
    private int customerNum;
    private int genreNum;
    /**
     * Starts at 0 and is filled only from the user info response; loadStories sends it whenever
     * genreNum is not positive.
     */
    private int storyChannelNum;
    /**
     * May be null or replaced at any time; the relay reads it on every call.
     */
    private @Nullable AppUtils.DalvoiceCallback callbackHandler;
    /**
     * Gates loadStories: cleared at the start of each loadTitleInfo and set only once a user or
     * genre title is applied, so no list request is made before the title lookup succeeds.
     */
    private boolean hasTitle;
    /**
     * Package-private so StoryListCallback can update the adapter, dialog, flag and counters.
     */
    StoryListAdapter3 adapter;
    LoadingDialog loadingDialog;
    boolean isLoading;
    /**
     * Paging continues only while totalCount is positive and greater than loadedCount.
     */
    int totalCount;
    int loadedCount;
    /**
     * Limit used for scroll-triggered pages.
     */
    private final int pageSize;
    /**
     * Handed to the adapter once in init, so a handler registered later still receives adapter
     * callbacks without rebinding the adapter.
     */
    private final AppUtils.DalvoiceCallback dalvoiceCallBackRelay;

    public StoryListFragment() {
        pageSize = 30;
        dalvoiceCallBackRelay = new AppUtils.DalvoiceCallback() {
            @Override
            public void dalvoiceCallBack(String function, HashMap<String, String> param) {
                // Calls with a null function name are dropped.
                if (function != null) {
                    if (callbackHandler != null) {
                        AppUtils.DalvoiceCallback handler = callbackHandler;
                        if (handler != null) {
                            handler.dalvoiceCallBack(function, param);
                        }
                    }
                }
            }
        };
    }

    /**
     * 콜백 핸들러 등록.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Runs from onViewCreated after the arguments are read; it resets the counters, builds the
     * adapter and wires pull-to-refresh and the end-of-list scroll listener.
     */
    private final void init() {
        this.firstStart = true;
        totalCount = 0;
        loadedCount = 0;
        final StoryListFragment fragment = this;
        // Pull-to-refresh reloads the title and, through it, the list; the swipe spinner is hidden
        // at once rather than after the requests finish.
        getBinding().swipeRefreshStoryListView.setOnRefreshListener(() -> {
            onRefreshRequested(fragment);
        });

        // 어댑터 생성
        FragmentActivity fragmentActivity = requireActivity();
        this.adapter = new StoryListAdapter3(fragmentActivity);
        StoryListAdapter3 adapter = this.adapter;
        adapter.setPlaylistType("replaylist");
        StoryListAdapter3 callbackAdapter = this.adapter;
        if (callbackAdapter != null) {
            callbackAdapter.setAdaptCallback(dalvoiceCallBackRelay);
        }
        StoryListAdapter3 deleteAdapter = this.adapter;
        if (deleteAdapter != null) {
            deleteAdapter.setAllowDelete(false);
        }

        Context context = getContext();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        getBinding().storyListView.setLayoutManager(layoutManager);
        getBinding().storyListView.addItemDecoration(new DividerDecoration(getContext(), R.drawable.divider_vertical_padding_16dm));
        getBinding().storyListView.setAdapter(this.adapter);

        // 마지막 항목까지 스크롤되면 다음 페이지를 불러온다
        getBinding().storyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                Integer lastVisibleItem;
                Integer lastItemPosition;
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();

                if (currentLayoutManager != null) {
                    currentLayoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)currentLayoutManager;
                    // A missing layout manager leaves lastVisibleItem null, which areEqual then
                    // treats as no match.
                    lastVisibleItem = linearLayoutManager != null ? linearLayoutManager.findLastCompletelyVisibleItemPosition() : null;
                    if (recyclerView.getAdapter() != null) {
                        RecyclerView.Adapter<?> currentAdapter = recyclerView.getAdapter();
                        if (currentAdapter != null) {
                            int lastIndex = currentAdapter.getItemCount() - 1;
                            lastItemPosition = lastIndex;
                        } else {
                            lastItemPosition = null;
                        }

                        // Requests the next page only when the last row is fully visible, the list
                        // has at least two rows, the server total is positive and exceeds
                        // loadedCount, and no request is running; e.g. 30 rows of a total of 75,
                        // with row 29 visible, loads offset 30.
                        if (lastItemPosition != null && totalCount > 0 && Intrinsics.areEqual(lastVisibleItem, lastItemPosition) && lastItemPosition > 0 && totalCount > loadedCount && !isLoading) {
                            loadStories(loadedCount, pageSize);
                        }
                    }
                }
            }
        });
        getBinding().tvTitle.setText("");
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws.
     */
    private final StoryListBinding getBinding() {
        StoryListBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private static final void onRefreshRequested(StoryListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadTitleInfo();
        fragment.getBinding().swipeRefreshStoryListView.setRefreshing(false);
    }

    /**
     * Does nothing until hasTitle is set and the fragment is attached; otherwise it marks
     * isLoading, shows a dialog if none exists, and enqueues a request whose callback carries
     * offset, so offset 0 replaces the list.
     */
    private final void loadStories(int offset, int limit) {
        if (hasTitle && getActivity() != null && getContext() != null) {
            isLoading = true;
            if (loadingDialog == null) {
                Context requiredContext = requireContext();
                loadingDialog = new LoadingDialog(requiredContext);
                loadingDialog.show();
            }

            HashMap<String, String> param = new HashMap();
            PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
            int customer_num = prefsHelper.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
            // The signed fields are added only when a stored customer number above 0 exists; mac
            // is AES_Base64Encode of a string joining that number and the current time in
            // milliseconds, and both values are also sent in clear.
            if (customer_num > 0) {
                long timestamp = System.currentTimeMillis();
                String plain = "customer_num=" + customer_num + "&time=" + timestamp + "&";
                String secretKey = CryptoUtil.AES_KEY;
                String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, plain);
                param.put("customer_num", String.valueOf(customer_num));
                param.put("time", String.valueOf(timestamp));
                param.put("mac", mac);
            }

            String type;
            // A positive genreNum selects the genre list type; otherwise the channel type is used
            // with storyChannelNum.
            if (genreNum > 0) {
                type = "genre";
                param.put("genre_num", String.valueOf(genreNum));
            } else {
                type = "channel";
                param.put("story_channel_num", String.valueOf(storyChannelNum));
            }

            param.put("sort", "new");
            String value = prefsHelper.get(getActivity(), "PREF_ADULT", "n");
            param.put("adult", "n");
            // gender carries the stored PREF_ADULT_TYPE, an empty string when unset.
            value = prefsHelper.get((Context)getContext(), "PREF_ADULT_TYPE", "");
            param.put("gender", value);
            param.put("offset", String.valueOf(offset));
            param.put("limit", String.valueOf(limit));
            value = AppUtils.getLanguage(getContext());
            param.put("country", value);
            value = "android_google";
            param.put("container", value);
            Call<StoryListResponse> storyListCall = ApiClient.INSTANCE.getApiService().storyLists(type, param);
            if (storyListCall != null) {
                storyListCall.enqueue(new StoryListCallback(offset, this));
            }
        }
    }

    /**
     * Clears hasTitle first, so list requests are refused until this lookup applies a title; with
     * neither customerNum nor genreNum positive nothing is requested and the list stays empty.
     */
    private final void loadTitleInfo() {
        hasTitle = false;
        if (getActivity() != null && getContext() != null) {
            if (customerNum > 0 || genreNum > 0) {
                isLoading = true;
                if (loadingDialog == null) {
                    Context requiredContext = requireContext();
                    loadingDialog = new LoadingDialog(requiredContext);
                    loadingDialog.show();
                }

                HashMap<String, String> param = new HashMap();
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                int customer_num = prefsHelper.get(getActivity(), "PREF_CUSTOMER_NUM", 0);
                if (customer_num > 0) {
                    long timestamp = System.currentTimeMillis();
                    String plain = "customer_num=" + customer_num + "&time=" + timestamp + "&";
                    String secretKey = CryptoUtil.AES_KEY;
                    String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, plain);
                    param.put("customer_num", String.valueOf(customer_num));
                    param.put("time", String.valueOf(timestamp));
                    param.put("mac", mac);
                }

                String value = prefsHelper.get(getActivity(), "PREF_ADULT", "n");
                param.put("adult", "n");
                value = AppUtils.getLanguage(getContext());
                param.put("country", value);
                value = "android_google";
                param.put("container", value);
                // The user lookup wins over the genre lookup when both ids are set.
                if (customerNum > 0) {
                    param.put("target_num", String.valueOf(customerNum));
                    Call<UserInfoResponse> userInfoCall = ApiClient.INSTANCE.getApiService().userInfo(param);
                    if (userInfoCall != null) {
                        userInfoCall.enqueue(new Callback<UserInfoResponse>() {
                            @Override
                            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                                t.printStackTrace();
                                // refresh is still called, but hasTitle is false here, so
                                // loadStories returns without a request; finishTitleLoading then
                                // releases the dialog.
                                refresh();
                                finishTitleLoading();
                            }

                            @Override
                            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                if (response.isSuccessful()) {
                                    Object responseBody = response.body();
                                    UserInfoResponse data = (UserInfoResponse)responseBody;
                                    if (data != null) {
                                        // applyChannelInfo sets storyChannelNum and hasTitle, so
                                        // the following refresh can request the channel's stories,
                                        // and the open dialog is left for that request's callback
                                        // to close.
                                        StoryListFragment.this.applyChannelInfo(data);
                                        StoryListFragment.this.refresh();
                                    }
                                }
                                // When no title was applied (failed response, empty body or
                                // detached view), no list request follows to close the dialog, so
                                // it is closed here.
                                if (!hasTitle) {
                                    StoryListFragment.this.finishTitleLoading();
                                }

                            }
                        });
                    }
                } else if (genreNum > 0) {
                    param.put("genre_num", String.valueOf(genreNum));
                    Call<GenreResponse> genreCall = ApiClient.INSTANCE.getApiService().genreGet(param);
                    if (genreCall != null) {
                        genreCall.enqueue(new Callback<GenreResponse>() {
                            @Override
                            public void onFailure(Call<GenreResponse> call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                                t.printStackTrace();
                                refresh();
                                finishTitleLoading();
                            }

                            @Override
                            public void onResponse(Call<GenreResponse> call, Response<GenreResponse> response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                if (response.isSuccessful()) {
                                    Object responseBody = response.body();
                                    GenreResponse data = (GenreResponse)responseBody;
                                    // Unlike the user path, a body without data is treated the
                                    // same as no body.
                                    if (data != null && data.getData() != null) {
                                        Object genreInfo = data.getData();
                                        Intrinsics.checkNotNull(genreInfo);
                                        StoryListFragment.this.applyGenreInfo((GenreInfo)genreInfo);
                                        StoryListFragment.this.refresh();
                                    }
                                }
                                if (!hasTitle) {
                                    StoryListFragment.this.finishTitleLoading();
                                }

                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Unlike the callbacks, dismisses any existing dialog, shown or not.
     */
    private void finishTitleLoading() {
        isLoading = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Skipped once the view is destroyed, leaving hasTitle false so no list request follows.
     */
    private final void applyGenreInfo(GenreInfo data) {
        if (binding == null) {
            return;
        }
        hasTitle = true;
        getBinding().tvTitle.setText(data.getGenre_name());
    }

    /**
     * Needs an attached fragment as well as a view, because getString reads resources; the title
     * is the nickname followed by the story_list string.
     */
    private final void applyChannelInfo(UserInfoResponse data) {
        if (binding != null && getActivity() != null && getContext() != null) {
            storyChannelNum = data.getStory_channel_num();
            hasTitle = true;
            int titleSuffixRes = R.string.story_list;
            String title = data.getNickname() + getString(titleSuffixRes);
            getBinding().tvTitle.setText(title);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = StoryListBinding.inflate(inflater, container, false);
        LinearLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any later getBinding call, such as from a late response, now throws; applyGenreInfo and
        // applyChannelInfo check binding directly and skip instead.
        binding = null;
    }

    /**
     * Reloads the title and first page on every start, so returning to the fragment refreshes the
     * list.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (firstStart) {
            firstStart = false;
        }

        loadTitleInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            customerNum = args.getInt("customer_num");
            genreNum = args.getInt("genre_num");
        }

        init();
    }

    /**
     * Resets loadedCount and requests offset 0, which the callback treats as a replace; it takes
     * effect only once hasTitle is set.
     */
    public final void refresh() {
        loadedCount = 0;
        loadStories(0, 0);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Both ids are always stored, so pass 0 for the unused one, since loadTitleInfo picks the
         * user lookup whenever customerNum is positive.
         */
        public final StoryListFragment newInstance(int customerNum, int genreNum) {
            StoryListFragment fragment = new StoryListFragment();
            Bundle args = BundleKt.bundleOf(new Pair[]{kotlin.TuplesKt.to("customer_num", customerNum), kotlin.TuplesKt.to("genre_num", genreNum)});
            fragment.setArguments(args);
            return fragment;
        }
    }
}
