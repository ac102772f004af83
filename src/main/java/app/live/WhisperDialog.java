/*
 * Full-screen dialog for sending a private message to a live room, optionally anonymous. OK only
 * sends while the check box is ticked; otherwise it shows the honey_is_empty toast. Each show()
 * clears the text and unticks the box, which also puts back the toast-only OK handler. sendWhisper
 * signs the customer number when one is stored and posts the room, text and anonymity flag. On a
 * false result it shows the server message and asks the host to open the honey shop.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.WhisperDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import kr.co.rendarix.dalvoice.R;

public class WhisperDialog extends Dialog {

    private WhisperDialogBinding binding;
    /**
     * "y" or "n", read from the anonymity switch again on every send.
     */
    private String anonymity = "n";
    /**
     * Set through getRoomNum(int) before sending; if never set, "0" is sent as room_num.
     */
    private int roomNum;

    public void getRoomNum(int roomNum) { this.roomNum = roomNum; }

    public WhisperDialog(Context context) {
            super(context);
    }

    private AppUtils.DalvoiceCallback callbackHandler;

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) { callbackHandler = handler;}

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which creates the binding the next two
        // lines use.
        super.show();
        binding.etMsg.setText("");
        // If the box was ticked, this fires the check listener and swaps OK back to the toast
        // handler.
        binding.check.setChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create Binding
        binding = WhisperDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }

        // Ok
        binding.btnOk.setOnClickListener(v -> {
            // Matches the unticked start state, so OK only warns until the box is checked.
            Toast.makeText(getContext(), getContext().getString(R.string.honey_is_empty), Toast.LENGTH_LONG).show();
        });

        // Send only while checked
        binding.check.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // Each state change replaces the OK listener, instead of OK testing the box when
                // clicked.
                binding.btnOk.setOnClickListener(v -> {
                    sendWhisper();
                });
            } else {
                binding.btnOk.setOnClickListener(v -> {
                    Toast.makeText(getContext(), getContext().getString(R.string.honey_is_empty), Toast.LENGTH_LONG).show();
                });
            }
        });
        anonymity = binding.scAnony.isChecked() ? "y" : "n";

        // 닫기
        binding.ibClose.setOnClickListener(v -> dismiss());
    }

    private void sendWhisper() {
        HashMap<String, String> params = new HashMap<>();
        // With no stored customer the whisper goes out without customer_num, time or mac.
        int cusNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // Signed customer info when logged in
        if (cusNum > 0) {
            long time = System.currentTimeMillis();
            String macStr = "customer_num=" + cusNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,macStr);
            params.put("customer_num", String.valueOf(cusNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");
        params.put("room_num", String.valueOf(roomNum));
        // Sent exactly as typed, including an empty string.
        params.put("message_text", binding.etMsg.getText().toString());
        anonymity = binding.scAnony.isChecked() ? "y" : "n";
        params.put("anonymity", anonymity);

        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().liveMessageWhisper(params);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    if (response.isSuccessful()) {
                        ApiResponse2 result = response.body();
                        if (result != null) {
                            if (result.getResult()) {
                                // Success only closes the dialog; the text is cleared on the next
                                // show().
                                dismiss();
                            } else {
                                Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                                if (callbackHandler != null) {
                                    // Called with null data, so the handler must not read the map
                                    // for this type.
                                    callbackHandler.dalvoiceCallBack("callback_type_view_honey_shop", null);
                                }
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
