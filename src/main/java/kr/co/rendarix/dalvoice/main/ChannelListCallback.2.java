package kr.co.rendarix.dalvoice.main;

import app.adapter.ChannelListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ChannelListResponse;

/**
 * Fills one of the fragment's channel adapters from a channel list response. A type of "adult"
 * targets adultChannelAdapter. Anything else, null included, targets channelAdapter.
 */
public final class ChannelListCallback
implements Callback<ChannelListResponse> {
    final String type;
    final MainFragment fragment;

    ChannelListCallback(String type, MainFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ChannelListResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
        // Only adapters are touched, never views, so there is no binding check. A failed or empty
        // response leaves the lists unchanged.
        if (response.isSuccessful()) {
            ChannelListResponse data = response.body();
            if (data != null) {
                if (type != null && type.equals("adult")) {
                    ChannelListAdapter adapter = fragment.adultChannelAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                    adapter = fragment.adultChannelAdapter;
                    if (adapter != null) {
                        adapter.addAll(data.getData());
                    }
                } else {
                    ChannelListAdapter adapter = fragment.channelAdapter;
                    if (adapter != null) {
                        adapter.clear();
                    }
                    adapter = fragment.channelAdapter;
                    if (adapter != null) {
                        adapter.addAll(data.getData());
                    }
                }
            }
        }
    }
}
