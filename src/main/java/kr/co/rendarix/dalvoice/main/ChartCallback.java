/*
 * Retrofit callback for one chart page request: a successful body either replaces or extends the
 * fragment's chart adapter, and the callback then records how many rows are held and how many the
 * server reports. Every outcome except a cancellation closes the fragment's loading dialog and
 * clears its loading flag. It writes ChartFragment's package-private fields directly, and Retrofit
 * on Android delivers these calls on the main thread, where adapter changes belong.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.StoryListAdapter2;
import app.api.LoadingDialog;
import app.model.StoryListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChartCallback implements Callback<StoryListResponse> {
    /**
     * Offset the request was sent with; 0 marks a first page, refresh or tab change, so the
     * adapter is emptied before the new rows go in.
     */
    final int start;
    final ChartFragment fragment;

    ChartCallback(int start, ChartFragment fragment) {
        this.start = start;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<StoryListResponse> call, Throwable t) {
        // A call cancelled by a tab change leaves the dialog and flags to the new tab's load.
        if (call.isCanceled()) {
            return;
        }
        // A real failure is only logged; the adapter keeps whatever rows it already had.
        t.printStackTrace();

        if (this.fragment.loadingDialog != null) {
            Dialog loadingDialog = this.fragment.loadingDialog;
            // Only a dialog still on screen is dismissed and dropped; a non-null dialog that is
            // not showing stays referenced, and loadStories then shows no new one.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.fragment.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }

                this.fragment.loadingDialog = null;
            }
        }

        // Cleared last so the scroll listener and loadStories can start the next request.
        this.fragment.loading = false;
    }

    @Override
    public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
        if (response.isSuccessful()) {
            StoryListResponse result = response.body();

            if (result != null) {
                // For example, start 0 empties the list, while start 30 keeps the first 30 rows
                // and appends the next page after them.
                if (this.start == 0) {
                    StoryListAdapter2 adapter = this.fragment.chartAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                StoryListAdapter2 targetAdapter = this.fragment.chartAdapter;
                if (targetAdapter != null) {
                    targetAdapter.addAll(result.getData());
                }

                // Taken from the adapter size rather than start plus page length: pages of 30, 30
                // and 12 give 72, and paging stops once this reaches totalCount.
                this.fragment.loadedCount = this.fragment.chartAdapter != null ? this.fragment.chartAdapter.getItemCount() : 0;
                this.fragment.totalCount = result.getTotalCount();
            }
        }

        // Also runs for unsuccessful HTTP codes and null bodies, so the dialog and flag are
        // released after every response.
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
