/*
 * A dialog that displays a title, description, nickname and profile picture. Callers set the four
 * strings through the setters, then call show. The first show builds the dialog and runs onCreate,
 * which inflates the layout, sizes the window and wires the close button. Every show then copies
 * the current field values into the views and starts the image load.
 */
package app.live;

import com.bumptech.glide.request.RequestOptions;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.api.AppUtils;

import app.binding.MessageDialogBinding2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDialog3 extends Dialog {
    private AppUtils.DalvoiceCallback callBackHandler;
    private int roomNum;

    private MessageDialogBinding2 binding;
    /**
     * All four display strings start empty, so calling show before the setters shows blank text.
     */
    private String title = "";
    private String desc = "";
    private String nick = "";
    private String imgSrc = "";

    public ProfileDialog3(Context context) {
        super(context);
    }



    /**
     * Despite the getter-style name, this only stores the value; nothing in this class reads
     * roomNum afterwards.
     */
    public final void getRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * This is the close button's click handler. It ignores the clicked view and just dismisses the
     * dialog.
     */
    private static final void onCloseClicked(ProfileDialog3 dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }



    public final String getDesc() {
        return this.desc;
    }

    public final String getImgSrc() {
        return this.imgSrc;
    }

    public final String getNick() {
        return this.nick;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageDialogBinding2 inflate = MessageDialogBinding2.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        this.setContentView(inflate.getRoot());
        if (this.getWindow() != null) {
            Window window = this.getWindow();
            if (window != null) {
                // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT. The dialog
                // spans the screen width and grows only as tall as its content.
                window.setLayout(-1, -2);
            }

            window = this.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.ibClose.setOnClickListener((view) -> ProfileDialog3.onCloseClicked(ProfileDialog3.this, view));
    }



    /**
     * super.show() must run first, because the first show triggers onCreate, which assigns
     * binding. Writing to the views any earlier would hit the uninitialized-binding check.
     */
    @Override
    public void show() {
        super.show();
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.tvTitle.setText((CharSequence)this.title);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.tvDesc.setText((CharSequence)this.desc);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.tvNick.setText((CharSequence)this.nick);
        // The same drawable serves as the placeholder and the error image. A failed load therefore
        // looks the same as one still in progress.
        RequestBuilder request = Glide.with(this.getContext()).load(this.imgSrc).apply(((new RequestOptions()).placeholder(2131231658)).error(2131231658));
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The corner radius is given as 33.3 dp and converted to pixels for the current screen
        // density.
        request = request.apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(context, (float)33.3))));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        request.into(binding.ivProfile);
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callback) {
        this.callBackHandler = callback;
    }

    /**
     * Each setter rejects null by throwing. Changes made after the dialog is shown appear only
     * when show is called again.
     */
    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setImgSrc(String imgSrc) {
        Intrinsics.checkNotNullParameter(imgSrc, "<set-?>");
        this.imgSrc = imgSrc;
    }

    public final void setNick(String nick) {
        Intrinsics.checkNotNullParameter(nick, "<set-?>");
        this.nick = nick;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

}
