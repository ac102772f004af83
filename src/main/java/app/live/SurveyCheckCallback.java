/*
 * Decides where the vote button in LiveRouletteDialog leads, based on the ongoing-survey reply: it
 * opens the dialog's LiveVoteDialog for the room, or asks the host to add a vote.
 */
package app.live;

import java.util.HashMap;

import app.api.AppUtils;

import app.model.SurveyData;
import app.model.SurveyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SurveyCheckCallback implements Callback<SurveyResponse> {
    /**
     * A raw map holding only room_num, built by onLiveVoteClicked and passed to the host
     * unchanged.
     */
    final HashMap params;
    final LiveRouletteDialog dialog;

    SurveyCheckCallback(LiveRouletteDialog dialog, HashMap params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onFailure(Call<SurveyResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
        // Failures are only logged, and an unsuccessful reply or false result does nothing, so the
        // tap then has no visible effect.
        if (response.isSuccessful()) {
            SurveyResponse body = response.body();
            if (body != null && body.getResult()) {
                SurveyData data = body.getData();
                // Null data counts as survey number 0, so both a missing survey and an explicit 0
                // go to the host's add-vote screen; any other number opens the vote dialog.
                if ((data != null ? data.getSurvey_num() : 0) == 0) {
                    AppUtils.DalvoiceCallback callback = this.dialog.callback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_live_add_vote", this.params);
                    }
                } else {
                    LiveVoteDialog voteDialog = this.dialog.surveyDialog;
                    if (voteDialog != null) {
                        // The room number is passed as text before show, so it is in place when
                        // the vote dialog displays.
                        voteDialog.getRoomNum(String.valueOf(this.dialog.roomNum));
                    }

                    voteDialog = this.dialog.surveyDialog;
                    if (voteDialog != null) {
                        voteDialog.show();
                    }
                }
            }
        }

    }
}
