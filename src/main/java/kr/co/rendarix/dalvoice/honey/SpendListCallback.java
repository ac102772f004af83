/*
 * Handles the spend tab's page reply for HoneyBoxActivity, filling its spend adapter and paging
 * fields directly. It then hands off to loadUserState, which refreshes the balances, closes the
 * loading dialog and clears loading.
 */
package kr.co.rendarix.dalvoice.honey;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.HoneyListResponse2;

/** 사용 탭 목록 콜백. */
public final class SpendListCallback implements Callback<HoneyListResponse2> {

    private final int offset;
    private final HoneyBoxActivity activity;

    SpendListCallback(int offset, HoneyBoxActivity activity) {
        this.offset = offset;
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<HoneyListResponse2> call, @NonNull Response<HoneyListResponse2> response) {
        if (response.isSuccessful()) {
            HoneyListResponse2 success = response.body();
            if (success != null) {
                // A reply for offset 0 is a reload, so existing rows are cleared before appending.
                if (offset == 0 && activity.spendAdapter != null) {
                    activity.spendAdapter.clear();
                }
                if (activity.spendAdapter != null) {
                    activity.spendAdapter.addAll(success.getData());
                }
                activity.binding.honeyListView.setAdapter(activity.spendAdapter);
                // Item count becomes the next request's offset: 60 rows held after a second page
                // of 30 means the next page starts at 60.
                activity.currentOffset = activity.spendAdapter != null ? activity.spendAdapter.getItemCount() : 0;
                activity.totalCount = success.getTotalCount();
            }
        }
        activity.loading = false;

        // Called whether or not the response succeeded, so the dialog is always closed by the
        // balance request.
        activity.loadUserState();
    }

    @Override
    public void onFailure(@NonNull Call<HoneyListResponse2> call, @NonNull Throwable t) {
        t.printStackTrace();

        // After a failure no balance request runs, so this callback closes the dialog itself.
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
        }

        activity.loading = false;
    }
}
