/*
 * Handles the receive tab's page reply for HoneyBoxActivity, writing rows and paging state
 * straight into the activity's fields. It then starts the balance request, which closes the
 * loading dialog and clears loading at the end.
 */
package kr.co.rendarix.dalvoice.honey;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.HoneyListResponse2;

/** 받기 탭 목록 콜백. */
public final class ReceiveListCallback implements Callback<HoneyListResponse2> {

    private final int offset;
    private final HoneyBoxActivity activity;

    ReceiveListCallback(int offset, HoneyBoxActivity activity) {
        this.offset = offset;
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<HoneyListResponse2> call, @NonNull Response<HoneyListResponse2> response) {
        if (response.isSuccessful()) {
            HoneyListResponse2 success = response.body();
            if (success != null) {
                // Offset 0 marks a reload, so old rows are dropped before the new page is
                // appended.
                if (offset == 0 && activity.receiveAdapter != null) {
                    activity.receiveAdapter.clear();
                }
                if (activity.receiveAdapter != null) {
                    activity.receiveAdapter.addAll(success.getData());
                }
                activity.binding.honeyListView.setAdapter(activity.receiveAdapter);
                // The next page starts after every row held; for example, 30 rows plus a page of
                // 30 gives offset 60.
                activity.currentOffset = activity.receiveAdapter != null ? activity.receiveAdapter.getItemCount() : 0;
                activity.totalCount = success.getTotalCount();
            }
        }
        activity.loading = false;

        // This runs even for an unsuccessful response, so the balance request still closes the
        // loading dialog.
        activity.loadUserState();
    }

    @Override
    public void onFailure(@NonNull Call<HoneyListResponse2> call, @NonNull Throwable t) {
        t.printStackTrace();

        // No balance request follows a failure, so the dialog is closed here.
        if (activity.loadingDialog != null) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
        }

        activity.loading = false;
    }
}
