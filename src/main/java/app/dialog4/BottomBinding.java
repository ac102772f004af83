/*
 * Shows a full-screen dialog with a user's point history in two tabs, spend and receive, plus cash
 * and point totals. show() asks for a page of the current type. loadList builds the request
 * parameters and passes the result to SpendListCallback or ReceiveListCallback. Those callbacks
 * fill the matching adapter, update offset and totalCount, then call loadUserState to reload the
 * totals. One LoadingDialog is shared along that chain: the first request creates it, and it is
 * dismissed when user state arrives or a list load fails. Changing tabs switches type and adapter
 * and reloads through refresh.
 */
package app.dialog4;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import app.adapter.HistoryAdapter;
import app.adapter.PointHistoryAdapter;

import app.api.AppUtils;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.HoneyPointBinding;

import app.model.HoneyListResponse2;
import app.model.UserStateResponse;

public final class BottomBinding extends Dialog {
    private final Activity activity;

    HoneyPointBinding binding;
    HistoryAdapter receiveAdapter;
    PointHistoryAdapter spendAdapter;

    private String type;
    /**
     * Offset for the next page request. The callbacks set it to the active adapter's item count
     * after each successful load, and refresh resets it to 0 so the next response clears the list
     * first.
     */
    int offset;
    int totalCount;
    /**
     * Set true by loadList and loadUserState; the list callbacks set it back to false when their
     * request ends.
     */
    boolean loading;
    private final int pageSize;

    /**
     * onCreate hands this to both adapters, so it must be set through setDalvoiceCallBackHandler
     * before the dialog is first shown. The OK button reads it only when clicked.
     */
    private AppUtils.DalvoiceCallback callback;
    /**
     * Shared progress dialog, created only when none exists, so a list load and the loadUserState
     * that follows reuse one instance. It is dismissed and cleared by the user-state callback or
     * by a failed list load.
     */
    LoadingDialog loadingDialog;

    public BottomBinding(Activity activity) {
        super(activity);
        // Starts as spend, matching tab 0, which onCreate wires to spendAdapter.
        this.type = "spend";
        pageSize = 30;
        this.activity = activity;
    }


    /**
     * Starts one page request for the current type. The response goes to a callback that keeps the
     * requested offset, and that offset decides whether the adapter is cleared or appended to.
     */
    private void loadList(int offset, int limit) {
        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }


        HashMap<String, String> params = new HashMap<>();

        int num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // The signed fields are added only when the stored customer number is above 0. With the
        // default of 0, the request carries only paging, locale, container and type. For customer
        // 42 at time T, the encoded text is customer_num=42&time=T&.
        if (num > 0) {
            long time = System.currentTimeMillis();
            String data = "customer_num=" + num + "&time=" + time + "&";
            String encodeStr = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(num));
            params.put("time", String.valueOf(time));
            params.put("mac", encodeStr);
        }
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");
        params.put("type", type);

        // spend
        if ("spend".equals(type)) {
            // Both tabs call the same endpoint and are told apart by the type parameter; only the
            // callback class, and so the adapter it fills, differs.
            Call<HoneyListResponse2> call = ApiClient.INSTANCE.getApiService().honeyPointLists(params);
            if (call != null) {
                call.enqueue(new SpendListCallback(offset, this));
            }
        } else {
            // receive
            Call<HoneyListResponse2> call = ApiClient.INSTANCE.getApiService().honeyPointLists(params);
            if (call != null) {
                call.enqueue(new ReceiveListCallback(offset, this));
            }
        }
    }

    /**
     * Fetches the cash and point totals. The list callbacks call it after every response, so its
     * callback also closes the progress dialog that the list load opened.
     */
    final void loadUserState() {
        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }


        HashMap<String, String> params = new HashMap<>();

        int num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (num > 0) {
            long time = System.currentTimeMillis();
            String data = "customer_num=" + num + "&time=" + time + "&";
            String encodeStr = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, data);
            params.put("customer_num", String.valueOf(num));
            params.put("time", String.valueOf(time));
            params.put("mac", encodeStr);
        }

        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");

        Call<UserStateResponse> call = ApiClient.INSTANCE.getApiService().userState(params);
        if (call != null) {
            call.enqueue(new Callback<UserStateResponse>() {
                @Override
                public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                    if (response.isSuccessful()) {
                        UserStateResponse state = response.body();
                        if (state != null) {
                            applyUserState(state);
                        }
                    }
                    // Runs on success and on error responses alike. Clearing the field lets the
                    // next load create a fresh dialog.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }

                @Override
                public void onFailure(Call<UserStateResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            });
        }
    }

    private void applyUserState(UserStateResponse state) {
        // Joining with an empty string makes a String, so the CharSequence overload of setText is
        // used.
        String hc = "" + state.getCash();
        binding.honeyCnt.setText(hc);
        String pc = "" + state.getPoint();
        binding.pointCnt.setText(pc);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding is set here before any list response can arrive, because show() calls loadList
        // only after super.show() has run onCreate.
        HoneyPointBinding inflate = HoneyPointBinding.inflate(getLayoutInflater());
        binding = inflate;
        setContentView(inflate.getRoot());
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // Fills the screen and puts a translucent dark background behind the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }


        receiveAdapter = new HistoryAdapter(activity);
        receiveAdapter.setAdaptCallback(callback);
        spendAdapter = new PointHistoryAdapter(activity);
        spendAdapter.setAdaptCallback(callback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.honeyListView.setLayoutManager(linearLayoutManager);

        binding.honeyListView.addItemDecoration(new DividerDecoration(getContext(), 2131231102));
        // The first adapter follows the selected tab, which matches type starting as spend.
        if (binding.tabs.getSelectedTabPosition() == 0) {
            binding.honeyListView.setAdapter(spendAdapter);
        } else {
            binding.honeyListView.setAdapter(receiveAdapter);
        }

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 or 1 leaves type and adapter unchanged but still
                // reloads.
                switch (tab.getPosition()) {
                    case 0: {
                        type = "spend";
                        binding.honeyListView.setAdapter(spendAdapter);
                        break;
                    }
                    case 1: {
                        type = "receive";
                        binding.honeyListView.setAdapter(receiveAdapter);
                        break;
                    }
                }
                // refresh sets offset back to 0 right after this, so the new tab's response clears
                // its adapter before adding rows.
                offset = pageSize;
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the active tab reloads it from offset 0.
                refresh();
            }
        });

        binding.btnOk.setOnClickListener(v -> {
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_view_honey_shop", null);
            }
        });

        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    public final void refresh() {
        // Offset 0 makes the callback clear the adapter before adding rows; the request is sent
        // with limit 0.
        offset = 0;
        loadList(0, 0);
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callback = handler;
    }

    @Override
    public void show() {
        // On the first call Dialog.show creates the dialog and runs onCreate, so binding and
        // adapters exist before loadList. Each show then requests from the current offset with
        // pageSize, for example offset=30&limit=30.
        super.show();
        loadList(offset, pageSize);
    }
}
