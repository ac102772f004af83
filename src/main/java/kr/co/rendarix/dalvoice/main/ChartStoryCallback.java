/*
 * Handles the reply to one story-list request started by ChartStoryFragment.loadStories, writing
 * straight into that fragment's package-private state. On success it either replaces the adapter's
 * items, when the request began at offset 0, or appends to them. It then moves the fragment's
 * offset to the new item count and stores the server's total. Every path except a cancelled
 * failure then dismisses the loading dialog and clears the loading flag, so the next page or
 * refresh can start.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.StoryAdapter5;
import app.api.LoadingDialog;
import app.model.StoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ChartStoryCallback implements Callback<StoryListResponse> {
    /**
     * Start position this request used; 0 marks a fresh load whose results replace the list rather
     * than extend it.
     */
    final int offset;
    final ChartStoryFragment fragment;

    ChartStoryCallback(int offset, ChartStoryFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<StoryListResponse> call, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "t");
        th.printStackTrace();
        // A call cancelled by a tab change leaves the dialog and flags to the new tab's load.
        if (call.isCanceled()) {
            return;
        }
        // For any other failure the list keeps its items and only the dialog and loading guard are
        // released, so a later scroll can try again.
        if (fragment.loadingDialog != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) { loadingDialog.dismiss(); }
                fragment.loadingDialog = null;
            }
        }
        fragment.loading = false;
    }

    @Override
    public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        StoryListResponse body;
        if (response.isSuccessful()) {
            if ((body = response.body()) != null) {
                if (offset == 0) {
                    StoryAdapter5 adapter = fragment.adapter;
                    if (adapter != null) { adapter.clear(); }
                }
                StoryAdapter5 adapter2 = fragment.adapter;
                if (adapter2 != null) { adapter2.addAll(body.getData()); }
                ChartStoryFragment chartStoryFragment = fragment;
                StoryAdapter5 adapter3 = fragment.adapter;
                // The next page starts after the items now held, e.g. 30 shown plus 30 received
                // gives offset 60; with no adapter it falls back to 0.
                chartStoryFragment.offset = adapter3 != null ? adapter3.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }
        // Runs for unsuccessful responses and null bodies too, so a bad reply still releases the
        // dialog and the loading guard.
        if (fragment.loadingDialog != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) { loadingDialog.dismiss(); }
                fragment.loadingDialog = null;
            }
        }
        fragment.loading = false;
    }
}
