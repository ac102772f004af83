/*
 * Handles the reply to the ongoing-survey request that onVoteClick sends. On a successful reply
 * whose result is true, missing data or survey number 0 passes callbackMap through the dialog's
 * callBackHandler with type "callback_type_move_live_add_vote"; any other number gives the
 * dialog's roomNum to surveyDialog and shows it. The handler, surveyDialog and roomNum are read
 * from the dialog when the reply arrives. Failures are only printed.
 */
package app.live;

import java.util.HashMap;

import app.api.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import app.model.SurveyData;
import app.model.SurveyResponse;

public final class SurveyCallback implements Callback<SurveyResponse> {
    final HashMap callbackMap;
    final LiveRouletteDialog2 dialog;

    SurveyCallback(LiveRouletteDialog2 dialog, HashMap hashMap) {
        this.dialog = dialog;
        this.callbackMap = hashMap;
    }

    @Override
    public void onFailure(Call<SurveyResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "p0");
        Intrinsics.checkNotNullParameter(t, "t");

        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
        Intrinsics.checkNotNullParameter(call, "p0");
        Intrinsics.checkNotNullParameter(response, "response");

        // A non-2xx status or a false result does nothing.
        if (response.isSuccessful()) {
            SurveyResponse body = response.body();
            if (body != null && body.getResult()) {
                SurveyData data = body.getData();
                // No survey running yet: hand over to the screen that creates one
                if ((data != null ? data.getSurvey_num() : 0) == 0) {
                    AppUtils.DalvoiceCallback callBackHandler = this.dialog.callBackHandler;
                    if (callBackHandler != null) {
                        callBackHandler.dalvoiceCallBack("callback_type_move_live_add_vote", this.callbackMap);
                        return;
                    }
                    return;
                }
                LiveVoteDialog surveyDialog = this.dialog.surveyDialog;
                if (surveyDialog != null) {
                    surveyDialog.getRoomNum(String.valueOf(this.dialog.roomNum));
                }

                LiveVoteDialog surveyDialog2 = this.dialog.surveyDialog;
                if (surveyDialog2 != null) {
                    surveyDialog2.show();
                }
            }
        }
    }
}
