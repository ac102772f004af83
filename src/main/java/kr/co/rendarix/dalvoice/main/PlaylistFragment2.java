/*
 * Shows the items of one playlist group, loaded from the server into a StoryListAdapter3, with
 * pull-to-refresh, an edit toggle and a close button. onViewCreated reads the group number and
 * title from the arguments and calls init, which builds the adapter, attaches an ItemTouchHelper
 * driven by ItemTouchCallbacks, and wires the controls. The first onStart after init calls
 * refresh, which sends the playlist request through ApiClient and, on success, replaces the
 * adapter's items with the returned data. Adapter events arrive at callbackListener, which reloads
 * the list after a completed delete and passes each non-null event on to the handler set by
 * setDalvoiceCallBackHandler.
 */
package kr.co.rendarix.dalvoice.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryListAdapter3;
import app.binding.PurchaseDialogBinding;

import kr.co.rendarix.dalvoice.R;

import app.api.ApiClient;
import app.api.DividerDecoration;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.ItemTouchCallbacks;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.model.PlaylistListResponse;

public final class PlaylistFragment2 extends Fragment
{
    public static final InstanceFactory Companion = new InstanceFactory(null);
    /**
     * Exists only between onCreateView and onDestroyView; the network callback checks it before
     * touching the list.
     */
    private PurchaseDialogBinding binding;
    private String groupTitle = "";
    /**
     * Stays 0 when the argument is missing, and loadList then sends no playlist_group_num.
     */
    private int playlistGroupNum;
    private StoryListAdapter3 playlistAdapter;
    /**
     * True between the btnUpdate tap that calls updateList and the one that calls updateSave.
     */
    private boolean editMode;
    /**
     * Armed by init and cleared by the next onStart, so each new view loads the list once when it
     * starts.
     */
    private boolean needsRefresh;
    /**
     * When true, reselecting the tab neither reloads nor scrolls.
     */
    private boolean reselectDisabled;
    private AppUtils.DalvoiceCallback callbackHandler;
    /**
     * Handed to the adapter in init; a null event is dropped without being forwarded.
     */
    private final AppUtils.DalvoiceCallback callbackListener = new AppUtils.DalvoiceCallback()
    {
        @Override
        public void dalvoiceCallBack(String response, HashMap<String, String> extra)
        {
            if (response != null)
            {
                // The reload is started before the event is forwarded, and runs asynchronously.
                if (Intrinsics.areEqual(response, "callback_type_delete_playlist_complete"))
                    PlaylistFragment2.this.loadList();

                AppUtils.DalvoiceCallback handler = PlaylistFragment2.this.callbackHandler;
                if (handler != null)
                    handler.dalvoiceCallBack(response, extra);
            }

        }
    };

    public PlaylistFragment2()
    {
    }

    /**
     * Runs from onViewCreated, so the arguments are already read and the binding exists.
     */
    private final void init()
    {
        this.needsRefresh = true;
        PlaylistFragment2 fragment = this;
        getBinding().swipeRefreshPlayListView.setOnRefreshListener(() -> onSwipeRefresh(fragment));
        getBinding().buyTitle.setText(this.groupTitle);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        StoryListAdapter3 newAdapter = new StoryListAdapter3(activity);
        this.playlistAdapter = newAdapter;
        newAdapter.setPlaylistType("replaylist");

        StoryListAdapter3 adapter = this.playlistAdapter;
        if (adapter != null)
            adapter.setGroupNum(this.playlistGroupNum, this.groupTitle);

        adapter = this.playlistAdapter;
        if (adapter != null)
            adapter.setPlaylist(true);

        adapter = this.playlistAdapter;
        if (adapter != null)
            adapter.setAdaptCallback(this.callbackListener);

        adapter = this.playlistAdapter;
        ItemTouchCallbacks callbacks = new ItemTouchCallbacks(adapter);
        // Clamp is a quarter of the screen width in pixels, divided as a float: a 1080 px wide
        // screen gives 270.0.
        callbacks.setClamp((float)this.getResources().getDisplayMetrics().widthPixels / 4);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callbacks);
        touchHelper.attachToRecyclerView(getBinding().playListView);
        adapter = this.playlistAdapter;
        Intrinsics.checkNotNull(adapter);
        // The adapter starts drags through this listener, which hands the holder to the same
        // helper attached to playListView.
        adapter.startDrag(new DragStartListener(touchHelper));
        Context context = this.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        getBinding().playListView.setLayoutManager(layoutManager);
        RecyclerView playListView = getBinding().playListView;
        context = this.getContext();
        playListView.addItemDecoration(new DividerDecoration(context, R.drawable.divider_gray));
        getBinding().playListView.setAdapter(this.playlistAdapter);
        // Every touch first calls removePreviousClamp on the list; returning false leaves the
        // event to the RecyclerView's own handling.
        getBinding().playListView.setOnTouchListener((view, event) -> onPlaylistTouch(callbacks, fragment, view, event));
        getBinding().btnUpdate.setOnClickListener(view -> onUpdateClicked(fragment, view));
        getBinding().ibClose.setOnClickListener(view -> onCloseClicked(fragment, view));
    }

    /**
     * Returns at once; the adapter is refilled later in the Retrofit callback, and nothing is sent
     * while the fragment has no activity.
     */
    private final void loadList()
    {
        if (this.getActivity() != null)
        {
            HashMap<String, String> postData = new HashMap<>();
            int customerNum = PrefsHelper.INSTANCE.get(this.getActivity(), "PREF_CUSTOMER_NUM", 0);
            // Customer fields go out only for a stored positive number; with the default 0 the
            // request carries just country, container and, if set, the group number.
            if (customerNum > 0)
            {
                // Signs the customer number and request time
                long time = System.currentTimeMillis();
                // For customer 42 the encoded text is "customer_num=42&time=T&", with T the same
                // millisecond value sent as time.
                String mac = CryptoUtil.INSTANCE.AES_Base64Encode(app.api.CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&");
                postData.put("customer_num", String.valueOf(customerNum));
                postData.put("time", String.valueOf(time));
                postData.put("mac", mac);
            }

            postData.put("country", AppUtils.getLanguage(this.getActivity()));
            postData.put("container", "android_google");
            if (this.playlistGroupNum > 0)
                postData.put("playlist_group_num", String.valueOf(this.playlistGroupNum));

            Call<PlaylistListResponse> call = ApiClient.INSTANCE.getApiService().playlistLists(postData);
            if (call != null)
                call.enqueue(new Callback<PlaylistListResponse>()
                {
                    @Override
                    public void onFailure(Call<PlaylistListResponse> call, Throwable t)
                    {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // A failed call is only logged; the current list stays as it is.
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<PlaylistListResponse> call, Response<PlaylistListResponse> response)
                    {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // The view can be destroyed before the reply arrives, so a null binding
                        // skips the update; unsuccessful replies and null bodies also leave the
                        // list unchanged.
                        if (PlaylistFragment2.this.binding != null && response.isSuccessful())
                        {
                            PlaylistListResponse results = response.body();
                            if (results != null)
                            {
                                StoryListAdapter3 adapter = PlaylistFragment2.this.playlistAdapter;
                                if (adapter != null)
                                    adapter.clear();

                                adapter = PlaylistFragment2.this.playlistAdapter;
                                if (adapter != null)
                                    adapter.addAll(results.getData());
                            }
                        }

                    }
                });
        }

    }

    /**
     * Throws a NullPointerException when no view exists, before onCreateView or after
     * onDestroyView.
     */
    private final PurchaseDialogBinding getBinding()
    {
        PurchaseDialogBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static final void onSwipeRefresh(PlaylistFragment2 fragment)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.refresh();
        // The spinner stops at once, while the reload started by refresh is still in flight.
        fragment.getBinding().swipeRefreshPlayListView.setRefreshing(false);
    }

    private static final boolean onPlaylistTouch(ItemTouchCallbacks touchCallback, PlaylistFragment2 fragment, View view, MotionEvent event)
    {
        Intrinsics.checkNotNullParameter(touchCallback, "touchCallback");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        RecyclerView playListView = fragment.getBinding().playListView;
        Intrinsics.checkNotNullExpressionValue(playListView, "playListView");
        touchCallback.removePreviousClamp(playListView);
        return false;
    }

    private static final void onUpdateClicked(PlaylistFragment2 fragment, View view)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The first tap enters edit mode, relabels the button as cancel and calls updateList; the
        // next tap restores the update label and calls updateSave.
        if (!fragment.editMode)
        {
            fragment.editMode = true;
            fragment.getBinding().btnUpdate.setText(R.string.cancelButton);
            StoryListAdapter3 adapter = fragment.playlistAdapter;
            if (adapter != null)
                adapter.updateList();
        }
        else
        {
            fragment.editMode = false;
            fragment.getBinding().btnUpdate.setText(R.string.updateButton);
            StoryListAdapter3 adapter = fragment.playlistAdapter;
            if (adapter != null)
                adapter.updateSave();
        }

    }

    private static final void onCloseClicked(PlaylistFragment2 fragment, View view)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Goes through the back dispatcher so closing behaves the same as a back press.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = PurchaseDialogBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Loads only on the first start after init; later starts of the same view keep the current
        // list.
        if (this.needsRefresh)
        {
            this.needsRefresh = false;
            this.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null)
        {
            // getInt gives 0 for a missing key; a missing title becomes an empty string so init
            // sets a non-null title.
            this.playlistGroupNum = arguments.getInt("playlist_group_num");
            this.groupTitle = arguments.getString("playlist_title");
            if (this.groupTitle == null)
                this.groupTitle = "";
        }

        this.init();
    }

    public final void refresh()
    {
        this.loadList();
    }

    public final void reselectThisFragmentTab()
    {
        // The scroll to the top starts right away, before the reload has finished.
        if (!this.reselectDisabled)
        {
            this.refresh();
            this.getBinding().playListView.smoothScrollToPosition(0);
        }

    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler)
    {
        this.callbackHandler = callbackHandler;
    }

    public static final PlaylistFragment2 newInstance()
    {
        return PlaylistFragment2.Companion.newInstance();
    }

    /**
     * Creates fragments without arguments, so the group number stays 0 and the title empty unless
     * arguments are set before the view is created.
     */
    public static final class InstanceFactory
    {
        public InstanceFactory(DefaultConstructorMarker marker)
        {
            this();
        }

        private InstanceFactory()
        {
        }

        public final PlaylistFragment2 newInstance()
        {
            return new PlaylistFragment2();
        }
    }
}
