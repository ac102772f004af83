package kr.co.rendarix.dalvoice.main;

import app.adapter.ProfileAdapter;
import app.model.ChannelListResponse;

/**
 * Applies one page of channels to the fragment that requested it.
 */
public final class ChannelListCallback implements retrofit2.Callback<ChannelListResponse> {

    final int offset;
    final GenreChannelFragment fragment;

    ChannelListCallback(int offset, GenreChannelFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(retrofit2.Call<ChannelListResponse> call, Throwable t) {
        // Only logged. The counts stay unchanged, so a later scroll can retry the same offset.
        t.printStackTrace();
    }

    @Override
    public void onResponse(retrofit2.Call<ChannelListResponse> call, retrofit2.Response<ChannelListResponse> response) {
        if (response.isSuccessful()) {
            ChannelListResponse body = response.body();
            if (body != null) {
                // A request from the first item replaces the list
                if (offset == 0) {
                    ProfileAdapter adapter = fragment.channelAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                }

                ProfileAdapter adapter = fragment.channelAdapter;
                if (adapter != null) {
                    adapter.addAll(body.getData());
                }

                ProfileAdapter countAdapter = fragment.channelAdapter;
                // Taken from the adapter size, so the next offset matches what is shown. For
                // example, 40 followed by 35 gives 75.
                fragment.loadedCount = countAdapter != null ? countAdapter.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }
    }
}
