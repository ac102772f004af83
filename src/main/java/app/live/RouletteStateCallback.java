/*
 * Applies the ongoing-roulette reply to LiveRouletteDialog. It shows or hides the content and
 * action views and stores the state that decides what a tap on the action view does.
 */
package app.live;

import android.view.View;

import app.model.RouletteData;
import app.model.RouletteResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RouletteStateCallback implements Callback<RouletteResponse> {
    /**
     * The number the request was made with, 0 when none was stored.
     */
    final int customerNum;
    final LiveRouletteDialog dialog;

    RouletteStateCallback(int customerNum, LiveRouletteDialog dialog) {
        this.customerNum = customerNum;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<RouletteResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
        if (response.isSuccessful()) {
            RouletteResponse body = response.body();
            // An unsuccessful reply, a null body or a false result leaves visibility and state as
            // they were.
            if (body != null && body.getResult()) {
                RouletteData data = body.getData();
                // The views are shown only when the roulette's customer number equals the
                // requester's; null data or another customer hides both. For example, a stored 42
                // against data for 42 shows them, and against 7 hides them.
                if (data != null && data.getCustomer_num() == this.customerNum) {
                    this.dialog.binding.layoutContent.setVisibility(View.VISIBLE);
                    this.dialog.binding.rouletteLayout.setVisibility(View.VISIBLE);
                    LiveRouletteDialog target = this.dialog;
                    RouletteData current = body.getData();
                    // The state is kept as text. Only "end" picks the other label and makes a
                    // later tap open the add-roulette flow.
                    target.rouletteState = String.valueOf(current.getRoulette_state());
                    if ("end".equals(this.dialog.rouletteState)) {
                        this.dialog.binding.rouletteLayout.setText(2131952186);
                    } else {
                        this.dialog.binding.rouletteLayout.setText(2131952196);
                    }
                } else {
                    this.dialog.binding.layoutContent.setVisibility(View.GONE);
                    this.dialog.binding.rouletteLayout.setVisibility(View.GONE);
                }
            }
        }

    }
}
