/*
 * Handles the reply to the end-roulette request sent from LiveRouletteDialog's confirm prompt.
 */
package app.live;

import app.model.RouletteEndResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RouletteEndCallback implements Callback<RouletteEndResponse> {
    final LiveRouletteDialog dialog;

    RouletteEndCallback(LiveRouletteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<RouletteEndResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<RouletteEndResponse> call, Response<RouletteEndResponse> response) {
        if (response.isSuccessful()) {
            RouletteEndResponse body = response.body();
            // Only a successful reply whose result flag is true closes the dialog and records
            // "end". Other replies are ignored, and failures are only logged.
            if (body != null && body.getResult()) {
                this.dialog.dismiss();
                this.dialog.rouletteState = "end";
            }
        }

    }
}
