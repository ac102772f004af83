/*
 * Shows a full-screen, translucent profile dialog for another user with four actions: follow or
 * unfollow, send honey, report and block. onCreate inflates the binding and then calls bindData,
 * which loads the avatar and names, reads the follow state and attaches the listeners, so bindData
 * depends on the binding already existing. Each of the four actions dismisses the dialog. Follow
 * changes go to the server asynchronously, follow results and honey sends reach the owner through
 * the optional callback, and blocking is recorded in a flag read through isBlock.
 */
package app.dialog4;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.ProfileDialogBinding;

import app.model.ApiResponse2;
import app.model.UserInfoResponse;

import kotlin.jvm.internal.Intrinsics;

import kr.co.rendarix.dalvoice.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserActionDialog extends Dialog {
    private final Activity activity;
    private final UserInfoResponse data;
    private final AppUtils.DalvoiceCallback callback;
    /**
     * Copied from data in bindData and used as the follow target in toggleFollow.
     */
    private int customerNum;
    /**
     * Chooses between the add and delete request in toggleFollow. It changes only after a
     * successful server result, never on failure.
     */
    private boolean following;
    /**
     * Set to true by blockUser or to any value by setBlock, and read back through isBlock.
     */
    private boolean blocked;
    /**
     * Null until onCreate inflates it. bindData, the follow callbacks and onTouchEvent all
     * dereference it.
     */
    private ProfileDialogBinding binding;

    public UserActionDialog(Activity activity, UserInfoResponse userInfoResponse, AppUtils.DalvoiceCallback dalvoiceCallback) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(userInfoResponse, "data");
        this.activity = activity;
        this.data = userInfoResponse;
        this.callback = dalvoiceCallback;
    }

    /**
     * Sets the flag before calling AppUtils.userBlockAdd and dismissing, so isBlock already
     * reports true by the time the dialog closes.
     */
    private final void blockUser() {
        this.blocked = true;
        AppUtils.userBlockAdd(this.activity, this.data.getCustomer_num());
        dismiss();
    }

    /**
     * Builds a confirmation dialog on the activity and dismisses this dialog right after showing
     * it. The report is sent only if the user confirms; cancel does nothing.
     */
    private final void showReportDialog() {
        AlertDialog reportDialog = new AlertDialog.Builder(this.activity)
                .setMessage(R.string.msg70)
                .setPositiveButton(R.string.button_confirm, (dialog, which) -> {
                    AppUtils.reportUser(this.activity, data.getCustomer_num());
                })
                .setNegativeButton(R.string.button_cancel, (dialog, which) -> {
                })
                .create();
        reportDialog.show();
        dismiss();
    }

    private final void sendHoney() {
        // Details are forwarded only when a callback exists and customer_num is positive.
        // Otherwise the dialog still closes, but nothing is sent.
        if (callback != null && data.getCustomer_num() > 0) {
            HashMap<String, String> info = new HashMap<>();
            info.put("customer_num", String.valueOf(data.getCustomer_num()));
            info.put("story_num", "0");
            // String.valueOf turns a null nickname into the text "null" rather than an empty
            // value. story_num is always sent as "0".
            info.put("nickname", String.valueOf(data.getNickname()));
            info.put("img_src", data.getProfile_url() != null ? data.getProfile_url() : "");
            callback.dalvoiceCallBack("callback_type_view_honey_send", info);
        }
        dismiss();
    }

    /**
     * Must run after onCreate has inflated the binding, because it writes into binding views
     * directly.
     */
    private final void bindData() {
        customerNum = data.getCustomer_num();
        String url = data.getProfile_url() != null ? data.getProfile_url() : "";
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_profile).error(R.drawable.ic_default_profile))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f))))
                .into(binding.ivProfile);

        binding.tvFollow.setOnClickListener(v -> toggleFollow());
        binding.tvSendHoney.setOnClickListener(v -> sendHoney());
        binding.tvReport.setOnClickListener(v -> {
            showReportDialog();
        });
        binding.tvBlock.setOnClickListener(v -> blockUser());
        binding.tvTitle.setText(data.getNickname());
        binding.tvNick.setText(data.getChannel_name());

        // areEqual accepts null, so a missing following_yn counts as not following. Only the exact
        // value "y" selects the on icon and the following text.
        if (Intrinsics.areEqual(data.getFollowing_yn(), "y")) {
            following = true;
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_follow_on, 0, 0, 0);
            binding.tvFollow.setText(R.string.following);
        } else {
            following = false;
            binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_follow_off, 0, 0, 0);
            binding.tvFollow.setText(R.string.follow);
        }
    }

    /**
     * Dismisses first, then sends the request in the background. The dialog is already closed by
     * the time the response arrives.
     */
    private final void toggleFollow() {
        dismiss();

        // A stored customer number of 0 or less, including the default of 0 when nothing is saved,
        // stops here with a toast and sends nothing.
        int ownerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
        if (ownerNum <= 0) {
            Toast.makeText(getContext(), activity.getString(R.string.msg146), Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        CryptoUtil crypto = CryptoUtil.INSTANCE;
        String seed = CryptoUtil.AES_KEY;
        // Both customer numbers pass through AES_Base64Encode with CryptoUtil.AES_KEY before being
        // sent. country comes from AppUtils.getLanguage for this context.
        params.put("owner_num", crypto.AES_Base64Encode(seed, String.valueOf(ownerNum)));
        params.put("target_num", crypto.AES_Base64Encode(seed, String.valueOf(customerNum)));
        params.put("country", AppUtils.getLanguage(getContext()));
        params.put("container", "android_google");

        // The current flag picks the endpoint: not following calls userFollowingAdd, and following
        // calls userFollowingDel.
        if (!following) {
            Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userFollowingAdd(params);
            // If the service returns no Call, nothing is sent and no message is shown.
            if (call != null) {
                call.enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onFailure(Call<ApiResponse2> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // On a network failure the throwable's text is toasted, and both the flag
                        // and the icon stay unchanged.
                        Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Non-2xx responses and empty bodies are ignored without any message. A
                        // server message is toasted whether or not result is true.
                        if (response.isSuccessful()) {
                            ApiResponse2 apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getMsg() != null) {
                                    Toast.makeText(getContext(), apiResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                if (apiResponse.getResult()) {
                                    // Only the flag and the icon change here; the follow text set
                                    // in bindData keeps its old value.
                                    activity.runOnUiThread(() -> {
                                        following = true;
                                        binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_follow_on, 0, 0, 0);
                                    });
                                    if (callback != null) {
                                        // The same callback type string is sent after both a
                                        // successful add and a successful delete.
                                        callback.dalvoiceCallBack("callback_type_delete_scrap_story_complete", null);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userFollowingDel(params);
            if (call != null) {
                call.enqueue(new Callback<ApiResponse2>() {
                    @Override
                    public void onFailure(Call<ApiResponse2> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Mirrors the add branch, except that a successful result clears the flag
                        // and switches to the off icon.
                        if (response.isSuccessful()) {
                            ApiResponse2 apiResponse = response.body();
                            if (apiResponse != null) {
                                if (apiResponse.getMsg() != null) {
                                    Toast.makeText(getContext(), apiResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                if (apiResponse.getResult()) {
                                    activity.runOnUiThread(() -> {
                                        following = false;
                                        binding.tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_follow_off, 0, 0, 0);
                                    });
                                    if (callback != null) {
                                        callback.dalvoiceCallBack("callback_type_delete_scrap_story_complete", null);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Reports whether blockUser ran or setBlock last stored true.
     */
    public final boolean isBlock() {
        return blocked;
    }


    public final void setBlock(boolean value) {
        this.blocked = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ProfileDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A match-parent window with a translucent dark background covers the whole screen.
            // Taps around the content therefore land on this dialog's window.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }
        bindData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Dismiss when the touch falls outside the dialog content
        Rect outRect = new Rect();
        // getHitRect gives the content's bounds relative to its parent, and these are compared
        // directly with the event's x and y. Any touch outside those bounds dismisses the dialog.
        binding.constraintLayout.getHitRect(outRect);
        if (!outRect.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        // Always returns false, leaving the event unconsumed even when it has just dismissed the
        // dialog.
        return false;
    }
}
