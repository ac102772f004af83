/*
 * Shows a full-screen dialog with one image, loaded by Glide, and three buttons: tapping the image
 * marks it selected, the never-see-again button sets that flag, and the close button just
 * dismisses. Callers read isSelected and isNeverSeeAgain after the dialog closes. show() clears
 * both flags each time it runs, so values set through the setters before show() do not survive.
 */
package app.dialog4;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;

import app.binding.BottomBarBinding;

import kr.co.rendarix.dalvoice.R;

/**
 * 이미지를 보여주고 닫기/선택/다시 보지 않기를 고를 수 있는 다이얼로그.
 */
public final class ImageDialog extends Dialog implements View.OnClickListener {
    /**
     * Created in onCreate, so it is null until the dialog has been shown once; bindViews and
     * show() both depend on it.
     */
    private BottomBarBinding binding;
    private String imageUrl;
    private boolean neverSeeAgain;
    private boolean selected;
    private boolean forceOpen;

    /**
     * Applies the FullScreenDialog style. The image source stays empty until setImage is called,
     * and show() is the only place it is read.
     */
    public ImageDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        Intrinsics.checkNotNullParameter(context, "context");
        this.imageUrl = "";
    }

    private final void bindViews() {
        binding.btnImage.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.btnNaverSee.setOnClickListener(this);
    }

    public final boolean isNeverSeeAgain() {
        return this.neverSeeAgain;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Each button writes its outcome to a field before calling dismiss(), so a dismiss
        // listener reads the final flags. Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                return;
            case R.id.btn_image:
                this.selected = true;
                dismiss();
                return;
            case R.id.btn_naverSee:
                this.neverSeeAgain = true;
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);

        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout
                // is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // onCreate runs before the first display, and bindViews needs the binding, so inflation
        // must come before the listeners are attached.
        BottomBarBinding inflate = BottomBarBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        setContentView(binding.getRoot());
        bindViews();
    }

    public final void setForceOpen(boolean forceOpen) {
        this.forceOpen = forceOpen;
    }

    public final void setImage(String src) {
        Intrinsics.checkNotNullParameter(src, "src");
        this.imageUrl = src;
    }

    public final void setNeverSeeAgain(boolean neverSeeAgain) {
        this.neverSeeAgain = neverSeeAgain;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void show() {
        // super.show() has to run first, because on the first show it calls onCreate, which
        // creates the binding used below.
        super.show();
        this.selected = false;
        this.neverSeeAgain = false;
        // With forceOpen set, the never-see-again button and its bar are hidden, so only close or
        // selecting the image can end the dialog.
        if(this.forceOpen) {
            binding.btnNaverSee.setVisibility(View.GONE);
            binding.viewBar.setVisibility(View.GONE);
        }

        // Loads imageUrl into the image button and shows the noimage drawable both while loading
        // and if loading fails.
        Glide.with(this.getContext())
                .load(imageUrl)
                .apply((new RequestOptions())
                        .placeholder(R.drawable.noimage)
                        .error(R.drawable.noimage))
                .into(binding.btnImage);
    }
}
