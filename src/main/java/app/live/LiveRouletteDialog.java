/*
 * Shows a full-screen roulette panel for a live room and loads two things on every show: the prize
 * run list, which fills a vertical list, and the ongoing-roulette state, which
 * RouletteStateCallback uses to toggle the content and action views. The action view either ends
 * the roulette after a confirm prompt or, once the state is "end", asks the host callback to open
 * the add-roulette flow for this room. The vote button checks for an ongoing survey and then opens
 * LiveVoteDialog or asks the host to add a vote. Callers set the callback, room number and
 * roulette number before show, because onCreate and show read them.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;

import app.adapter.MessageAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.PrefsHelper;
import app.binding.RouletteBinding;

import app.model.RouletteEndResponse;
import app.model.RouletteListResponse;
import app.model.RouletteResponse;
import app.model.SurveyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveRouletteDialog extends Dialog {
    private MessageAdapter prizeAdapter;
    /**
     * Last roulette state, written by RouletteStateCallback or RouletteEndCallback. It starts
     * empty, so a tap on the action view before any state arrives goes to the end confirmation;
     * only the exact value "end" takes the other branch.
     */
    String rouletteState;
    /**
     * Set through getRouletteNum and sent as roulette_num by the run-list request; it stays 0
     * until set.
     */
    private int rouletteNum;
    /**
     * Sent as room_num by the ongoing, survey and end requests and forwarded to the vote dialog
     * and host callback; it is package-visible so the callbacks can read it.
     */
    int roomNum;
    LiveVoteDialog surveyDialog;
    AppUtils.DalvoiceCallback callback;
    /**
     * Assigned in onCreate. RouletteStateCallback writes straight into its views, so it must exist
     * before any reply arrives.
     */
    RouletteBinding binding;

    public LiveRouletteDialog(Context context) {
        super(context);
        this.rouletteState = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = RouletteBinding.inflate(this.getLayoutInflater());

        this.setContentView(this.binding.getRoot());
        if (this.getWindow() != null) {
            Window window = this.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the panel fills the screen over
                // the transparent dark background.
                window.setLayout(-1, -1);
            }

            window = this.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        this.binding.btnClose.setOnClickListener((v) -> {
            onCloseClicked(this, v);
        });
        Context context = this.getContext();
        LiveVoteDialog voteDialog = new LiveVoteDialog(context);
        // The callback is read only once, here, and Dialog runs onCreate on its first show.
        // setDalvoiceCallBackHandler therefore has to come before that show, or the vote dialog
        // and the adapter keep a null callback.
        voteDialog.setDalvoiceCallBackHandler(this.callback);
        this.surveyDialog = voteDialog;
        context = this.getContext();
        MessageAdapter adapter = new MessageAdapter(context);
        adapter.setAdaptCallback(this.callback);
        this.prizeAdapter = adapter;
        context = this.getContext();
        DividerDecoration divider = new DividerDecoration(context, 2131231102);

        this.binding.prizelist.addItemDecoration(divider);
        context = this.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);

        this.binding.prizelist.setLayoutManager(layoutManager);

        this.binding.prizelist.setAdapter(this.prizeAdapter);

        this.binding.ibRefresh.setOnClickListener((v) -> {
            onRefreshClicked(this, v);
        });

        this.binding.ibLiveVote.setOnClickListener((v) -> {
            onLiveVoteClicked(this, v);
        });

        // The whole roulette layout acts as the action button; RouletteStateCallback sets its
        // label and visibility.
        this.binding.rouletteLayout.setOnClickListener((v) -> {
            onRouletteClicked(this, v);
        });
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so binding and prizeAdapter exist before
        // either request is sent. Both requests repeat on every show, so reopening reloads the
        // prizes and the state.
        super.show();
        this.requestRouletteRunLists();
        this.requestRouletteOngoing();
    }

    public final void getRoomNum(String roomNum) {
        // Call this before show, otherwise the requests carry the default room number 0.
        this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
    }

    public final void getRouletteNum(String rouletteNum) {
        this.rouletteNum = AppUtils.INSTANCE.stringToInt(rouletteNum);
    }

    private final void requestRouletteOngoing() {
        HashMap<String, String> params = new HashMap<>();
        // The customer number comes from preferences and is 0 when none is stored. customer_num,
        // time and mac are added only for a positive number; otherwise the request carries just
        // the public fields.
        int customerNum = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String secretKey = CryptoUtil.AES_KEY;
            // The mac source joins the customer number and the current time in milliseconds. For
            // example, customerNum 42 at time 1000 gives "customer_num=42&time=1000&", which
            // AES_Base64Encode turns into the mac field. Every request in this class builds it the
            // same way.
            String macSource = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, macSource);
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("room_num", String.valueOf(this.roomNum));
        params.put("offset", "0");
        // Asks for the first page of at most 15 entries.
        params.put("limit", "15");
        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");
        // When the call is null nothing is sent, and the views keep their layout defaults.
        Call<RouletteResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteOngoing(params);
        if (call != null) {
            // The callback keeps customerNum so it can show the roulette views only when the
            // ongoing roulette belongs to this customer.
            call.enqueue(new RouletteStateCallback(customerNum, this));
        }

    }

    private static final void onCloseClicked(LiveRouletteDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void onRefreshClicked(LiveRouletteDialog dialog, View view) {
        // Refresh reloads only the prize list; the ongoing state is fetched again only on show.
        dialog.requestRouletteRunLists();
    }

    private static final void onLiveVoteClicked(LiveRouletteDialog dialog, View view) {
        HashMap<String, String> params = new HashMap<>();
        // roomParams only ever holds room_num. It is what the host receives when no survey is
        // running, so the signed fields are not passed on to the host.
        HashMap roomParams = new HashMap<>();
        int customerNum = PrefsHelper.INSTANCE.get(dialog.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String secretKey = CryptoUtil.AES_KEY;
            String macSource = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, macSource);
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("room_num", String.valueOf(dialog.roomNum));
        roomParams.put("room_num", String.valueOf(dialog.roomNum));
        params.put("country", AppUtils.getLanguage(dialog.getContext()));
        params.put("container", "android_google");
        Call<SurveyResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyOngoing(params);
        if (call != null) {
            call.enqueue(new SurveyCheckCallback(dialog, roomParams));
        }

    }

    private static final void onRouletteClicked(LiveRouletteDialog dialog, View view) {
        // Once the state is "end", a tap closes this dialog and asks the host to open the
        // add-roulette screen for this room, rather than ending anything.
        if ("end".equals(dialog.rouletteState)) {
            dialog.dismiss();
            HashMap<String, String> params = new HashMap<>();
            params.put("room_num", String.valueOf(dialog.roomNum));
            AppUtils.DalvoiceCallback callback = dialog.callback;
            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_move_live_add_roulette", params);
            }
            return;
        }
        // Otherwise a confirm prompt guards the end request. The negative button does nothing
        // beyond the prompt's own dismissal.
        Dialog confirmDialog = new AlertDialog.Builder(dialog.getContext()).setMessage(2131952195)
                .setPositiveButton(2131952469, (dialogInterface, which) -> {
                    onEndRouletteConfirmed(dialog, dialogInterface, which);
                })
                .setNegativeButton(2131951739, (dialogInterface, which) -> {
                    onEndRouletteCancelled(dialogInterface, which);
                }).create();
        confirmDialog.show();

    }

    private static final void onEndRouletteConfirmed(LiveRouletteDialog dialog, DialogInterface dialogInterface, int which) {
        HashMap<String, String> params = new HashMap<>();
        int customerNum = PrefsHelper.INSTANCE.get(dialog.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String secretKey = CryptoUtil.AES_KEY;
            String macSource = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, macSource);
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("country", AppUtils.getLanguage(dialog.getContext()));
        params.put("container", "android_google");
        params.put("room_num", String.valueOf(dialog.roomNum));
        // RouletteEndCallback closes this dialog and records "end" only when the server reports
        // success; after any other outcome the dialog stays open with its old state.
        Call<RouletteEndResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteUpdateStateEnd(params);
        if (call != null) {
            call.enqueue(new RouletteEndCallback(dialog));
        }
    }

    /**
     * Has no body, so cancelling only closes the prompt.
     */
    private static final void onEndRouletteCancelled(DialogInterface dialogInterface, int which) {
    }

    private final void requestRouletteRunLists() {
        HashMap<String, String> params = new HashMap<>();
        int customerNum = PrefsHelper.INSTANCE.get(this.getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String secretKey = CryptoUtil.AES_KEY;
            String macSource = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(secretKey, macSource);
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }

        params.put("country", AppUtils.getLanguage(this.getContext()));
        params.put("container", "android_google");
        // The run list is keyed by roulette_num, not room_num, so getRouletteNum must be called
        // before show.
        params.put("roulette_num", String.valueOf(this.rouletteNum));
        Call<RouletteListResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteRunLists(params);
        if (call != null) {
            call.enqueue(new Callback<RouletteListResponse>() {
                @Override
                public void onFailure(Call<RouletteListResponse> call, Throwable t) {
                    // Failures are only logged, and the list keeps whatever it showed before.
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<RouletteListResponse> call, Response<RouletteListResponse> response) {
                    // A non-2xx reply or a null body leaves the list untouched. Otherwise its
                    // contents are replaced, not appended to, because clear runs before addAll.
                    if (response.isSuccessful()) {
                        RouletteListResponse body = response.body();
                        if (body != null) {
                            MessageAdapter adapter = LiveRouletteDialog.this.prizeAdapter;
                            if (adapter != null) {
                                adapter.clear();
                            }

                            adapter = LiveRouletteDialog.this.prizeAdapter;
                            if (adapter != null) {
                                adapter.addAll(body.getData());
                            }
                        }
                    }

                }
            });
        }

    }
}
