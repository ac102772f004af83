/*
 * Handles the reply to a user-recommendation request for RecommendFragment by filling userAdapter
 * and the fragment's paging fields directly. On success, offset 0 clears old rows first, and other
 * offsets append. The adapter's row count is stored as loadedCount and the server's total as
 * totalCount. Success and failure both dismiss the shared loading dialog when it is showing and
 * clear the loading flag.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.ProfileAdapter3;
import app.api.LoadingDialog;

import app.model.UserRecommendResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserListCallback implements Callback<UserRecommendResponse> {

    /**
     * Offset of the request; 0 marks a first page or a refresh.
     */
    final int offset;
    final RecommendFragment fragment;

    UserListCallback(int offset, RecommendFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<UserRecommendResponse> call, Response<UserRecommendResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            UserRecommendResponse body = response.body();
            if (body != null) {
                ProfileAdapter3 adapter;
                // Without this clear, refreshing the recommendations would duplicate the rows
                // already shown.
                if (offset == 0) {
                    adapter = fragment.userAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                adapter = fragment.userAdapter;
                if (adapter != null) {
                    adapter.addAll(body.getData());
                }

                // Stored for the next offset, though the fragment's scroll listener does not page
                // tab 3.
                fragment.loadedCount = fragment.userAdapter != null ? fragment.userAdapter.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }

        // Only a showing dialog is dismissed and the field cleared; a closed dialog stays in the
        // field, so the load methods will not create a new one.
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

        // Cleared on every reply so reselect and refresh are not blocked.
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<UserRecommendResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A failure keeps the current rows and counts.
        t.printStackTrace();
        if (fragment.loadingDialog != null) {
            Dialog dialog = (Dialog)fragment.loadingDialog;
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
