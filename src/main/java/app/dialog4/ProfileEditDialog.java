/*
 * Edits the signed-in user's nickname, channel name, profile description and profile image in a
 * full-screen dialog, then saves the edits to the server. The owner sets the starting values and a
 * callback handler before calling show(), which copies those values into the binding's fields. OK
 * runs validateInputs, which checks lengths locally and raises nickChanged and channelNameChanged.
 * submitProfile then sends each raised flag to a server availability check, and each successful
 * check calls submitProfile again. Once no flag is left, it builds one multipart request holding
 * only the fields that differ from the starting values. A picked image arrives through setImage,
 * and temporary image files are deleted on replacement and on dismiss.
 */
package app.dialog4;

import kotlin.Unit;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;
import app.binding.ProfileEditBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import app.model.UserStateResponse;

/**
 * The fields hold the values the editor started from, the state of the current edit session and
 * the shared loading indicator that the asynchronous calls below open and close.
 */
public final class ProfileEditDialog extends Dialog {
    /**
     * Set in onCreate. Every access goes through a null check that throws, so the views can only
     * be touched after the dialog has been created.
     */
    private ProfileEditBinding binding;
    /**
     * Starting nickname from the owner. validateInputs and submitProfile compare the edited text
     * with it to decide what changed.
     */
    private String nickname;
    /**
     * Raised by validateInputs when the nickname text differs and passes the length checks. It is
     * cleared by either outcome of checkNickname, so it never stays raised after the server
     * replies.
     */
    private boolean nickChanged;
    /**
     * Starting channel name. It is compared the same way as nickname.
     */
    private String channelName;
    private boolean channelNameChanged;
    /**
     * Starting description. It has no length rule and no server check; it is only compared in
     * submitProfile.
     */
    private String profileInfo;
    /**
     * Receives the image-edit request and the status-update notice. Both are skipped when it is
     * null.
     */
    private AppUtils.DalvoiceCallback dalvoiceCallback;
    /**
     * Path of the image to show or upload, or the value "delete", which means the profile image
     * should be removed.
     */
    private String imagePath;
    /**
     * True once an image has been set while the dialog is showing, which means imagePath points to
     * a newly picked file that submitProfile should upload.
     */
    private boolean imageChanged;
    /**
     * Set by submitProfile when any field differs. If it stays false and no image is uploaded, the
     * dialog just closes without a request.
     */
    private boolean hasChanges;
    /**
     * One loading dialog shared by the name checks and the save request. It is created only when
     * null and set back to null after each dismissal, so a chain of check calls reuses a single
     * indicator.
     */
    private LoadingDialog progressDialog;

    public ProfileEditDialog(Context context) {
        super(context);
    }

    /**
     * These setters only store values. The fields are filled from them in show(), so values set
     * while the dialog is already visible appear only at the next show().
     */
    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final void setProfileInfo(String profileInfo) {
        this.profileInfo = profileInfo;
    }

    public final void setDalvoiceCallBackHandler(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.dalvoiceCallback = dalvoiceCallback;
    }

    /**
     * Takes a new image path. Null is rejected, and the value "delete" marks the image for
     * removal. Before the first show the path is stored as the starting image and nothing is
     * loaded; while showing, it replaces the preview and is treated as a change to upload.
     */
    public final void setImage(String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imgSrc");

        if (!isShowing()) {
            this.imagePath = imagePath;
            // A path given before showing is the existing image, not a pick, so it must not be
            // uploaded or deleted as a replaced temporary.
            imageChanged = false;
        } else {
            // a previously picked temporary image is replaced, so remove its file
            if (imageChanged) {
                // Only an image picked during this session (imageChanged already true) is deleted
                // here. The first pick after show() leaves the previous file in place, because
                // show() cleared imageChanged.
                String existingPath = this.imagePath;
                if (existingPath != null) {
                    File file = new File(existingPath);
                    if (!file.delete()) {
                        Log.d("DalVoice", "tmp Image not deleted!");
                    }
                }
            }

            this.imageChanged = true;
            this.imagePath = imagePath;
            // For "delete", an empty path is loaded, so the load cannot find a file and Glide
            // shows the error drawable, which is the default profile icon.
            String pathToLoad = Intrinsics.areEqual(imagePath, "delete") ? "" : imagePath;
            ProfileEditBinding binding = null;
            RequestOptions opts = new RequestOptions()
                    .placeholder(R.drawable.ic_profile)
                    .error(R.drawable.ic_profile);
            RequestBuilder<?> requester = Glide.with(getContext())
                    .load(new File(pathToLoad))
                    .apply(opts);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // Corner radius of 6.7 dp, converted to pixels for the current screen density. The
            // same value is used in show().
            RequestOptions opts2 = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f)));
            RequestBuilder<?> applied = requester.apply(opts2);
            // The binding exists here because the dialog is showing, so onCreate has already run.
            ProfileEditBinding profileEditBinding = this.binding;
            if (profileEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                binding = profileEditBinding;
            }
            applied.into(binding.ivProfile);
        }
    }

    @Override
    public void show() {
        // super.show() comes first because, on the first show, Dialog.show() runs onCreate, which
        // creates the binding. Reading binding before this call would throw on a dialog that has
        // never been shown.
        super.show();

        // Every show starts a new edit session. Flags left over from an earlier failed save are
        // cleared, so only edits made now count.
        hasChanges = false;
        imageChanged = false;
        nickChanged = false;
        channelNameChanged = false;

        ProfileEditBinding b = this.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The fields are filled from the stored starting values, so text typed before an earlier
        // dismiss is discarded.
        b.etDesc.setText(this.profileInfo);
        b.etNick.setText(this.nickname);
        b.etChannelName.setText(this.channelName);

        RequestOptions opts = new RequestOptions()
                .placeholder(R.drawable.ic_profile)
                .error(R.drawable.ic_profile);
        // The stored path is loaded as a String, unlike setImage, which loads a File. The
        // placeholder and error icon cover a missing or unloadable image.
        RequestBuilder<?> requester = Glide.with(getContext())
                .load(this.imagePath)
                .apply(opts);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        RequestOptions opts2 = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f)));
        RequestBuilder<?> applied = requester.apply(opts2);
        applied.into(b.ivProfile);
    }

    @Override
    public void dismiss() {
        // Deletes whatever file imagePath names on every close, whether or not it was replaced. A
        // failed delete, such as a path with no file or the value "delete", is only logged, and
        // the dialog still closes.
        if (imagePath != null) {
            File file = new File(imagePath);
            if (!file.delete()) {
                Log.d("DalVoice", "tmp Image not deleted!");
            }
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflation happens here and not in the constructor, so the views exist only after the
        // first show() triggers onCreate.
        ProfileEditBinding b = ProfileEditBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(b, "inflate(...)");
        binding = b;
        setContentView(b.getRoot());
        // The back key can close the dialog, but a touch outside it cannot, so an accidental tap
        // does not lose edits.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            Window window = getWindow();
            // Passing -1 for both sizes is MATCH_PARENT, which stretches the window over the whole
            // screen behind the dark transparent background.
            if (window != null) window.setLayout(-1, -1);
            if (getWindow() != null) {
                getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        // The input filter allows up to 13 characters, one more than validateInputs accepts. A
        // 13-character nickname can be typed but is refused with the invalid-nick toast when OK is
        // pressed.
        InputFilter[] filtersNick = new InputFilter[]{ new InputFilter.LengthFilter(13) };
        ProfileEditBinding vb = binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        vb.etNick.setSingleLine();
        vb.etNick.setFilters(filtersNick);
        vb.etNick.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { Intrinsics.checkNotNullParameter(s, "s"); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // count is the number of characters inserted by this one edit, not the field
                // length. Typing one key at a time never reaches 13, so this toast fires only when
                // 13 or more characters arrive at once, for example from a paste.
                if (count > 12) {
                    Toast.makeText(getContext(), R.string.invalid_nick, Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void afterTextChanged(Editable s) { Intrinsics.checkNotNullParameter(s, "s"); }
        });

        // The same scheme applies to channel names: the field takes 17 characters, and validation
        // rejects more than 16.
        InputFilter[] filtersChannel = new InputFilter[]{ new InputFilter.LengthFilter(17) };
        ProfileEditBinding vb2 = binding;
        if (vb2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        vb2.etChannelName.setSingleLine();
        vb2.etChannelName.setFilters(filtersChannel);
        vb2.etChannelName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { Intrinsics.checkNotNullParameter(s, "s"); }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // As with the nickname, this reacts to a single insertion of more than 16
                // characters, not to the total length.
                if (count > 16) {
                    Toast.makeText(getContext(), R.string.invalid_channel_name, Toast.LENGTH_SHORT).show();
                }
            }
            @Override public void afterTextChanged(Editable s) { Intrinsics.checkNotNullParameter(s, "s"); }
        });

        final ProfileEditBinding b2 = binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The close icon and Cancel both just dismiss, which discards the edits and deletes the
        // current image file.
        b2.ibClose.setOnClickListener(view -> onCloseClicked(this, view));
        b2.btnCancel.setOnClickListener(view -> onCancelClicked(this, view));
        b2.btnOk.setOnClickListener(view -> onOkClicked(this, view));
        b2.ibEditProfile.setOnClickListener(view -> onEditProfileImageClicked(this, view));
        b2.btnDeleteNick.setOnClickListener(view -> onDeleteNickClicked(this, view));
        b2.btnDeleteChannel.setOnClickListener(view -> onDeleteChannelClicked(this, view));
        b2.btnDeleteDesc.setOnClickListener(view -> onDeleteDescClicked(this, view));

        // The focus handlers only restyle the field and show or hide its clear button. They do not
        // validate anything.
        b2.etNick.setOnFocusChangeListener((view, hasFocus) -> onNickFocusChanged(this, view, hasFocus));
        b2.etChannelName.setOnFocusChangeListener((view, hasFocus) -> onChannelNameFocusChanged(this, view, hasFocus));
        b2.etDesc.setOnFocusChangeListener((view, hasFocus) -> onDescFocusChanged(this, view, hasFocus));
    }

    private static final void onCloseClicked(ProfileEditDialog dialog, View it) {
        dialog.dismiss();
    }

    private static final void onCancelClicked(ProfileEditDialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * OK never saves directly. It goes through validateInputs, which may stop with a toast before
     * anything is sent.
     */
    private static final void onOkClicked(ProfileEditDialog dialog, View it) {
        dialog.validateInputs();
    }

    /**
     * Checks only the fields whose text differs from the starting value, so an unchanged name
     * passes even if it is outside the limits. A changed nickname must be 3 to 12 characters and a
     * changed channel name 3 to 16. The first failure shows a toast and returns without calling
     * submitProfile.
     */
    private final void validateInputs() {
        ProfileEditBinding b = binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Example: with a starting nickname of "ab", leaving the text as "ab" skips the checks.
        // Changing it to "abc" passes (3 is not less than 3) and raises nickChanged.
        if (!Intrinsics.areEqual(b.etNick.getText().toString(), nickname)) {
            ProfileEditBinding vb = binding;
            if (vb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Integer l = vb.etNick.getText() != null ? vb.etNick.getText().length() : null;
            Intrinsics.checkNotNull(l);
            // Empty or 1–2 character nicknames end here. A cleared field (length 0) fails with the
            // same message as an over-long one.
            if (l < 3) {
                Toast.makeText(getContext(),
                        getContext().getResources().getString(R.string.invalid_nick),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ProfileEditBinding vb2 = binding;
            if (vb2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.checkNotNull(vb2.etNick.getText());
            if (vb2.etNick.getText().length() > 12) {
                Toast.makeText(getContext(),
                        getContext().getResources().getString(R.string.invalid_nick),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag tells submitProfile to ask the server about this nickname before saving.
            nickChanged = true;
        }
        ProfileEditBinding b2 = binding;
        if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The channel check runs only after the nickname passed or was unchanged. Both flags can
        // be raised in one press.
        if (!Intrinsics.areEqual(b2.etChannelName.getText().toString(), channelName)) {
            ProfileEditBinding vb = binding;
            if (vb == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Integer l = vb.etChannelName.getText() != null ? vb.etChannelName.getText().length() : null;
            Intrinsics.checkNotNull(l);
            if (l < 3) {
                Toast.makeText(getContext(),
                        getContext().getResources().getString(R.string.invalid_channel_name),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            ProfileEditBinding vb2 = binding;
            if (vb2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.checkNotNull(vb2.etChannelName.getText());
            if (vb2.etChannelName.getText().length() > 16) {
                Toast.makeText(getContext(),
                        getContext().getResources().getString(R.string.invalid_channel_name),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            channelNameChanged = true;
        }
        // Reached only when every changed name is within its limits.
        submitProfile();
        return;
    }

    /**
     * The dialog does not pick an image itself. It asks the handler to do so, and the new image
     * reaches the dialog only through setImage. With no handler set, the tap does nothing.
     */
    private static final void onEditProfileImageClicked(ProfileEditDialog dialog, View it) {
        AppUtils.DalvoiceCallback handler = dialog.dalvoiceCallback;
        if (handler != null) {
            handler.dalvoiceCallBack("callback_type_user_profile_image_edit", null);
        }
    }

    /**
     * Clearing the text makes the nickname differ from a non-empty starting value, so the next OK
     * fails the 3-character minimum.
     */
    private static final void onDeleteNickClicked(ProfileEditDialog dialog, View it) {
        ProfileEditBinding b = dialog.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b.etNick.setText("");
    }

    private static final void onDeleteChannelClicked(ProfileEditDialog dialog, View it) {
        ProfileEditBinding b = dialog.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b.etChannelName.setText("");
    }

    private static final void onDeleteDescClicked(ProfileEditDialog dialog, View it) {
        ProfileEditBinding b = dialog.binding;
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        b.etDesc.setText("");
    }

    /**
     * When the field gains focus, it gets the theme color, and its clear button is shown only if
     * the field already holds text. When it loses focus, it turns grey and the button is hidden.
     * Visibility is decided only at focus time, so typing into an empty focused field does not
     * show the button.
     */
    private static final void onNickFocusChanged(ProfileEditDialog dialog, View v, boolean hasFocus) {
        if (hasFocus) {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // ColorStateList.valueOf gives one color for every state, so the underline tint does
            // not change with press or enable state.
            b.etNick.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.theme_primary)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (b2.etNick.length() > 0) {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteNick.setVisibility(View.VISIBLE);
            } else {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteNick.setVisibility(View.GONE);
            }
        } else {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.etNick.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.disabled)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b2.btnDeleteNick.setVisibility(View.GONE);
        }
    }

    /**
     * Same focus styling as the nickname field, applied to the channel name field and its clear
     * button.
     */
    private static final void onChannelNameFocusChanged(ProfileEditDialog dialog, View v, boolean hasFocus) {
        if (hasFocus) {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.etChannelName.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.theme_primary)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (b2.etChannelName.length() > 0) {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteChannel.setVisibility(View.VISIBLE);
            } else {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteChannel.setVisibility(View.GONE);
            }
        } else {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.etChannelName.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.disabled)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b2.btnDeleteChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Same focus styling again, for the description field and its clear button.
     */
    private static final void onDescFocusChanged(ProfileEditDialog dialog, View v, boolean hasFocus) {
        if (hasFocus) {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.etDesc.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.theme_primary)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (b2.etDesc.length() > 0) {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteDesc.setVisibility(View.VISIBLE);
            } else {
                ProfileEditBinding b3 = dialog.binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                b3.btnDeleteDesc.setVisibility(View.GONE);
            }
        } else {
            ProfileEditBinding b = dialog.binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b.etDesc.setBackgroundTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(dialog.getContext(), R.color.disabled)));
            ProfileEditBinding b2 = dialog.binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            b2.btnDeleteDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in rounds. Each raised name flag starts one server check and returns, and a passed
     * check clears the flag and calls this method again. Example: with both names changed, the
     * first call checks the nickname, the second checks the channel name, and the third sends the
     * update. A failed check ends the chain with the dialog still open.
     */
    private final void submitProfile() {
        // changed names are first checked with the server; a successful check calls back here
        if (nickChanged) {
            ProfileEditBinding b = binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String nick = b.etNick.getText().toString();
            checkNickname(nick);
            return;
        }
        // Reached after the nickname check succeeded and cleared nickChanged, or when the nickname
        // was not changed.
        if (channelNameChanged) {
            ProfileEditBinding b = binding;
            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String channel = b.etChannelName.getText().toString();
            checkChannelName(channel);
            return;
        } else {
            // When called back from a passed check, the loading dialog is still showing and is
            // reused, so the indicator stays visible across the whole chain.
            if (progressDialog == null) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                progressDialog = new LoadingDialog(context);
                progressDialog.show();
            }
            HashMap<String, RequestBody> params = new HashMap<>();
            // The customer number is read from preferences and defaults to 0 when it was never
            // stored.
            int customerNum = PrefsHelper.INSTANCE.get(getContext(), "PREF_CUSTOMER_NUM", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // request signature over customer number and time
            String macValue = CryptoUtil.INSTANCE.AES_Base64Encode(
                    CryptoUtil.AES_KEY,
                    "customer_num=" + customerNum + "&time=" + currentTimeMillis + "&"
            );
            // Every request carries these identifying parts. The name, description and delete
            // parts are added below only when their values changed.
            ApiClient apiClient = ApiClient.INSTANCE;
            params.put("customer_num", apiClient.createPartFromString(String.valueOf(customerNum)));
            params.put("time", apiClient.createPartFromString(String.valueOf(currentTimeMillis)));
            params.put("mac", apiClient.createPartFromString(macValue));
            // The container value is fixed, and the country part comes from the device language as
            // AppUtils reports it.
            params.put("container", apiClient.createPartFromString("android_google"));
            params.put("country", apiClient.createPartFromString(AppUtils.getLanguage(getContext())));
            final ProfileEditBinding b = binding;

            if (b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The edited text is compared with the starting value again here. Only changed fields
            // are sent, and any difference sets hasChanges.
            if (!Intrinsics.areEqual(b.etNick.getText().toString(), nickname)) {
                hasChanges = true;
                ProfileEditBinding b1 = binding;
                if (b1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String nick = b1.etNick.getText().toString();
                params.put("nick", apiClient.createPartFromString(nick));
            }
            ProfileEditBinding b1 = binding;
            if (b1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (!Intrinsics.areEqual(b1.etChannelName.getText().toString(), channelName)) {
                hasChanges = true;
                ProfileEditBinding b2 = binding;
                if (b2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String channel = b2.etChannelName.getText().toString();
                params.put("channel_name", apiClient.createPartFromString(channel));
            }
            ProfileEditBinding b2 = binding;
            if (b2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The description has no length rule. Any difference, including clearing it, is sent.
            if (!Intrinsics.areEqual(b2.etDesc.getText().toString(), profileInfo)) {
                hasChanges = true;
                ProfileEditBinding b3 = binding;
                if (b3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String desc = b3.etDesc.getText().toString();
                params.put("profile_info", apiClient.createPartFromString(desc));
            }
            // Removal is requested by a separate part. Because of "delete", the flow below
            // normally reaches the plain update call with hasChanges already true.
            if (Intrinsics.areEqual(imagePath, "delete")) {
                hasChanges = true;
                params.put("profile_image_delete", apiClient.createPartFromString("y"));
            }

            // imageChanged is narrowed to whether the picked file still exists. A missing file, or
            // the value "delete" when no file of that name exists, drops the upload and falls back
            // to the text-only update.
            File imageFile = null;
            if (imageChanged && imagePath != null) {
                imageFile = new File(imagePath);
                imageChanged = imageFile.exists();
            }

            // An image change always goes through the upload call, which sends the text parts as
            // well. A new image is therefore saved even when no text field changed.
            if (imageChanged) {
                // imageFile is non-null whenever imageChanged is still true, because both are set
                // together above.
                RequestBody part = imageFile != null
                        ? RequestBody.Companion.create(imageFile, MediaType.Companion.parse("image/*"))
                        : null;

                Call<UserStateResponse> call = apiClient.getApiService()
                        .userProfileImageUpdate(params, part);

                // The server call is asynchronous. Its callbacks close the loading dialog in both
                // outcomes, and the edit dialog closes only on a confirmed success.
                if (call != null) {
                    call.enqueue(new Callback<UserStateResponse>() {
                        @Override
                        public void onFailure(Call<UserStateResponse> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            Toast.makeText(getContext(),
                                            getContext().getResources().getString(
                                                    R.string.api_server_connect_failed),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }

                        @Override
                        public void onResponse(
                                Call<UserStateResponse> call,
                                Response<UserStateResponse> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            // A save counts as successful only when the HTTP status is successful
                            // and the body reports a true result. Anything else shows the
                            // internal-error toast and leaves the dialog open for another try.
                            if (response.isSuccessful()) {
                                UserStateResponse obj = response.body();
                                if (obj != null && obj.getResult()) {
                                    Toast.makeText(getContext(),
                                                    getContext().getResources().getString(
                                                            R.string.private_profile_udpated),
                                                    Toast.LENGTH_SHORT)
                                            .show();
                                    // The handler is told before dismiss(), so it learns of the
                                    // saved profile even though dismiss() deletes the uploaded
                                    // temporary file.
                                    notifyUserStatusUpdate();
                                    dismiss();
                                    return;
                                }
                            }
                            Toast.makeText(getContext(),
                                            getContext().getResources().getString(
                                                    R.string.server_internal_error),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
                return;
            } else {
                // Nothing differs and there is no image to upload, so the dialog closes without
                // contacting the server.
                if (!hasChanges) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    dismiss();
                    return;
                } else {
                    // Text-only update. Its success and failure handling is the same as the image
                    // upload above.
                    Call<UserStateResponse> call = apiClient.getApiService().userProfileUpdate(params);
                    if (call != null) {
                        call.enqueue(new Callback<UserStateResponse>() {
                            @Override
                            public void onFailure(Call<UserStateResponse> call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                Toast.makeText(getContext(),
                                                getContext().getResources().getString(
                                                        R.string.api_server_connect_failed),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }

                            @Override
                            public void onResponse(
                                    Call<UserStateResponse> call,
                                    Response<UserStateResponse> response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                if (response.isSuccessful()) {
                                    UserStateResponse obj = response.body();
                                    if (obj != null && obj.getResult()) {
                                        Toast.makeText(getContext(),
                                                        getContext().getResources().getString(
                                                                R.string.private_profile_udpated),
                                                        Toast.LENGTH_SHORT)
                                                .show();
                                        notifyUserStatusUpdate();
                                        dismiss();
                                        return;
                                    }
                                }
                                Toast.makeText(getContext(),
                                                getContext().getResources().getString(
                                                        R.string.server_internal_error),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Asks the server whether the nickname may be used. Success resumes submitProfile and keeps
     * the loading dialog open for it. A refusal or error closes the loading dialog and leaves the
     * editor open.
     */
    private final void checkNickname(String nick) {
        if (progressDialog == null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
        // The nickname is sent as typed, without the customer number or signature that the update
        // request carries.
        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userNickNameCheck(nick);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    // The flag is cleared in both callbacks. After a failure, the next OK press
                    // raises it again because the text still differs, so the nickname is checked
                    // again.
                    nickChanged = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(getContext(),
                                    getContext().getResources().getString(
                                            R.string.api_server_connect_failed),
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Clearing the flag before calling submitProfile is what lets the next round
                    // move past the nickname step. If it stayed raised, submitProfile would check
                    // the same name again and again.
                    nickChanged = false;
                    if (response.isSuccessful()) {
                        ApiResponse2 body = response.body();
                        if (body != null) {
                            // Returning here keeps the loading dialog showing, because
                            // submitProfile reuses it for the next step.
                            if (body.getResult()) {
                                submitProfile();
                                return;
                            }
                            // A refusal shows the server's own message, or no toast when the
                            // message is null. An unsuccessful HTTP response shows nothing and
                            // only closes the loading dialog.
                            if (body.getMsg() != null) {
                                Toast.makeText(getContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Mirrors checkNickname for the channel name. This check runs only after any nickname check
     * has passed, and success resumes submitProfile.
     */
    private final void checkChannelName(String channel) {
        if (progressDialog == null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            progressDialog = new LoadingDialog(context);
            progressDialog.show();
        }
        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userChannelNameCheck(channel);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    channelNameChanged = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    Toast.makeText(getContext(),
                                    getContext().getResources().getString(
                                            R.string.api_server_connect_failed),
                                    Toast.LENGTH_SHORT)
                            .show();
                }

                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Clearing this flag lets the resumed submitProfile go on to build and send
                    // the update request.
                    channelNameChanged = false;
                    if (response.isSuccessful()) {
                        ApiResponse2 body = response.body();
                        if (body != null) {
                            if (body.getResult()) {
                                submitProfile();
                                return;
                            }
                            if (body.getMsg() != null) {
                                Toast.makeText(getContext(), body.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            });
        }
    }

    /**
     * Tells the handler that the profile was saved. It does nothing when no handler is set, and
     * the Unit return value is not used by the callers here.
     */
    private final Unit notifyUserStatusUpdate() {
        AppUtils.DalvoiceCallback handler = dalvoiceCallback;
        if (handler != null) {
            handler.dalvoiceCallBack("callback_type_user_status_update", null);
        }
        return Unit.INSTANCE;
    }
}
