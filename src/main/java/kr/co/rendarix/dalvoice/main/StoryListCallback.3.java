package kr.co.rendarix.dalvoice.main;

import android.app.Dialog;

import app.adapter.StoryListAdapter4;

import kotlin.jvm.internal.Intrinsics;

import app.model.StoryListResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.LoadingDialog;

/**
 * 스토리 리스트 응답 처리를 위한 콜백 클래스
 */
public final class StoryListCallback implements Callback<StoryListResponse> {
    final StoryListFragment fragment;
    private final int offset;

    StoryListCallback(int offset, StoryListFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<StoryListResponse> call, Response<StoryListResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            StoryListResponse body = response.body();
            if (body != null) {
                if (offset == 0) {
                    StoryListAdapter4 adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }
                StoryListAdapter4 adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.addAll(body.getData());
                }
                StoryListAdapter4 adapterAfter = fragment.adapter;
                fragment.offset = adapterAfter != null ? adapterAfter.getCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }
        if (offset == 0) {
            /// channel load
            fragment.loadChannels("normal");
            if (fragment.includeAdult) {
                fragment.loadChannels("adult");
            }
        } else {
            if (fragment.loadingDialog != null) {
                Dialog loadingDialog = fragment.loadingDialog;
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    LoadingDialog loadingDialogTmp = fragment.loadingDialog;
                    if (loadingDialogTmp != null) {
                        loadingDialogTmp.dismiss();
                    }
                    fragment.loadingDialog = null;
                }
            }
            fragment.isLoading = false;
        }
    }

    @Override
    public void onFailure(Call<StoryListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        if (fragment.loadingDialog != null) {
            Dialog loadingDialog = fragment.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                LoadingDialog loadingDialogTmp = fragment.loadingDialog;
                if (loadingDialogTmp != null) {
                    loadingDialogTmp.dismiss();
                }
                fragment.loadingDialog = null;
            }
        }
        fragment.isLoading = false;
    }
}
