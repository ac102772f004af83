/*
 * Retrofit callback for one channel-list page request: a successful body either replaces or
 * extends the fragment's channel adapter, and the callback then records the held and reported row
 * counts. On any failure or response it then dismisses a showing loading dialog and clears the
 * fragment's loading flag. It writes ThemeChannelFragment's package-private fields directly.
 * Unlike the chart callback, failures from cancelled calls are handled like any other.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.ChannelAdapter;
import app.api.LoadingDialog;
import app.model.ChannelListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ThemeChannelCallback implements Callback<ChannelListResponse> {
    /**
     * Offset the request was sent with; 0 empties the adapter before the new rows are added.
     */
    final int start;
    final ThemeChannelFragment fragment;

    ThemeChannelCallback(int start, ThemeChannelFragment fragment) {
        this.start = start;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ChannelListResponse> call, Throwable t) {
        // A failure only logs; existing rows remain in the adapter.
        t.printStackTrace();

        if (this.fragment.loadingDialog != null) {
            Dialog loadingDialog = this.fragment.loadingDialog;
            // A dialog that is not showing is kept, and loadChannels then shows no new dialog for
            // later requests.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.fragment.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }

                this.fragment.loadingDialog = null;
            }
        }

        // Cleared last so the next page or refresh can be requested.
        this.fragment.loading = false;
    }

    @Override
    public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
        if (response.isSuccessful()) {
            ChannelListResponse result = response.body();
            if (result != null) {
                // For example, a refresh with start 0 replaces the list, while start 30 appends
                // after the first 30 rows.
                if (this.start == 0) {
                    ChannelAdapter adapter = this.fragment.channelAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                ChannelAdapter targetAdapter = this.fragment.channelAdapter;
                if (targetAdapter != null) {
                    targetAdapter.addAll(result.getData());
                }

                // Counted from the adapter, so pages of 30 and 14 give 44, which the scroll
                // listener compares with totalCount.
                this.fragment.loadedCount = this.fragment.channelAdapter != null ? this.fragment.channelAdapter.getItemCount() : 0;
                this.fragment.totalCount = result.getTotalCount();
            }
        }

        // Runs for failed HTTP codes and null bodies too, so the dialog never outlives the
        // response.
        if (this.fragment.loadingDialog != null) {
            Dialog loadingDialog = this.fragment.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.fragment.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }

                this.fragment.loadingDialog = null;
            }
        }

        this.fragment.loading = false;
    }
}
