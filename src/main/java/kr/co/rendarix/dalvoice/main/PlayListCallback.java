/*
 * Handles the reply to a play-history list request for RecommendFragment by writing straight into
 * the fragment's package-visible fields. On success it replaces or extends playAdapter's rows,
 * then stores the adapter's new row count and the server's total. The fragment's scroll listener
 * compares those two values to decide whether to ask for another page. On both success and failure
 * it closes the shared loading dialog and clears the fragment's loading flag, so a later page or
 * refresh can start.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.StoryListAdapter;
import app.api.LoadingDialog;

import app.model.StoryPlayResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlayListCallback implements Callback<StoryPlayResponse> {

    /**
     * Offset the request was sent with; 0 means a first page or a refresh.
     */
    final int offset;
    final RecommendFragment fragment;

    PlayListCallback(int offset, RecommendFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<StoryPlayResponse> call, Response<StoryPlayResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            StoryPlayResponse body = (StoryPlayResponse) response.body();
            if (body != null) {
                StoryListAdapter adapter;
                // A first page replaces the list; without this clear, a refresh would append a
                // second copy of the rows already shown.
                if (offset == 0) {
                    adapter = fragment.playAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                adapter = fragment.playAdapter;
                if (adapter != null) {
                    adapter.addAll(body.getData());
                }

                // The row count becomes the next request's offset: after two pages of 30 it is 60,
                // so the following page starts at row 60.
                fragment.loadedCount = fragment.playAdapter != null ? fragment.playAdapter.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }

        // Only a showing dialog is dismissed and the field cleared; a dialog that is no longer
        // showing stays in the field, and the load methods then skip creating a new one.
        if (fragment.loadingDialog != null) {
            Dialog dialog = (Dialog) fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                fragment.loadingDialog = null;
            }
        }

        // Cleared even when the reply was unsuccessful or had no body, so paging and reselect are
        // not blocked.
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<StoryPlayResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A failed request leaves the rows, loadedCount and totalCount as they were.
        t.printStackTrace();
        if (fragment.loadingDialog != null) {
            Dialog dialog = (Dialog) fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                fragment.loadingDialog = null;
            }
        }

        fragment.loading = false;
    }
}
