/*
 * Shows the user's honey history in two tabs, spend at position 0 and receive at position 1, with
 * the honey and point balances and entries for charging and refunding. loadList posts the current
 * listType with an offset and limit. SpendListCallback or ReceiveListCallback fills the matching
 * adapter, sets currentOffset and totalCount, and then calls loadUserState to fetch the balances.
 * The fields loading, currentOffset, totalCount and loadingDialog are shared with those callbacks,
 * so a page load and its balance refresh run as one sequence. Reaching the last row requests the
 * next page, while swipes, tab changes and later onStart calls reload from offset zero.
 */
package kr.co.rendarix.dalvoice.honey;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.adapter.PointHistoryAdapter;
import app.binding.HoneyPointBinding2;
import app.dialog3.PaymentDialog;
import app.api.ActivityHelper;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

import kr.co.rendarix.dalvoice.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.HoneyListResponse2;
import app.model.UserStateResponse;

public final class HoneyBoxActivity extends AppCompatActivity {

    HoneyPointBinding2 binding;
    LoadingDialog loadingDialog;

    /**
     * Set at the start of loadList and cleared when the balance request that follows ends or the
     * list request fails; the scroll listener and reselectThisFragmentTab do nothing while it is
     * set.
     */
    boolean loading;
    /**
     * Row total the server reports for the current tab; paging stops once currentOffset reaches
     * it.
     */
    int totalCount;
    /**
     * Offset for the next page, set by the list callbacks to the adapter's item count after each
     * successful load.
     */
    int currentOffset;

    HistoryAdapter receiveAdapter;   // 받기 탭
    PointHistoryAdapter spendAdapter; // 사용 탭

    private final int pageSize = 30;
    /**
     * Sent as the request's type and chooses which callback handles the reply; it starts as spend
     * to match tab 0 and the spend adapter.
     */
    private String listType = "spend";
    /**
     * Makes the first onStart load the first page instead of calling refresh; cleared there.
     */
    private boolean pendingInitialLoad;
    private PaymentDialog chargeDialog;

    /**
     * Shared by both adapters: the reported type and each data entry go back to the calling
     * activity as an OK result, and this screen closes; null data gives an empty params bundle.
     */
    private final AppUtils.DalvoiceCallback callback = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String type, HashMap<String, String> data) {
            Intent intent = new Intent();
            intent.putExtra("type", type);

            Bundle paramBundle = new Bundle();
            if (data != null) {
                for (String k : data.keySet()) {
                    paramBundle.putString(k, data.get(k));
                }
            }
            intent.putExtra("params", paramBundle);

            setResult(RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = HoneyPointBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ActivityHelper.onCreate(this);

        setSupportActionBar(binding.toolbar);

        binding.toolbarTitle.setText(R.string.str_honey_use_status);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_back);
        }

        initViews();
    }

    private void initViews() {
        pendingInitialLoad = true;
        totalCount = 0;
        currentOffset = 0;

        final HoneyBoxActivity activity = this;
        chargeDialog = new PaymentDialog(this);
        // Payment starts only after the charge dialog closes, never while it is open.
        chargeDialog.setOnDismissListener(di -> startPayIfSelected(activity, di));

        binding.swipeRefreshHoneyListView.setOnRefreshListener(() -> onSwipeRefresh(activity));

        receiveAdapter = new HistoryAdapter(this);
        receiveAdapter.setAdaptCallback(callback);

        spendAdapter = new PointHistoryAdapter(this);
        spendAdapter.setAdaptCallback(callback);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        binding.honeyListView.setLayoutManager(linearLayoutManager);

        binding.honeyListView.addItemDecoration(new DividerDecoration(getApplicationContext(), R.drawable.line_conversation));

        if (binding.tabs.getSelectedTabPosition() == 0) {
            binding.honeyListView.setAdapter(spendAdapter);
        } else {
            binding.honeyListView.setAdapter(receiveAdapter);
        }

        binding.honeyListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Integer lastVisibleItem =
                            (layoutManager != null) ? layoutManager.findLastCompletelyVisibleItemPosition() : null;
                    int totalItems = 0;

                    if (recyclerView.getAdapter() != null) {
                        totalItems = recyclerView.getAdapter().getItemCount() - 1;
                    }

                    // 마지막 항목까지 보이고 남은 항목이 있으면 다음 페이지를 불러온다
                    if (totalItems > 0 && totalCount > 0
                            && Objects.equals(lastVisibleItem, totalItems)
                            && totalItems > 0 && totalCount > currentOffset
                            && !loading) {
                        // Example: with 30 rows loaded and totalCount 75, fully seeing row 29
                        // requests offset 30 and limit 30. Objects.equals treats a null position
                        // as no match, and at least two rows must be present because totalItems
                        // must exceed zero.
                        loadList(currentOffset, pageSize);
                    }
                }
            }
        });

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        listType = "spend";
                        binding.honeyListView.setAdapter(spendAdapter);
                        break;
                    case 1:
                        listType = "receive";
                        binding.honeyListView.setAdapter(receiveAdapter);
                        break;
                }
                currentOffset = pageSize;
                // refresh resets the offset set above to zero, so the newly chosen list is cleared
                // and reloaded from its start.
                HoneyBoxActivity.this.refresh();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                HoneyBoxActivity.this.refresh();
            }
        });

        binding.chargeRefundButton.setOnClickListener((View view) -> onChargeClicked(activity, view));
    }

    /**
     * Runs whenever the charge dialog is dismissed; PayActivity opens only if the dialog reports a
     * selection, with its item number and pay type as extras.
     */
    private static void startPayIfSelected(HoneyBoxActivity activity, DialogInterface di) {
        if (activity.chargeDialog != null && activity.chargeDialog.isSelected()) {
            Intent intent = new Intent(activity, PayActivity.class);
            intent.putExtra("itemNum", activity.chargeDialog != null ? activity.chargeDialog.getItemNum() : null);
            intent.putExtra("payType", activity.chargeDialog != null ? activity.chargeDialog.getPayType() : null);
            activity.startActivity(intent);
        }
    }

    private static void onSwipeRefresh(HoneyBoxActivity activity) {
        activity.refresh();
        // The swipe spinner stops as soon as the request is queued; the loading dialog from
        // loadList shows progress instead.
        activity.binding.swipeRefreshHoneyListView.setRefreshing(false);
    }

    private static void onChargeClicked(HoneyBoxActivity activity, View view) {
        // Shows the charge dialog only if it is not already on screen, so repeated taps do not
        // stack it.
        if (activity.chargeDialog != null && !activity.chargeDialog.isShowing()) {
            if (activity.chargeDialog != null) {
                activity.chargeDialog.show();
            }
        }
    }

    /**
     * The loading dialog is made only when none exists, so it stays up through the following
     * balance request, which dismisses it. An offset of 0 makes the callback clear the adapter
     * first.
     */
    private void loadList(int offset, int limit) {
        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }

        HashMap<String, String> params = new HashMap<>();
        // With no stored customer number (default 0) the customer fields and mac are left out and
        // only the paging and locale fields are sent.
        int customerNum = PrefsHelper.INSTANCE.get(this, "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String dataString = "customer_num=" + customerNum + "&" + "time=" + time + "&";

            // The mac is CryptoUtil's AES Base64 output over the same customer number and
            // timestamp that are sent alongside it.
            String secureString = CryptoUtil.INSTANCE.AES_Base64Encode(

                    CryptoUtil.AES_KEY,

                    dataString);

            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", secureString);
        }
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("country", AppUtils.getLanguage(getApplicationContext()));
        params.put("container", "android_google");
        params.put("type", this.listType);

        // Both branches make the same call and pass type in the params; only the callback differs,
        // choosing which adapter receives the rows.
        if (Objects.equals(this.listType, "spend")) {
            Call<HoneyListResponse2> call = ApiClient.INSTANCE.getApiService().honeyPointLists(params);
            if (call != null) {
                call.enqueue(new SpendListCallback(offset, this));
            }
        } else {
            Call<HoneyListResponse2> call = ApiClient.INSTANCE.getApiService().honeyPointLists(params);
            if (call != null) {
                call.enqueue(new ReceiveListCallback(offset, this));
            }
        }
    }

    /**
     * Called after each list response, successful or not. It reuses a dialog left open by
     * loadList, and on either outcome it dismisses it and clears loading, ending the sequence.
     */
    void loadUserState() {
        loading = true;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }

        HashMap<String, String> params = new HashMap<>();
        int customerNum = PrefsHelper.INSTANCE.get(this, "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String dataString = "customer_num=" + customerNum + "&" + "time=" + time + "&";

            String secureString = CryptoUtil.INSTANCE.AES_Base64Encode(

                    CryptoUtil.AES_KEY,

                    dataString);

            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", secureString);
        }
        params.put("country", AppUtils.getLanguage(getApplicationContext()));
        params.put("container", "android_google");

        Call<UserStateResponse> call = ApiClient.INSTANCE.getApiService().userState(params);
        if (call != null) {
            call.enqueue(new Callback<UserStateResponse>() {

                @Override
                public void onResponse(@NonNull Call<UserStateResponse> call, @NonNull Response<UserStateResponse> response) {
                    if (response.isSuccessful()) {
                        UserStateResponse success = response.body();
                        if (success != null) {
                            updateBalance(success);
                        }
                    }

                    if (loadingDialog != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                    loading = false;
                }

                @Override
                public void onFailure(@NonNull Call<UserStateResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();

                    if (loadingDialog != null) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                    loading = false;
                }
            });
        }
    }

    private void updateBalance(UserStateResponse success) {
        String honeyString = "" + success.getCash();
        binding.honeyCount.setText(honeyString);

        String juicyString = "" + success.getPoint();
        binding.pointCount.setText(juicyString);
    }

    /** The toolbar's refund entry opens the refund screen. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.refund_honey).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, RefundHoneyActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start after creation loads the first full page; every later start, such as
        // returning from payment or refund, reloads from offset zero so the list and balances are
        // fetched again.
        if (pendingInitialLoad) {
            pendingInitialLoad = false;
            loadList(currentOffset, pageSize);
            return;
        }
        refresh();
    }

    public final void refresh() {
        currentOffset = 0;
        loadList(currentOffset, 0);
    }

    public final void reselectThisFragmentTab() {
        // Ignored while a load sequence is running; otherwise it reloads and scrolls back to the
        // top.
        if (!loading) {
            refresh();
            binding.honeyListView.smoothScrollToPosition(0);
        }
    }
}
