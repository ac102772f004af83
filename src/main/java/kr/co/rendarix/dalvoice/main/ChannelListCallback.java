/*
 * Takes the reply to a channel-list request and writes it into the fragment that made it. A
 * GenreChannelFragment instance appends each page to that fragment's ProfileAdapter and clears the
 * list when the page starts at offset 0. It also writes isLoading, loadedCount and totalCount
 * back, so the fragment's scroll listener can decide on the next page. A MainFragment instance
 * hands every call to a nested callback, which replaces the whole list in the adapter chosen by
 * the type string.
 */
package kr.co.rendarix.dalvoice.main;

import app.adapter.ProfileAdapter;
import app.model.ChannelListResponse;
import app.adapter.ChannelListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Applies one page of channels to the fragment that requested it: GenreChannelFragment here,
 * MainFragment through the nested callback below.
 */
public final class ChannelListCallback implements retrofit2.Callback<ChannelListResponse> {

    /**
     * Index of the first item the request asked for; 0 means the reply replaces the list instead
     * of extending it.
     */
    final int offset;
    final GenreChannelFragment fragment;
    /** Handles the response when it was requested by MainFragment. */
    private final Callback<ChannelListResponse> other;

    ChannelListCallback(int offset, GenreChannelFragment fragment) {
        this.offset = offset;
        this.fragment = fragment;
        this.other = null;
    }

    /**
     * Used for MainFragment: fragment stays null, so both callback methods must return through
     * other before touching it.
     */
    ChannelListCallback(String type, MainFragment fragment) {
        this.offset = 0;
        this.fragment = null;
        this.other = new MainFragmentCallback(type, fragment);
    }

    @Override
    public void onFailure(retrofit2.Call<ChannelListResponse> call, Throwable t) {
        if (other != null) {
            other.onFailure(call, t);
            return;
        }
        t.printStackTrace();
        // Clearing the flag lets the scroll listener or a tab reselect issue a new request after a
        // failure.
        fragment.isLoading = false;
    }

    @Override
    public void onResponse(retrofit2.Call<ChannelListResponse> call, retrofit2.Response<ChannelListResponse> response) {
        if (other != null) {
            other.onResponse(call, response);
            return;
        }
        // Cleared before the success checks, so an error status or empty body also ends the
        // pending load.
        fragment.isLoading = false;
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
                // Counting the adapter rather than adding to offset keeps the next offset equal to
                // what is shown: after offset 40 returns 40 items the adapter holds 80, so the
                // next page starts at 80.
                fragment.loadedCount = countAdapter != null ? countAdapter.getItemCount() : 0;
                fragment.totalCount = body.getTotalCount();
            }
        }
    }

    private static final class MainFragmentCallback
    implements Callback<ChannelListResponse> {
        final String type;
        final MainFragment fragment;

        MainFragmentCallback(String type, MainFragment fragment) {
            this.type = type;
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Call<ChannelListResponse> call, Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void onResponse(Call<ChannelListResponse> call, Response<ChannelListResponse> response) {
            if (response.isSuccessful()) {
                ChannelListResponse data = response.body();
                if (data != null) {
                    // A null type, or anything other than "adult", goes to channelAdapter; either
                    // way the whole list is cleared and refilled, with no paging.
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
}
