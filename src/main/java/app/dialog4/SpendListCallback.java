/*
 * Handles one response for the spend history list sent by BottomBinding.loadList, filling the
 * dialog's spendAdapter. A request offset of 0 empties the adapter before the new rows are added.
 * The dialog's offset then becomes the adapter's item count, totalCount takes the server value,
 * and loadUserState runs to reload totals and close the progress dialog.
 */
package app.dialog4;

import app.adapter.PointHistoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.HoneyPointBinding;

import app.model.HoneyListResponse2;

public final class SpendListCallback implements Callback<HoneyListResponse2> {
    /**
     * Offset captured when the request was sent, not the dialog's current offset.
     */
    final int offset;
    final BottomBinding bottomBinding;

    SpendListCallback(int offset, BottomBinding bottomBinding) {
        this.offset = offset;
        this.bottomBinding = bottomBinding;
    }

    @Override
    public void onResponse(Call<HoneyListResponse2> call, Response<HoneyListResponse2> response) {
        if (response.isSuccessful()) {
            HoneyListResponse2 body = response.body();
            if (body != null) {
                if (offset == 0) {
                    PointHistoryAdapter pointHistoryAdapter = bottomBinding.spendAdapter;
                    if (pointHistoryAdapter != null) {
                        pointHistoryAdapter.clear();
                    }
                }
                PointHistoryAdapter pointHistoryAdapter = bottomBinding.spendAdapter;
                if (pointHistoryAdapter != null) {
                    pointHistoryAdapter.addAll(body.getData());
                }

                HoneyPointBinding honeyPointBinding = bottomBinding.binding;
                // Sets the spend adapter back on the list so that it shows the rows just loaded.
                honeyPointBinding.honeyListView.setAdapter(bottomBinding.spendAdapter);
                PointHistoryAdapter pointHistoryAdapter2 = bottomBinding.spendAdapter;
                // For example, 0 rows cleared and a 30-row page added leaves offset at 30 for the
                // next show().
                bottomBinding.offset = pointHistoryAdapter2 == null ? 0 : pointHistoryAdapter2.getItemCount();
                bottomBinding.totalCount = body.getTotalCount();
            }
        }
        // Runs whether or not the body was usable, so a failed page still ends with the totals
        // reloaded.
        bottomBinding.loading = false;
        // async load
        bottomBinding.loadUserState();
    }

    @Override
    public void onFailure(Call<HoneyListResponse2> call, Throwable t) {
        t.printStackTrace();
        // This path does not call loadUserState, so the progress dialog is dismissed here.
        if (bottomBinding.loadingDialog != null && bottomBinding.loadingDialog.isShowing()) {
            bottomBinding.loadingDialog.dismiss();
            bottomBinding.loadingDialog = null;
        }
        bottomBinding.loading = false;
    }
}
