/*
 * Handles the reply to the roulette lookup started from LiveVoteDialog's roulette button and picks
 * one of three routes. If a roulette is running and the user created it, the handler opens its
 * result list. If a roulette is running and someone else created it, the dialog's RouletteDialog
 * is shown. A roulette number of 0 or the state "end" means the add-roulette screen opens instead.
 * The dialog's fields are read when the response arrives, not when the request is made.
 */
package app.live;

import java.util.HashMap;

import app.api.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.RouletteData;
import app.model.RouletteResponse;

public final class RouletteCallback implements Callback<RouletteResponse> {
    final LiveVoteDialog dialog;
    /**
     * Holds only room_num and is passed unchanged to the add-roulette route.
     */
    final HashMap roomMap;
    /**
     * 0 when no customer is stored; it is compared against the roulette creator's number.
     */
    final int customerNum;

    RouletteCallback(LiveVoteDialog dialog, HashMap roomMap, int customerNum) {
        this.dialog = dialog;
        this.roomMap = roomMap;
        this.customerNum = customerNum;
    }

    @Override
    public void onFailure(Call<RouletteResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
        if (response.isSuccessful()) {
            RouletteResponse data = response.body();
            // A failed call or a false result does nothing.
            if (data != null && data.getResult()) {
                RouletteData rouletteData = data.getData();
                // An ongoing roulette exists: open its results for the owner, otherwise show the roulette
                if ((rouletteData != null ? rouletteData.getRoulette_num() : 0) != 0) {
                    RouletteData stateData = data.getData();
                    // An ended roulette skips both inner routes and falls through to add-roulette.
                    if (!"end".equals(stateData != null ? stateData.getRoulette_state() : null)) {
                        RouletteData ownerData = data.getData();
                        if (this.customerNum == (ownerData != null ? ownerData.getCustomer_num() : 0)) {
                            HashMap<String, String> resultParams = new HashMap<>();
                            resultParams.put("room_num", String.valueOf(this.dialog.roomNum));
                            RouletteData numData = data.getData();
                            resultParams.put("roulette_num",
                                    String.valueOf(numData != null ? Integer.valueOf(numData.getRoulette_num()) : null));
                            AppUtils.DalvoiceCallback handler = this.dialog.callbackHandler;
                            if (handler != null) {
                                handler.dalvoiceCallBack("callback_type_move_live_roulette_result_lists", resultParams);
                            }
                            return;
                        }
                        RouletteDialog rouletteDialog = this.dialog.rouletteDialog;
                        if (rouletteDialog != null) {
                            // The room number is set on every open, before show().
                            rouletteDialog.getRoomNum(String.valueOf(this.dialog.roomNum));
                        }
                        rouletteDialog = this.dialog.rouletteDialog;
                        if (rouletteDialog != null) {
                            rouletteDialog.show();
                        }
                        return;
                    }
                }
                AppUtils.DalvoiceCallback handler = this.dialog.callbackHandler;
                if (handler != null) {
                    handler.dalvoiceCallBack("callback_type_move_live_add_roulette", this.roomMap);
                }
            }
        }
    }
}
