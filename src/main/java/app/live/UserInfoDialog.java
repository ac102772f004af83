/*
 * Dialog sized to its content that shows a live broadcast's figures and a round-cornered profile
 * image; both buttons only dismiss it. Callers must show it before calling getInfo, because
 * binding is assigned in onCreate, which the first show() runs.
 */
package app.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.UserInfoBinding;

public class UserInfoDialog extends Dialog {

    private UserInfoBinding binding;
    private AppUtils.DalvoiceCallback voiceCallback;

    public UserInfoDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = app.binding.UserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getWindow() != null) {
            // -2 is WRAP_CONTENT, so the window takes the size of its layout instead of the full
            // screen.
            if (getWindow() != null) getWindow().setLayout(-2, -2);
            if (getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        }

        binding.btnOk.setOnClickListener(view -> dismiss());
        binding.ibClose.setOnClickListener(view -> dismiss());
    }

    public void getInfo(String image, String title, String nick, String playTime, String maxUser, String lastUser, String like, String cash, String followUser, String openedDt) {
        binding.tvTitle.setText(title);
        binding.tvNick.setText(nick);
        binding.tvPlaytime.setText(playTime);
        // For these counters a null argument appears as the text null, because String.valueOf of a
        // null object returns it; title, nick, playtime and date go to setText unchanged.
        binding.tvLastUser.setText(String.valueOf(lastUser));
        binding.tvFollowUser.setText(String.valueOf(followUser));
        binding.tvMaxUser.setText(String.valueOf(maxUser));
        binding.tvLike.setText(String.valueOf(like));
        binding.tvCash.setText(String.valueOf(cash));
        binding.tvDate.setText(openedDt);


        // dummy_square shows while loading and also when the image fails or is null. Corners are
        // rounded by 20dp, converted to pixels for the screen density.
        Glide.with(getContext())
                .load(image)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.dummy_square)
                        .error(R.drawable.dummy_square))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 20.0F))))
                .into(binding.ivProfile);
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callBackHandler) {
        this.voiceCallback = callBackHandler;
    }
}
