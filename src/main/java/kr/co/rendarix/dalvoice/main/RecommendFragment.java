/*
 * Shows one of several server lists in a single RecyclerView, chosen by a row of tab icons, and
 * pages through it as the user scrolls. tabIndex picks the adapter and layout in selectTab and the
 * request in loadList. Each load method builds query parameters, shows a shared loading dialog and
 * enqueues a Retrofit call. That call's callback fills the adapter and updates loadedCount,
 * totalCount and loading, which the scroll listener reads to ask for the next page. refresh
 * restarts at offset zero so rows are replaced, and adapter events return through listCallback.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.HashMap;

import app.adapter.ChannelAdapter;
import app.adapter.StoryListAdapter;
import app.adapter.StoryListAdapter2;
import app.adapter.StoryScrapAdapter;
import app.adapter.ProfileAdapter3;

import app.api.ApiClient;
import app.api.DividerDecoration;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.binding.RecommendTabBinding;

import kr.co.rendarix.dalvoice.R;

import app.model.ChannelListResponse;
import app.model.ApiResponse2;
import app.model.ScrapListResponse;
import app.model.StoryListResponse;
import app.model.StoryPlayResponse;
import app.model.UserRecommendResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecommendFragment extends Fragment {

    /**
     * Holder for newInstance; built with the marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView; read through getBinding, which throws
     * while it is null.
     */
    private RecommendTabBinding binding;
    private ChannelAdapter channelAdapter;
    /**
     * Package-visible so the list callbacks in this package can fill these adapters directly.
     */
    StoryListAdapter2 storyAdapter;
    StoryScrapAdapter scrapAdapter;
    StoryListAdapter playAdapter;
    ProfileAdapter3 userAdapter;

    /**
     * Receives the adapter events listCallback does not handle itself; set from outside and may be
     * null, in which case those events are dropped.
     */
    private AppUtils.DalvoiceCallback dalvoiceCallBackHandler;
    private DividerDecoration dividerDecoration;

    /**
     * Current tab, 0 to 6. Both forTab and loadChannels capture it when a request is sent, so a
     * reply for a tab that has since changed is ignored.
     */
    private int tabIndex;
    /**
     * Set by init and consumed by the next onStart, so the first page loads once the view and
     * adapters exist.
     */
    private boolean pendingLoad;
    /**
     * True from the moment a load method starts until its callback finishes; while set, scroll
     * paging and reselectThisFragmentTab do nothing.
     */
    boolean loading;
    /**
     * Server's total for the current list, 0 until a reply arrives; paging continues only while it
     * is above loadedCount.
     */
    int totalCount;
    /**
     * Rows held by the current adapter after the last reply, used as the next offset; selectTab
     * and refresh reset it to 0.
     */
    int loadedCount;
    /**
     * Rows asked for per page.
     */
    private final int pageSize;
    /**
     * One dialog shared by every request. The load that starts while the field is null creates it,
     * and the callback that finishes dismisses it.
     */
    LoadingDialog loadingDialog;
    private final AppUtils.DalvoiceCallback listCallback;

    public RecommendFragment() {
        this.pageSize = 30;

        // Built once in the constructor, so init hands the same handler instance to every adapter.
        AppUtils.DalvoiceCallback dalvoiceCallBack = new AppUtils.DalvoiceCallback() {
            @Override
            public void dalvoiceCallBack(String key, HashMap<String, String> data) {
                if (key != null) {
                    switch (key) {
                        // A play-history delete is confirmed first; nothing happens when the event
                        // carries no data or the fragment has no context.
                        case "callback_type_delete_play":
                            if (data != null) {
                                String storyPlayHistoryNumString = data.get("story_play_history_num");
                                final int storyPlayHistoryNum = AppUtils.INSTANCE.stringToInt(storyPlayHistoryNumString);
                                if (RecommendFragment.this.getContext() != null) {
                                    Context context = RecommendFragment.this.getContext();
                                    Intrinsics.checkNotNull(context);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(R.string.remove_from_history_sub);
                                    AlertDialog alertDialog = builder.setPositiveButton(R.string.remove, (dialog, which) -> {
                                        // Runs only from the positive button; the negative button
                                        // just closes the dialog.
                                        RecommendFragment.this.deletePlayHistory(storyPlayHistoryNum);
                                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                                    }).create();
                                    Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
                                    alertDialog.show();
                                }
                            }
                            return;
                        // A scrap delete is also confirmed first, then passed to
                        // AppUtils.deleteScrap together with the outside handler.
                        case "callback_type_delete_scrap_story":
                            if (data != null) {
                                String storyScrapNumString = data.get("story_scrap_num");
                                final int storyScrapNum = AppUtils.INSTANCE.stringToInt(storyScrapNumString);
                                if (RecommendFragment.this.getContext() != null) {
                                    Context context = RecommendFragment.this.getContext();
                                    Intrinsics.checkNotNull(context);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(R.string.remove_from_history_sub);
                                    AlertDialog alertDialog = builder.setPositiveButton(R.string.remove, (dialog, which) -> {
                                        FragmentActivity activity = RecommendFragment.this.getActivity();
                                        Intrinsics.checkNotNull(activity);
                                        AppUtils.deleteScrap(activity, storyScrapNum, 0, RecommendFragment.this.dalvoiceCallBackHandler);
                                    }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                                    }).create();
                                    Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
                                    alertDialog.show();
                                }
                            }
                            return;
                        // Reloads the current tab from offset 0.
                        case "callback_type_delete_scrap_story_complete":
                            RecommendFragment.this.refresh();
                            return;
                        default:
                            break;
                    }
                }

                // A null key and any key other than the three above reach this point and go to the
                // outside handler.
                if (RecommendFragment.this.dalvoiceCallBackHandler != null) {
                    AppUtils.DalvoiceCallback handler = RecommendFragment.this.dalvoiceCallBackHandler;
                    if (handler != null) {
                        handler.dalvoiceCallBack(key, data);
                    }
                }

            }
        };
        this.listCallback = dalvoiceCallBack;
    }

    /**
     * Requests a page of channels for tabs 0 and 6 and any unknown tab, sorted "random" on tab 6
     * and "best" otherwise. Its callback is inline instead of wrapped by forTab because it also
     * sets the adapter's goStoryList flag by tab.
     */
    private final void loadChannels(final int offset, int limit) {
        // With no activity or context nothing is sent, and loading keeps its previous value.
        if (this.getActivity() == null || this.getContext() == null) return;

        this.loading = true;
        // Reuses a dialog already on screen, so overlapping loads show only one.
        if (this.loadingDialog == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context);
            this.loadingDialog.show();
        }

        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        // Customer number is 0 when the preference is unset.
        int customerNum = ((Number) prefUtils.get(this.getActivity(), "PREF_CUSTOMER_NUM", 0)).intValue();
        var sort = "best";
        if (this.tabIndex == 6) {
            sort = "random";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("customer_num", String.valueOf(customerNum));
        // The adult preference is read, but channel lists always request "n".
        prefUtils.get(this.getActivity(), "PREF_ADULT", "n");
        params.put("type", "");
        params.put("sort", (String)sort);
        params.put("adult", "n");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");

        // Tab at send time, compared in both callbacks below.
        final int requestTab = this.tabIndex;
        Call<ChannelListResponse> listCall = ApiClient.INSTANCE.getApiService().storyChannelLists(params);
        Intrinsics.checkNotNull(listCall);
        listCall.enqueue(new Callback<ChannelListResponse>() {
            @Override
            public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A response for a tab that is no longer shown is ignored; the current tab's own
                // request updates the counts, the dialog and loading.
                if (RecommendFragment.this.tabIndex != requestTab) return;
                ChannelAdapter adapter;
                // goStoryList is true only on tab 6; the other tabs that share channelAdapter set
                // it to false.
                if (RecommendFragment.this.tabIndex == 6) {
                    adapter = RecommendFragment.this.channelAdapter;
                    if (adapter != null) {
                        adapter.setGoStoryList(true);
                    }
                } else {
                    adapter = RecommendFragment.this.channelAdapter;
                    if (adapter != null) {
                        adapter.setGoStoryList(false);
                    }
                }

                if (response.isSuccessful()) {
                    ChannelListResponse body = response.body();
                    if (body != null) {
                        ChannelAdapter listAdapter;
                        // Offset 0 means refresh or first page, so old rows are cleared before
                        // adding.
                        if (offset == 0) {
                            listAdapter = RecommendFragment.this.channelAdapter;
                            if (listAdapter != null) {
                                listAdapter.clear();
                            }
                        }

                        listAdapter = RecommendFragment.this.channelAdapter;
                        if (listAdapter != null) {
                            listAdapter.addAll(body.getData());
                        }

                        // Becomes the next offset; for example 30 rows held means the next page
                        // starts at 30.
                        RecommendFragment.this.loadedCount = RecommendFragment.this.channelAdapter != null ?
                                RecommendFragment.this.channelAdapter.getItemCount() : 0;
                        RecommendFragment.this.totalCount = body.getTotalCount();
                    }
                }

                // Same dialog handling as the other list callbacks: only a showing dialog is
                // dismissed and the field cleared.
                if (RecommendFragment.this.loadingDialog != null) {
                    Dialog dialog = (Dialog)RecommendFragment.this.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        LoadingDialog loadingDialog = RecommendFragment.this.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        RecommendFragment.this.loadingDialog = null;
                    }
                }

                RecommendFragment.this.loading = false;
            }

            @Override
            public void onFailure(Call<ChannelListResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                t.printStackTrace();
                if (RecommendFragment.this.tabIndex != requestTab) return;
                if (RecommendFragment.this.loadingDialog != null) {
                    Dialog dialog = (Dialog)RecommendFragment.this.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        LoadingDialog loadingDialog = RecommendFragment.this.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }

                        RecommendFragment.this.loadingDialog = null;
                    }
                }

                RecommendFragment.this.loading = false;
            }
        });
    }

    /**
     * Requests a story list page. When tabIndex is 6 the list is "all", sorted by "channel", with
     * adult "y"; otherwise it is "play_day", sorted by "play", with adult "n". The list name goes
     * in as the first argument of storyLists, and the rest go in as query parameters.
     */
    private final void loadStories(final int offset, int limit) {
        if (this.getActivity() == null || this.getContext() == null) return;

        this.loading = true;
        if (this.loadingDialog == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context);
            this.loadingDialog.show();
        }

        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        int customerNum = ((Number)prefUtils.get(this.getActivity(), "PREF_CUSTOMER_NUM", 0)).intValue();
        var adult = "n";
        String listName = "play_day";
        var sort = "play";
        FragmentActivity activity = this.getActivity();
        // The adult preference is read but not applied here.
        prefUtils.get(activity, "PREF_ADULT", "n");
        int tab = this.tabIndex;
        if (tab == 6) {
            listName = "all";
            sort = "channel";
            adult = "y";
        }

        HashMap<String, String> params = new HashMap<>();
        // Only signed-in users (customer number above 0) send customer_num, time and mac. mac is
        // the AES/Base64 encoding of "customer_num=N&time=T&" with CryptoUtil's key, so the time
        // sent must be the same value used in that string. Anonymous requests send none of the
        // three.
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&");
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("sort", (String)sort);
        params.put("adult", (String)adult);
        // Empty string when PREF_ADULT_TYPE is unset.
        params.put("gender", (String)prefUtils.get(this.getContext(), "PREF_ADULT_TYPE", ""));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");

        Call<StoryListResponse> listCall = ApiClient.INSTANCE.getApiService().storyLists((String)listName, params);
        Intrinsics.checkNotNull(listCall);
        // forTab drops the reply if the tab changes before it arrives.
        listCall.enqueue(forTab(new StoryListCallback(offset, this)));
    }

    /**
     * Requests a page of the user's play history, signed like loadStories, with no sort parameter.
     */
    private final void loadPlays(int offset, int limit) {
        if (this.getActivity() == null || this.getContext() == null) return;

        this.loading = true;
        if (this.loadingDialog == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context);
            this.loadingDialog.show();
        }

        FragmentActivity activity = this.getActivity();
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        int customerNum = ((Number)prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0)).intValue();

        HashMap<String, String> params = new HashMap<>();
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE
                    .AES_Base64Encode(app.api.CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&");
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");

        Call<StoryPlayResponse> listCall = ApiClient.INSTANCE.getApiService().storyPlayLists(params);
        Intrinsics.checkNotNull(listCall);
        listCall.enqueue(forTab(new PlayListCallback(offset, this)));
    }

    /**
     * Requests a page of scraps sorted "new", signed like loadStories.
     */
    private final void loadScraps(final int offset, int limit) {
        if (this.getActivity() == null || this.getContext() == null) return;

        this.loading = true;
        if (this.loadingDialog == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context);
            this.loadingDialog.show();
        }

        FragmentActivity activity = this.getActivity();
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        int customerNum = ((Number)prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0)).intValue();
        HashMap<String, String> params = new HashMap<>();
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String mac = CryptoUtil.INSTANCE
                    .AES_Base64Encode(app.api.CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + time + "&");
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("sort", "new");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");

        Call<ScrapListResponse> listCall = ApiClient.INSTANCE.getApiService().storyScrapLists(params);
        Intrinsics.checkNotNull(listCall);
        listCall.enqueue(forTab(new ScrapListCallback(offset, this)));
    }

    /**
     * Requests follower-sorted user recommendations; customer_num is sent without time or mac, and
     * is omitted for anonymous users.
     */
    private final void loadUserRecommends(final int offset, int limit) {
        if (this.getActivity() == null || this.getContext() == null) return;

        this.loading = true;
        if (this.loadingDialog == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            this.loadingDialog = new LoadingDialog(context);
            this.loadingDialog.show();
        }

        FragmentActivity activity = this.getActivity();
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        int customerNum = ((Number)prefUtils.get(activity, "PREF_CUSTOMER_NUM", 0)).intValue();
        HashMap<String, String> params = new HashMap<>();
        if (customerNum > 0) {
            params.put("customer_num", String.valueOf(customerNum));
        }

        params.put("sort", "follower");
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage((Context)this.getContext()));
        params.put("container", "android_google");
        Call<UserRecommendResponse> listCall = ApiClient.INSTANCE.getApiService().userRecommendLIst(params);
        Intrinsics.checkNotNull(listCall);
        listCall.enqueue(forTab(new UserListCallback(offset, this)));
    }

    /**
     * Does nothing before the view exists. It resets all seven icons, highlights the chosen one,
     * and sets title, subtitle, layout manager and adapter. It zeroes loadedCount but sends no
     * request, so callers follow it with refresh.
     */
    private final void selectTab(int index) {
        if (this.getView() == null) {
            return;
        }

        this.getBinding().ivTab0.setImageResource(R.drawable.icon_topic_normal);
        this.getBinding().ivTab1.setImageResource(R.drawable.icon_latest_normal);
        this.getBinding().ivTab2.setImageResource(R.drawable.icon_trend_normal);
        this.getBinding().ivTab3.setImageResource(R.drawable.icon_recom_normal);
        this.getBinding().ivTab4.setImageResource(R.drawable.icon_listen_normal);
        this.getBinding().ivTab5.setImageResource(R.drawable.icon_recent_normal);
        this.getBinding().ivTab6.setImageResource(R.drawable.icon_category_normal);

        // Orientation 1 is vertical; new managers are built on every call, and only the one the
        // chosen case installs is used.
        RecyclerView.LayoutManager linearManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(
                this.getContext(),
                1,
                false
                )
        );

        // Three-column grid, used only by tab 3.
        RecyclerView.LayoutManager gridManager = (RecyclerView.LayoutManager) (new GridLayoutManager(this.getContext(), 3));
        switch (index) {
            case 0 -> {
                this.tabIndex = 0;
                this.getBinding().ivTab0.setImageResource(R.drawable.icon_topic);
                this.getBinding().tvTitle.setText(this.getString(R.string.main_tab_topic));
                // The topic tab's subtitle is the current date and time in Date.toString form.
                this.getBinding().tvDesc.setText(new Date().toString());
                // The divider is added only when none is present, so switching between list tabs
                // never stacks several dividers.
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.channelAdapter);
                this.loadedCount = 0;
            }
            case 1 -> {
                this.tabIndex = 1;
                this.getBinding().ivTab1.setImageResource(R.drawable.icon_latest);
                this.getBinding().tvTitle.setText(this.getString(R.string.tab_latest_title));
                this.getBinding().tvDesc.setText(this.getString(R.string.tab_latest_sub));
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.storyAdapter);
                this.loadedCount = 0;
            }
            case 2 -> {
                this.tabIndex = 2;
                this.getBinding().ivTab2.setImageResource(R.drawable.icon_trend);
                this.getBinding().tvTitle.setText(this.getString(R.string.tab_trend_title));
                this.getBinding().tvDesc.setText(this.getString(R.string.tab_trend_sub));
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.storyAdapter);
                this.loadedCount = 0;
            }
            case 3 -> {
                this.tabIndex = 3;
                this.getBinding().ivTab3.setImageResource(R.drawable.icon_recom);
                this.getBinding().tvTitle.setText(this.getString(R.string.main_tab_user_recommend));
                this.getBinding().tvDesc.setText("");
                // The grid tab removes the divider; the next list tab adds it back because the
                // count is then 0.
                if (this.getBinding().recommendListView.getItemDecorationCount() > 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.removeItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(gridManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.userAdapter);
                this.loadedCount = 0;
            }
            case 4 -> {
                this.tabIndex = 4;
                this.getBinding().ivTab4.setImageResource(R.drawable.icon_listen);
                this.getBinding().tvTitle.setText(this.getString(R.string.main_tab_scrap));
                this.getBinding().tvDesc.setText("");
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.scrapAdapter);
                this.loadedCount = 0;
            }
            case 5 -> {
                this.tabIndex = 5;
                this.getBinding().ivTab5.setImageResource(R.drawable.icon_recent);
                this.getBinding().tvTitle.setText(this.getString(R.string.main_tab_play));
                this.getBinding().tvDesc.setText(this.getString(R.string.cancel_from_history_sub));
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.playAdapter);
                this.loadedCount = 0;
            }
            case 6 -> {
                this.tabIndex = 6;
                this.getBinding().ivTab6.setImageResource(R.drawable.icon_category);
                this.getBinding().tvTitle.setText(this.getString(R.string.invite_story_list_title));
                this.getBinding().tvDesc.setText("");
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.channelAdapter);
                this.loadedCount = 0;
            }
            // Any other index behaves exactly like tab 0.
            default -> {
                this.tabIndex = 0;
                this.getBinding().ivTab0.setImageResource(R.drawable.icon_topic);
                this.getBinding().tvTitle.setText(this.getString(R.string.main_tab_topic));
                this.getBinding().tvDesc.setText((new Date()).toString());
                if (this.getBinding().recommendListView.getItemDecorationCount() == 0 && this.dividerDecoration != null) {
                    this.getBinding().recommendListView.addItemDecoration((RecyclerView.ItemDecoration)this.dividerDecoration);
                }

                this.getBinding().recommendListView.setLayoutManager(linearManager);
                this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.channelAdapter);
                this.loadedCount = 0;
            }
        }

    }

    /**
     * Clicking the tab already shown skips selectTab but still refreshes. A different tab is set
     * up first, so refresh requests that tab's list. The other six click handlers follow the same
     * pattern.
     */
    private static final void onTab0Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 0) {
            fragment.selectTab(0);
        }

        fragment.refresh();
    }

    private static final void onTab1Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 1) {
            fragment.selectTab(1);
        }

        fragment.refresh();
    }

    private static final void onTab2Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 2) {
            fragment.selectTab(2);
        }

        fragment.refresh();
    }

    private static final void onTab3Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 3) {
            fragment.selectTab(3);
        }

        fragment.refresh();
    }

    private static final void onTab4Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 4) {
            fragment.selectTab(4);
        }

        fragment.refresh();
    }

    private static final void onTab5Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 5) {
            fragment.selectTab(5);
        }

        fragment.refresh();
    }

    private static final void onTab6Click(RecommendFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.tabIndex != 6) {
            fragment.selectTab(6);
        }

        fragment.refresh();
    }

    /**
     * Returns early unless activity, context and view all exist. It builds every adapter with the
     * shared listCallback, plus the divider, the scroll paging and the tab listeners, then sets up
     * tab 0. Loading is left to onStart through pendingLoad.
     */
    private final void init() {
        if (getActivity() == null || getContext() == null || getView() == null) return;

        this.pendingLoad = true;
        this.totalCount = 0;
        this.loadedCount = 0;

        this.getBinding().swipeRefreshRecommendListView.setOnRefreshListener(
                () -> onSwipeRefresh(this));
        this.channelAdapter = new ChannelAdapter();
        this.channelAdapter.setAdaptCallback(this.listCallback);

        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");

        this.storyAdapter = new StoryListAdapter2(activity);
        this.storyAdapter.setAdaptCallback(this.listCallback);

        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.scrapAdapter = new StoryScrapAdapter(activity);
        this.scrapAdapter.setAdaptCallback(this.listCallback);

        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.playAdapter = new StoryListAdapter(activity);
        this.playAdapter.setAdaptCallback(this.listCallback);

        // Play-history rows are shown without tags.
        if (this.playAdapter != null) {
            this.playAdapter.setShowTag(false);
        }

        activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        this.userAdapter = new ProfileAdapter3(activity);
        this.userAdapter.setAdaptCallback(this.listCallback);

        this.dividerDecoration = new DividerDecoration(
                getContext(),
                R.drawable.line_2px
        );
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(
                getContext(),
                1,
                false
        ));
        // Starts as a vertical list with the divider and channelAdapter, matching tab 0, before
        // selectTab runs.
        this.getBinding().recommendListView.setLayoutManager(layoutManager);
        RecyclerView listView = this.getBinding().recommendListView;
        RecyclerView.ItemDecoration decoration = (RecyclerView.ItemDecoration)this.dividerDecoration;
        Intrinsics.checkNotNull(decoration);
        listView.addItemDecoration(decoration);
        this.getBinding().recommendListView.setAdapter((RecyclerView.Adapter)this.channelAdapter);
        this.getBinding().recommendListView.addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last item is fully visible (not on the grid tab).
                if (RecommendFragment.this.tabIndex != 3) {
                    if (recyclerView.getLayoutManager() != null) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        Integer lastItemPosition = null;
                        // Null when there is no manager; -1 when no row is fully visible.
                        Integer lastVisiblePosition = linearManager != null
                                ? Integer.valueOf(linearManager.findLastCompletelyVisibleItemPosition()) : null;
                        if (recyclerView.getAdapter() != null) {
                            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                            if (adapter != null) {
                                lastItemPosition = adapter.getItemCount() - 1;
                            }
                            if (lastItemPosition != null) {
                                int lastPosition = lastItemPosition.intValue();
                                // Example with totalCount 75 and pageSize 30: the first reply sets
                                // loadedCount to 30, so reaching position 29 loads offset 30. The
                                // next reply makes it 60, and the third brings it to 75, equal to
                                // the total, so paging stops. lastPosition > 0 needs at least two
                                // rows, and !loading stops repeated scroll events from sending the
                                // same page while one is in flight.
                                if (RecommendFragment.this.totalCount > 0 && Intrinsics.areEqual(lastVisiblePosition, lastItemPosition) &&
                                    lastPosition > 0 &&
                                    RecommendFragment.this.totalCount > RecommendFragment.this.loadedCount &&
                                    !RecommendFragment.this.loading) {
                                    RecommendFragment.this.loadList();
                                }
                            }
                        }
                    }
                }
            }
        }));

        this.getBinding().ivTab0.setOnClickListener((view) -> onTab0Click(this, view));
        this.getBinding().ivTab1.setOnClickListener((view) -> onTab1Click(this, view));
        this.getBinding().ivTab2.setOnClickListener((view) -> onTab2Click(this, view));
        // Tab 2's icon is hidden right after its listener is set, so it cannot be clicked while
        // hidden.
        this.getBinding().ivTab2.setVisibility(View.GONE);
        this.getBinding().ivTab3.setOnClickListener((view) -> onTab3Click(this, view));
        this.getBinding().ivTab4.setOnClickListener((view) -> onTab4Click(this, view));
        this.getBinding().ivTab5.setOnClickListener((view) -> onTab5Click(this, view));
        this.getBinding().ivTab6.setOnClickListener((view) -> onTab6Click(this, view));
        // Sets up tab 0 without requesting; the first page comes from onStart.
        this.selectTab(0);
    }

    /**
     * Dispatches on tabIndex with loadedCount as offset and pageSize as limit. Tabs 1 and 2 share
     * loadStories; tabs 0 and 6 and any unknown tab use loadChannels.
     */
    private final void loadList() {
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        // The adult preference is read but not applied here.
        prefUtils.get(this.getActivity(), "PREF_ADULT", "n");
        // Tab 6's icon is hidden on every load.
        this.getBinding().ivTab6.setVisibility(View.GONE);

        switch (this.tabIndex) {
            case 0 -> this.loadChannels(this.loadedCount, this.pageSize);
            case 1 -> this.loadStories(this.loadedCount, this.pageSize);
            case 2 -> this.loadStories(this.loadedCount, this.pageSize);
            case 3 -> this.loadUserRecommends(this.loadedCount, this.pageSize);
            case 4 -> this.loadScraps(this.loadedCount, this.pageSize);
            case 5 -> this.loadPlays(this.loadedCount, this.pageSize);
            case 6 -> this.loadChannels(this.loadedCount, this.pageSize);
            default -> this.loadChannels(this.loadedCount, this.pageSize);
        }

    }

    /**
     * Needs a signed-in user; otherwise it shows a toast and sends nothing. The request is signed
     * like the list loads. A reply body shows its message, and a true result reloads the current
     * tab from offset 0. An unsuccessful reply or a failure changes nothing.
     */
    private final void deletePlayHistory(int storyPlayHistoryNum) {
        PrefsHelper prefUtils = PrefsHelper.INSTANCE;
        int customerNum = ((Number)prefUtils.get(this.getActivity(), "PREF_CUSTOMER_NUM", 0)).intValue();

        if (customerNum <= 0) {
            Toast.makeText(this.getActivity(),
                    this.getString(R.string.home_msg_must_login), Toast.LENGTH_SHORT).show();
            return;
        }

        long time = System.currentTimeMillis();
        String mac = CryptoUtil.INSTANCE
                .AES_Base64Encode(app.api.CryptoUtil.AES_KEY,
                        "customer_num=" + customerNum + "&time=" + time + "&");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("customer_num", String.valueOf(customerNum));
        params.put("time", String.valueOf(time));
        params.put("mac", mac);
        params.put("story_play_history_num", String.valueOf(storyPlayHistoryNum));

        Call<ApiResponse2> deleteCall = ApiClient.INSTANCE.getApiService().storyPlayDel(params);
        Intrinsics.checkNotNull(deleteCall);

        deleteCall.enqueue(new Callback<ApiResponse2>() {
            @Override
            public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    // Skipped once the view is destroyed or the fragment is detached, since the
                    // toast needs the activity and refresh needs the binding.
                    if (RecommendFragment.this.binding == null || RecommendFragment.this.getActivity() == null) return;
                    ApiResponse2 body = response.body();
                    if (body != null) {
                        Toast.makeText(RecommendFragment.this.getActivity(), body.getMsg(), Toast.LENGTH_SHORT).show();
                        if (body.getResult()) {
                            RecommendFragment.this.refresh();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse2> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
            }
        });
    }

    /**
     * Throws NullPointerException between onDestroyView and the next onCreateView, when binding is
     * null.
     */
    private final RecommendTabBinding getBinding() {
        RecommendTabBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    /**
     * The spinner stops right after the request is enqueued, not when the reply arrives; the
     * loading dialog covers the wait.
     */
    private static final void onSwipeRefresh(RecommendFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.refresh();
        fragment.getBinding().swipeRefreshRecommendListView.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached here; the returned root is what the fragment shows.
        this.binding = RecommendTabBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return (View)root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; any later getBinding call throws until the view is created
        // again.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // One-shot: later onStart calls do not reload unless init has run again.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            this.loadList();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // init needs the view and binding, so it runs here and not in onCreate.
        this.init();
    }

    /**
     * Offset 0 makes the callback clear the adapter before adding, so rows are replaced, not
     * appended.
     */
    public final void refresh() {
        this.loadedCount = 0;
        this.loadList();
    }

    /** Passes a response on only while the tab it was asked for is still shown. */
    private <T> Callback<T> forTab(Callback<T> delegate) {
        // The load methods call this right after reading tabIndex, so the captured value is the
        // tab the request was built for.
        final int requestTab = this.tabIndex;
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A dropped reply leaves loading and the dialog to the current tab's own request;
                // the click handlers always send one after switching.
                if (RecommendFragment.this.tabIndex == requestTab) delegate.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (RecommendFragment.this.tabIndex == requestTab) delegate.onFailure(call, t);
            }
        };
    }

    /**
     * Ignored while a load is in flight; otherwise reloads from offset 0 and scrolls back to the
     * top.
     */
    public final void reselectThisFragmentTab() {
        if (!this.loading) {
            this.refresh();
            this.getBinding().recommendListView.smoothScrollToPosition(0);
        }

    }

    /**
     * Target for events that listCallback passes on; null stops forwarding.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        this.dalvoiceCallBackHandler = handler;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new fragment built with the no-argument constructor.
         */
        public final RecommendFragment newInstance() {
            return new RecommendFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
