/*
 * Bottom-anchored dialog that asks the user to follow a broadcaster and sends the follow request
 * on confirmation. The host passes the target through getRoomNum(roomNum, nick, channel, imgurl,
 * targetNum). That method writes into the view binding, which only exists once onCreate has run,
 * so it belongs after show(). OK dismisses the dialog and calls followUser, which needs a stored
 * customer number and encrypts both member numbers. When the server reports success, followUser
 * asks the host to enter the room as a guest.
 */
package app.live;

import com.bumptech.glide.request.RequestOptions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.HashMap;
import java.util.Objects;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.FollowDialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import kr.co.rendarix.dalvoice.R;

public class FollowDialog extends Dialog {

    private FollowDialogBinding binding;

    private String nick = "";
    private String channel = "";
    /**
     * Room the host is asked to enter after a successful follow; sent back as room_num.
     */
    private String roomNum = "";

    public String getRoomNum() { return roomNum; }
    public void setRoomNum(String roomNum) { this.roomNum = roomNum; }

    /**
     * Member to follow; encrypted into target_num by followUser.
     */
    private String targetNum = "";
    public String getTargetNum() { return targetNum; }
    public void setTargetNum(String targetNum) { this.targetNum = targetNum; }

    // Stores the target and shows its channel, nick and profile image
    public void getRoomNum(String roomNum, String nick, String channel, String imgurl, String targetNum) {
        // binding is null until onCreate has inflated it, so calling this before the dialog is
        // shown fails here.
        this.targetNum = targetNum;
        this.roomNum = roomNum;


        this.nick = nick;
        this.channel = channel;

        binding.tvChannel.setText(this.channel);
        binding.tvNick.setText(this.nick);

        // photo_guard is shown while the image loads and if it fails; corners are rounded by 20dp
        // converted to pixels for the current screen.
        Glide.with(getContext()).load(imgurl).apply((new RequestOptions()
                .placeholder(R.drawable.photo_guard))
                .error(R.drawable.photo_guard))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                        AppUtils.convertDpToPixels(getContext(), 20.0f)))
                ).into(binding.ivProfile);
    }

    public FollowDialog(Context context) {
            super(context);
    }

    private AppUtils.DalvoiceCallback callbackHandler;
    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback handler) { callbackHandler = handler;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create Binding
        binding = FollowDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            Objects.requireNonNull(getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        }

        binding.ibClose.setOnClickListener(v -> {
            dismiss();
        });

        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });

        binding.btnOk.setOnClickListener(v -> {
            // The dialog closes first; the request then runs in the background and reports only
            // through toasts and the host callback.
            dismiss();
            followUser();
        });

        binding.tvMsg.setText(Html.fromHtml(getContext().getString(R.string.follow_guard), Html.FROM_HTML_MODE_LEGACY));
    }

    private void followUser() {
        // The default 0 marks no logged-in user, so only a login toast appears and nothing is
        // sent.
        int num = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (num <= 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }

        // Owner and target numbers are sent encrypted
        HashMap<String, String> params = new HashMap<>();
        // Each number is encrypted on its own as decimal text with the shared AES key, instead of
        // sending a plain number plus a signed string.
        params.put("owner_num", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(num)));
        params.put("target_num", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(targetNum)));
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");

        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userFollowingAdd(params);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    if (response.isSuccessful()) {
                        ApiResponse2 result = response.body();
                        if (result != null) {
                            // The server message is shown whenever it is present, whether the
                            // follow succeeded or not.
                            if (result.getMsg() !=null) {
                                Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            // Only a true result triggers "callback_type_move_live_guest_in" with
                            // room_num. A false result shows just the message, and a host that
                            // never set a handler gets nothing.
                            if (result.getResult()) {
                                HashMap<String, String> hash = new HashMap<>();
                                hash.put("room_num", getRoomNum());
                                if (callbackHandler != null)
                                    callbackHandler.dalvoiceCallBack("callback_type_move_live_guest_in", hash);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable e) {
                    // Falls back to toString() when the exception has no localized message, so the
                    // toast is never empty text.
                    Toast.makeText(getContext(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
