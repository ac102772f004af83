/*
 * Bottom-anchored action sheet for a live room with close, message, roulette and vote buttons,
 * each passing the user's choice to a host-supplied callback or to one of two child dialogs. The
 * roulette and vote buttons first ask the server, through Retrofit, whether an activity is ongoing
 * in the current room, and then pick a path from the reply. The room number and callback handler
 * are fields shared by every button handler. The handler must be set before the first show,
 * because onCreate hands it to the child dialogs only once; the room number is read at click time.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.LiveDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.RouletteData;
import app.model.RouletteResponse;
import app.model.SurveyData;
import app.model.SurveyResponse;

public final class LiveActionDialog extends Dialog {

    /**
     * Assigned in onCreate; the null checks below throw if it is read before inflation.
     */
    private LiveDialogBinding binding;
    /**
     * Receives the event names and parameter maps for the message-list, add-roulette,
     * roulette-results and add-vote actions; every use checks it for null, so an unset handler
     * silently drops those events.
     */
    AppUtils.DalvoiceCallback callBackHandler;
    /**
     * Stays 0 until getRoomNum is called; each handler turns it back into a string for the request
     * and callback maps.
     */
    int roomNum;
    /**
     * Created once in onCreate and reused, so repeated roulette clicks show the same instance.
     */
    RouletteDialog rouletteDialog;
    LiveVoteDialog voteDialog;

    public LiveActionDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

    }

    /**
     * Despite the get prefix this stores a value: it parses the string with AppUtils.stringToInt
     * and keeps the result for later clicks.
     */
    public final void getRoomNum(String roomNum) {
        this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveDialogBinding inflate = LiveDialogBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        LiveDialogBinding liveDialogBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            Window window2 = getWindow();
            if (window2 != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as tall
                // as its content; the transparent background removes the default window frame, and
                // gravity 80 (BOTTOM) pins it to the bottom edge.
                window2.setLayout(-1, -2);
            }
            Window window3 = getWindow();
            if (window3 != null) {
                window3.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Window window4 = getWindow();
            if (window4 != null) {
                window4.setGravity(80);
            }
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The child dialogs receive the handler value held at this moment; a later
        // setDalvoiceCallBackHandler call updates only this dialog.
        RouletteDialog rouletteDialog = new RouletteDialog(context);
        this.rouletteDialog = rouletteDialog;
        rouletteDialog.setDalvoiceCallBackHandler(this.callBackHandler);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        LiveVoteDialog liveVoteDialog = new LiveVoteDialog(context2);
        this.voteDialog = liveVoteDialog;
        liveVoteDialog.setDalvoiceCallBackHandler(this.callBackHandler);
        LiveDialogBinding liveDialogBinding3 = this.binding;
        if (liveDialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveDialogBinding3 = null;
        }
        // Each of the four click handlers reads roomNum and callBackHandler when clicked, not when
        // wired here.
        liveDialogBinding3.icBack.setOnClickListener(view -> onCreate$lambda$0(this, view));
        LiveDialogBinding liveDialogBinding4 = this.binding;
        if (liveDialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveDialogBinding4 = null;
        }
        liveDialogBinding4.btnMail.setOnClickListener(view -> onCreate$lambda$1(this, view));
        LiveDialogBinding liveDialogBinding5 = this.binding;
        if (liveDialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            liveDialogBinding5 = null;
        }
        liveDialogBinding5.btnRoulette.setOnClickListener(view -> onCreate$lambda$2(this, view));
        LiveDialogBinding liveDialogBinding6 = this.binding;
        if (liveDialogBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            liveDialogBinding = liveDialogBinding6;
        }
        liveDialogBinding.btnVote.setOnClickListener(view -> onCreate$lambda$3(this, view));
    }

    private static final void onCreate$lambda$0(LiveActionDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Message button: sends only the room number, e.g. roomNum 7 gives {room_num=7}, under the
     * message-list event, with no network call.
     */
    private static final void onCreate$lambda$1(LiveActionDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_num", String.valueOf(dialog.roomNum));
        AppUtils.DalvoiceCallback dalvoiceCallback = dialog.callBackHandler;
        if (dalvoiceCallback != null) {
            dalvoiceCallback.dalvoiceCallBack("callback_type_live_message_list", hashMap);
        }
    }

    /**
     * Roulette button: builds two maps, the full request parameters and a room-only map for the
     * add-roulette event, then chooses one of three paths in the response.
     */
    private static final void onCreate$lambda$2(LiveActionDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap();
        // PrefsHelper returns the default 0 when no customer number is stored, which skips the
        // signed fields below.
        int iGet = PrefsHelper.INSTANCE.get(dialog.getContext(), "PREF_CUSTOMER_NUM", 0);
        // Signed parameters are only sent for a known customer
        if (iGet > 0) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // The mac is the Base64 AES encryption of the customer number and timestamp in query
            // form; for customer 42 at time 1000 the plaintext is "customer_num=42&time=1000&",
            // and the same two values are also sent as separate fields.
            String strAES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + iGet + "&time=" + jCurrentTimeMillis + "&");
            hashMap.put("customer_num", String.valueOf(iGet));
            hashMap.put("time", String.valueOf(jCurrentTimeMillis));
            hashMap.put("mac", strAES_Base64Encode);
        }
        // room_num goes into both maps; country and container go only into the request map.
        hashMap.put("room_num", String.valueOf(dialog.roomNum));
        hashMap2.put("room_num", String.valueOf(dialog.roomNum));
        hashMap.put("country", AppUtils.getLanguage(dialog.getContext()));
        hashMap.put("container", "android_google");
        Call<RouletteResponse> callLiveRouletteOngoing = ApiClient.INSTANCE.getApiService().liveRouletteOngoing(hashMap);
        // A null Call means no request is sent and the click has no effect.
        if (callLiveRouletteOngoing != null) {
            callLiveRouletteOngoing.enqueue(new Callback<RouletteResponse>() {
                @Override
                public void onFailure(Call<RouletteResponse> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Unsuccessful HTTP codes, a null body or a false result all end here with no
                    // visible effect.
                    if (response.isSuccessful()) {
                        RouletteResponse body = response.body();
                        if (body == null || !body.getResult()) {
                            return;
                        }
                        RouletteData data = body.getData();
                        // No roulette is running when the data is missing, its number is 0 or its
                        // state is "end"; the host is then sent the add-roulette event with the
                        // room-only map.
                        if ((data != null ? data.getRoulette_num() : 0) == 0 || Intrinsics.areEqual(data != null ? data.getRoulette_state() : null, "end")) {
                            AppUtils.DalvoiceCallback dalvoiceCallback = dialog.callBackHandler;
                            if (dalvoiceCallback != null) {
                                dalvoiceCallback.dalvoiceCallBack("callback_type_move_live_add_roulette", hashMap2);
                                return;
                            }
                            return;
                        }
                        int i = iGet;
                        RouletteData data2 = body.getData();
                        // When the stored customer number equals the roulette's customer_num, the
                        // host is sent to the results list instead of the play dialog opening.
                        if (i == (data2 != null ? data2.getCustomer_num() : 0)) {
                            HashMap<String, String> hashMap3 = new HashMap<>();
                            hashMap3.put("room_num", String.valueOf(dialog.roomNum));
                            RouletteData data3 = body.getData();
                            // The roulette number travels as text, e.g. roulette_num 12 becomes
                            // "12".
                            hashMap3.put("roulette_num", String.valueOf(data3 != null ? Integer.valueOf(data3.getRoulette_num()) : null));
                            AppUtils.DalvoiceCallback dalvoiceCallback2 = dialog.callBackHandler;
                            if (dalvoiceCallback2 != null) {
                                dalvoiceCallback2.dalvoiceCallBack("callback_type_move_live_roulette_result_lists", hashMap3);
                                return;
                            }
                            return;
                        }
                        // For any other customer, RouletteDialog is given the room number before
                        // it is shown.
                        RouletteDialog rouletteDialog = dialog.rouletteDialog;
                        if (rouletteDialog != null) {
                            rouletteDialog.getRoomNum(String.valueOf(dialog.roomNum));
                        }
                        RouletteDialog rouletteDialog2 = dialog.rouletteDialog;
                        if (rouletteDialog2 != null) {
                            rouletteDialog2.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Vote button: builds its request the same way as the roulette handler, but the reply has only
     * two outcomes, keyed on survey_num alone with no state or customer check.
     */
    private static final void onCreate$lambda$3(LiveActionDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap();
        int iGet = PrefsHelper.INSTANCE.get(dialog.getContext(), "PREF_CUSTOMER_NUM", 0);
        // Signed parameters are only sent for a known customer
        if (iGet > 0) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            String strAES_Base64Encode = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + iGet + "&time=" + jCurrentTimeMillis + "&");
            hashMap.put("customer_num", String.valueOf(iGet));
            hashMap.put("time", String.valueOf(jCurrentTimeMillis));
            hashMap.put("mac", strAES_Base64Encode);
        }
        hashMap.put("room_num", String.valueOf(dialog.roomNum));
        hashMap2.put("room_num", String.valueOf(dialog.roomNum));
        hashMap.put("country", AppUtils.getLanguage(dialog.getContext()));
        hashMap.put("container", "android_google");
        Call<SurveyResponse> callLiveSurveyOngoing = ApiClient.INSTANCE.getApiService().liveSurveyOngoing(hashMap);
        if (callLiveSurveyOngoing != null) {
            callLiveSurveyOngoing.enqueue(new Callback<SurveyResponse>() {
                @Override
                public void onFailure(Call<SurveyResponse> p0, Throwable t) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Intrinsics.checkNotNullParameter(t, "t");
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<SurveyResponse> p0, Response<SurveyResponse> response) {
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Unsuccessful responses, a null body or a false result return without any
                    // callback or dialog.
                    if (response.isSuccessful()) {
                        SurveyResponse body = response.body();
                        if (body == null || !body.getResult()) {
                            return;
                        }
                        SurveyData data = body.getData();
                        // Missing data or survey_num 0 means no survey is ongoing, so the host
                        // receives the add-vote event with the room-only map; otherwise the vote
                        // dialog opens for this room.
                        if ((data != null ? data.getSurvey_num() : 0) == 0) {
                            AppUtils.DalvoiceCallback dalvoiceCallback = dialog.callBackHandler;
                            if (dalvoiceCallback != null) {
                                dalvoiceCallback.dalvoiceCallBack("callback_type_move_live_add_vote", hashMap2);
                                return;
                            }
                            return;
                        }
                        LiveVoteDialog liveVoteDialog = dialog.voteDialog;
                        if (liveVoteDialog != null) {
                            liveVoteDialog.getRoomNum(String.valueOf(dialog.roomNum));
                        }
                        LiveVoteDialog liveVoteDialog2 = dialog.voteDialog;
                        if (liveVoteDialog2 != null) {
                            liveVoteDialog2.show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Affects this dialog's own buttons at once, but the child dialogs only copy the handler in
     * onCreate, so calling this after the first show leaves them with the earlier value.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallBackHandler) {
        this.callBackHandler = dalvoiceCallBackHandler;
    }
}
