/*
 * Finishes the end-survey request. A successful, true result dismisses the vote dialog and sets
 * its surveyState to "end", so the end button then opens add-vote until resultVote overwrites the
 * state. Failures and false results only log and leave the dialog open.
 */
package app.live;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.SurveyUpdateResponse;

public final class SurveyEndCallback implements Callback<SurveyUpdateResponse> {
    final LiveVoteDialog dialog;

    SurveyEndCallback(LiveVoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<SurveyUpdateResponse> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(Call<SurveyUpdateResponse> call, Response<SurveyUpdateResponse> response) {
        if (response.isSuccessful()) {
            SurveyUpdateResponse data = response.body();
            if (data != null) {
                Log.d("test", "data:" + data.getMsg());
                if (data.getResult()) {
                    this.dialog.dismiss();
                    this.dialog.surveyState = "end";
                }
            }
        }
    }
}
