/*
 * Handles the server reply to an unfollow request from a LiveUserAdapter row. When the body is
 * present, it toasts any message. If the result is true, it clears the row's following flag,
 * restyles the follow button and asks for a reload through the holder's forwarder. Network
 * failures and unsuccessful HTTP responses leave the row as it was.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;

public final class UnfollowCallback implements Callback<ApiResponse2> {

    /**
     * Holds the adapter for its activity and the holder that sent the request, so the reply
     * changes that row.
     */
    UnfollowCallback(LiveUserAdapter adapter, LiveUserAdapter.LiveUserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    private final LiveUserAdapter adapter;
    private final LiveUserAdapter.LiveUserViewHolder holder;

    private static final void markUnfollowed(LiveUserAdapter.LiveUserViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.following=false;
    }

    /**
     * Failures are ignored: the row keeps its followed look and the flag stays true.
     */
    @Override
    public void onFailure(Call<ApiResponse2> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                ApiResponse2 responseBody = response.body();

                if (responseBody != null) {
                    if(responseBody.getMsg()!=null) {
                        Toast.makeText(adapter.activity, responseBody.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                    // Only a true result changes anything; with false, the toast may still appear
                    // but the row stays followed. markUnfollowed is handed to runOnUiThread, and
                    // designFollow then restyles from whatever the flag holds.
                    if(responseBody.getResult()) {
                        adapter.activity.runOnUiThread(() -> markUnfollowed(holder));
                        holder.designFollow();

                        HashMap<String, String> mapParam = new HashMap<>();
                        holder.menuCallback.dalvoiceCallBack("callback_type_reload", mapParam);
                    }
                }
            }

    }
}
