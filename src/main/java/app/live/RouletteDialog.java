/*
 * Runs the roulette panel of a live room: it loads the room's ongoing roulette, shows its prize
 * list, and lets a viewer spin it, or lets the roulette's owner end it. Each show() resets the
 * consent checkbox and calls requestOngoing, whose response stores rouletteNum and the owner's
 * customerNum and then triggers setData. setData fills the list, sets the price text and picks
 * owner or viewer controls. Requests are signed with the stored customer number, a timestamp and
 * an AES-encoded mac. Navigation leaves through string-typed calls on the shared callback handler.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.adapter.NumberedListAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.RouletteDialogBinding;

import app.model.RouletteData;
import app.model.RouletteEndResponse;
import app.model.RouletteResponse;
import app.model.RouletteRunResponse;
import app.model.SurveyData;
import app.model.SurveyResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RouletteDialog extends Dialog {
    private RouletteDialogBinding binding;

    private List items = new ArrayList<>();
    private NumberedListAdapter rewardAdapter;

    private List extraItems = new ArrayList<>();

    /**
     * Set through getRoomNum from a string; sent with the ongoing, vote, prize-list and
     * end-roulette requests.
     */
    int roomNum;
    /**
     * Filled from the ongoing response; setData, runRoulette and the prize-list callback read it,
     * so they need requestOngoing to have finished first.
     */
    private int rouletteNum;
    /**
     * Customer number of the roulette's owner, taken from the ongoing response. Only runRoulette
     * reads it, to stop owners spinning their own roulette.
     */
    private int customerNum;

    AppUtils.DalvoiceCallback callBackHandler;


    //LIVE - 투票
    LiveVoteDialog surveyDialog;

    public RouletteDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Stays empty until setData finds that the current user owns the roulette. The end request
     * then sets it to "end", which changes what the roulette layout click does.
     */
    String rouletteState = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RouletteDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            if (getWindow() != null) {
                getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // The handler is copied into the child dialogs here, so setDalvoiceCallBackHandler has to
        // be called before the first show for them to receive it.
        surveyDialog = new LiveVoteDialog(getContext());
        surveyDialog.setDalvoiceCallBackHandler(callBackHandler);

        resultDialog = new ResultDialog(getContext());
        resultDialog.setDalvoiceCallBackHandler(callBackHandler);

        initUI();
    }


    private void initUI() {
        binding.btnClose.setOnClickListener((v) -> {
            dismiss();
        });

        // The adapter gets the handler at this point as well, so a handler set after onCreate does
        // not reach it.
        rewardAdapter = new NumberedListAdapter(getContext());
        rewardAdapter.setAdaptCallback(callBackHandler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.voteList.setLayoutManager(linearLayoutManager);
        binding.voteList.setAdapter(rewardAdapter);


        // Until the consent checkbox is ticked, OK only shows an error toast. The checkbox
        // listener below swaps in runRoulette when it is checked and puts the toast back when it
        // is unchecked.
        binding.btnOk.setOnClickListener((v) -> {
            Toast.makeText(getContext(), getContext().getString(R.string.roulette_error_state_1), Toast.LENGTH_LONG).show();
        });
        binding.check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.btnOk.setOnClickListener((v) -> {
                    runRoulette();
                });
            } else {
                binding.btnOk.setOnClickListener((v) -> {
                    Toast.makeText(getContext(), getContext().getString(R.string.roulette_error_state_1), Toast.LENGTH_LONG).show();
                });
            }
        });

        // The prize label does not fetch anything itself. It passes the room and roulette numbers
        // to the host through the callback.
        binding.tvPrize.setOnClickListener((v) -> {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("room_num", String.valueOf(roomNum));
            paramMap.put("roulette_num", String.valueOf(rouletteNum));

            if (callBackHandler != null) {
                callBackHandler.dalvoiceCallBack("callback_type_move_live_roulette_result_lists", paramMap);
            }
        });

        binding.ibLiveVote.setOnClickListener((v) -> {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            HashMap<String, String> voteMap = new HashMap<String, String>();

            // Signing block repeated in every request: when a user is stored (number > 0), the
            // plain text "customer_num=<n>&time=<ms>&" is AES-encoded into mac and sent with both
            // values. With no user, the three keys are left out.
            int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
            if (customerNum > 0) {
                long time = System.currentTimeMillis();
                String plain = "customer_num=" + customerNum + "&time=" + time + "&";
                String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, plain);

                paramMap.put("customer_num", String.valueOf(customerNum));
                paramMap.put("time", String.valueOf(time));
                paramMap.put("mac", mac);
            }
            paramMap.put("room_num", String.valueOf(roomNum));
            // voteMap carries only the room number, because it goes to the host's add-vote screen
            // rather than to the server.
            voteMap.put("room_num", String.valueOf(roomNum));
            paramMap.put("country", AppUtils.getLanguage(getContext()));
            paramMap.put("container", "android_google");


            Call<SurveyResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyOngoing(paramMap);
            if (call != null) {


                call.enqueue(new Callback<SurveyResponse>() {
                    @Override
                    public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
                        if (response.isSuccessful()) {
                            SurveyResponse resp = response.body();
                            if (resp != null && resp.getResult()) {
                                int surveyNum = 0;
                                SurveyData data = resp.getData();
                                if (data != null) {
                                    surveyNum = data.getSurvey_num();
                                }
                                // A survey number of 0, or missing data, sends the host to create
                                // a vote. Any other number opens the vote dialog for this room.
                                if (surveyNum == 0) { //진행중인 패킷설문이 없다.

                                    if (callBackHandler != null) {
                                        callBackHandler.dalvoiceCallBack("callback_type_move_live_add_vote", voteMap);
                                    }

                                } else {

                                    if (surveyDialog != null) {
                                        surveyDialog.getRoomNum(String.valueOf(roomNum));
                                        surveyDialog.show();
                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SurveyResponse> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
            }
        });


        binding.rouletteLayout.setOnClickListener((v) -> {
            // Once the roulette is ended, tapping the layout closes this dialog and asks the host
            // to open the add-roulette screen. In any other state, tapping asks for confirmation
            // before ending it.
            if (rouletteState.equals("end")) {
                dismiss();

                HashMap<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("room_num", String.valueOf(roomNum));

                if (callBackHandler != null) {
                    callBackHandler.dalvoiceCallBack("callback_type_move_live_add_roulette", paramMap);
                }
            } else {
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setMessage(R.string.roulette_set_end)
                        .setPositiveButton(R.string.confirm, (dialog1, which) -> {
                            HashMap<String, String> paramMap = new HashMap<String, String>();

                            int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
                            if (customerNum > 0) {
                                long time = System.currentTimeMillis();
                                String plain = "customer_num=" + customerNum + "&time=" + time + "&";
                                String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, plain);

                                paramMap.put("customer_num", String.valueOf(customerNum));
                                paramMap.put("time", String.valueOf(time));
                                paramMap.put("mac", mac);
                            }

                            paramMap.put("country", AppUtils.getLanguage(getContext()));
                            paramMap.put("container", "android_google");
                            paramMap.put("room_num", String.valueOf(roomNum));

                            Call<RouletteEndResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteUpdateStateEnd(paramMap);
                            if (call != null) {
                                call.enqueue(new Callback<RouletteEndResponse>() {
                                    @Override
                                    public void onResponse(Call<RouletteEndResponse> call, Response<RouletteEndResponse> response) {
                                        if (response.isSuccessful()) {
                                            RouletteEndResponse resp = response.body();
                                            if (resp != null && resp.getResult()) {
                                                // The dialog closes on success, and the state is
                                                // marked "end" so that the next tap on the layout
                                                // leads to creating a new roulette.
                                                dismiss();
                                                rouletteState = "end";
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RouletteEndResponse> call, Throwable t) {
                                        t.printStackTrace();
                                    }
                                });
                            }

                        })
                        .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                        })
                        .create();
                dialog.show();
            }
        });
    }

    @Override
    public void show() {
        // super.show() calls onCreate on the first show, so binding exists before the checkbox is
        // touched below.
        super.show();
        // Clearing the checkbox fires its listener if it was ticked, which puts OK back to the
        // error toast. The user therefore has to consent again each time the dialog opens.
        binding.check.setChecked(false);

        requestOngoing();
    }

    /**
     * Asks the server for the room's ongoing roulette. A body with data stores its number and
     * owner and then chains to setData. A missing body or missing data leaves the screen as it
     * was.
     */
    private void requestOngoing() {
        HashMap<String, String> paramMap = new HashMap<>();

        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String plain = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, plain);

            paramMap.put("customer_num", String.valueOf(customerNum));
            paramMap.put("time", String.valueOf(time));
            paramMap.put("mac", mac);
        }
        paramMap.put("room_num", String.valueOf(roomNum));
        paramMap.put("country", AppUtils.getLanguage(getContext()));
        paramMap.put("container", "android_google");

        Call<RouletteResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteOngoing(paramMap);
        if (call != null) {
            call.enqueue(new Callback<RouletteResponse>() {
                @Override
                public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
                    if (response.isSuccessful()) {
                        RouletteResponse resp = response.body();
                        if (resp != null && resp.getData() != null) {
                            rouletteNum = resp.getData().getRoulette_num();
                            RouletteDialog.this.customerNum = resp.getData().getCustomer_num();

                            setData();
                        }
                    }
                }

                @Override
                public void onFailure(Call<RouletteResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Spins the current roulette for the stored user, unless that user owns it. On success, this
     * dialog closes and the result dialog opens with the outcome text. On a failure result, the
     * server message is toasted and the host is told to open the shop.
     */
    private void runRoulette() {
        HashMap<String, String> paramMap = new HashMap<>();

        int myCustomerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // Example: if the stored user is 1234 and the ongoing roulette's owner is 1234, a toast is
        // shown and no request is sent.
        if (customerNum == myCustomerNum) {
            Toast.makeText(getContext(), getContext().getString(R.string.roulette_error_customer), Toast.LENGTH_LONG).show();
            return;
        }

        if (myCustomerNum > 0) {
            long time = System.currentTimeMillis();
            String plain = "customer_num=" + myCustomerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, plain);

            paramMap.put("customer_num", String.valueOf(myCustomerNum));
            paramMap.put("time", String.valueOf(time));
            paramMap.put("mac", mac);
        }

        paramMap.put("country", AppUtils.getLanguage(getContext()));
        paramMap.put("container", "android_google");
        // Only the roulette number identifies the target; no room number is sent.
        paramMap.put("roulette_num", String.valueOf(rouletteNum));

        Call<RouletteRunResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteRun(paramMap);
        if (call != null) {
            call.enqueue(new Callback<RouletteRunResponse>() {
                @Override
                public void onResponse(Call<RouletteRunResponse> call, Response<RouletteRunResponse> response) {
                    if (response.isSuccessful()) {
                        RouletteRunResponse resp = response.body();
                        if (resp != null) {
                            if (resp.getResult()) {
                                dismiss();

                                if (resultDialog != null) {
                                    // String.valueOf turns null result or description fields into
                                    // the text "null" instead of throwing.
                                    resultDialog.getResult(String.valueOf(resp.getRoulette_result()), String.valueOf(resp.getRoulette_desc()));
                                    resultDialog.show();
                                }
                            } else {
                                Toast.makeText(getContext(), resp.getMsg(), Toast.LENGTH_SHORT).show();
                                if (callBackHandler != null) {
                                    // The callback passes a null map, so the handler must accept
                                    // null parameters for this type.
                                    callBackHandler.dalvoiceCallBack("callback_type_view_honey_shop", null);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<RouletteRunResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    private ResultDialog resultDialog;

    /**
     * AppUtils.stringToInt converts the text. The value is only read by later requests, so it must
     * be set before show().
     */
    public final void getRoomNum(String roomNum) {
        this.roomNum = AppUtils.INSTANCE.stringToInt(roomNum);
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        callBackHandler = handler;
    }

    /**
     * Loads the roulette's details by rouletteNum, refills the reward list, labels OK with the
     * price, and shows owner controls or viewer controls.
     */
    public final void setData() {
        HashMap<String, String> paramMap = new HashMap<>();

        // This local variable holds the logged-in user's number from preferences and hides the
        // owner field for the rest of the method. The ownership check below compares the response
        // against this value.
        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            String plain = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, plain);

            paramMap.put("customer_num", String.valueOf(customerNum));
            paramMap.put("time", String.valueOf(time));
            paramMap.put("mac", mac);
        }

        paramMap.put("country", AppUtils.getLanguage(getContext()));
        paramMap.put("container", "android_google");
        paramMap.put("roulette_num", String.valueOf(rouletteNum));

        Call<RouletteResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteGet(paramMap);
        if (call != null) {
            call.enqueue(new Callback<RouletteResponse>() {
                @Override
                public void onResponse(Call<RouletteResponse> call, Response<RouletteResponse> response) {
                    if (response.isSuccessful()) {
                        RouletteResponse resp = response.body();
                        if (resp != null && resp.getResult()) {
                            if (rewardAdapter != null) {
                                // The list is cleared before adding, so each reload replaces the
                                // rewards instead of appending to them.
                                rewardAdapter.clear();
                            }
                            RouletteData data = resp.getData();
                            if (rewardAdapter != null) {
                                rewardAdapter.addAll(data != null ? data.getRoulette_desc() : null);
                            }
                            Integer price = data != null ? Integer.valueOf(data.getRoulette_price()) : null;
                            // The button text is the price followed by a unit string. For example,
                            // a price of 50 shows as 50 plus the suffix from json_http_common.
                            binding.btnOk.setText(price + getContext().getString(R.string.json_http_common));

                            // When the roulette belongs to the current user, OK is hidden and the
                            // content and roulette layout are shown, so the user can end the
                            // roulette. Any other user sees only OK.
                            if (data != null && data.getCustomer_num() == customerNum) {
                                binding.btnOk.setVisibility(View.GONE);
                                binding.layoutContent.setVisibility(View.VISIBLE);
                                binding.rouletteLayout.setVisibility(View.VISIBLE);

                                // The state is recorded only in the owner branch. For other users,
                                // rouletteState keeps its previous value.
                                rouletteState = String.valueOf(data.getRoulette_state());
                            } else {
                                binding.btnOk.setVisibility(View.VISIBLE);
                                binding.layoutContent.setVisibility(View.GONE);
                                binding.rouletteLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<RouletteResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

}
