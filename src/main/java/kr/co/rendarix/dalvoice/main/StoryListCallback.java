/*
 * Routes the result of a story-list request back to the fragment that asked for it, by choosing a
 * handler when the callback is built. A StoryListFragment is handled inline, while
 * RecommendFragment and StoryListFragment2 get a nested callback stored in other, and both
 * Retrofit methods forward to it first and return. On a successful response with a body, each
 * handler clears the adapter when offset is 0, appends the page, and stores the new row count and
 * the server's total. The inline and RecommendFragment handlers then dismiss the loading dialog
 * and clear the fragment's loading flag, so scroll paging can request more. StoryListFragment2
 * does the same for later pages but starts channel loading after a first page; failures in every
 * handler only log and release the loading state.
 */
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
import app.adapter.StoryListAdapter2;
import app.adapter.StoryListAdapter4;

/**
 * Applies a story-list page to the fragment that requested it: StoryListFragment here,
 * RecommendFragment and StoryListFragment2 through the nested callbacks below.
 */
public final class StoryListCallback implements Callback<StoryListResponse> {
    /**
     * Offset the page was requested at; 0 marks a refresh that replaces the list instead of
     * extending it.
     */
    final int offset;
    /**
     * Set only by the StoryListFragment constructor and null for the other two, where other
     * carries the fragment instead.
     */
    final StoryListFragment fragment;
    /** Handles the page when it was requested by RecommendFragment or StoryListFragment2. */
    private final Callback<StoryListResponse> other;

    /**
     * Leaves other null, so both callback methods take the inline path below.
     */
    StoryListCallback(int offset, StoryListFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
        this.other = null;
    }

    /**
     * After each of the three constructors exactly one of fragment and other is non-null, which is
     * what the other != null checks in both callbacks rely on.
     */
    StoryListCallback(int offset, RecommendFragment fragment) {
        this.offset = offset;
        this.fragment = null;
        this.other = new RecommendFragmentCallback(offset, fragment);
    }

    StoryListCallback(int offset, StoryListFragment2 fragment) {
        this.offset = offset;
        this.fragment = null;
        this.other = new StoryListFragment2Callback(offset, fragment);
    }

    /**
     * Logs the error and releases the dialog and isLoading without touching loadedCount, so the
     * next scroll to the end retries the same offset.
     */
    @Override
    public void onFailure(@NonNull Call<StoryListResponse> call, @NonNull Throwable t) {
        if (other != null) {
            other.onFailure(call, t);
            return;
        }
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        // The dialog is dismissed and its reference dropped only when it is showing; a dialog that
        // exists but is hidden stays referenced, and loadStories then will not create a new one.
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

    /**
     * Only a successful response with a body changes the list; any other outcome still falls
     * through to release the dialog and isLoading.
     */
    @Override
    public void onResponse(@NonNull Call<StoryListResponse> call, @NonNull Response<StoryListResponse> response) {
        if (other != null) {
            other.onResponse(call, response);
            return;
        }
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            Object responseBody = response.body();
            StoryListResponse data = (StoryListResponse)responseBody;
            if (data != null) {
                // Offset 0 comes from refresh(), so the old rows are cleared before the first page
                // is added.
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

                // loadedCount takes the adapter's row count rather than offset plus page size, so
                // a short page still gives the right next offset; e.g. with 30 rows, appending a
                // page of 12 makes loadedCount 42.
                currentAdapter = fragment.adapter;
                int itemCount;
                if (currentAdapter != null) {
                    itemCount = currentAdapter.getItemCount();
                } else {
                    itemCount = 0;
                }

                fragment.loadedCount = itemCount;
                // The scroll listener stops requesting pages once loadedCount is no longer below
                // this total.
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

    /**
     * Applies a story-list page to RecommendFragment's storyAdapter. It updates loadedCount and totalCount
     * and ends the loading state on success or failure.
     */
    private static final class RecommendFragmentCallback implements Callback<StoryListResponse> {

        final int offset;
        final RecommendFragment fragment;

        RecommendFragmentCallback(int offset, RecommendFragment fragment) {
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
                    StoryListAdapter2 adapter;
                    // Offset 0 is a refresh, so existing stories are cleared before the page is added.
                    if (offset == 0) {
                        adapter = fragment.storyAdapter;
                        if (adapter != null) {
                            adapter.clear();
                        }
                    }

                    adapter = fragment.storyAdapter;
                    if (adapter != null) {
                        adapter.addAll(body.getData());
                    }

                    // The adapter's row count becomes the next offset.
                    fragment.loadedCount = fragment.storyAdapter != null ? fragment.storyAdapter.getItemCount() : 0;
                    fragment.totalCount = body.getTotalCount();
                }
            }

            // The dialog reference is dropped only if the dialog was showing.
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

            // Cleared in both paths so scroll paging can continue.
            fragment.loading = false;
        }

        /**
         * Logs the error and releases the dialog and loading flag without touching the adapter, so
         * rows already shown remain.
         */
        @Override
        public void onFailure(Call<StoryListResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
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

    /**
     * 스토리 리스트 응답 처리를 위한 콜백 클래스 (StoryListFragment2)
     */
    private static final class StoryListFragment2Callback implements Callback<StoryListResponse> {
        final StoryListFragment2 fragment;
        private final int offset;

        StoryListFragment2Callback(int offset, StoryListFragment2 fragment) {
            this.offset = offset;
            this.fragment = fragment;
        }

        /**
         * Unlike the other handlers, writes the new count to fragment.offset and takes it from the
         * adapter's getCount rather than getItemCount.
         */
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
            // On offset 0 this method neither dismisses the dialog nor clears isLoading; it starts
            // the normal channel load, plus the adult one when includeAdult is set, and does so
            // whether or not the story request succeeded.
            if (offset == 0) {
                /// channel load
                fragment.loadChannels("normal");
                if (fragment.includeAdult) {
                    fragment.loadChannels("adult");
                }
            } else {
                // Later pages end the loading state here, with the same showing-only dismissal as
                // the other handlers.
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

        /**
         * Failure releases the loading state for any offset, so after a failed first page the
         * channel loads are not started.
         */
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
}
