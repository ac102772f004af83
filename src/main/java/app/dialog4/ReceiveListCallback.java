/*
 * Handles one response for the receive history list sent by BottomBinding.loadList and writes
 * straight into that dialog's fields. The offset given at request time decides whether the list is
 * replaced or extended. The dialog's offset and totalCount are then updated and loadUserState is
 * started, which also closes the progress dialog.
 */
package app.dialog4;

import app.adapter.HistoryAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.HoneyPointBinding;

import app.model.HoneyListResponse2;

public final class ReceiveListCallback implements Callback<HoneyListResponse2> {
    /**
     * Offset the request was sent with; 0 means this page replaces whatever the adapter holds.
     */
    final int offset;
    final BottomBinding bottomBinding;

    ReceiveListCallback(int offset, BottomBinding bottomBinding) {
        this.offset = offset;
        this.bottomBinding = bottomBinding;
    }

    @Override
    public void onResponse(Call<HoneyListResponse2> call, Response<HoneyListResponse2> response) {
        if (response.isSuccessful()) {
            HoneyListResponse2 body = response.body();
            if (body != null) {
                if (offset == 0) {
                    HistoryAdapter historyAdapter = bottomBinding.receiveAdapter;
                    if (historyAdapter != null) {
                        historyAdapter.clear();
                    }
                }

                HistoryAdapter historyAdapter = bottomBinding.receiveAdapter;
                if (historyAdapter != null) {
                    historyAdapter.addAll(body.getData());
                }

                HoneyPointBinding honeyPointBinding = bottomBinding.binding;
                honeyPointBinding.honeyListView.setAdapter(bottomBinding.receiveAdapter);
                HistoryAdapter historyAdapter2 = bottomBinding.receiveAdapter;
                // The next offset is the number of rows now held: 30 shown plus a 30-row page
                // gives 60.
                bottomBinding.offset = historyAdapter2 == null ? 0 : historyAdapter2.getItemCount();
                bottomBinding.totalCount = body.getTotalCount();
            }
        }
        // Also reached for error responses and empty bodies, so the totals still reload and the
        // progress dialog still closes.
        bottomBinding.loading = false;
        // async load
        bottomBinding.loadUserState();
    }

    @Override
    public void onFailure(Call<HoneyListResponse2> call, Throwable t) {
        t.printStackTrace();
        // loadUserState is not called after a failure, so the progress dialog is closed here
        // instead.
        if (bottomBinding.loadingDialog != null && bottomBinding.loadingDialog.isShowing()) {
            bottomBinding.loadingDialog.dismiss();
            bottomBinding.loadingDialog = null;
        }
        bottomBinding.loading = false;
    }
}
