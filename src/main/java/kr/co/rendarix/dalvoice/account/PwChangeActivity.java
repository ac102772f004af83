/*
 * Runs a password-change screen with three password fields: current, new and new-again. Three
 * TextWatchers keep the has* flags in step with whether each field is filled. The OK button is
 * enabled only while all three flags are true, and inline messages go to tvChangepw. onOkClick
 * checks the input again before requestPasswordChange builds an AES-encoded parameter map and
 * sends it through Retrofit. On a true result, the callback set in onCreate stores RESULT_OK with
 * a type extra, and the activity finishes. The eye buttons switch each field between masked and
 * plain text.
 */
package kr.co.rendarix.dalvoice.account;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.HashMap;

import app.api.ActivityHelper;
import app.api.ApiClient;
import app.api.AppUtils.DalvoiceCallback;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.binding.ChangePasswordBinding;

import kr.co.rendarix.dalvoice.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.UserStateResponse;

public final class PwChangeActivity extends AppCompatActivity {
    /**
     * View binding, assigned once in onCreate before initViews runs; every access re-checks it for
     * null and throws an uninitialized-property exception if it is still unset.
     */
    private ChangePasswordBinding binding;

    /**
     * Set in onCreate to a lambda that calls setResult; onResponse invokes it only after a
     * successful change.
     */
    private DalvoiceCallback callback;
    /**
     * Each has* flag is true while its field holds at least one character, and each watcher writes
     * only its own flag. OK is enabled only when all three are true, so every watcher checks the
     * other two before enabling it.
     */
    private boolean hasAfterConfirmPw;
    private boolean hasAfterPw;
    private boolean hasBeforePw;
    /**
     * Start false, so the fields begin masked and the first eye click reveals the text.
     */
    private boolean isPw1Visible;
    private boolean isPw2Visible;
    private boolean isPw3Visible;
    /**
     * Non-null only while a request's loading dialog is up; reset to null when the dialog is
     * dismissed, so the next request creates a fresh one.
     */
    private LoadingDialog progressDialog;

    /**
     * Wires every listener on the layout and sets the starting state: eye buttons hidden and OK
     * disabled until all three fields have text. It must run after binding is assigned in
     * onCreate.
     */
    private final void initViews() {
        ChangePasswordBinding changePasswordBinding = null;
        ChangePasswordBinding changePasswordBinding2 = binding;
        if (changePasswordBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding2 = null;
        }
        // The eye buttons stay INVISIBLE until their field has text, so a reveal toggle never
        // appears over an empty field.
        changePasswordBinding2.btnPwSee1.setVisibility(View.INVISIBLE);
        ChangePasswordBinding changePasswordBinding3 = binding;
        if (changePasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding3 = null;
        }
        changePasswordBinding3.btnPwSee2.setVisibility(View.INVISIBLE);
        ChangePasswordBinding changePasswordBinding4 = binding;
        if (changePasswordBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding4 = null;
        }
        changePasswordBinding4.btnPwSee3.setVisibility(View.INVISIBLE);
        ChangePasswordBinding changePasswordBinding5 = binding;
        if (changePasswordBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding5 = null;
        }
        // Starts disabled to match the three has* flags, which all begin false.
        changePasswordBinding5.btnOk.setEnabled(false);
        final PwChangeActivity pwChangeActivity = PwChangeActivity.this;
        ChangePasswordBinding changePasswordBinding6 = binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding6 = null;
        }
        // Each eye button passes this activity to a static handler that flips that field's
        // masking.
        changePasswordBinding6.btnPwSee1.setOnClickListener(v -> PwChangeActivity.onPwSee1Click(pwChangeActivity, v));
        final PwChangeActivity pwChangeActivity2 = PwChangeActivity.this;
        ChangePasswordBinding changePasswordBinding7 = binding;
        if (changePasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding7 = null;
        }
        changePasswordBinding7.btnPwSee2.setOnClickListener(v -> PwChangeActivity.onPwSee2Click(pwChangeActivity2, v));
        final PwChangeActivity pwChangeActivity3 = PwChangeActivity.this;
        ChangePasswordBinding changePasswordBinding8 = binding;
        if (changePasswordBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding8 = null;
        }
        changePasswordBinding8.btnPwSee3.setOnClickListener(v -> PwChangeActivity.onPwSee3Click(pwChangeActivity3, v));
        ChangePasswordBinding changePasswordBinding9 = binding;
        if (changePasswordBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding9 = null;
        }
        // Tracks whether the current-password field is filled and enables or disables OK to match.
        // Unlike the other two watchers, it does not update tvChangepw.
        changePasswordBinding9.etBeforePw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Reads the field's own text instead of the s argument; both hold the same content
                // by the time onTextChanged fires.
                if (!TextUtils.isEmpty(binding.etBeforePw.getText())) {
                    PwChangeActivity.this.binding.btnPwSee1.setVisibility(View.VISIBLE);
                    PwChangeActivity.this.hasBeforePw = true;
                    // OK turns on only when this field is the last of the three to be filled; if
                    // another field is still empty, its watcher enables OK later.
                    if (hasAfterPw && hasAfterConfirmPw) {
                        PwChangeActivity.this.binding.btnOk.setEnabled(true);
                        PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok_ok);
                        // -1 is the ARGB int 0xFFFFFFFF, white text on the active btn_ok_ok
                        // background.
                        PwChangeActivity.this.binding.btnOk.setTextColor(-1);
                    }
                } else {
                    PwChangeActivity.this.binding.btnPwSee1.setVisibility(View.INVISIBLE);
                    PwChangeActivity.this.hasBeforePw = false;
                    PwChangeActivity.this.binding.btnOk.setEnabled(false);
                    PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok);
                    // -3355444 is 0xFFCCCCCC, the light gray used for disabled text on the plain
                    // btn_ok background.
                    PwChangeActivity.this.binding.btnOk.setTextColor(-3355444);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        ChangePasswordBinding changePasswordBinding10 = binding;
        if (changePasswordBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding10 = null;
        }
        // Besides the enable logic, this watcher writes a length message and a same-as-current
        // message to tvChangepw.
        changePasswordBinding10.etAfterPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                if (!TextUtils.isEmpty(binding.etAfterPw.getText())) {
                    PwChangeActivity.this.binding.btnPwSee2.setVisibility(View.VISIBLE);
                    PwChangeActivity.this.hasAfterPw = true;
                    if (hasBeforePw && hasAfterConfirmPw) {
                        PwChangeActivity.this.binding.btnOk.setEnabled(true);
                        PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok_ok);
                        PwChangeActivity.this.binding.btnOk.setTextColor(-1);
                    }
                } else {
                    PwChangeActivity.this.binding.btnPwSee2.setVisibility(View.INVISIBLE);
                    PwChangeActivity.this.hasAfterPw = false;
                    PwChangeActivity.this.binding.btnOk.setEnabled(false);
                    PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok);
                    PwChangeActivity.this.binding.btnOk.setTextColor(-3355444);
                }
                // The Editable is checked for null before conversion; checkNotNull then throws if
                // it was null, so value is non-null from here on.
                Editable text = binding.etAfterPw.getText();
                String value;
                if (text != null) {
                    value = text.toString();
                } else {
                    value = null;
                }
                Intrinsics.checkNotNull(value);
                // The new password must be at least 7 characters. For example, "abc123" (6
                // characters) shows pw_change_pw_error1, while "abc1234" (7) clears the message.
                if (value.length() < 7) {
                    PwChangeActivity.this.binding.tvChangepw.setText(R.string.pw_change_pw_error1);
                } else {
                    PwChangeActivity.this.binding.tvChangepw.setText("");
                }
                // The same-as-current check runs second, so its message overrides the length
                // message. For example, with current "secret1" and new "secret1", the text is set
                // to "" first and then to pw_change_pw_error3.
                if (Intrinsics.areEqual(binding.etBeforePw.getText().toString(), binding.etAfterPw.getText().toString())) {
                    PwChangeActivity.this.binding.tvChangepw.setText(R.string.pw_change_pw_error3);
                } else if (value.length() >= 7) {
                    // Keep the too-short message shown above
                    PwChangeActivity.this.binding.tvChangepw.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        ChangePasswordBinding changePasswordBinding11 = binding;
        if (changePasswordBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding11 = null;
        }
        // Tracks the confirmation field. It also checks whether the confirmation matches the new
        // password, which can replace a message that the new-password watcher wrote.
        changePasswordBinding11.etAfterConfirmPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                if (!TextUtils.isEmpty(binding.etAfterConfirmPw.getText())) {
                    PwChangeActivity.this.binding.btnPwSee3.setVisibility(View.VISIBLE);
                    PwChangeActivity.this.hasAfterConfirmPw = true;
                    if (hasBeforePw && hasAfterPw) {
                        PwChangeActivity.this.binding.btnOk.setEnabled(true);
                        PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok_ok);
                        PwChangeActivity.this.binding.btnOk.setTextColor(-1);
                    }
                } else {
                    PwChangeActivity.this.binding.btnPwSee3.setVisibility(View.INVISIBLE);
                    PwChangeActivity.this.hasAfterConfirmPw = false;
                    PwChangeActivity.this.binding.btnOk.setEnabled(false);
                    PwChangeActivity.this.binding.btnOk.setBackgroundResource(R.drawable.btn_ok);
                    PwChangeActivity.this.binding.btnOk.setTextColor(-3355444);
                }
                // Both values are re-read from the fields. areEqual treats two nulls as equal, so
                // null text on both sides counts as a match.
                Editable text = binding.etAfterPw.getText();
                String value;
                if (text != null) {
                    value = text.toString();
                } else {
                    value = null;
                }
                Editable text2 = binding.etAfterConfirmPw.getText();
                String value2;
                if (text2 != null) {
                    value2 = text2.toString();
                } else {
                    value2 = null;
                }
                // For example, new "abcdefg" and confirm "abcdef" show msg_pw_miss_match2, and
                // typing the final "g" clears it. This check runs only when the confirmation field
                // changes, not when the new-password field changes.
                if (!Intrinsics.areEqual(value, value2)) {
                    PwChangeActivity.this.binding.tvChangepw.setText(R.string.msg_pw_miss_match2);
                } else {
                    PwChangeActivity.this.binding.tvChangepw.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
        final PwChangeActivity pwChangeActivity4 = PwChangeActivity.this;
        ChangePasswordBinding changePasswordBinding12 = binding;
        if (changePasswordBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding12 = null;
        }
        // OK repeats all the validation in onOkClick, because the enable flags only require the
        // three fields to be non-empty.
        changePasswordBinding12.btnOk.setOnClickListener(v -> PwChangeActivity.onOkClick(pwChangeActivity4, v));
        ChangePasswordBinding changePasswordBinding13 = binding;
        if (changePasswordBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding13 = null;
        }
        // Each field's underline tint switches to skyBlue0 while it has focus and back to
        // whiteSmoke when focus leaves.
        changePasswordBinding13.etBeforePw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etBeforePw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.skyBlue0)));
                } else {
                    binding.etBeforePw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.whiteSmoke)));
                }
            }
        });
        ChangePasswordBinding changePasswordBinding14 = binding;
        if (changePasswordBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding14 = null;
        }
        changePasswordBinding14.etAfterPw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etAfterPw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.skyBlue0)));
                } else {
                    binding.etAfterPw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.whiteSmoke)));
                }
            }
        });
        ChangePasswordBinding changePasswordBinding15 = binding;
        if (changePasswordBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBinding = changePasswordBinding15;
        }
        changePasswordBinding.etAfterConfirmPw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etAfterConfirmPw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.skyBlue0)));
                } else {
                    binding.etAfterConfirmPw.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(PwChangeActivity.this, R.color.whiteSmoke)));
                }
            }
        });
    }

    /**
     * Toggles masking of the current-password field and swaps the eye icon to match; isPw1Visible
     * holds the current state between clicks.
     */
    private static final void onPwSee1Click(PwChangeActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ChangePasswordBinding changePasswordBinding2 = null;
        if (activity.isPw1Visible) {
            activity.isPw1Visible = false;
            ChangePasswordBinding changePasswordBinding = activity.binding;
            if (changePasswordBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding = null;
            }
            changePasswordBinding.btnPwSee1.setBackgroundResource(R.drawable.eye_off);
            ChangePasswordBinding changePasswordBinding3 = activity.binding;
            if (changePasswordBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding3 = null;
            }
            // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, which masks the characters.
            changePasswordBinding3.etBeforePw.setInputType(129);
        } else {
            activity.isPw1Visible = true;
            ChangePasswordBinding changePasswordBinding4 = activity.binding;
            if (changePasswordBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding4 = null;
            }
            changePasswordBinding4.btnPwSee1.setBackgroundResource(R.drawable.eye_on);
            ChangePasswordBinding changePasswordBinding5 = activity.binding;
            if (changePasswordBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding5 = null;
            }
            // 1 is TYPE_CLASS_TEXT with no variation, so the characters are shown plainly.
            changePasswordBinding5.etBeforePw.setInputType(1);
        }
        ChangePasswordBinding changePasswordBinding6 = activity.binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding6 = null;
        }
        EditText editText = changePasswordBinding6.etBeforePw;
        ChangePasswordBinding changePasswordBinding7 = activity.binding;
        if (changePasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBinding2 = changePasswordBinding7;
        }
        // After the input type changes, the cursor is placed at the end of the text so typing
        // continues after the last character.
        editText.setSelection(changePasswordBinding2.etBeforePw.getText().length());
    }

    /**
     * Same toggle as onPwSee1Click, applied to the new-password field with isPw2Visible and
     * btnPwSee2.
     */
    private static final void onPwSee2Click(PwChangeActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ChangePasswordBinding changePasswordBinding2 = null;
        if (activity.isPw2Visible) {
            activity.isPw2Visible = false;
            ChangePasswordBinding changePasswordBinding = activity.binding;
            if (changePasswordBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding = null;
            }
            changePasswordBinding.btnPwSee2.setBackgroundResource(R.drawable.eye_off);
            ChangePasswordBinding changePasswordBinding3 = activity.binding;
            if (changePasswordBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding3 = null;
            }
            changePasswordBinding3.etAfterPw.setInputType(129);
        } else {
            activity.isPw2Visible = true;
            ChangePasswordBinding changePasswordBinding4 = activity.binding;
            if (changePasswordBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding4 = null;
            }
            changePasswordBinding4.btnPwSee2.setBackgroundResource(R.drawable.eye_on);
            ChangePasswordBinding changePasswordBinding5 = activity.binding;
            if (changePasswordBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding5 = null;
            }
            changePasswordBinding5.etAfterPw.setInputType(1);
        }
        ChangePasswordBinding changePasswordBinding6 = activity.binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding6 = null;
        }
        EditText editText = changePasswordBinding6.etAfterPw;
        ChangePasswordBinding changePasswordBinding7 = activity.binding;
        if (changePasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBinding2 = changePasswordBinding7;
        }
        editText.setSelection(changePasswordBinding2.etAfterPw.getText().length());
    }

    /**
     * Same toggle as onPwSee1Click, applied to the confirmation field with isPw3Visible and
     * btnPwSee3.
     */
    private static final void onPwSee3Click(PwChangeActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ChangePasswordBinding changePasswordBinding2 = null;
        if (activity.isPw3Visible) {
            activity.isPw3Visible = false;
            ChangePasswordBinding changePasswordBinding = activity.binding;
            if (changePasswordBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding = null;
            }
            changePasswordBinding.btnPwSee3.setBackgroundResource(R.drawable.eye_off);
            ChangePasswordBinding changePasswordBinding3 = activity.binding;
            if (changePasswordBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding3 = null;
            }
            changePasswordBinding3.etAfterConfirmPw.setInputType(129);
        } else {
            activity.isPw3Visible = true;
            ChangePasswordBinding changePasswordBinding4 = activity.binding;
            if (changePasswordBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding4 = null;
            }
            changePasswordBinding4.btnPwSee3.setBackgroundResource(R.drawable.eye_on);
            ChangePasswordBinding changePasswordBinding5 = activity.binding;
            if (changePasswordBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                changePasswordBinding5 = null;
            }
            changePasswordBinding5.etAfterConfirmPw.setInputType(1);
        }
        ChangePasswordBinding changePasswordBinding6 = activity.binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding6 = null;
        }
        EditText editText = changePasswordBinding6.etAfterConfirmPw;
        ChangePasswordBinding changePasswordBinding7 = activity.binding;
        if (changePasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBinding2 = changePasswordBinding7;
        }
        editText.setSelection(changePasswordBinding2.etAfterConfirmPw.getText().length());
    }

    /**
     * Checks the input in a fixed order and stops at the first failure, writing that failure's
     * message to tvChangepw: confirmation mismatch, then length under 7, then new equals current.
     * Only when all three pass does it clear the message and send the request.
     */
    private static final void onOkClick(PwChangeActivity activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ChangePasswordBinding changePasswordBinding = activity.binding;
        ChangePasswordBinding changePasswordBinding2 = null;
        if (changePasswordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding = null;
        }
        Editable text = changePasswordBinding.etAfterPw.getText();
        String value;
        if (text != null) {
            value = text.toString();
        } else {
            value = null;
        }
        ChangePasswordBinding changePasswordBinding3 = activity.binding;
        if (changePasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding3 = null;
        }
        Editable text2 = changePasswordBinding3.etAfterConfirmPw.getText();
        String value2;
        if (text2 != null) {
            value2 = text2.toString();
        } else {
            value2 = null;
        }
        // The mismatch check comes first, so a short password that also differs from its
        // confirmation reports the mismatch, not the length.
        if (!Intrinsics.areEqual(value, value2)) {
            ChangePasswordBinding changePasswordBinding4 = activity.binding;
            if (changePasswordBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                changePasswordBinding2 = changePasswordBinding4;
            }
            changePasswordBinding2.tvChangepw.setText(R.string.msg_pw_miss_match2);
            return;
        }
        // The null test comes before length() so a missing value cannot throw; at this point value
        // and value2 are equal, so one test covers both.
        if (value == null || value.length() < 7) {
            activity.binding.tvChangepw.setText(R.string.pw_change_pw_error1);
            return;
        }
        // For example, current "pass1234" and new "pass1234" pass the first two checks and stop
        // here with pw_change_pw_error3.
        if (Intrinsics.areEqual(activity.binding.etBeforePw.getText().toString(), value)) {
            activity.binding.tvChangepw.setText(R.string.pw_change_pw_error3);
            return;
        }
        ChangePasswordBinding changePasswordBinding5 = activity.binding;
        if (changePasswordBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding5 = null;
        }
        // Clears any earlier message, since the request is about to be sent.
        changePasswordBinding5.tvChangepw.setText("");
        ChangePasswordBinding changePasswordBinding6 = activity.binding;
        if (changePasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding6 = null;
        }
        String beforePw = changePasswordBinding6.etBeforePw.getText().toString();
        ChangePasswordBinding changePasswordBinding7 = activity.binding;
        if (changePasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            changePasswordBinding2 = changePasswordBinding7;
        }
        // Both passwords go to requestPasswordChange as plain strings; encoding happens there.
        activity.requestPasswordChange(beforePw, changePasswordBinding2.etAfterPw.getText().toString());
    }

    /**
     * Builds the request parameters, shows a loading dialog and enqueues the Retrofit call. The
     * Callback handles the result on the main thread, so it can show toasts and finish the
     * activity directly.
     */
    private final void requestPasswordChange(final String beforePw, final String afterPw) {
        final HashMap params = new HashMap();
        // Reads the stored customer number with 0 as the default, so a missing preference takes
        // the branch below that skips all parameters.
        int customerNum = PrefsHelper.INSTANCE.get(PwChangeActivity.this, "PREF_CUSTOMER_NUM", 0);
        // When customerNum is 0 or less, params stays empty and the request is still sent with an
        // empty map.
        if (customerNum > 0) {
            // The timestamp goes into the mac input and into the plain "time" parameter, so both
            // carry the same value.
            long time = System.currentTimeMillis();
            // The mac is the encrypted customer number and timestamp
            String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum + "&time=" + time + "&");
            // For customerNum 42 and time 1000, the encoded text is "customer_num=42&time=1000&",
            // and its plain parts are sent alongside as "customer_num" and "time".
            params.put("customer_num", String.valueOf(customerNum));
            params.put("time", String.valueOf(time));
            params.put("mac", mac);
            // The old and new passwords are each AES-encoded and Base64-encoded with the same key
            // as the mac.
            params.put("password", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, beforePw));
            params.put("new_password", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, afterPw));
        }
        // A new dialog is shown only if none exists, so a second tap while a request is pending
        // reuses the open dialog and does not stack another.
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(PwChangeActivity.this);
            LoadingDialog loadingDialog = this.progressDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.show();
        }
        // userPwChange receives the map; checkNotNull throws if the service returns no Call.
        Call<UserStateResponse> caller = ApiClient.INSTANCE.getApiService().userPwChange(params);
        Intrinsics.checkNotNull(caller);
        caller.enqueue(new Callback<UserStateResponse>() {
            @Override
            public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Non-2xx responses and an empty body skip all messages; the dialog is still
                // dismissed below.
                if (response.isSuccessful()) {
                    UserStateResponse resp = response.body();
                    if (resp != null) {
                        // A true result shows the success toast, notifies the callback and closes
                        // the screen.
                        if (resp.getResult()) {
                            Toast.makeText(getApplicationContext(), R.string.msg_pw_change_success, Toast.LENGTH_SHORT).show();
                            // The callback stores RESULT_OK with type
                            // "callback_type_user_status_update", which the opening screen
                            // receives once finish() runs.
                            if (callback != null) {
                                DalvoiceCallback dalvoiceCallback = callback;
                                Intrinsics.checkNotNull(dalvoiceCallback);
                                dalvoiceCallback.dalvoiceCallBack("callback_type_user_status_update", null);
                            }
                            finish();
                        } else if (!Intrinsics.areEqual(beforePw, params.get("password"))) {
                            Toast.makeText(getApplicationContext(), R.string.msg_pw_miss_match4, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs for every response outcome. The field is reset to null only when the dialog
                // was showing and has been dismissed.
                if (progressDialog != null) {
                    LoadingDialog loadingDialog = progressDialog;
                    if (loadingDialog != null) {
                        Intrinsics.checkNotNull(loadingDialog);
                        if (loadingDialog.isShowing()) {
                            LoadingDialog loadingDialog2 = progressDialog;
                            Intrinsics.checkNotNull(loadingDialog2);
                            loadingDialog2.dismiss();
                            progressDialog = null;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserStateResponse> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                if (progressDialog != null) {
                    LoadingDialog loadingDialog = progressDialog;
                    if (loadingDialog != null) {
                        Intrinsics.checkNotNull(loadingDialog);
                        if (loadingDialog.isShowing()) {
                            LoadingDialog loadingDialog2 = progressDialog;
                            Intrinsics.checkNotNull(loadingDialog2);
                            loadingDialog2.dismiss();
                            progressDialog = null;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: binding must be set before setContentView and before initViews,
        // which both read it.
        super.onCreate(savedInstanceState);
        ChangePasswordBinding inflate = ChangePasswordBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // The inflated binding is stored before use; every later read of the field depends on this
        // assignment.
        binding = inflate;
        ChangePasswordBinding changePasswordBinding = binding;
        if (changePasswordBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding = null;
        }
        setContentView(changePasswordBinding.getRoot());
        ActivityHelper.onCreate(this);
        // The result type goes back to the screen that opened this one (settings), which hands it on.
        callback = (type, data) -> setResult(RESULT_OK, new Intent().putExtra("type", type));
        Window paramWindow = getWindow();
        View view = paramWindow.getDecorView();
        Intrinsics.checkNotNullExpressionValue(view, "getDecorView(...)");
        // Integer.MIN_VALUE is 0x80000000, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is required
        // for setStatusBarColor to take effect.
        paramWindow.addFlags(Integer.MIN_VALUE);
        paramWindow.setStatusBarColor(Color.parseColor("#ffffff"));
        // On API 30 and above, light status-bar icons are requested so they stay visible on the
        // white bar, and the color is set again.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(paramWindow, view);
            windowInsetsController.setAppearanceLightStatusBars(true);
            paramWindow.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        ChangePasswordBinding changePasswordBinding2 = binding;
        if (changePasswordBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding2 = null;
        }
        // The layout's toolbar becomes the action bar, which gives the up arrow a home item for
        // onOptionsItemSelected.
        setSupportActionBar(changePasswordBinding2.toolbar);
        ChangePasswordBinding changePasswordBinding3 = binding;
        if (changePasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            changePasswordBinding3 = null;
        }
        changePasswordBinding3.toolbarTitle.setText(R.string.align_and_dicate_set2);
        // The default title is hidden because the screen title is shown in toolbarTitle; leftarrow
        // replaces the default up icon.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeAsUpIndicator(R.drawable.leftarrow);
        }
        // Called last, after the binding and toolbar are set up, because it reads every view in
        // the layout.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the up arrow (android.R.id.home) is handled: it runs the back dispatcher, which
        // sends no result unless a change has already succeeded.
        switch (item.getItemId()) {
            case android.R.id.home:
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }
        // Every item, including home, still reaches the superclass, and its return value is passed
        // through.
        return super.onOptionsItemSelected(item);
    }
}
