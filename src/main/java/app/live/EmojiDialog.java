/*
 * Bottom-anchored picker that loads an emoticon list from the server into a five-column grid and
 * passes the chosen entry back to the host through a callback. The adapter reports each pick
 * through callbackListener, which keeps the picked message and forwards every other callback type
 * to the handler the host set. The list request goes out as soon as the dialog is created.
 * Pressing send pushes the kept message through the same listener and closes the dialog.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.EmoticonAdapter;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.EmojiDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.EmojiListResponse;

public class EmojiDialog extends Dialog {

    public static final Companion Companion = new Companion();
    private EmojiDialogBinding binding;

    private EmoticonAdapter adapter;
    /**
     * Last message the adapter reported. It starts empty, so pressing send before picking anything
     * sends an empty string.
     */
    private String message = "";
    public String getMessage() {
        return message;
    }
    public void setMessage(String msg) { message = msg; }

    /**
     * Host handler. Until setDalvoiceCallBackHandler sets it, forwarded callbacks are dropped.
     */
    private AppUtils.DalvoiceCallback sharedCallbackHandler = null;

    public EmojiDialog(Context ctx) {
        super(ctx);
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) {
        sharedCallbackHandler = handler;
    }

    /**
     * A null type is ignored, and a pick type only updates message. Every other type goes to the
     * host, including the send button's "callback_type_send_emoji_complete".
     */
    private AppUtils.DalvoiceCallback callbackListener = new AppUtils.DalvoiceCallback() {
        @Override
        public void dalvoiceCallBack(String callbackType, HashMap<String, String> data) {
            if (callbackType != null) {
                if (callbackType.equals("callback_type_send_emoji")) {
                    String msg = data != null ? data.get("message") : null;
                    // String.valueOf turns a missing entry or a null map into the text "null",
                    // which is then sent as the message.
                    setMessage(String.valueOf(msg));
                } else {
                    if (sharedCallbackHandler != null) {
                        sharedCallbackHandler.dalvoiceCallBack(callbackType, data);
                    }
                }
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create Binding
        binding = EmojiDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        }

        adapter = new EmoticonAdapter(getContext());
        adapter.setAdaptCallback(callbackListener);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
        binding.emojiList.setLayoutManager(mLayoutManager);
        binding.emojiList.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        // The default 0 means no customer is stored; the list is then requested with only country
        // and container.
        int cusNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        // Signed customer info when logged in
        if (cusNum > 0) {
            long time = System.currentTimeMillis();
            // With customer 42 at time 1000 this is "customer_num=42&time=1000&". The request
            // carries that string encoded with the shared AES key, plus both plain values.
            String macStr = "customer_num=" + cusNum + "&time=" + time + "&";
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY,macStr);
            params.put("customer_num", String.valueOf(cusNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
        }
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");
        Call<EmojiListResponse> call = ApiClient.INSTANCE.getApiService().liveEmoticonLists(params);
        if (call != null) {
            call.enqueue(new Callback<EmojiListResponse>() {
                @Override
                public void onResponse(Call<EmojiListResponse> call, Response<EmojiListResponse> response) {
                    if (response.isSuccessful()) {
                        EmojiListResponse result = response.body();
                        // Only an HTTP success whose body has a true result replaces the grid. Any
                        // other outcome leaves the current items, which are none on first load.
                        if (result != null && result.getResult()) {
                            if (adapter != null) {
                                adapter.clear();
                                adapter.addAll(result.getData());
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<EmojiListResponse> call, Throwable e) {
                    // A network failure is only printed, and the grid stays as it was.
                    e.printStackTrace();
                }
            });
        }

        // Send
        binding.btnOk.setOnClickListener(v -> {
            Log.d("test", "message:"+message);
            HashMap<String, String> emojiInfo = new HashMap<>();
            emojiInfo.put("message", message);
            // Routed through the listener instead of straight to the host, so the else branch
            // forwards it together with the picked message.
            callbackListener.dalvoiceCallBack("callback_type_send_emoji_complete", emojiInfo);
            dismiss();
        });
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
