/*
 * Handles the reply to a scrap list request for RecommendFragment by filling the fragment's
 * scrapAdapter and updating its paging fields directly. A first page (offset 0) clears old rows
 * before adding, and later pages append. loadedCount then takes the adapter's row count as the
 * next offset, and totalCount takes the server's total. Success and failure both dismiss the
 * shared loading dialog when it is showing and clear the loading flag.
 */
package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.StoryScrapAdapter;
import app.api.LoadingDialog;

import app.model.ScrapListResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScrapListCallback implements Callback<ScrapListResponse> {

    /**
     * Offset the request used; 0 means a first page or a refresh.
     */
    final int offset;
    final RecommendFragment fragment;

    ScrapListCallback(int offset, RecommendFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ScrapListResponse> call, Response<ScrapListResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ScrapListResponse body = response.body();
            if (body != null) {
                StoryScrapAdapter adapter;
                // Clearing on offset 0 makes refresh replace rows; later pages keep them and
                // append.
                if (offset == 0) {
                    adapter = fragment.scrapAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                adapter = fragment.scrapAdapter;
                if (adapter != null) {
                    adapter.addAll(body.getData());
                }

                // Example: 30 rows after the first page and 30 more after the second give 60, the
                // next offset.
                fragment.loadedCount = fragment.scrapAdapter != null ? fragment.scrapAdapter.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }

        // Only a showing dialog is dismissed and the field nulled; if it is already closed, the
        // field keeps it and later loads reuse it without showing it again.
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

        // Reset even when the reply failed or had no body, so scrolling can request again.
        fragment.loading = false;
    }

    @Override
    public void onFailure(Call<ScrapListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Rows and counts are left as they were when the call fails.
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
