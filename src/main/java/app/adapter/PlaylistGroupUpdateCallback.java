/*
 * Handles the server reply to a playlist group update. On a successful response with a body, it
 * shows the server message as a toast, if there is one. It then fires
 * "callback_type_delete_playlist_complete" to the adapter callback once for each row whose group
 * number matches the one that was sent.
 */
package app.adapter;

import android.widget.Toast;

import app.api.AppUtils;

import app.model.BaseResponse;
import app.model.PlaylistGroupData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlaylistGroupUpdateCallback implements Callback<BaseResponse> {
    final int groupNum;
    final PlaylistAdapter2 adapter;

    PlaylistGroupUpdateCallback(PlaylistAdapter2 adapter, int groupNum) {
        this.adapter = adapter;
        this.groupNum = groupNum;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Failures are ignored.
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Unsuccessful HTTP responses and empty bodies do nothing.
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                BaseResponse baseResponse = (BaseResponse) body;
                if (baseResponse.getMsg() != null) {
                    Toast.makeText(this.adapter.activity, baseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }

                int i = 0;

                // Every matching row triggers its own event, so duplicate group numbers give
                // several events and no match gives none.
                for (int size = this.adapter.items.size(); i < size; ++i) {
                    if (((PlaylistGroupData) this.adapter.items.get(i)).getPlaylist_group_num() == this.groupNum && this.adapter.adaptCallback != null) {
                        AppUtils.DalvoiceCallback callback = this.adapter.adaptCallback;
                        if (callback != null) {
                            callback.dalvoiceCallBack("callback_type_delete_playlist_complete", null);
                        }
                    }
                }
            }
        }

    }
}
