package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import androidx.annotation.NonNull;

import app.adapter.StoryListAdapter3;

import kotlin.jvm.internal.Intrinsics;

import app.model.StoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.LoadingDialog;

public final class StoryListCallback implements Callback<StoryListResponse> {
    final int offset;
    final StoryListFragment fragment;

    StoryListCallback(int offset, StoryListFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call<StoryListResponse> call, @NonNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        if (fragment.loadingDialog != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loading = fragment.loadingDialog;
                if (loading != null) {
                    loading.dismiss();
                }

                fragment.loadingDialog = null;
            }
        }

        fragment.isLoading = false;
    }

    @Override
    public void onResponse(@NonNull Call<StoryListResponse> call, @NonNull Response<StoryListResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            Object responseBody = response.body();
            StoryListResponse data = (StoryListResponse)responseBody;
            if (data != null) {
                if (this.offset == 0) {
                    if (fragment.adapter != null) {
                        StoryListAdapter3 clearAdapter = fragment.adapter;
                        if (clearAdapter != null) {
                            clearAdapter.clear();
                        }
                    }
                }

                StoryListAdapter3 currentAdapter = fragment.adapter;
                if (currentAdapter != null) {
                    currentAdapter.addAll(data.getData());
                }

                currentAdapter = fragment.adapter;
                int itemCount;
                if (currentAdapter != null) {
                    itemCount = currentAdapter.getItemCount();
                } else {
                    itemCount = 0;
                }

                fragment.loadedCount = itemCount;
                fragment.totalCount = data.getTotalCount();
            }
        }

        if (fragment.loadingDialog != null) {
            Dialog dialog = fragment.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog loading = fragment.loadingDialog;
                if (loading != null) {
                    loading.dismiss();
                }

                fragment.loadingDialog = null;
            }
        }

        fragment.isLoading = false;
    }
}
