/*
 * Shows a bottom-anchored dialog for editing a title, a description, a "y"/"n" adult flag and an
 * image path. show() copies the fields into the views. OK copies the edited text back into title
 * and desc and then dismisses; Cancel or the back key calls cancel() and leaves those fields as
 * they were. Adult radio clicks write adult at once. Image editing goes through the caller: the
 * image button sends the record id to the registered callback, and the caller later passes a path
 * to setImage(), which reloads the preview if the dialog is showing. imageSet tracks whether
 * setImage() stored a path during the current showing, so that a later path can delete the file it
 * replaces.
 */
package app.story;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.binding.ProfileEditDialogBinding;

import java.io.File;
import java.util.HashMap;

@SuppressWarnings({"FieldCanBeLocal", "FieldMayBeFinal", "UnusedVariable"})
public final class ProfileEditDialog extends Dialog {

    // "y" or "n" as written by the adult radio handlers; show() treats any value other than "y",
    // including null, as "n".
    private String adult = "n";
    private AppUtils.DalvoiceCallback callbackHandler;
    private String desc;
    // True once setImage() has stored a non-empty path since the last show(). Only then does the
    // next setImage() try to delete the file at the previous path.
    private boolean imageSet;
    private int id;
    // File path or URL passed to Glide. An empty string means no image, and the placeholder or
    // error drawable is shown in its place.
    private String image;
    private int price;
    private String title;
    private ProfileEditDialogBinding binding;

    public ProfileEditDialog(@NonNull Context context) {
        super(context);
    }

    // Does nothing when no callback is registered. Otherwise it sends the current id under
    // "record_num" as a string; for example, id 42 is sent as "42".
    private static void onEditImageClick(ProfileEditDialog dialog, View view) {

        if (dialog.callbackHandler != null) {

            var bundle = new HashMap<String, String>();
            bundle.put("record_num", String.valueOf(dialog.id));
            var callback = dialog.callbackHandler;

            if (callback != null) {
                callback.dalvoiceCallBack("callback_type_story_image_edit", bundle);
            }
        }
    }

    // The two adult handlers set adult only when their button is checked after the click. They are
    // not undone by Cancel.
    private static void onAdultYesClick(ProfileEditDialog dialog, View view) {
        if (dialog.binding.rb2Option1.isChecked()) {
            dialog.adult = "y";
        }
    }

    private static void onAdultNoClick(ProfileEditDialog dialog, View view) {
        if (dialog.binding.rb2Option2.isChecked()) {
            dialog.adult = "n";
        }
    }

    // title and desc change only here, so a cancelled dialog keeps their earlier values.
    private static void onConfirmClick(ProfileEditDialog dialog, View view) {
        dialog.title = dialog.binding.tvTitle.getText().toString();
        dialog.desc = dialog.binding.tvDesc.getText().toString();
        dialog.dismiss();
    }

    // cancel() rather than dismiss(), so the dialog's cancel listener also runs, just as it does
    // when the back key closes the dialog.
    private static void onCancelClick(ProfileEditDialog dialog, View view) {
        dialog.cancel();
    }

    // Tints the title field deep purple while it has focus and red otherwise; onDescFocusChanged
    // does the same for the description field.
    private static void onTitleFocusChanged(ProfileEditDialog dialog, View view, boolean hasFocus) {
        if (hasFocus) {
            dialog.binding.tvTitle.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.deep_purple_200)));
        } else {
            dialog.binding.tvTitle.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.red_A400)));
        }
    }

    private static void onDescFocusChanged(ProfileEditDialog dialog, View view, boolean hasFocus) {
        if (hasFocus) {
            dialog.binding.tvDesc.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.deep_purple_200)));
        } else {
            dialog.binding.tvDesc.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.red_A400)));
        }
    }

    public String getAdult() {
        return this.adult;
    }

    public String getDesc() {
        return this.desc;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getPrice() {
        return this.price;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ProfileEditDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back key closes this dialog through cancel(), but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {

            if (getWindow() != null)
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            if (getWindow() != null)
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (getWindow() != null)
                getWindow().setGravity(Gravity.BOTTOM);
        }

        // Keeps the title to a single line, while the description may wrap over several.
        binding.tvTitle.setMaxLines(1);

        binding.ibEditProfile.setOnClickListener(v -> onEditImageClick(ProfileEditDialog.this, v));
        binding.rb2Option1.setOnClickListener(v -> onAdultYesClick(ProfileEditDialog.this, v));
        binding.rb2Option2.setOnClickListener(v -> onAdultNoClick(ProfileEditDialog.this, v));
        binding.btnOk.setOnClickListener(v -> onConfirmClick(ProfileEditDialog.this, v));
        binding.btnCancel.setOnClickListener(v -> onCancelClick(ProfileEditDialog.this, v));

        binding.tvTitle.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(ProfileEditDialog.this, v, hasFocus));
        binding.tvDesc.setOnFocusChangeListener((v, hasFocus) -> onDescFocusChanged(ProfileEditDialog.this, v, hasFocus));
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        // A null or empty path clears the image, and imageSet as well, so that the next path set
        // deletes no file.
        if (image != null && !image.isEmpty()) {

            // A temporary image picked earlier while this dialog was showing is no longer needed
            if (this.imageSet && this.image != null && !(new File(this.image)).delete()) {
                Log.d("DalVoice", "tmp Image not deleted!");
            }

            // Set before the "delete" check, so clearing the image through "delete" still counts
            // as a path set in this showing.
            this.imageSet = true;
            this.image = image;
            // "delete" is not stored as a path: it clears the image while leaving imageSet true.
            if (image != null && image.equals("delete")) {
                this.image = "";
            }
            // Loads the preview only while showing, because binding may not exist yet. If the
            // dialog is not showing, show() loads this.image later.
            if (isShowing()) {
                Glide.with(getContext()).load(this.image).apply(new
                                RequestOptions().placeholder(R.drawable.user_image_bg).error(R.drawable.user_image_bg))
                        .apply(RequestOptions.bitmapTransform(
                                new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).
                        into(binding.ivProfile);
            }
        } else {
            // Empty string rather than null, so callers reading getImage() get no path without
            // having to check for null.
            this.image = "";
            this.imageSet = false;
            if (isShowing()) {
                Glide.with(getContext()).load(this.image).apply(new
                                RequestOptions().placeholder(R.drawable.user_image_bg).error(R.drawable.user_image_bg))
                        .apply(RequestOptions.bitmapTransform(
                                new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).
                        into(binding.ivProfile);
            }
        }
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void show() {
        // Runs onCreate on the first show, creating binding before any view below is touched.
        super.show();

        // Starting each showing with imageSet false means that the first setImage() in this
        // showing never deletes a path kept from an earlier showing.
        this.imageSet = false;

        // A null title or desc leaves whatever text the field already holds, for example text
        // typed in a cancelled earlier showing.
        if (this.title != null) {
            binding.tvTitle.setText(this.title);
        }

        if (this.desc != null) {
            binding.tvDesc.setText(this.desc);
        }

        // Exactly one adult button ends up checked; for example, "Y" in upper case or null checks
        // the second button.
        if ("y".equals(this.adult)) {
            binding.rb2Option1.setChecked(true);
            binding.rb2Option2.setChecked(false);
        } else {
            binding.rb2Option1.setChecked(false);
            binding.rb2Option2.setChecked(true);
        }

        // Same request as in setImage(): the preview uses the user_image_bg drawable while loading
        // and on failure, with corners rounded to 6.7 dp converted to pixels.
        Glide.with(getContext()).load(this.image).apply(new
                        RequestOptions().placeholder(R.drawable.user_image_bg).error(R.drawable.user_image_bg))
                .apply(RequestOptions.bitmapTransform(
                        new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).
                into(binding.ivProfile);
    }
}
