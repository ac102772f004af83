/*
 * Shows a full-screen, dimmed action sheet for one comment, offering like, report, block and
 * delete. onCreate inflates the binding, then setupViews wires the four buttons and sets their
 * icon and visibility. Those settings depend on the comment and on the signed-in customer number
 * stored in preferences. Like, block and delete hand a named event with string parameters to the
 * caller's callback, while report posts straight to the API and shows the server message as a
 * toast. A touch that lands outside the content layout closes the dialog.
 */
package app.dialog4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;
import app.api.CryptoUtil;
import app.api.AppUtils;
import app.api.PrefsHelper;
import app.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.CommentDialogBinding;

import app.model.ApiResponse;
import app.model.Comment;

public final class CommentActionDialog extends Dialog {
    private final Activity activity;
    private CommentDialogBinding binding;
    private final AppUtils.DalvoiceCallback callback;
    private final Comment comment;
    /**
     * When true the delete button is forced visible, whoever wrote the comment.
     */
    private final boolean deletable;
    /**
     * Receives the shown comment in setupViews.
     */
    private final List<Comment> selectedComments;

    /**
     * Activity and data must be non-null, but callback may be null. With a null callback, like and
     * delete only close the dialog, and block still records the block through AppUtils.
     */
    public CommentActionDialog(Activity mActivity, Comment data, AppUtils.DalvoiceCallback callback, boolean deletable) {
        super(mActivity);
        Intrinsics.checkNotNullParameter(mActivity, "activity");
        Intrinsics.checkNotNullParameter(data, "data");

        this.activity = mActivity;
        comment = data;
        this.callback = callback;
        this.deletable = deletable;
        selectedComments = new ArrayList();
    }

    private void blockUser() {
        // The block is stored through AppUtils first, so it happens even without a callback; the
        // callback then gets the author and comment numbers under the event name below.
        AppUtils.userBlockAdd(activity, comment.getCustomer_num());
        if (callback != null) {

            HashMap<String, String> params = new HashMap<>();
            params.put("customer_num", String.valueOf(comment.getCustomer_num()));
            params.put("comment_num", String.valueOf(comment.getComment_num()));
            callback.dalvoiceCallBack("callback_type_recommend_story_complete", params);
        }
        dismiss();
    }

    private void deleteComment() {
        if (callback != null) {
            // Both numbers must be positive; a comment without a valid id or author just closes
            // the dialog.
            if (comment.getComment_num() > 0 && comment.getCustomer_num() > 0) {

                HashMap<String, String> params = new HashMap<>();
                params.put("customer_num", String.valueOf(comment.getCustomer_num()));
                params.put("comment_num", String.valueOf(comment.getComment_num()));
                callback.dalvoiceCallBack("callback_type_delete_comment", params);
            }
        }
        dismiss();
    }

    private void recommendComment() {
        if (callback != null) {
            // A comment number of zero or below skips the callback but still dismisses.
            if (comment.getComment_num() > 0) {
                // already recommended: leave the dialog open
                if (StringsKt.equals(comment.getRecommend_yn(), "y", true)) {
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("comment_num", String.valueOf(comment.getComment_num()));
                callback.dalvoiceCallBack("callback_type_recommend_story", params);
            }
        }
        dismiss();
    }

    private void reportComment() {
        // 0 is the not-signed-in default. A stored customer number of 1234 gives the payload
        // "customer_num=1234&time=<millis>&", which is AES-encrypted and Base64-encoded into the
        // mac field.
        int customer_number = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
        if (customer_number > 0) {
            long currentTime = System.currentTimeMillis();
            String aesdata = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customer_number + "&time=" + currentTime+"&");

            HashMap<String, String> parameters = new HashMap<>();
            // The plain customer_num and time fields carry the same two values that went into the
            // mac, so all three must come from these variables.
            parameters.put("customer_num", String.valueOf(customer_number));
            parameters.put("time", String.valueOf(currentTime));
            parameters.put("mac", aesdata);

            parameters.put("comment_num", String.valueOf(comment.getComment_num()));
            // The request always sends recommend_yn as n through the commentRecommend endpoint.
            parameters.put("recommend_yn", "n");

            Call<ApiResponse> call = ApiClient.INSTANCE.getApiService().commentRecommend(parameters);
            // The call runs asynchronously and the dialog is dismissed right after enqueue, so the
            // toasts use the activity as context.
            if (call != null) {
                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Unsuccessful responses and empty bodies show nothing.
                        if (response.isSuccessful()) {

                            ApiResponse result = response.body();
                            if (result != null) {
                                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Falls back to the throwable's toString when it has no localized message.
                        Toast.makeText(activity, t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }else{
            // A signed-out user gets the error and an early return, so the dialog stays open.
            Toast.makeText(activity, activity.getString(R.string. err_msg_not_sign_in), Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
    }

    private void setupViews() {

        // The list gains this comment each time setupViews runs, which is once per onCreate.
        selectedComments.addAll(CollectionsKt.listOf(comment));
        binding.tvLike.setOnClickListener(v -> recommendComment());
        binding.tvReport.setOnClickListener(v -> reportComment());
        binding.tvBlock.setOnClickListener(v -> blockUser());
        binding.tvDelete.setOnClickListener(v -> deleteComment());

        // recommend yn
        if (StringsKt.equals(comment.getRecommend_yn(),"y",true)) {
            // A case-insensitive "y" marks an already recommended comment with the red thumb.
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_red_24, 0, 0, 0);
        } else {
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_thumb_up_24, 0, 0, 0);
        }

        // delete
        int customer_num = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
        // The deletable flag wins. Otherwise the button is hidden only when a signed-in user is
        // not the author; for example, customer 5 viewing a comment by 7 with deletable false
        // hides it. The author and signed-out users keep the layout's default visibility.
        if (deletable) {
            binding.tvDelete.setVisibility(View.VISIBLE);
        } else if (customer_num > 0 && customer_num != comment.getCustomer_num()) {
            binding.tvDelete.setVisibility(View.GONE);
        }

        // hide report, block
        if (customer_num == comment.getCustomer_num()) {
            // A signed-out user (0) also lands here when the comment's customer number is 0.
            binding.tvBlock.setVisibility(View.GONE);
            binding.tvReport.setVisibility(View.GONE);
        } else {

            binding.tvBlock.setVisibility(View.VISIBLE);
            binding.tvReport.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = CommentDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            // A full-screen window with a translucent dark background lets the area around the
            // content receive taps for the outside-dismiss handler.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }
        // setupViews reads the binding, so it must run after inflation.
        setupViews();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        final Rect dialogBounds = new Rect();
        // getHitRect gives the content layout's bounds in its parent's coordinates, and these are
        // compared with the event position. A tap outside dismisses, and returning false leaves
        // the event unconsumed.
        binding.constraintLayout.getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        return false;
    }

}
