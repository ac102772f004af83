/*
 * Drives a playlist panel: a RecyclerView backed by StoryListAdapter2, whose contents are mirrored
 * into the player service's playlist. Callers set playlistType (and, for group lists, the group
 * number and name) and then call show() or refresh(). Both go through loadPlaylist, which picks
 * one of four Retrofit loaders based on the type. Each loader adds signing fields from the stored
 * customer number, then on success either replaces or appends to both the adapter and the service
 * playlist and updates loadedCount and totalCount. The scroll listener reads those counts and the
 * shared isLoading flag to decide when to fetch the next page.
 */
package app.dialog4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryListAdapter2;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.PlaylistLayoutBinding;
import app.model.PlaylistListResponse;
import app.model.ScrapItem;
import app.model.ScrapListResponse;
import app.model.StoryItem;
import app.model.StoryListResponse;

import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;
import kr.co.rendarix.dalvoice.common.DalvoiceApplication;
import kr.co.rendarix.dalvoice.player.PlayerServiceInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 재생목록을 보여주는 패널 처리부분.
 */
public final class PlaylistView {
    private final Activity activity;
    private final PlaylistLayoutBinding binding;

    /**
     * 재생목록
     */
    private String playlistGroupName;
    /**
     * Sent as playlist_group_num by the group loader, and converted to an int for the adapter by
     * the group and replay loaders.
     */
    private String playlistGroupNum;
    /**
     * Chooses the loader in loadPlaylist. An empty value clears the adapter and the service
     * playlist instead of loading anything.
     */
    private String playlistType;

    /**
     * Set to true just before a request is built and back to false in that request's callbacks.
     * The scroll listener will not request another page while it is true.
     */
    boolean isLoading;
    /**
     * The adapter's item count after the last successful load. The scroll listener passes it as
     * the offset of the next page.
     */
    int loadedCount;

    /**
     * 목록 한번의 최대 표시수/로딩수
     */
    private final int pageSize;

    /**
     * Configured once in the constructor and never reassigned, so the null checks on it in the
     * loaders always pass.
     */
    final StoryListAdapter2 playlistAdapter;

    /**
     * Only the buy-list callbacks read this: if it is showing, they dismiss it and set the field
     * to null.
     */
    LoadingDialog loadingDialog;
    /**
     * The server-reported total for buy and scrap lists. The group and replay loaders set it equal
     * to loadedCount, which makes the scroll listener's "more to load" test false, so those lists
     * are never paged.
     */
    int totalCount;

    /**
     * The panel starts invisible and only becomes visible through show(). pageSize is fixed at 200
     * and serves as the limit for every paged request.
     */
    public PlaylistView(Activity mActivity, PlaylistLayoutBinding binding, AppUtils.DalvoiceCallback adaptCallback) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = mActivity;
        this.binding = binding;
        this.playlistGroupName = "";
        this.playlistGroupNum = "";
        this.playlistType = "";
        this.pageSize = 200;
        this.binding.playlistLayout.setVisibility(View.INVISIBLE);
        // Swipe-to-refresh reloads from offset 0 through refreshFromSwipe.
        this.binding.swipeRefreshPlayListView.setOnRefreshListener(
                () -> refreshFromSwipe(PlaylistView.this));

        this.playlistAdapter = new StoryListAdapter2(mActivity);
        this.playlistAdapter.setAdaptCallback(adaptCallback);
        // The playlist adapter is configured without deletion and without rank display.
        this.playlistAdapter.setAllowDelete(false);
        this.playlistAdapter.disableRank();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        this.binding.playListView.setLayoutManager(linearLayoutManager);
        this.binding.playListView.addItemDecoration(new DividerDecoration(mActivity, R.drawable.divider));
        this.binding.playListView.setAdapter(this.playlistAdapter);
        // Paging trigger: when the last item is fully visible and the server total exceeds what
        // the adapter holds, the next page is requested from loadedCount.
        this.binding.playListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                if(recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    Intrinsics.checkNotNull(layoutManager);
                    // Uses completely visible, so paging starts only once the last row is entirely
                    // on screen, not merely peeking in.
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if(recyclerView.getAdapter() != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        Intrinsics.checkNotNull(adapter);
                        // This is the index of the last item, not a count, so it can be compared
                        // directly with the visible position.
                        int itemTotalCount = adapter.getItemCount() - 1;
                        // Example: totalCount 450 and 200 items loaded. Scrolling until position
                        // 199 is fully visible makes itemTotalCount 199, and 450 > 200, so
                        // loadPlaylist(200, 200) runs. The itemTotalCount > 0 test skips lists
                        // with one item or none.
                        if(totalCount > 0 && lastVisibleItemPosition == itemTotalCount && itemTotalCount > 0 && totalCount > playlistAdapter.getItemCount() && !isLoading) {
                            loadPlaylist(loadedCount, pageSize);
                        }
                    }

                }
            }
        });
    }

    /**
     * The spinner is stopped right after refresh() returns. Because refresh only enqueues a
     * request, the spinner disappears before any data arrives.
     */
    private static final void refreshFromSwipe(PlaylistView playlistView) {
        Intrinsics.checkNotNullParameter(playlistView, "this$0");
        playlistView.refresh();
        playlistView.binding.swipeRefreshPlayListView.setRefreshing(false);
    }

    /**
     * 재생목록을 요청처리하고 갱신한다.
     */
    private final void loadPlaylist(int offset, int limit) {
        // The adapter receives the current type before branching, so it holds the new type even in
        // the empty case where nothing is loaded.
        StoryListAdapter2 playlistAdapter = this.playlistAdapter;
        if (playlistAdapter != null) {
            playlistAdapter.setPlaylistType(this.playlistType);
        }

        // An empty type resets loadedCount and empties both the adapter and the service playlist.
        // totalCount is not reset here.
        if (Intrinsics.areEqual(this.playlistType, "")) {
            this.loadedCount = 0;

            StoryListAdapter2 playlistAdapter2 = this.playlistAdapter;
            if (playlistAdapter2 != null) {
                playlistAdapter2.clear();
            }

            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
            if (app != null) {
                PlayerServiceInterface serviceInterface = app.getServiceInterface();
                if (serviceInterface != null) {
                    serviceInterface.clearPlayList();
                }
            }
        } else {
            // A type not listed here leaves everything unchanged. The group and replay loaders
            // ignore offset and limit and always fetch their whole list.
            switch (this.playlistType) {
                case "buylist":
                    loadBuyList(offset, limit);
                    return;
                case "scrap":
                    loadScrapList(offset, limit);
                    return;
                case "grouplist":
                    loadGroupList();
                    return;
                case "replaylist":
                    loadReplayList();
                    return;
            }
        }
    }

    /**
     * 구매목록을 요청하고 결과를 처리한다.
     */
    private final void loadBuyList(final int offset, final int limit) {
        // Marks loading before the request is built, so the scroll listener will not fire a second
        // page request meanwhile.
        this.isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        // A customer number of 0 (the default when none is stored) sends the request without
        // customer_num, time or mac.
        int currentUserNum = PrefsHelper.INSTANCE.get(this.activity, "PREF_CUSTOMER_NUM",0);
        if (currentUserNum > 0) {
            long time = System.currentTimeMillis();
            // The mac is the AES/Base64 encoding of this string. For example, customer 42 at time
            // 1000 gives "customer_num=42&time=1000&"; time is sent as well so the same values can
            // be checked.
            String data = "customer_num=" + currentUserNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(currentUserNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        // offset and limit come from the caller: 0 and pageSize for a refresh, loadedCount and
        // pageSize for a scroll page.
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(activity));
        params.put("container", "android_google");

        final PlaylistView playlistView = this;
        Call<StoryListResponse> buyListsCall = ApiClient.INSTANCE.getApiService().storyBuyLists(params);
        if (buyListsCall != null) {
            buyListsCall.enqueue(new Callback<StoryListResponse>() {
                @Override
                public void onFailure(Call<StoryListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                    // If a loading dialog is showing, a failure dismisses it and clears the field
                    // before releasing isLoading.
                    if (playlistView.loadingDialog != null) {
                        Dialog dialog = playlistView.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog loadingDialog = playlistView.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            playlistView.loadingDialog = null;
                        }
                    }
                    playlistView.isLoading = false;
                }

                @Override
                public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        StoryListResponse body = response.body();
                        if (body != null) {
                            StoryListResponse millLists = body;
                            // A first page replaces the old contents of both the adapter and the
                            // service playlist. Later offsets append to them.
                            if (offset == 0) {
                                StoryListAdapter2 playlistAdapter = playlistView.playlistAdapter;
                                if (playlistAdapter != null) {
                                    playlistAdapter.clear();
                                }

                                DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                                if (app != null) {
                                    PlayerServiceInterface serviceInterface = app.getServiceInterface();
                                    if (serviceInterface != null) {
                                        serviceInterface.clearPlayList();
                                    }
                                }
                            }

                            StoryListAdapter2 playlistAdapter2 = playlistView.playlistAdapter;
                            if (playlistAdapter2 != null) {
                                playlistAdapter2.setPlaylistType("buylist");
                            }
                            StoryListAdapter2 playlistAdapter3 = playlistView.playlistAdapter;
                            if (playlistAdapter3 != null) {
                                // The same page of data goes to the adapter and then to the
                                // service playlist, so both receive identical additions.
                                playlistAdapter3.addAll(millLists.getData());
                            }

                            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                            if (app != null) {
                                PlayerServiceInterface serviceInterface = app.getServiceInterface();
                                if (serviceInterface != null) {
                                    serviceInterface.addPlayList(millLists.getData());
                                }
                            }
                            // Taken from the adapter after appending, so for example 200 existing
                            // items plus a 150-item page gives 350, the next offset.
                            playlistView.loadedCount = playlistView.playlistAdapter != null ? playlistView.playlistAdapter.getItemCount() : 0;
                            // The server total is what lets the scroll listener decide whether
                            // more pages remain.
                            playlistView.totalCount = millLists.getTotalCount();
                        }
                    }

                    // Runs whether or not the response was successful, so the dialog is dismissed
                    // in either case.
                    if (playlistView.loadingDialog != null) {
                        Dialog dialog = playlistView.loadingDialog;
                        if (dialog != null && dialog.isShowing()) {
                            LoadingDialog loadingDialog = playlistView.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            playlistView.loadingDialog = null;
                        }
                    }

                    // Cleared even for unsuccessful responses, so a later scroll or refresh can
                    // try again.
                    playlistView.isLoading = false;
                }
            });
        }
    }

    /**
     * 재생목록 정보를 얻고 설정한다.
     */
    private final void loadGroupList() {
        // Fetches the whole group in a single request and always replaces the current contents
        // rather than appending.
        this.isLoading = true;
        int currentUserNum = PrefsHelper.INSTANCE.get(this.activity,"PREF_CUSTOMER_NUM",0);

        HashMap<String, String> params = new HashMap<String, String>();
        if (currentUserNum > 0) {
            long time = System.currentTimeMillis();
            String data = "customer_num=" + currentUserNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(currentUserNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        // Sends the stored group number string unchanged. The adapter later receives the same
        // value parsed with stringToInt.
        params.put("playlist_group_num", this.playlistGroupNum);
        params.put("country", AppUtils.getLanguage(this.activity));
        params.put("container", "android_google");

        Call<PlaylistListResponse> call = ApiClient.INSTANCE.getApiService().playlistLists(params);
        Intrinsics.checkNotNull(call);
        call.enqueue(new Callback<PlaylistListResponse>() {
            @Override
            public void onFailure(Call<PlaylistListResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                t.printStackTrace();
                isLoading = false;
            }

            @Override
            public void onResponse(Call<PlaylistListResponse> call, Response<PlaylistListResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    PlaylistListResponse body = response.body();
                    if (body != null) {
                        PlaylistListResponse playLists = body;

                        // Clearing happens only after a successful body arrives, so a failed
                        // request leaves the previous list visible.
                        StoryListAdapter2 playlistAdapter = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter != null) {
                            playlistAdapter.clear();
                        }

                        DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                        if (app != null) {
                            PlayerServiceInterface serviceInterface = app.getServiceInterface();
                            if (serviceInterface != null) {
                                serviceInterface.clearPlayList();
                            }
                        }

                        StoryListAdapter2 playlistAdapter2 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter2 != null) {
                            playlistAdapter2.setPlaylistType("grouplist");
                        }

                        StoryListAdapter2 playlistAdapter3 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter3 != null) {
                            // Passes the group number and name to the adapter so its rows know
                            // which group they belong to.
                            playlistAdapter3.setGroupNum(AppUtils.INSTANCE.stringToInt(PlaylistView.this.getPlaylistGroupNum()), PlaylistView.this.getPlaylistGroupName());
                        }

                        StoryListAdapter2 playlistAdapter4 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter4 != null) {
                            // Switches the adapter into playlist mode for group lists. Buy and
                            // scrap loads never call this.
                            playlistAdapter4.setPlaylist(true);
                        }

                        List<StoryItem> storyList = playLists.getData();
                        Intrinsics.checkNotNull(storyList);
                        StoryListAdapter2 playlistAdapter5 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter5 != null) {
                            playlistAdapter5.addAll(storyList);
                        }

                        app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                        if (app != null) {
                            PlayerServiceInterface serviceInterface = app.getServiceInterface();
                            if (serviceInterface != null) {
                                serviceInterface.addPlayList(storyList);
                            }
                        }
                        PlaylistView.this.loadedCount = PlaylistView.this.playlistAdapter != null ? PlaylistView.this.playlistAdapter.getItemCount() : 0;
                        // Setting the total equal to the loaded count means the test totalCount >
                        // itemCount fails, which stops the scroll listener from paging.
                        PlaylistView.this.totalCount = PlaylistView.this.loadedCount;
                    }
                }
                // Cleared for both successful and unsuccessful responses. A failed request clears
                // it in onFailure.
                isLoading = false;
            }
        });
    }

    /**
     * replaylist 목록(그룹 0번)을 얻는다.
     */
    private final void loadReplayList() {
        // The same request as loadGroupList, except that the group number is always "0" whatever
        // playlistGroupNum holds.
        this.isLoading = true;
        int currentUserNum = PrefsHelper.INSTANCE.get(this.activity,"PREF_CUSTOMER_NUM",0);

        HashMap<String, String> params = new HashMap<String, String>();
        if (currentUserNum > 0) {
            long time = System.currentTimeMillis();
            String data = "customer_num=" + currentUserNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(currentUserNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        // Group 0 is requested here no matter which group is stored in this view.
        params.put("playlist_group_num", "0");
        params.put("country", AppUtils.getLanguage(this.activity));
        params.put("container", "android_google");

        Call<PlaylistListResponse> call = ApiClient.INSTANCE.getApiService().playlistLists(params);
        Intrinsics.checkNotNull(call);
        call.enqueue(new Callback<PlaylistListResponse>() {
            @Override
            public void onFailure(Call<PlaylistListResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                t.printStackTrace();
                isLoading = false;
            }

            @Override
            public void onResponse(Call<PlaylistListResponse> call, Response<PlaylistListResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    PlaylistListResponse body = response.body();
                    if (body != null) {
                        PlaylistListResponse replyLists = body;

                        StoryListAdapter2 playlistAdapter = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter != null) {
                            playlistAdapter.clear();
                        }

                        DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                        if (app != null) {
                            PlayerServiceInterface serviceInterface = app.getServiceInterface();
                            if (serviceInterface != null) {
                                serviceInterface.clearPlayList();
                            }
                        }

                        StoryListAdapter2 playlistAdapter2 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter2 != null) {
                            playlistAdapter2.setPlaylistType("replaylist");
                        }
                        StoryListAdapter2 playlistAdapter3 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter3 != null) {
                            // The adapter still receives the stored group number and name, not the
                            // 0 sent in the request.
                            playlistAdapter3.setGroupNum(AppUtils.INSTANCE.stringToInt(PlaylistView.this.getPlaylistGroupNum()), PlaylistView.this.getPlaylistGroupName());
                        }
                        StoryListAdapter2 playlistAdapter4 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter4 != null) {
                            playlistAdapter4.setPlaylist(true);
                        }

                        List<StoryItem> storyList = replyLists.getData();
                        Intrinsics.checkNotNull(storyList);
                        StoryListAdapter2 playlistAdapter5 = PlaylistView.this.playlistAdapter;
                        if (playlistAdapter5 != null) {
                            playlistAdapter5.addAll(storyList);
                        }

                        app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                        if (app != null) {
                            PlayerServiceInterface serviceInterface = app.getServiceInterface();
                            if (serviceInterface != null) {
                                serviceInterface.addPlayList(storyList);
                            }
                        }
                        PlaylistView.this.loadedCount = PlaylistView.this.playlistAdapter != null ? PlaylistView.this.playlistAdapter.getItemCount() : 0;
                        // As with group lists, this makes the total equal to the loaded count, so
                        // no further pages are requested.
                        PlaylistView.this.totalCount = PlaylistView.this.loadedCount;
                    }
                }

                isLoading = false;
            }
        });
    }

    /**
     * 북마크 목록을 요청한다.
     */
    private final void loadScrapList(final int offset, int limit) {
        // Paged like the buy list: offset 0 replaces the contents and later offsets append, with
        // results sorted newest first.
        this.isLoading = true;
        int currentUserNum = PrefsHelper.INSTANCE.get(this.activity,"PREF_CUSTOMER_NUM",0);

        HashMap<String, String> params = new HashMap<String, String>();
        if (currentUserNum > 0) {
            long time = System.currentTimeMillis();
            String data = "customer_num=" + currentUserNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(currentUserNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        // Asks the server for newest-first order, so page boundaries follow that ordering.
        params.put("sort", "new");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(this.activity));
        params.put("container", "android_google");

        final PlaylistView playlistView = this;
        Call<ScrapListResponse> scrapLists = ApiClient.INSTANCE.getApiService().storyScrapLists(params);
        if (scrapLists != null) {
            scrapLists.enqueue(new Callback<ScrapListResponse>() {
                @Override
                public void onFailure(Call<ScrapListResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                    playlistView.isLoading = false;
                }

                @Override
                public void onResponse(Call<ScrapListResponse> call, Response<ScrapListResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        ScrapListResponse body = response.body();
                        if (body != null) {
                            ScrapListResponse scrapLists = body;
                            // Replacement happens only for the first page. Scroll-triggered pages
                            // with offset greater than 0 append.
                            if (offset == 0) {
                                StoryListAdapter2 playlistAdapter = playlistView.playlistAdapter;
                                if (playlistAdapter != null) {
                                    playlistAdapter.clear();
                                }

                                DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                                if (app != null) {
                                    PlayerServiceInterface serviceInterface = app.getServiceInterface();
                                    if (serviceInterface != null) {
                                        serviceInterface.clearPlayList();
                                    }
                                }
                            }
                            StoryListAdapter2 playlistAdapter2 = playlistView.playlistAdapter;
                            if (playlistAdapter2 != null) {
                                playlistAdapter2.setPlaylistType("scrap");
                            }

                            // The data is a list of ScrapItem, not StoryItem, and it is passed as
                            // is to both the adapter and the service playlist.
                            List<ScrapItem> storyList = scrapLists.getData();
                            Intrinsics.checkNotNull(storyList);
                            StoryListAdapter2 playlistAdapter3 = playlistView.playlistAdapter;
                            if (playlistAdapter3 != null) {
                                playlistAdapter3.addAll(storyList);
                            }

                            DalvoiceApplication app = DalvoiceApplication.Companion.getGlobalApplicationContext();
                            if (app != null) {
                                PlayerServiceInterface serviceInterface = app.getServiceInterface();
                                if (serviceInterface != null) {
                                    serviceInterface.addPlayList(storyList);
                                }
                            }
                            playlistView.loadedCount = playlistView.playlistAdapter != null ? playlistView.playlistAdapter.getItemCount() : 0;
                            // Stores the server total, which keeps scroll paging active until the
                            // adapter holds that many items.
                            playlistView.totalCount = scrapLists.getTotalCount();
                        }
                    }

                    // Unlike the buy list, scrap callbacks leave loadingDialog untouched.
                    playlistView.isLoading = false;
                }
            });
        }
    }

    public final String getPlaylistGroupName() {
        return this.playlistGroupName;
    }

    public final String getPlaylistGroupNum() {
        return this.playlistGroupNum;
    }

    public final String getPlaylistType() {
        return this.playlistType;
    }

    /**
     * INVISIBLE keeps the panel's layout space, and the loaded items stay in the adapter.
     */
    public final void hide() {
        this.binding.playlistLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * View.isShown also returns false when an ancestor view is hidden, not only when this panel
     * is.
     */
    public final boolean isShown() {
        return this.binding.playlistLayout.isShown();
    }

    /**
     * 플레이 리스트 전체를 새로 고침
     */
    public final void refresh() {
        // Always starts from offset 0, so the paged loaders replace the list instead of appending
        // to it.
        loadPlaylist(0, this.pageSize);
    }

    public final void setPlaylistGroupName(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.playlistGroupName = s;
    }

    public final void setPlaylistGroupNum(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.playlistGroupNum = s;
    }

    public final void setPlaylistType(String s) {
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.playlistType = s;
    }

    /**
     * The panel becomes visible right after the request is enqueued, so it shows the old contents
     * until the response arrives.
     */
    public final void show() {
        refresh();
        this.binding.playlistLayout.setVisibility(View.VISIBLE);
    }
}
