/*
 * Shows a small profile card with a nickname, play time and rounded avatar for one customer. The
 * host sets the callback, shows the dialog and then calls getInfo, which needs the binding that
 * onCreate builds. The OK and close buttons only dismiss. Tapping the avatar dismisses and passes
 * the stored customer number to the host callback as customer_num.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Objects;

import app.api.AppUtils;

import app.binding.ProfileBinding;

public final class ProfileDialog extends Dialog {

    private ProfileBinding binding;

    private AppUtils.DalvoiceCallback callback;

    /**
     * Starts empty, so an avatar tap before getInfo or setCustomerNum sends an empty customer_num.
     */
    private String customerNum = "";

    public ProfileDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the card takes the size of its layout instead of filling
                // the screen.
                window.setLayout(-2, -2);
            }

            window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        binding.btnOk.setOnClickListener((v) -> onOkClicked(this, v));

        binding.ibClose.setOnClickListener((v) -> onCloseClicked(this, v));

        binding.ivProfile.setOnClickListener((v) -> onProfileClicked(this, v));
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    public final void getInfo(String imgurl, String nick, String customerNum, String playtime) {
        // A null number throws NullPointerException before any view is touched. The binding is
        // read next, so getInfo must follow the first show.
        this.customerNum = Objects.requireNonNull(customerNum);

        binding.tvNick.setText(nick);

        binding.tvPlaytime.setText(playtime);
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(imgurl)
                .apply(new RequestOptions().placeholder(2131231658).error(2131231658));
        Context context = getContext();
        // A 20 dp corner radius is converted to pixels for the current screen before the
        // rounded-corner transform is applied.
        int cornerRadius = AppUtils.convertDpToPixels(context, 20.0F);
        RequestBuilder<Drawable> roundedBuilder = requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)));
        roundedBuilder.into(binding.ivProfile);
    }

    public final String getCustomerNum() {
        return customerNum;
    }

    public final void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    private static final void onOkClicked(ProfileDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void onCloseClicked(ProfileDialog dialog, View view) {
        dialog.dismiss();
    }

    private static final void onProfileClicked(ProfileDialog dialog, View view) {
        dialog.dismiss();
        HashMap<String, String> params = new HashMap<>();
        // The customer number is read when the avatar is tapped, so a later setCustomerNum is what
        // the host receives, in a fresh map with this single key.
        params.put("customer_num", dialog.customerNum);
        AppUtils.DalvoiceCallback callback = dialog.callback;
        if (callback != null) {
            callback.dalvoiceCallBack("callback_type_move_profile", params);
        }

    }

}
