/*
 * Bottom-anchored dialog that edits one story image entry: title, description, one of four
 * options, a y/n adult flag, an image and a price. Callers fill fields through the setters, and
 * show() copies them into the views and loads the image with Glide. The radio and OK handlers
 * write the user's choices back into the same fields, for callers to read through the getters
 * after the dialog closes. onCreate reads select only once, so setSelect must precede the first
 * show. The edit button edits nothing itself: it only notifies the registered callback, and the
 * shown image changes only through setImage.
 */
package app.story;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.HashMap;

import app.api.AppUtils;

import app.binding.StoryImageEditBinding;

/**
 * The fields, not the views, are the source of truth: show() overwrites the text, the radio states
 * and the image from them each time it runs.
 */
public final class StoryImageEditDialog extends Dialog {
    /**
     * Inflated in onCreate; any access before that throws UninitializedPropertyAccessException
     * through the guards below.
     */
    private StoryImageEditBinding binding;
    /**
     * Receiver for the edit-image button; while null, the button does nothing.
     */
    private AppUtils.DalvoiceCallback callback;
    /**
     * True when image holds a path that setImage should delete as a file once it is replaced;
     * show() clears it.
     */
    private boolean hasTempImage;
    /**
     * Index 0 to 3 of the checked button among rbOption1 to rbOption4; setOption maps anything
     * else to 0.
     */
    private int option;
    /**
     * Read once in onCreate to hide the upload and age groups and force option 3.
     */
    private boolean select;
    /**
     * Set true by the OK handler or setUpload; Cancel, back press and dismissal leave it
     * unchanged.
     */
    private boolean upload;
    /**
     * Copied from tvTitle on OK; while null, show() leaves the field's current text alone.
     */
    private String title;
    private String desc;
    /**
     * Holds "y" or "n" from the age radios; setAdult accepts any non-null string, and show()
     * checks rb2Option1 only for exactly "y".
     */
    private String adult = "n";
    /**
     * Model string handed to Glide; becomes the empty string after clearing or after the "delete"
     * value.
     */
    private String image;
    /**
     * Only stored and returned in this class; no view shows it.
     */
    private int price;

    /**
     * Handles the edit-image button by passing the key "callback_type_story_image_edit" and an
     * empty map to the callback; the dialog stays open.
     */
    private static final void onEditProfileClick$lambda$0(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (dialog.callback != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            AppUtils.DalvoiceCallback dalvoiceCallback = dialog.callback;
            if (dalvoiceCallback != null) {
                // The map carries no data, so the key string alone identifies the event to the
                // receiver.
                dalvoiceCallback.dalvoiceCallBack("callback_type_story_image_edit", hashMap);
            }
        }
    }

    /**
     * The option handlers run after the click has toggled the button, so each acts only when its
     * button ended up checked and then records that button's index. Options 0 to 2 re-enable both
     * age radios, which option 3 disables.
     */
    private static final void onOption1Click$lambda$1(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        StoryImageEditBinding storyImageEditBinding2 = null;
        if (storyImageEditBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never used; every binding read in this class follows this pattern.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rbOption1.isChecked()) {
            // rbOption1 maps to index 0; show() uses the same mapping to restore the check.
            dialog.option = 0;
            StoryImageEditBinding storyImageEditBinding3 = dialog.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding3 = null;
            }
            // Re-enables the age radios in case the last option disabled them.
            storyImageEditBinding3.rb2Option1.setEnabled(true);
            StoryImageEditBinding storyImageEditBinding4 = dialog.binding;
            if (storyImageEditBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                storyImageEditBinding2 = storyImageEditBinding4;
            }
            storyImageEditBinding2.rb2Option2.setEnabled(true);
        }
    }

    /**
     * Same as the first option handler, for rbOption2 and index 1.
     */
    private static final void onOption2Click$lambda$2(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        StoryImageEditBinding storyImageEditBinding2 = null;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rbOption2.isChecked()) {
            dialog.option = 1;
            StoryImageEditBinding storyImageEditBinding3 = dialog.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding3 = null;
            }
            storyImageEditBinding3.rb2Option1.setEnabled(true);
            StoryImageEditBinding storyImageEditBinding4 = dialog.binding;
            if (storyImageEditBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                storyImageEditBinding2 = storyImageEditBinding4;
            }
            storyImageEditBinding2.rb2Option2.setEnabled(true);
        }
    }

    /**
     * Same pattern for rbOption3 and index 2.
     */
    private static final void onOption3Click$lambda$3(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        StoryImageEditBinding storyImageEditBinding2 = null;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rbOption3.isChecked()) {
            dialog.option = 2;
            StoryImageEditBinding storyImageEditBinding3 = dialog.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding3 = null;
            }
            storyImageEditBinding3.rb2Option1.setEnabled(true);
            StoryImageEditBinding storyImageEditBinding4 = dialog.binding;
            if (storyImageEditBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                storyImageEditBinding2 = storyImageEditBinding4;
            }
            storyImageEditBinding2.rb2Option2.setEnabled(true);
        }
    }

    /**
     * The last option records index 3 and disables both age radios, leaving adult at whatever
     * value it held before.
     */
    private static final void onOption4Click$lambda$4(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        StoryImageEditBinding storyImageEditBinding2 = null;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rbOption4.isChecked()) {
            dialog.option = 3;
            StoryImageEditBinding storyImageEditBinding3 = dialog.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding3 = null;
            }
            storyImageEditBinding3.rb2Option1.setEnabled(false);
            StoryImageEditBinding storyImageEditBinding4 = dialog.binding;
            if (storyImageEditBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                storyImageEditBinding2 = storyImageEditBinding4;
            }
            storyImageEditBinding2.rb2Option2.setEnabled(false);
        }
    }

    /**
     * The age radios only ever write "y" or "n"; a click that leaves rb2Option1 unchecked changes
     * nothing.
     */
    private static final void onAdultYesClick$lambda$5(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rb2Option1.isChecked()) {
            dialog.adult = "y";
        }
    }

    /**
     * Mirror of the yes handler: a checked rb2Option2 sets adult back to "n".
     */
    private static final void onAdultNoClick$lambda$6(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        if (storyImageEditBinding.rb2Option2.isChecked()) {
            dialog.adult = "n";
        }
    }

    /**
     * Commits the text fields into title and desc, marks upload, then closes the dialog; closing
     * with dismiss() rather than cancel() means no cancel listener is called.
     */
    private static final void onOkClick$lambda$7(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        StoryImageEditBinding storyImageEditBinding = dialog.binding;
        StoryImageEditBinding storyImageEditBinding2 = null;
        if (storyImageEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding = null;
        }
        // Text is read as shown, untrimmed; an empty field gives an empty string, not null, so the
        // next show() writes it back.
        dialog.title = storyImageEditBinding.tvTitle.getText().toString();
        StoryImageEditBinding storyImageEditBinding3 = dialog.binding;
        if (storyImageEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            storyImageEditBinding2 = storyImageEditBinding3;
        }
        dialog.desc = storyImageEditBinding2.tvDesc.getText().toString();
        // Set before dismiss(), so anything reacting to the dismissal already sees true.
        dialog.upload = true;
        dialog.dismiss();
    }

    /**
     * Closes through cancel(), which calls any cancel listener and then dismisses; no field
     * changes, so title and desc keep their earlier values even if the text was edited.
     */
    private static final void onCancelClick$lambda$8(StoryImageEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.cancel();
    }

    /**
     * Tints the title field with one color resource while it has focus and with another when it
     * loses focus; z is the new focus state.
     */
    private static final void onTitleFocusChange$lambda$9(StoryImageEditDialog dialog, View view, boolean z) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (z) {
            StoryImageEditBinding storyImageEditBinding = dialog.binding;
            if (storyImageEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding = null;
            }
            storyImageEditBinding.tvTitle.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(dialog.getContext(), 2131099736)));
            return;
        }
        StoryImageEditBinding storyImageEditBinding2 = dialog.binding;
        if (storyImageEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding2 = null;
        }
        storyImageEditBinding2.tvTitle.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(dialog.getContext(), 2131100381)));
    }

    /**
     * Same focus tinting for the description field, with the same two color resources.
     */
    private static final void onDescFocusChange$lambda$10(StoryImageEditDialog dialog, View view, boolean z) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (z) {
            StoryImageEditBinding storyImageEditBinding = dialog.binding;
            if (storyImageEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding = null;
            }
            storyImageEditBinding.tvDesc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(dialog.getContext(), 2131099736)));
            return;
        }
        StoryImageEditBinding storyImageEditBinding2 = dialog.binding;
        if (storyImageEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding2 = null;
        }
        storyImageEditBinding2.tvDesc.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(dialog.getContext(), 2131100381)));
    }

    /**
     * Only passes the context to Dialog; the views are built later, in onCreate.
     */
    public StoryImageEditDialog(Context context) {
        super(context);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getOption() {
        return this.option;
    }

    public final String getAdult() {
        return this.adult;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean isUpload() {
        return this.upload;
    }

    public final int getPrice() {
        return this.price;
    }

    /**
     * Runs once, inside the first show() and before that call continues; it builds the views, sets
     * the window layout and wires every listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with the dialog's own inflater ties the views to its context; the binding is
        // kept for every later view access.
        StoryImageEditBinding inflate = StoryImageEditBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        StoryImageEditBinding storyImageEditBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The binding's root becomes the dialog content, and all later lookups go through binding.
        setContentView(inflate.getRoot());
        // Back press cancels the dialog, while a touch outside it does nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and the height of
                // the content.
                window.setLayout(-1, -2);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                // Replaces the default window background with a transparent one, so only the
                // inflated layout draws.
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Window window3 = getWindow();
            if (window3 != null) {
                // 80 is Gravity.BOTTOM, which pins the dialog to the bottom edge of the screen.
                window3.setGravity(80);
            }
        }
        // In select mode only the last option applies and the upload/age choices are hidden
        if (this.select) {
            // Index 3 is the same one the last radio sets; show() later checks rbOption4 from this
            // value.
            this.option = 3;
            StoryImageEditBinding storyImageEditBinding2 = this.binding;
            if (storyImageEditBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding2 = null;
            }
            storyImageEditBinding2.tvUploadTitle.setVisibility(View.GONE);
            StoryImageEditBinding storyImageEditBinding3 = this.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding3 = null;
            }
            storyImageEditBinding3.tvAgeTitle.setVisibility(View.GONE);
            StoryImageEditBinding storyImageEditBinding4 = this.binding;
            if (storyImageEditBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding4 = null;
            }
            // GONE, so the hidden groups take no space, unlike INVISIBLE.
            storyImageEditBinding4.rbGroup1.setVisibility(View.GONE);
            StoryImageEditBinding storyImageEditBinding5 = this.binding;
            if (storyImageEditBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding5 = null;
            }
            storyImageEditBinding5.rbGroup2.setVisibility(View.GONE);
            StoryImageEditBinding storyImageEditBinding6 = this.binding;
            if (storyImageEditBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding6 = null;
            }
            // Gives the container full width and wrap-content height as LinearLayout parameters,
            // replacing those from its layout file.
            storyImageEditBinding6.recordLiner.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        StoryImageEditBinding storyImageEditBinding7 = this.binding;
        if (storyImageEditBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding7 = null;
        }
        // Keeps the title field to a single line; the description gets no such limit.
        storyImageEditBinding7.tvTitle.setMaxLines(1);
        StoryImageEditBinding storyImageEditBinding8 = this.binding;
        if (storyImageEditBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding8 = null;
        }
        // Each listener below forwards to one static handler with this dialog, and the handlers
        // read and write the fields through that dialog argument.
        storyImageEditBinding8.ibEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onEditProfileClick$lambda$0(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding9 = this.binding;
        if (storyImageEditBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding9 = null;
        }
        storyImageEditBinding9.rbOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onOption1Click$lambda$1(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding10 = this.binding;
        if (storyImageEditBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding10 = null;
        }
        storyImageEditBinding10.rbOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onOption2Click$lambda$2(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding11 = this.binding;
        if (storyImageEditBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding11 = null;
        }
        storyImageEditBinding11.rbOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onOption3Click$lambda$3(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding12 = this.binding;
        if (storyImageEditBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding12 = null;
        }
        storyImageEditBinding12.rbOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onOption4Click$lambda$4(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding13 = this.binding;
        if (storyImageEditBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding13 = null;
        }
        storyImageEditBinding13.rb2Option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onAdultYesClick$lambda$5(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding14 = this.binding;
        if (storyImageEditBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding14 = null;
        }
        storyImageEditBinding14.rb2Option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onAdultNoClick$lambda$6(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding15 = this.binding;
        if (storyImageEditBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding15 = null;
        }
        storyImageEditBinding15.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onOkClick$lambda$7(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding16 = this.binding;
        if (storyImageEditBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding16 = null;
        }
        storyImageEditBinding16.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryImageEditDialog.onCancelClick$lambda$8(StoryImageEditDialog.this, view);
            }
        });
        StoryImageEditBinding storyImageEditBinding17 = this.binding;
        if (storyImageEditBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding17 = null;
        }
        // Focus listeners only change the tint; neither saves text, which happens only on OK.
        storyImageEditBinding17.tvTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                StoryImageEditDialog.onTitleFocusChange$lambda$9(StoryImageEditDialog.this, view, z);
            }
        });
        StoryImageEditBinding storyImageEditBinding18 = this.binding;
        if (storyImageEditBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            storyImageEditBinding = storyImageEditBinding18;
        }
        storyImageEditBinding.tvDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                StoryImageEditDialog.onDescFocusChange$lambda$10(StoryImageEditDialog.this, view, z);
            }
        });
    }

    /**
     * Pushes the stored fields into the views each time the dialog appears, so values changed
     * through the setters while it was hidden take effect on the next show.
     */
    @Override
    public void show() {
        // Must run first: on the first call Dialog.show() triggers onCreate, which creates
        // binding, and the reads below would throw before that.
        super.show();
        // From here on, the image held at this point no longer counts as a temporary file, so a
        // later setImage replaces it without deleting it; only images set after this call are
        // deleted on replacement.
        this.hasTempImage = false;
        // A null title or desc leaves the field's existing text, including text typed before a
        // cancel.
        if (this.title != null) {
            StoryImageEditBinding storyImageEditBinding = this.binding;
            if (storyImageEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding = null;
            }
            storyImageEditBinding.tvTitle.setText(this.title);
        }
        if (this.desc != null) {
            StoryImageEditBinding storyImageEditBinding2 = this.binding;
            if (storyImageEditBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding2 = null;
            }
            storyImageEditBinding2.tvDesc.setText(this.desc);
        }
        // Checks exactly one of the four option buttons by index; for example, option 2 checks
        // rbOption3 and clears the others. Any value other than 1, 2 or 3 checks rbOption1.
        int i = this.option;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        StoryImageEditBinding storyImageEditBinding3 = this.binding;
                        if (storyImageEditBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding3 = null;
                        }
                        storyImageEditBinding3.rbOption1.setChecked(true);
                        StoryImageEditBinding storyImageEditBinding4 = this.binding;
                        if (storyImageEditBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding4 = null;
                        }
                        storyImageEditBinding4.rbOption2.setChecked(false);
                        StoryImageEditBinding storyImageEditBinding5 = this.binding;
                        if (storyImageEditBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding5 = null;
                        }
                        storyImageEditBinding5.rbOption3.setChecked(false);
                        StoryImageEditBinding storyImageEditBinding6 = this.binding;
                        if (storyImageEditBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding6 = null;
                        }
                        storyImageEditBinding6.rbOption4.setChecked(false);
                    } else {
                        StoryImageEditBinding storyImageEditBinding7 = this.binding;
                        if (storyImageEditBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding7 = null;
                        }
                        storyImageEditBinding7.rbOption1.setChecked(false);
                        StoryImageEditBinding storyImageEditBinding8 = this.binding;
                        if (storyImageEditBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding8 = null;
                        }
                        storyImageEditBinding8.rbOption2.setChecked(false);
                        StoryImageEditBinding storyImageEditBinding9 = this.binding;
                        if (storyImageEditBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding9 = null;
                        }
                        storyImageEditBinding9.rbOption3.setChecked(false);
                        StoryImageEditBinding storyImageEditBinding10 = this.binding;
                        if (storyImageEditBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            storyImageEditBinding10 = null;
                        }
                        storyImageEditBinding10.rbOption4.setChecked(true);
                    }
                } else {
                    StoryImageEditBinding storyImageEditBinding11 = this.binding;
                    if (storyImageEditBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        storyImageEditBinding11 = null;
                    }
                    storyImageEditBinding11.rbOption1.setChecked(false);
                    StoryImageEditBinding storyImageEditBinding12 = this.binding;
                    if (storyImageEditBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        storyImageEditBinding12 = null;
                    }
                    storyImageEditBinding12.rbOption2.setChecked(false);
                    StoryImageEditBinding storyImageEditBinding13 = this.binding;
                    if (storyImageEditBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        storyImageEditBinding13 = null;
                    }
                    storyImageEditBinding13.rbOption3.setChecked(true);
                    StoryImageEditBinding storyImageEditBinding14 = this.binding;
                    if (storyImageEditBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        storyImageEditBinding14 = null;
                    }
                    storyImageEditBinding14.rbOption4.setChecked(false);
                }
            } else {
                StoryImageEditBinding storyImageEditBinding15 = this.binding;
                if (storyImageEditBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    storyImageEditBinding15 = null;
                }
                storyImageEditBinding15.rbOption1.setChecked(false);
                StoryImageEditBinding storyImageEditBinding16 = this.binding;
                if (storyImageEditBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    storyImageEditBinding16 = null;
                }
                storyImageEditBinding16.rbOption2.setChecked(true);
                StoryImageEditBinding storyImageEditBinding17 = this.binding;
                if (storyImageEditBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    storyImageEditBinding17 = null;
                }
                storyImageEditBinding17.rbOption3.setChecked(false);
                StoryImageEditBinding storyImageEditBinding18 = this.binding;
                if (storyImageEditBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    storyImageEditBinding18 = null;
                }
                storyImageEditBinding18.rbOption4.setChecked(false);
            }
        } else {
            StoryImageEditBinding storyImageEditBinding19 = this.binding;
            if (storyImageEditBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding19 = null;
            }
            storyImageEditBinding19.rbOption1.setChecked(true);
            StoryImageEditBinding storyImageEditBinding20 = this.binding;
            if (storyImageEditBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding20 = null;
            }
            storyImageEditBinding20.rbOption2.setChecked(false);
            StoryImageEditBinding storyImageEditBinding21 = this.binding;
            if (storyImageEditBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding21 = null;
            }
            storyImageEditBinding21.rbOption3.setChecked(false);
            StoryImageEditBinding storyImageEditBinding22 = this.binding;
            if (storyImageEditBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding22 = null;
            }
            storyImageEditBinding22.rbOption4.setChecked(false);
        }
        // Any adult value other than exactly "y", including "Y", checks rb2Option2.
        if (Intrinsics.areEqual(this.adult, "y")) {
            StoryImageEditBinding storyImageEditBinding23 = this.binding;
            if (storyImageEditBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding23 = null;
            }
            storyImageEditBinding23.rb2Option1.setChecked(true);
            StoryImageEditBinding storyImageEditBinding24 = this.binding;
            if (storyImageEditBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding24 = null;
            }
            storyImageEditBinding24.rb2Option2.setChecked(false);
        } else {
            StoryImageEditBinding storyImageEditBinding25 = this.binding;
            if (storyImageEditBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding25 = null;
            }
            storyImageEditBinding25.rb2Option1.setChecked(false);
            StoryImageEditBinding storyImageEditBinding26 = this.binding;
            if (storyImageEditBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                storyImageEditBinding26 = null;
            }
            storyImageEditBinding26.rb2Option2.setChecked(true);
        }
        StoryImageEditBinding storyImageEditBinding27 = this.binding;
        if (storyImageEditBinding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            storyImageEditBinding27 = null;
        }
        // Loads image into ivProfile with the same drawable as placeholder and error fallback, and
        // with corners rounded by the value AppUtils.convertDpToPixels returns for 6.7; setImage
        // builds the identical request, so a reload looks the same.
        Glide.with(getContext()).load(this.image).apply(((RequestOptions) new RequestOptions().placeholder(2131231422)).error(2131231422)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).into(storyImageEditBinding27.ivProfile);
    }

    /**
     * Replaces the receiver for the edit button; passing null makes the button do nothing.
     */
    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.callback = dalvoiceCallback;
    }

    /**
     * Stores only; the text reaches tvTitle on the next show().
     */
    public final void setTitle(String str) {
        this.title = str;
    }

    /**
     * Like setTitle, the value appears in tvDesc only after the next show().
     */
    public final void setDesc(String str) {
        this.desc = str;
    }

    /**
     * Clamps to 0 to 3: setOption(2) stores 2, while setOption(7) or setOption(-1) stores 0.
     * Unlike setImage, it does not refresh the radios while the dialog is showing.
     */
    public final void setOption(int i) {
        this.option = i == 0 ? 0 : i == 1 ? 1 : i == 2 ? 2 : i == 3 ? 3 : 0;
    }

    /**
     * Rejects null through the parameter check but does not check for "y" or "n", and the radios
     * update only on the next show().
     */
    public final void setAdult(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.adult = str;
    }

    /**
     * Stores a new image model and, if the dialog is showing, reloads ivProfile at once; otherwise
     * show() loads it later.
     */
    public final void setImage(String str) {
        StoryImageEditBinding storyImageEditBinding = null;
        // Null or empty clears the image without deleting any file and marks nothing temporary, so
        // the next replacement deletes nothing.
        if (str == null || str.length() == 0) {
            this.image = "";
            this.hasTempImage = false;
            // Loads only while visible, since binding is not inflated before the first show and
            // show() reloads the image anyway.
            if (isShowing()) {
                StoryImageEditBinding storyImageEditBinding2 = this.binding;
                if (storyImageEditBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    storyImageEditBinding = storyImageEditBinding2;
                }
                Glide.with(getContext()).load(this.image).apply(((RequestOptions) new RequestOptions().placeholder(2131231422)).error(2131231422)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).into(storyImageEditBinding.ivProfile);
                return;
            }
            return;
        }
        // A previously set image is a temporary file; remove it before replacing
        if (this.hasTempImage) {
            String str2 = this.image;
            // A failed delete, for example when no file exists at that path, is only logged, and
            // the replacement still goes ahead.
            if (str2 != null && !new File(str2).delete()) {
                Log.d("DalVoice", "tmp Image not deleted!");
            }
        }
        // Every non-empty value counts as temporary from now on: with hasTempImage true,
        // setImage("/a.jpg") followed by setImage("/b.jpg") deletes /a.jpg.
        this.hasTempImage = true;
        this.image = str;
        // The literal "delete" clears the displayed image, but it still went through the temp-file
        // deletion above.
        if (Intrinsics.areEqual(str, "delete")) {
            this.image = "";
        }
        if (isShowing()) {
            StoryImageEditBinding storyImageEditBinding3 = this.binding;
            if (storyImageEditBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                storyImageEditBinding = storyImageEditBinding3;
            }
            Glide.with(getContext()).load(this.image).apply(((RequestOptions) new RequestOptions().placeholder(2131231422)).error(2131231422)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(getContext(), 6.7f)))).into(storyImageEditBinding.ivProfile);
        }
    }

    /**
     * Lets a caller reset the flag, for example to false before reusing the dialog, since in this
     * class only the OK handler and this setter change it.
     */
    public final void setUpload(boolean z) {
        this.upload = z;
    }

    public final boolean isSelect() {
        return this.select;
    }

    /**
     * Takes effect only if called before the first show(), because onCreate reads select once.
     */
    public final void setSelect(boolean z) {
        this.select = z;
    }

    /**
     * Sets the same flag as setSelect.
     */
    public final void setSelected(boolean z) {
        this.select = z;
    }

    /**
     * Stored only for getPrice.
     */
    public final void setPrice(int i) {
        this.price = i;
    }
}
