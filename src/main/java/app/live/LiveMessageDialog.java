/*
 * Collects a title and message for a live room and posts it, with a "y" or "n" anonymity flag, to
 * the live-message endpoint. The OK button does not send until the check box is ticked:
 * onCheckChanged swaps its click listener between the sending handler and a hint toast, and show()
 * unticks the box each time the dialog appears. sendMessage builds a form map, adds customer_num,
 * time and mac when a customer number is stored, and enqueues the call. The reply either closes
 * the dialog or reports a rejection through the callback stored by setDalvoiceCallBackHandler.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.HashMap;

import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.ApiClient;
import app.api.PrefsHelper;

import app.binding.LiveMessageBinding;

import app.model.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kr.co.rendarix.dalvoice.R;

public final class LiveMessageDialog extends Dialog {
    private LiveMessageBinding binding;
    /**
     * Room the message is posted to, sent as room_num; it stays 0 until getRoomNum is called.
     */
    private int roomNum;
    private String anonymity = "n";
    /**
     * May be null, in which case a rejected message only shows its toast.
     */
    private AppUtils.DalvoiceCallback callback;

    public LiveMessageDialog(Context context) {
        super(context);
    }

    /**
     * Reads the form fields at call time, so whatever etTitle and etMsg hold when OK is pressed is
     * sent as is; no length or emptiness check happens here.
     */
    private final void sendMessage() {
        HashMap<String, String> data = new HashMap<String, String>();
        String str;

        // A stored customer number of 0 or below, which includes the default when none is saved,
        // sends the request without customer_num, time or mac.
        int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (customerNum > 0) {
            long time = System.currentTimeMillis();
            // The mac covers exactly the customer number and time put into the map below, so both
            // must come from these same variables. For customer 42 at time 1000, the encrypted
            // string is "customer_num=42&time=1000&", trailing ampersand included.
            str = "customer_num=" + customerNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, str);
            data.put("customer_num", String.valueOf(customerNum));
            data.put("time", String.valueOf(time));
            data.put("mac", mac);
        }

        data.put("country", AppUtils.getLanguage(getContext()));
        data.put("container", "android_google");
        data.put("room_num", String.valueOf(roomNum));
        data.put("message_title", binding.etTitle.getText().toString());
        data.put("message_text", binding.etMsg.getText().toString());
        anonymity = binding.scAnony.isChecked() ? "y" : "n";
        data.put("anonymity", anonymity);


        // Retrofit delivers these callbacks on Android's main thread, so the toasts and dismiss()
        // below can touch the UI directly.
        Call<ApiResponse> call = ApiClient.INSTANCE.getApiService().liveMessageStory(data);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse( Call<ApiResponse> call, Response<ApiResponse> response) {

                    // An unsuccessful HTTP status or an empty body ends here, with no toast and no
                    // callback.
                    if (response.isSuccessful()) {
                        ApiResponse res = response.body();
                        if (res!=null) {
                            if (res.getResult()) {
                                Toast.makeText(getContext(), res.getMsg() , Toast.LENGTH_LONG).show();
                                dismiss();
                            } else {
                                Toast.makeText(getContext(), res.getMsg(), Toast.LENGTH_SHORT).show();
                                if (callback!=null) {
                                    callback.dalvoiceCallBack("callback_type_view_honey_shop", null);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // Network failures are only logged, and the dialog stays open with its fields
                    // intact.
                    t.printStackTrace();
                }

            });
        }
    }


    /**
     * Stores the room number that every later sendMessage call sends.
     */
    public final void getRoomNum(int num) {
        roomNum = num;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= LiveMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT, so the window fills the screen in both directions over a
                // dark transparent background.
                window.setLayout(-1, -1);
            }
            window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }
        // Until the check box is ticked, OK only shows the hint toast.
        binding.btnOk.setOnClickListener((view) -> {
            showToastHint(LiveMessageDialog.this, view);
        });
        binding.check.setOnCheckedChangeListener((compoundButton, b) -> {
            onCheckChanged(LiveMessageDialog.this, compoundButton, b);
        });
        // anonymity is read from scAnony again when the message is sent.
        String anony = binding.scAnony.isChecked()? "y" : "n";
        anonymity = anony;
        binding.ibClose.setOnClickListener((view) -> {
            onCloseClicked(LiveMessageDialog.this, view);
        });
    }

    private static final void showToastHint(LiveMessageDialog dialog, View it) {
        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_toast_live_hint), Toast.LENGTH_LONG).show();
    }

    /**
     * b is the new checked state. True wires OK to sendMessage, and false points it back to a
     * toast showing the same hint text as showToastHint.
     */
    private static final void onCheckChanged(LiveMessageDialog dialog, CompoundButton compoundButton, boolean b) {
        if (b) {
            dialog.binding.btnOk.setOnClickListener((view) -> {
                onOkClicked(dialog, view);
            });
        } else {
            dialog.binding.btnOk.setOnClickListener((view) -> {
                showToastWarning(dialog, view);
            });
        }

    }

    private static final void onOkClicked(LiveMessageDialog dialog, View it) {
        dialog.sendMessage();
    }

    private static final void showToastWarning(LiveMessageDialog dialog, View it) {
        Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.msg_toast_live_hint), Toast.LENGTH_LONG).show();
    }

    private static final void onCloseClicked(LiveMessageDialog dialog, View it) {
        dialog.dismiss();
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.callback=dalvoiceCallback;
    }

    /**
     * super.show() must come first, because on the first show it runs onCreate, which creates
     * binding. Unticking check afterwards fires onCheckChanged only if the box was ticked, and
     * that returns OK to its non-sending toast. The scAnony switch keeps its last state.
     */
    public void show() {
        super.show();
        binding.etMsg.setText("");
        binding.etTitle.setText("");
        binding.check.setChecked(false);
    }
}
