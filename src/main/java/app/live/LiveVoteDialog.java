/*
 * Full-screen dialog that runs a live room's survey. If page is "result" it goes straight to the
 * results; otherwise it asks the server for the room's ongoing survey and then loads either the
 * options or the results. Every request carries the same base parameters: customer number, time
 * and MAC when a customer is stored, plus language and container. Callbacks swap the RecyclerView
 * between three adapters: options, total results and detailed results. Set the callback handler,
 * page and room number before the first show(), because onCreate hands callbackHandler to the
 * adapters and the roulette dialog only once.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CheckListAdapter;
import app.adapter.GroupAdapter;
import app.adapter.VoteCheckAdapter;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.DividerDecoration;
import app.api.PrefsHelper;

import app.binding.VoteDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import app.model.RouletteResponse;
import app.model.SurveyResponse;
import app.model.SurveyUpdateResponse;
import app.model.VoteListsResponse;
import kr.co.rendarix.dalvoice.R;

public final class LiveVoteDialog extends Dialog {

    /**
     * Inflated in onCreate. show() calls super.show() first, which runs onCreate, so the binding
     * exists before show() or any callback touches a view.
     */
    private VoteDialogBinding binding;
    /**
     * Survey id sent by setData, submitVote and resultVote. It stays 0 until getPage or the
     * ongoing-survey response sets it.
     */
    private int surveyNum;
    /**
     * "result" makes show() skip the ongoing-survey lookup. Any other value, including the default
     * empty string, triggers that lookup.
     */
    private String page = "";
    /**
     * One-based positions of the checked options, posted as repeated vote[] fields.
     */
    private List<Integer> voteArr = new ArrayList<>();
    private CheckListAdapter voteAdapter;
    /**
     * Summary view of survey_result; resultDetailAdapter receives the same rows for the detail
     * page.
     */
    private VoteCheckAdapter totalResultAdapter;
    private GroupAdapter resultDetailAdapter;

    /**
     * Last survey_state shown by resultVote, or "end" once SurveyEndCallback succeeds. It decides
     * whether a voteLayout tap opens the add-vote screen or the end confirmation.
     */
    String surveyState = "";
    /**
     * Package-private so RouletteCallback can route navigation through the same handler.
     */
    AppUtils.DalvoiceCallback callbackHandler;
    int roomNum;
    /**
     * Created in onCreate and shown by RouletteCallback when a roulette is running and the user is
     * not its creator.
     */
    RouletteDialog rouletteDialog;

    public LiveVoteDialog(Context context) {
        super(context);
    }

    /**
     * Null arguments keep the current values. A non-null survey_num must be a decimal integer, or
     * Integer.parseInt throws NumberFormatException.
     */
    public final void getPage(String page, String survey_num){
        if(page != null) {
            this.page = page;
        }
        if(survey_num != null) {
            surveyNum = Integer.parseInt(survey_num);
        }
    }

    public final void getRoomNum(String room_num){
        roomNum = AppUtils.INSTANCE.stringToInt(room_num);
    }

    public final List<Integer> getVoteArr() {
        return voteArr;
    }

    /**
     * Stores the caller's list itself, so the OK handler later clears and refills that same list.
     */
    public final void setVoteArr(List<Integer> arr) {
        voteArr = arr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VoteDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 is MATCH_PARENT, so the window fills the screen in both directions behind a dark
        // transparent background.
        if(getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // Receives callbackHandler as it is now; a later setDalvoiceCallBackHandler call does not
        // reach this dialog or the adapters below.
        rouletteDialog = new RouletteDialog(this.getContext());
        rouletteDialog.setDalvoiceCallBackHandler(callbackHandler);
        binding.btnClose.setOnClickListener(view -> {
            dismiss();
        });
        voteAdapter = new CheckListAdapter(getContext());
        voteAdapter.setAdaptCallback(callbackHandler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.voteList.setLayoutManager(linearLayoutManager);
        binding.voteList.setAdapter(voteAdapter);

        totalResultAdapter = new VoteCheckAdapter(getContext());
        totalResultAdapter.setAdaptCallback(callbackHandler);
        resultDetailAdapter = new GroupAdapter(getContext());
        resultDetailAdapter.setAdaptCallback(callbackHandler);

        binding.btnOk.setOnClickListener(view -> {
            // A second OK (after a refused vote) collects the choices again from the start.
            voteArr.clear();
            // Position i becomes option number i+1. For example, a checklist of [y, n, y] yields
            // voteArr [1, 3].
            int arr_size = voteAdapter.getItemCount();
            for(int i=0; i<arr_size; i++){
                if(voteAdapter.getChecklist() != null && "y".equals(voteAdapter.getChecklist().get(i))){
                    voteArr.add(i+1);
                }
            }
            submitVote();
        });

        // Tapping the total count asks for the detailed result page.
        binding.totalCnt.setOnClickListener(view -> {
            resultVote("result_detail");
        });

        binding.ibLiveRoulette.setOnClickListener(view -> {
            // jsonParams is the full signed request. rouletteparams holds only room_num, which
            // RouletteCallback forwards when no roulette is running.
            final HashMap<String, String> jsonParams = new HashMap<>();
            final HashMap<String, String> rouletteparams = new HashMap<>();
            // 0 means no stored customer; the request then goes without customer_num, time and
            // mac.
            final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
            // 1. 고객 번호
            if (customer_num > 0) {
                // 시간
                final long now_time = System.currentTimeMillis();

                // MAC
                final String sKey = CryptoUtil.AES_KEY;
                // For customer 7 at time 1000 the message is "customer_num=7&time=1000&", trailing
                // ampersand included. The time field sent below must be this same now_time.
                final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
                String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

                jsonParams.put("customer_num", String.valueOf(customer_num));
                jsonParams.put("time", String.valueOf(now_time));
                jsonParams.put("mac", sMacEncBase64);
            }
            jsonParams.put("room_num", String.valueOf(roomNum));
            rouletteparams.put("room_num", String.valueOf(roomNum));
            jsonParams.put("country", AppUtils.getLanguage(getContext()));
            jsonParams.put("container", "android_google");

            Call<RouletteResponse> call = ApiClient.INSTANCE.getApiService().liveRouletteOngoing(jsonParams);
            if(call != null) {
                call.enqueue(new RouletteCallback(LiveVoteDialog.this, rouletteparams, customer_num));
            }
        });


        binding.voteLayout.setOnClickListener(view -> {
            // After the survey has ended, the button closes this dialog and asks the handler to
            // open the add-vote screen for this room.
            if(surveyState.equals("end")){
                dismiss();
                HashMap<String, String> jsonParams = new HashMap<>();
                jsonParams.put("room_num", String.valueOf(roomNum));
                if(callbackHandler != null) {
                    callbackHandler.dalvoiceCallBack("callback_type_move_live_add_vote", jsonParams);
                }
            } else {
                // Before it has ended, the button asks for confirmation. Only the positive choice
                // sends the end request; cancel does nothing.
                Dialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.live_vote_end)
                    .setPositiveButton(R.string.common_ok, (dialogInterface, which) -> {
                        HashMap<String, String> jsonParams = new HashMap<>();
                        final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
                        // 1. 고객 번호
                        if (customer_num > 0) {
                            // 시간
                            final long now_time = System.currentTimeMillis();

                            // MAC
                            final String sKey = CryptoUtil.AES_KEY;
                            final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
                            String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

                            jsonParams.put("customer_num", String.valueOf(customer_num));
                            jsonParams.put("time", String.valueOf(now_time));
                            jsonParams.put("mac", sMacEncBase64);
                        }
                        jsonParams.put("country", AppUtils.getLanguage(getContext()));
                        jsonParams.put("container", "android_google");
                        jsonParams.put("room_num", String.valueOf(roomNum));

                        // On a true result SurveyEndCallback dismisses this dialog and sets
                        // surveyState to "end".
                        Call<SurveyUpdateResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyUpdateStateEnd(jsonParams);
                        if(call != null) {
                            call.enqueue(new SurveyEndCallback(LiveVoteDialog.this));
                        }
                    })
                    .setNegativeButton(R.string.common_input_cancel, (dialogInterface, which) -> {})
                    .create();
                dialog.show();
            }
        });
    }

    /**
     * type is "result" or "result_detail". The server echoes it back as page, and that decides
     * which result adapter ends up attached.
     */
    public final void resultVote(String type){
        HashMap<String, String> jsonParams = new HashMap<>();
        final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // 1. 고객 번호
        if (customer_num > 0) {
            // 시간
            final long now_time = System.currentTimeMillis();

            // MAC
            final String sKey = CryptoUtil.AES_KEY;
            final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
            String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

            jsonParams.put("customer_num", String.valueOf(customer_num));
            jsonParams.put("time", String.valueOf(now_time));
            jsonParams.put("mac", sMacEncBase64);
        }
        jsonParams.put("country", AppUtils.getLanguage(getContext()));
        jsonParams.put("container", "android_google");
        jsonParams.put("survey_num", String.valueOf(surveyNum));
        jsonParams.put("type", type);

        Call<VoteListsResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyVoteLists(jsonParams);
        if(call != null) {
            call.enqueue(new Callback<VoteListsResponse>() {
                @Override
                public void onFailure(Call<VoteListsResponse> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<VoteListsResponse> call, Response<VoteListsResponse> response) {
                    if(response.isSuccessful()) {
                        VoteListsResponse data = response.body();
                        if(data != null) {
                            // The total adapter is attached and both adapters are cleared before
                            // refilling, so repeated calls do not append to old rows.
                            binding.voteList.setAdapter(totalResultAdapter);

                            if(totalResultAdapter != null){
                                totalResultAdapter.clear();
                            }
                            if(resultDetailAdapter != null){
                                resultDetailAdapter.clear();
                            }

                            if(data.getData() != null) {
                                // The total is handed over before the rows are added, so the rows
                                // can be measured against it.
                                int survey_count = data.getData().getSurvey_count();
                                if(totalResultAdapter != null){
                                    totalResultAdapter.setTotal(survey_count);
                                }
                            }
                            binding.btnOk.setVisibility(View.GONE);

                            // The end/add button is shown only to the survey's creator, whose
                            // customer number matches the one returned.
                            if(data.getData() != null && customer_num == data.getData().getCustomer_num()){
                                binding.voteLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.voteLayout.setVisibility(View.GONE);
                            }

                            // String.valueOf turns a missing data block into "null", which takes
                            // the not-ended branch.
                            surveyState = String.valueOf(data.getData() != null ? data.getData().getSurvey_state() : null);
                            if(surveyState.equals("end")){
                                // Ended surveys get the end title in brackets before the survey
                                // title, and the button offers to add a new vote.
                                binding.tvVoteTitle.setText("[" + getContext().getString(R.string.live_vote_end_title) + "]" + (data.getData() != null ? data.getData().getSurvey_title() : null));
                                binding.voteLayout.setText(getContext().getString(R.string.live_vote_end_add));
                            } else {
                                binding.tvVoteTitle.setText(data.getData() != null ? data.getData().getSurvey_title() : "");
                                binding.voteLayout.setText(getContext().getString(R.string.live_vote_end_title));
                            }

                            binding.totalCnt.setVisibility(View.VISIBLE);
                            binding.totalCnt.setText((data.getData() != null ? data.getData().getSurvey_count() : null) + getContext().getString(R.string.live_total_people_count));

                            if(totalResultAdapter != null){
                                totalResultAdapter.addAll(data.getData() != null ? data.getData().getSurvey_result() : null);
                            }

                            if(resultDetailAdapter != null){
                                resultDetailAdapter.addAll(data.getData() != null ? data.getData().getSurvey_result() : null);
                            }

                            // The count check adds the divider only once, so repeated detail
                            // requests do not stack dividers.
                            DividerDecoration decoration = new DividerDecoration(getContext(), R.drawable.line_grey_150_20dp_20dp);

                            // Only the detail page replaces the total adapter and hides the count.
                            // INVISIBLE keeps the count's space in the layout.
                            if("result_detail".equals(data.getPage())){
                                if(binding.voteList.getItemDecorationCount() == 0) {
                                    binding.voteList.addItemDecoration(decoration);
                                }
                                binding.voteList.setAdapter(resultDetailAdapter);
                                binding.totalCnt.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * An empty selection only shows a toast. Otherwise the choices go as a multipart form with one
     * vote[] part each, so [1, 3] gives two parts.
     */
    private final void submitVote(){
        if(voteArr.size() == 0){
            Toast.makeText(getContext(), getContext().getString(R.string.live_vote_check_toast), Toast.LENGTH_SHORT).show();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
            if (customer_num > 0) {
                final long now_time = System.currentTimeMillis();

                final String sKey = CryptoUtil.AES_KEY;
                final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
                String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

                builder.addFormDataPart("customer_num", String.valueOf(customer_num));
                builder.addFormDataPart("time", String.valueOf(now_time));
                builder.addFormDataPart("mac", sMacEncBase64);
            }
            builder.addFormDataPart("country", AppUtils.getLanguage(getContext()));
            builder.addFormDataPart("container", "android_google");
            builder.addFormDataPart("survey_num", String.valueOf(surveyNum));

            int size = voteArr.size();
            for(int i=0; i<size; i++){
                builder.addFormDataPart("vote[]", String.valueOf(voteArr.get(i)));
            }

            Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().liveSurveyVote(builder.build());
            if(call != null) {
                call.enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onFailure(Call<ApiResponse2> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                        if(response.isSuccessful()) {
                            ApiResponse2 data = response.body();
                            if(data != null) {
                                // A true result reloads the view as results. False or failed calls
                                // leave the options in place, so the user can change them and
                                // press OK again.
                                if(data.getResult()){
                                    resultVote("result");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler){
        this.callbackHandler = callbackHandler;
    }

    /**
     * super.show() must run first, because it creates the dialog and inflates binding before
     * anything below reads it.
     */
    @Override
    public void show() {
        super.show();
        if(page.equals("result")) {
            // These visibilities apply only until resultVote's response arrives and sets btnOk,
            // voteLayout and totalCnt again.
            resultVote("result");
            binding.btnOk.setVisibility(View.GONE);
            binding.layoutContent.setVisibility(View.VISIBLE);
            binding.voteLayout.setVisibility(View.VISIBLE);
            binding.totalCnt.setVisibility(View.GONE);

            binding.totalCnt.setVisibility(View.VISIBLE);
        } else {
            // Looks up the room's ongoing survey, first page of 15 (offset 0, limit 15), to learn
            // its number and which page to show.
            HashMap<String, String> jsonParams = new HashMap<>();
            final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
            // 1. 고객 번호
            if (customer_num > 0) {
                // 시간
                final long now_time = System.currentTimeMillis();

                // MAC
                final String sKey = CryptoUtil.AES_KEY;
                final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
                String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

                jsonParams.put("customer_num", String.valueOf(customer_num));
                jsonParams.put("time", String.valueOf(now_time));
                jsonParams.put("mac", sMacEncBase64);
            }
            jsonParams.put("room_num", String.valueOf(roomNum));
            jsonParams.put("offset", "0");
            jsonParams.put("limit", "15");
            jsonParams.put("country", AppUtils.getLanguage(getContext()));
            jsonParams.put("container", "android_google");

            Call<SurveyResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyOngoing(jsonParams);
            if(call != null) {
                call.enqueue(new Callback<SurveyResponse>() {
                    @Override
                    public void onFailure(Call<SurveyResponse> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
                        if(response.isSuccessful()) {
                            SurveyResponse data = response.body();
                            if(data != null) {
                                // Assigned before the null check, so a response without data
                                // resets surveyNum to 0.
                                surveyNum = data.getData() != null ? data.getData().getSurvey_num() : 0;
                                if(data.getData() == null) {
                                    return;
                                }
                                // "vote" loads the options through setData, passing multiple_yn to
                                // the adapter first so it knows whether several choices are
                                // allowed. Any other page loads the results instead.
                                if("vote".equals(data.getData().getPage())){
                                    if(voteAdapter != null){
                                        voteAdapter.setMultipleYn(String.valueOf(data.getData().getMultiple_yn()));
                                    }
                                    setData();
                                    binding.btnOk.setVisibility(View.VISIBLE);
                                } else {
                                    resultVote("result");
                                    binding.btnOk.setVisibility(View.GONE);
                                }

                                // The owner check runs right after setData or resultVote is
                                // enqueued, so it sets the views before those responses arrive.
                                // The creator gets result controls and no OK button; other users
                                // get OK with the content area hidden.
                                if(customer_num == data.getData().getCustomer_num()){
                                    binding.btnOk.setVisibility(View.GONE);
                                    binding.layoutContent.setVisibility(View.VISIBLE);
                                    binding.voteLayout.setVisibility(View.VISIBLE);
                                    binding.totalCnt.setText((data.getData() != null ? data.getData().getSurvey_count() : null) + getContext().getString(R.string.live_total_people_count));
                                    binding.totalCnt.setVisibility(View.VISIBLE);
                                } else {
                                    binding.btnOk.setVisibility(View.VISIBLE);
                                    binding.layoutContent.setVisibility(View.GONE);
                                    binding.voteLayout.setVisibility(View.GONE);
                                    binding.totalCnt.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches the survey by surveyNum, so surveyNum must already be set. On a true result it
     * reattaches the option adapter and replaces its rows with survey_desc.
     */
    public final void setData() {
        HashMap<String, String> jsonParams = new HashMap<>();
        final int customer_num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // 1. 고객 번호
        if (customer_num > 0) {
            // 시간
            final long now_time = System.currentTimeMillis();

            // MAC
            final String sKey = CryptoUtil.AES_KEY;
            final String sMsg = "customer_num=" + customer_num + "&" + "time=" + now_time + "&";
            String sMacEncBase64 = CryptoUtil.INSTANCE.AES_Base64Encode(sKey, sMsg);

            jsonParams.put("customer_num", String.valueOf(customer_num));
            jsonParams.put("time", String.valueOf(now_time));
            jsonParams.put("mac", sMacEncBase64);
        }
        jsonParams.put("country", AppUtils.getLanguage(getContext()));
        jsonParams.put("container", "android_google");
        jsonParams.put("survey_num", String.valueOf(surveyNum));
        Log.d("test", "surveyNum:" + surveyNum);

        Call<SurveyResponse> call = ApiClient.INSTANCE.getApiService().liveSurveyGet(jsonParams);
        if(call != null) {
            call.enqueue(new Callback<SurveyResponse>() {
                @Override
                public void onFailure(Call<SurveyResponse> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {
                    if(response.isSuccessful()) {
                        SurveyResponse data = response.body();
                        if(data != null) {
                            if(data.getResult()){

                                binding.voteList.setAdapter(voteAdapter);

                                if(voteAdapter != null){
                                    voteAdapter.clear();
                                }

                                if(voteAdapter != null){
                                    voteAdapter.addAll(data.getData() != null ? data.getData().getSurvey_desc() : null);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
