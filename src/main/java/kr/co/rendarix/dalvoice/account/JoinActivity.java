/*
 * Runs the email sign-up screen: the user enters an email, has the server send a code to it and
 * verifies that code, types a password twice and a nickname, ticks consent boxes and submits,
 * after which the account data returned by the server is saved to preferences. onCreate inflates
 * the view binding and then calls setupListeners, which wires every widget to the static handler
 * methods and anonymous text watchers below. Those watchers recompute the shared formValid flag on
 * each edit and call updateSignupButtonState, which enables the submit button only when formValid
 * is true and both required consents are ticked. Server checks run asynchronously through Retrofit
 * calls, and their answers are written into the tvEmail and tvNickname text views, whose non-empty
 * contents attemptJoin later treats as blocking errors. verifyEmailCode only sends a request when
 * the current email equals verifiedEmail, which sendEmailCode sets on an accepted request, so the
 * send step comes first.
 */
package kr.co.rendarix.dalvoice.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.api.ActivityHelper;
import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.LoadingDialog;
import app.api.PrefsHelper;

import app.binding.ActivityJoinBinding;

import app.dialog4.WebDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model.ApiResponse2;
import app.model.EmailConfirmResponse;
import app.model.ResultResponse;
import app.model.UserStateResponse;

/**
 * Keeps all form state in instance fields that the static handler methods reach through the
 * activity they are passed. Every handler and network callback gets at the widgets through
 * binding, which is assigned only in onCreate; a handler that ran before that would throw from the
 * uninitialized-property check instead of touching a null binding.
 */
public final class JoinActivity extends AppCompatActivity {
    /**
     * View binding for the join layout. It is assigned once in onCreate, before setupListeners
     * runs, and read by every handler, watcher and network callback in the class.
     */
    private ActivityJoinBinding binding;
    private boolean confirmPasswordVisible;
    /**
     * Confirmation number returned by the server when a code is sent. It starts at 0 and is sent
     * as a decimal string with both the code check and the final join request, so a request made
     * before any accepted send carries "0".
     */
    private Integer confirmNum;

    private AppUtils.DalvoiceCallback dalvoiceCallback;
    /**
     * Progress dialog shown while the join request runs. attemptJoin creates it only when the
     * field is null, and the callbacks set it back to null after dismissing it, so a non-null
     * value belongs to the current or a previous attempt.
     */
    private LoadingDialog loadingDialog;
    /**
     * One visibility flag shared by both password fields. Either eye button flips this single flag
     * and applies the result to both fields and both eye icons together.
     */
    private boolean passwordVisible;
    /**
     * Dialog that displays the terms or privacy page. It is created near the end of
     * setupListeners, and the link handlers null-check it before loading a page or showing it.
     */
    private WebDialog webDialog;
    /**
     * Email text captured when the server accepted a code request. verifyEmailCode refuses to
     * check a code while the email field differs from it, so a code requested for one address
     * cannot be checked after the field is edited to another.
     */
    private String verifiedEmail;
    /**
     * Elapsed-realtime timestamps of the last accepted tap on each policy link. Starting at 0
     * means the first tap is accepted whenever the device has been up for at least
     * clickIntervalMs.
     */
    private long lastTermsClickTime;
    private long lastPrivacyClickTime;
    /**
     * Minimum gap in milliseconds between two accepted taps on the same policy link; each link
     * keeps its own timestamp, so the gap does not apply across the two links.
     */
    private final long clickIntervalMs;
    /**
     * Keeps attemptJoin from sending a second join request while one is outstanding. It is set
     * just before the request is built and cleared in every branch of the join callback, including
     * failures and empty responses.
     */
    private boolean joinInProgress;
    /**
     * True only when the email, password, confirmation and nickname fields are all non-empty. The
     * four text watchers recompute it on every edit and updateSignupButtonState reads it; it says
     * nothing about length, matching or server checks.
     */
    private boolean formValid;

    /**
     * Sets the debounce gap to 2000 ms and starts with confirmation number 0 and an empty verified
     * email. The other fields keep their Java defaults (false, 0 or null) until onCreate and the
     * handlers assign them.
     */
    public JoinActivity() {
        this.clickIntervalMs = 2000L;
        this.confirmNum = 0;
        this.verifiedEmail = "";
    }

    /**
     * Checks the typed code against the server. It first rejects codes shorter than 6 characters
     * with a toast, then requires the current email to equal verifiedEmail; on a mismatch it wipes
     * the stored confirmation state and the code field and returns without any request. Only when
     * both checks pass does it send the email, confirmNum, code and session id, and the response
     * either locks the whole email section or shows an error line.
     */
    private final void verifyEmailCode() {
        ActivityJoinBinding activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        // Length is the only local rule: "12345" shows a toast and sends nothing, "123456"
        // continues, and longer input is sent unchanged.
        if (activityJoin.etEmailNum.getText().length() < 6) {
            Toast.makeText(getApplicationContext(), getString(2131951859), Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares against the email captured when the code was sent; editing the email after
        // requesting a code lands in the branch below and forces a fresh send.
        String email = verifiedEmail;
        if (!Intrinsics.areEqual(email, activityJoin.etEmail.getText().toString())) {
            activityJoin.tvEmailCheckMsg.setVisibility(View.GONE);
            activityJoin.tvEmailErrorMsg.setVisibility(View.VISIBLE);
            // The toast appears only when the error view already shows this same message, that is
            // on a repeated mismatch; the first mismatch only sets the inline text in the next
            // step.
            if (Intrinsics.areEqual(activityJoin.tvEmailErrorMsg.getText(), getString(2131951857))) {
                Toast.makeText(getApplicationContext(), getString(2131951857), Toast.LENGTH_SHORT).show();
            }
            activityJoin.tvEmailErrorMsg.setText(getString(2131951857));
            // With verifiedEmail cleared, later attempts for a non-empty email keep landing in
            // this branch until sendEmailCode is accepted again and stores a new value.
            this.verifiedEmail = "";
            this.confirmNum = 0;
            activityJoin.etEmailNum.setText("");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("user_email", activityJoin.etEmail.getText().toString());
        data.put("confirm_num", String.valueOf(this.confirmNum));
        data.put("email_code", activityJoin.etEmailNum.getText().toString());
        // The session id comes from preferences with an empty default, so when none is stored an
        // empty string is sent for it.
        data.put("suid", PrefsHelper.INSTANCE.get(getApplicationContext(), "PREF_SESSION_UUID", ""));
        Call<ResultResponse> call = ApiClient.INSTANCE.getApiService().userEmailConfirmCheck(data);
        // When the API layer returns no Call, nothing is sent and no message is shown.
        if (call != null) {
            call.enqueue(new Callback<ResultResponse>() {
                @Override
                public void onFailure(Call<ResultResponse> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "t");
                    // A transport failure is only printed; the UI keeps its current state and no
                    // message reaches the user.
                    throwable.printStackTrace();
                }

                @Override
                public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Non-2xx responses and empty bodies leave the UI untouched, the same as a
                    // transport failure.
                    if (response.isSuccessful()) {
                        ResultResponse resultResponse = response.body();
                        if (resultResponse != null) {
                            ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }
                            // On acceptance the email field, code field and resend button are
                            // disabled and the check button and warning hidden, so the verified
                            // address can no longer be edited on this screen.
                            if (resultResponse.getResult()) {
                                activityJoin.tvEmailCheckMsg.setVisibility(View.VISIBLE);
                                activityJoin.tvEmailErrorMsg.setVisibility(View.GONE);
                                activityJoin.tvEmailCheckMsg.setText(JoinActivity.this.getString(2131951858));
                                activityJoin.etEmail.setEnabled(false);
                                activityJoin.etEmailNum.setEnabled(false);
                                activityJoin.btnEmailNumResend.setEnabled(false);
                                activityJoin.btnEmailNumCheck.setVisibility(View.GONE);
                                activityJoin.layoutEmailWarning.setVisibility(View.GONE);
                            } else {
                                activityJoin.tvEmailCheckMsg.setVisibility(View.GONE);
                                activityJoin.tvEmailErrorMsg.setVisibility(View.VISIBLE);
                                activityJoin.tvEmailErrorMsg.setText(JoinActivity.this.getString(2131951861));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests a verification code for the current email, and backs both the send and resend
     * buttons. An empty email only gets a toast; otherwise the code-entry widgets are revealed at
     * once, before the server answers, and the request carries the email and the session id. An
     * accepted response stores confirmNum and the email as verifiedEmail, while a rejection or
     * transport failure shows a toast.
     */
    private final void sendEmailCode() {
        ActivityJoinBinding activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        CharSequence text = activityJoin.etEmail.getText();
        // Throws if the field hands back null text; the empty check follows.
        Intrinsics.checkNotNull(text);
        if (text.length() == 0) {
            Toast.makeText(getApplicationContext(), getString(2131952605), Toast.LENGTH_SHORT).show();
            return;
        }
        // The screen switches to code-entry mode before the response arrives: the send button
        // hides and the code field, check and resend buttons appear. A later failure only hides
        // the status text, so these widgets stay visible and resend stays reachable.
        activityJoin.tvEmailErrorMsg.setVisibility(View.GONE);
        activityJoin.tvEmailCheckMsg.setVisibility(View.VISIBLE);
        activityJoin.tvEmailCheckMsg.setText(getString(2131951866));
        activityJoin.btnEmailNum.setVisibility(View.GONE);
        activityJoin.layoutEmailWarning.setVisibility(View.VISIBLE);
        activityJoin.btnEmailNumCheck.setVisibility(View.VISIBLE);
        activityJoin.etEmailNum.setVisibility(View.VISIBLE);
        activityJoin.btnEmailNumResend.setVisibility(View.VISIBLE);
        HashMap<String, String> data = new HashMap<>();
        data.put("user_email", activityJoin.etEmail.getText().toString());
        data.put("suid", PrefsHelper.INSTANCE.get(getApplicationContext(), "PREF_SESSION_UUID", ""));
        Call<EmailConfirmResponse> call = ApiClient.INSTANCE.getApiService().userEmailConfirm(data);
        if (call != null) {
            call.enqueue(new Callback<EmailConfirmResponse>() {
                @Override
                public void onFailure(Call<EmailConfirmResponse> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "t");
                    throwable.printStackTrace();
                    ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }
                    activityJoin.tvEmailCheckMsg.setVisibility(View.GONE);
                    // Shows the exception's localized message, falling back to its toString when
                    // that message is null.
                    Toast.makeText(JoinActivity.this.getApplicationContext(), throwable.getLocalizedMessage() != null ? throwable.getLocalizedMessage() : throwable.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<EmailConfirmResponse> call, Response<EmailConfirmResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        EmailConfirmResponse emailConfirmResponse = response.body();
                        if (emailConfirmResponse != null) {
                            if (emailConfirmResponse.getResult()) {
                                // The server's confirmation number replaces any earlier one, so
                                // after a resend only the newest number is sent with the code
                                // check and the join request.
                                JoinActivity.this.confirmNum = emailConfirmResponse.getConfirm_num();
                                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                                if (activityJoin == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    activityJoin = null;
                                }
                                // The email is read from the field when the response arrives, not
                                // when the request left; if the user edits the field in between,
                                // verifiedEmail holds the edited text.
                                JoinActivity.this.verifiedEmail = activityJoin.etEmail.getText().toString();
                                return;
                            }
                            // A rejection shows the server's message; confirmNum and verifiedEmail
                            // keep whatever an earlier accepted request stored.
                            Toast.makeText(JoinActivity.this.getApplicationContext(), emailConfirmResponse.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the server whether the email typed so far can be used as the account id; the email
     * watcher calls it from onTextChanged, so every keystroke enqueues its own request. A true
     * result clears tvEmail and a false one writes the server message into it, and attemptJoin
     * treats any text in tvEmail as a blocking error. Failures are ignored, and with several calls
     * in flight tvEmail ends up holding whatever the last-arriving response wrote.
     */
    private final void checkUserId() {
        ActivityJoinBinding activityJoin2 = this.binding;
        if (activityJoin2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin2 = null;
        }

        // The field text is sent as-is, so partial input such as "ab" and an empty field after
        // deleting everything are checked too.
        String userId = activityJoin2.etEmail.getText().toString();
        Call<UserStateResponse> call = ApiClient.INSTANCE.getApiService().userIdCheck(userId);
        if (call != null) {
            call.enqueue(new Callback<UserStateResponse>() {
                @Override
                public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        UserStateResponse userStateResponse = response.body();
                        if (userStateResponse != null) {
                            ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }
                            if (userStateResponse.getResult()) {
                                activityJoin.tvEmail.setText("");
                            } else {
                                activityJoin.tvEmail.setText(userStateResponse.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserStateResponse> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "t");
                }
            });
        }
    }

    /**
     * Flips passwordVisible and applies the new state to both password fields and both eye icons.
     * Hidden uses input type 129 and one background; visible uses input type 1 and the other
     * background. It finishes by putting the cursor at the end of the password text.
     */
    private static final void togglePasswordVisibility(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            ActivityJoinBinding activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee1.setBackgroundResource(2131231353);
            activityJoin = activity.binding;
            EditText editText;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etPassword;
            // 129: text | textPassword (hidden)
            editText.setInputType(129);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee2.setBackgroundResource(2131231353);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etConfirmPassword;
            editText.setInputType(129);
        } else {
            activity.passwordVisible = true;
            ActivityJoinBinding activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee1.setBackgroundResource(2131231354);
            activityJoin = activity.binding;
            EditText editText;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etPassword;
            // Input type 1 is the plain text class with no password variation, so the characters
            // are shown as typed.
            editText.setInputType(1);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee2.setBackgroundResource(2131231354);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etConfirmPassword;
            editText.setInputType(1);
        }

        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        EditText editText = activityJoin.etPassword;
        activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // A selection index equal to the text length puts the cursor after the last character;
        // with 8 characters typed it is set to 8.
        editText.setSelection(activityJoin.etPassword.getText().length());
    }

    /**
     * Does the same flip as togglePasswordVisibility on the same passwordVisible flag, so tapping
     * either eye button shows or hides both fields together. The only difference is that the
     * cursor is moved to the end of the confirmation field instead of the password field.
     */
    private static final void toggleConfirmPasswordVisibility(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.passwordVisible) {
            activity.passwordVisible = false;
            ActivityJoinBinding activityJoin = activity.binding;
            EditText editText;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee1.setBackgroundResource(2131231353);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etPassword;
            editText.setInputType(129);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee2.setBackgroundResource(2131231353);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etConfirmPassword;
            editText.setInputType(129);
        } else {
            activity.passwordVisible = true;
            ActivityJoinBinding activityJoin = activity.binding;
            EditText editText;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee1.setBackgroundResource(2131231354);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etPassword;
            editText.setInputType(1);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnPwSee2.setBackgroundResource(2131231354);
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            editText = activityJoin.etConfirmPassword;
            editText.setInputType(1);
        }

        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        EditText editText = activityJoin.etConfirmPassword;
        activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // Places the cursor after the last character of the confirmation field, the field whose
        // eye button was tapped.
        editText.setSelection(activityJoin.etConfirmPassword.getText().length());
    }

    /**
     * Tints the nickname field with one color resource while it has focus and another when it
     * loses focus. The email, password and confirmation fields use handlers with the same two
     * colors, so all four fields look alike.
     */
    private static final void applyNameFocusTint(JoinActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin;
        if (hasFocus) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etName.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099736)));
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etName.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100381)));
        }
    }

    /**
     * Tapping the all-agree title only checks the box. CompoundButton.setChecked fires its
     * listener only when the state changes, so tapping the title while the box is already checked
     * does nothing; onAllAgreeChanged decides what the three sub-boxes become.
     */
    private static final void selectAllAgree(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnAllAgree.setChecked(true);
    }

    /**
     * Tapping the terms title can only check the box; unchecking takes a tap on the box itself.
     */
    private static final void selectTermsAgree(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnAgreeTerms.setChecked(true);
    }

    /**
     * Tapping the privacy title can only check the box; unchecking takes a tap on the box itself.
     */
    private static final void selectPrivacyAgree(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnAgreePrivacy.setChecked(true);
    }

    /**
     * Tapping the optional consent title can only check the box; its change handler then stores
     * the push preference.
     */
    private static final void selectOptionalPrivacyAgree(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnSelectAgreePrivacy.setChecked(true);
    }

    /**
     * Runs whenever the all-agree box changes, but ignores the new checked value and looks at the
     * three sub-boxes instead: when all three are checked it unchecks them, otherwise it checks
     * all three. Example: terms checked, privacy unchecked, optional checked, so any change of the
     * all box checks all three. Each setChecked that changes a sub-box fires that box's own
     * listener, which refreshes the backgrounds and the signup button.
     */
    private static final void onAllAgreeChanged(JoinActivity activity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ActivityJoinBinding activityJoin = activity.binding;
        CompoundButton compoundButton1 = null;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        if(activityJoin.btnAgreeTerms.isChecked() && activityJoin.btnAgreePrivacy.isChecked() && activityJoin.btnSelectAgreePrivacy.isChecked()) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            // Unchecking fires the terms, privacy and optional listeners in turn; the optional one
            // also stores the push preference as false.
            activityJoin.btnAgreeTerms.setChecked(false);

            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnAgreePrivacy.setChecked(false);

            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnSelectAgreePrivacy.setChecked(false);
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            // Checking all fires the sub-box listeners; the optional one stores the push
            // preference as true, and the last refresh can enable signup if formValid is already
            // true.
            activityJoin.btnAgreeTerms.setChecked(true);

            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnAgreePrivacy.setChecked(true);

            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                compoundButton1 = activityJoin.btnSelectAgreePrivacy;
            }
            compoundButton1.setChecked(true);
        }
    }

    /**
     * A terms change only refreshes the checkbox backgrounds and the signup button, since terms
     * consent is one of the two boxes the button requires.
     */
    private static final void onTermsAgreeChanged(JoinActivity activity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateSignupButtonState();
    }

    /**
     * A privacy change only triggers the same refresh; privacy consent is the second box the
     * button requires.
     */
    private static final void onPrivacyAgreeChanged(JoinActivity activity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateSignupButtonState();
    }

    /**
     * The optional consent writes its state into PREF_PUSH_EVENT on every change, not at submit,
     * so the stored value stays even if the user leaves without joining. It also swaps the box's
     * button drawable and refreshes the screen, but updateSignupButtonState does not require this
     * box for signup.
     */
    private static final void onOptionalPrivacyAgreeChanged(JoinActivity activity, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ActivityJoinBinding activityJoin;
        PrefsHelper prefsHelper;
        Context applicationContext;
        if(isChecked) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnSelectAgreePrivacy.setButtonDrawable(2131231003);
            prefsHelper = PrefsHelper.INSTANCE;
            applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            prefsHelper.put(applicationContext, "PREF_PUSH_EVENT", true);
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }
            activityJoin.btnSelectAgreePrivacy.setButtonDrawable(2131231002);
            prefsHelper = PrefsHelper.INSTANCE;
            applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            prefsHelper.put(applicationContext, "PREF_PUSH_EVENT", false);
        }

        activity.updateSignupButtonState();
    }

    /**
     * Opens the terms page in webDialog, ignoring taps that come within clickIntervalMs of the
     * last accepted one. The page address is built from the app language and a fixed container
     * value. Example: accepted tap at 10000 ms, tap at 11500 ignored (1500 < 2000), tap at 12000
     * accepted and the timestamp moves to 12000.
     */
    private static final void openTermsPage(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastTermsClickTime >= activity.clickIntervalMs) {
            activity.lastTermsClickTime = now;

            WebDialog dialog = activity.webDialog;
            if (dialog != null) {
                // The page is loaded before show; since terms and privacy share one dialog, it
                // shows whichever page was requested last.
                dialog.getLink("https://www.service.example/member/terms?country=" + AppUtils.getLanguage(activity.getApplicationContext()) + "&container=android_google");
            }

            dialog = activity.webDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Clearing the password fires the password watcher, which hides the delete and eye buttons and
     * sets formValid to false.
     */
    private static final void clearPassword(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        EditText editText = activityJoin.etPassword;
        editText.setText("");
    }

    /**
     * Same debounce as the terms link but with its own timestamp, so tapping terms and then
     * privacy within two seconds opens both in turn.
     */
    private static final void openPrivacyPage(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        long now = SystemClock.elapsedRealtime();
        if (now - activity.lastPrivacyClickTime >= activity.clickIntervalMs) {
            activity.lastPrivacyClickTime = now;

            WebDialog dialog = activity.webDialog;
            if (dialog != null) {
                dialog.getLink("https://www.service.example/member/privacy?country=" + AppUtils.getLanguage(activity.getApplicationContext()) + "&container=android_google");
            }

            dialog = activity.webDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Closes the screen at once with no confirmation; anything entered is discarded, while a push
     * preference already written by the optional box remains.
     */
    private static final void closeActivity(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * Reads the email, password and nickname exactly as typed, with no trimming, and leaves all
     * validation to attemptJoin.
     */
    private static final void submitSignup(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        String email = activityJoin.etEmail.getText().toString();
        activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        String password = activityJoin.etPassword.getText().toString();
        activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activity.attemptJoin(email, password, activityJoin.etName.getText().toString());
    }

    /**
     * Clearing the confirmation fires its watcher, which hides its delete and eye buttons and sets
     * formValid to false.
     */
    private static final void clearConfirmPassword(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin = activity.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        EditText editText = activityJoin.etConfirmPassword;
        editText.setText("");
    }

    /**
     * The send button just delegates to sendEmailCode, which also hides this button once the
     * request starts.
     */
    private static final void onSendEmailCodeClick(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.sendEmailCode();
    }

    /**
     * The check button delegates to verifyEmailCode, which performs the length and email-match
     * checks itself.
     */
    private static final void onVerifyEmailCodeClick(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.verifyEmailCode();
    }

    /**
     * Resend reuses sendEmailCode, so an accepted resend replaces confirmNum and verifiedEmail
     * with fresh values.
     */
    private static final void onResendEmailCodeClick(JoinActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.sendEmailCode();
    }

    private static final void applyEmailFocusTint(JoinActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin;
        if (hasFocus) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etEmail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099736)));
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etEmail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100381)));
        }
    }

    private static final void applyPasswordFocusTint(JoinActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin;
        if (hasFocus) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etPassword.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099736)));
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etPassword.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100381)));
        }
    }

    /**
     * Wires every widget in one pass, called from onCreate after binding is assigned. The eye and
     * delete buttons start invisible and the password watchers show them once their field has
     * text; the signup button starts disabled and only updateSignupButtonState can enable it. It
     * also creates webDialog before the policy link listeners are attached.
     */
    private final void setupListeners() {
        ActivityJoinBinding activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // Eye buttons start hidden, and the password watchers reveal them on the first typed
        // character.
        activityJoin.btnPwSee1.setVisibility(View.INVISIBLE);
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnPwSee2.setVisibility(View.INVISIBLE);
        JoinActivity context = this;
        activityJoin = this.binding;

        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnPwSee1.setOnClickListener(view -> togglePasswordVisibility(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnPwSee2.setOnClickListener(view -> toggleConfirmPasswordVisibility(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnInputDelete1.setOnClickListener(view -> clearPassword(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnInputDelete1.setVisibility(View.INVISIBLE);
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnInputDelete2.setOnClickListener(view -> clearConfirmPassword(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnInputDelete2.setVisibility(View.INVISIBLE);
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // The email watcher starts a server id check on each change and recomputes formValid
        // afterwards.
        activityJoin.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                // formValid is true only if all four fields are non-empty; email "a@b", password
                // "x", confirmation "y" and an empty nickname give false. Only emptiness is tested
                // here; length and matching rules live elsewhere.
                boolean valid = activityJoin.etEmail.getText().toString().length() > 0;
                if (valid) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.etPassword.getText().toString().length() > 0) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        if (activityJoin.etConfirmPassword.getText().toString().length() > 0) {
                            activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }

                            if (activityJoin.etName.getText().toString().length() > 0) {
                                valid = true;
                                JoinActivity.this.formValid = valid;
                                JoinActivity.this.updateSignupButtonState();
                                return;
                            }
                        }
                    }
                }

                valid = false;
                JoinActivity.this.formValid = valid;
                JoinActivity.this.updateSignupButtonState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                // onTextChanged fires before afterTextChanged, so the id check is queued before
                // the button state is refreshed, and it fires for deletions as well, including the
                // one that empties the field.
                JoinActivity.this.checkUserId();
            }
        });
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnEmailNum.setOnClickListener(view -> onSendEmailCodeClick(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnEmailNumCheck.setOnClickListener(view -> onVerifyEmailCodeClick(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.btnEmailNumResend.setOnClickListener(view -> onResendEmailCodeClick(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // The password watcher manages the delete and eye buttons, the tvPw message and formValid.
        activityJoin.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                CharSequence text = activityJoin.etPassword.getText();
                // The buttons change only on a transition between empty and non-empty, judged by
                // the delete button's current visibility; typing the first character shows both,
                // and deleting the last one hides both.
                if (text != null && text.length() > 0) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.btnInputDelete1.getVisibility() != View.VISIBLE) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnInputDelete1.setVisibility(View.VISIBLE);
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnPwSee1.setVisibility(View.VISIBLE);
                    }
                } else {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.btnInputDelete1.getVisibility() == View.VISIBLE) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnInputDelete1.setVisibility(View.INVISIBLE);
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnPwSee1.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                // tvPw first gets the short-password message for fewer than 6 characters and is
                // cleared otherwise; the match check below can still overwrite it.
                if (s.length() < 6) {
                    activityJoin.tvPw.setText(2131952105);
                } else {
                    activityJoin.tvPw.setText("");
                }

                String password = s.toString();
                activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                String confirmPassword = activityJoin.etConfirmPassword.getText().toString();
                // A mismatch overrides the short message. Password "abcdef" with confirmation
                // "abc" gives the mismatch text, "abcdef" twice clears it, and "abc" twice keeps
                // the short message because the clear needs 6 or more characters.
                if (!Intrinsics.areEqual(password, confirmPassword)) {
                    activityJoin.tvPw.setText(2131952604);
                } else if (s.length() >= 6) {
                    activityJoin.tvPw.setText("");
                }

                activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                // Same four-field non-empty check as the email watcher, so a password edit can
                // enable or disable signup.
                boolean valid = activityJoin.etEmail.getText().toString().length() > 0;
                if (valid) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.etPassword.getText().toString().length() > 0) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        if (activityJoin.etConfirmPassword.getText().toString().length() > 0) {
                            activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }
                            if (activityJoin.etName.getText().toString().length() > 0) {
                                valid = true;
                                JoinActivity.this.formValid = valid;
                                JoinActivity.this.updateSignupButtonState();
                                return;
                            }
                        }
                    }
                }

                valid = false;
                JoinActivity.this.formValid = valid;
                JoinActivity.this.updateSignupButtonState();
            }
        });
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        EditText edit = activityJoin.etConfirmPassword;
        // The confirmation watcher mirrors the password watcher, but measures the confirmation's
        // length for the short message.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                CharSequence text = activityJoin.etConfirmPassword.getText();
                // Shows or hides the second delete and eye buttons on the empty/non-empty
                // transition, exactly as for the password field.
                if (text != null && text.length() > 0) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.btnInputDelete2.getVisibility() != View.VISIBLE) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnInputDelete2.setVisibility(View.VISIBLE);
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnPwSee2.setVisibility(View.VISIBLE);
                    }
                } else {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.btnInputDelete2.getVisibility() == View.VISIBLE) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnInputDelete2.setVisibility(View.INVISIBLE);
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        activityJoin.btnPwSee2.setVisibility(View.INVISIBLE);
                    }
                }

                // start + count is the end of the changed range: typing a 6th character at the end
                // gives 5 + 1 = 6 > 5 and clears tvPw, typing a 5th gives 4 + 1 = 5 and sets the
                // short message. The match check right after and afterTextChanged, which runs
                // next, overwrite this, so afterTextChanged decides the final text.
                if (start + count > 5) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    activityJoin.tvPw.setText("");
                } else {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    activityJoin.tvPw.setText(2131952105);
                }

                activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                String confirmPassword = activityJoin.etConfirmPassword.getText().toString();
                activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                EditText passwordEdit = activityJoin.etPassword;
                // Any difference from the password sets the mismatch text; equal values clear tvPw
                // here regardless of length.
                if (!Intrinsics.areEqual(confirmPassword, passwordEdit.getText().toString())) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    activityJoin.tvPw.setText(2131952604);
                } else {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    activityJoin.tvPw.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                // Sets the final tvPw text for a confirmation edit with the same rules as the
                // password watcher: password "abc123" with confirmation "abc12" gives the mismatch
                // text, equal values of 6 or more characters clear it.
                if (s.length() < 6) {
                    activityJoin.tvPw.setText(2131952105);
                } else {
                    activityJoin.tvPw.setText("");
                }

                String confirmPassword = s.toString();
                if (!Intrinsics.areEqual(confirmPassword, activityJoin.etPassword.getText().toString())) {
                    activityJoin.tvPw.setText(2131952604);
                } else if (s.length() >= 6) {
                    activityJoin.tvPw.setText("");
                }

                Editable emailText = activityJoin.etEmail.getText();
                // The email text is null-guarded before the same four-field non-empty check
                // recomputes formValid.
                CharSequence email = emailText != null ? emailText.toString() : null;
                boolean valid = false;
                if (email != null && email.length() > 0) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.etPassword.getText().toString().length() > 0) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        if (activityJoin.etConfirmPassword.getText().toString().length() > 0) {
                            activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }

                            if (activityJoin.etName.getText().toString().length() > 0) {
                                valid = true;
                                JoinActivity.this.formValid = valid;
                                JoinActivity.this.updateSignupButtonState();
                                return;
                            }
                        }
                    }
                }

                JoinActivity.this.formValid = false;
                JoinActivity.this.updateSignupButtonState();
            }
        });
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // The nickname watcher triggers the server nickname check for acceptable lengths and
        // recomputes formValid.
        activityJoin.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                int length = s.length();
                // Lengths 3 to 16 inclusive start a server check on each change; 2 or 17
                // characters instead put a fixed string resource into tvNickname with no request,
                // and attemptJoin blocks while tvNickname holds any text.
                if (3 <= length && length < 17) {
                    JoinActivity.this.checkNickname();
                } else {
                    ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    activityJoin.tvNickname.setText(2131952104);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
                ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                if (activityJoin == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityJoin = null;
                }

                Editable emailText = activityJoin.etEmail.getText();
                CharSequence email = emailText != null ? emailText.toString() : null;
                boolean valid = email != null && email.length() > 0;
                if (valid) {
                    activityJoin = JoinActivity.this.binding;
                    if (activityJoin == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        activityJoin = null;
                    }

                    if (activityJoin.etPassword.getText().toString().length() > 0) {
                        activityJoin = JoinActivity.this.binding;
                        if (activityJoin == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            activityJoin = null;
                        }

                        if (activityJoin.etConfirmPassword.getText().toString().length() > 0) {
                            activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }

                            if (activityJoin.etName.getText().toString().length() > 0) {
                                valid = true;
                                JoinActivity.this.formValid = valid;
                                JoinActivity.this.updateSignupButtonState();
                                return;
                            }
                        }
                    }
                }

                valid = false;
                JoinActivity.this.formValid = valid;
                JoinActivity.this.updateSignupButtonState();
            }
        });
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        edit = activityJoin.etEmail;
        // Each field gets a focus listener that swaps its tint between the focused and unfocused
        // colors.
        edit.setOnFocusChangeListener((view, hasFocus) -> applyEmailFocusTint(context, view, hasFocus));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        edit = activityJoin.etPassword;
        edit.setOnFocusChangeListener((view, hasFocus) -> applyPasswordFocusTint(context, view, hasFocus));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        edit = activityJoin.etConfirmPassword;
        edit.setOnFocusChangeListener((view, hasFocus) -> applyConfirmPasswordFocusTint(context, view, hasFocus));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        edit = activityJoin.etName;
        edit.setOnFocusChangeListener((view, hasFocus) -> applyNameFocusTint(context, view, hasFocus));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // Tapping a title text acts on its checkbox; the titles can only check, never uncheck.
        activityJoin.tvAllAgreeTitle.setOnClickListener(view -> selectAllAgree(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.tvAgreeTermsTitle.setOnClickListener(view -> selectTermsAgree(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.tvAgreePrivacyTitle.setOnClickListener(view -> selectPrivacyAgree(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.tvSelectAgreePrivacyTitle.setOnClickListener(view -> selectOptionalPrivacyAgree(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        // The all-agree box gets its own handler, which sets the three sub-boxes from their
        // current state rather than from the all box's new value.
        activityJoin.btnAllAgree.setOnCheckedChangeListener((compoundButton, isChecked) -> onAllAgreeChanged(context, compoundButton, isChecked));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        // The three sub-box listeners all end in updateSignupButtonState, which keeps the
        // backgrounds and the signup button current.
        activityJoin.btnAgreeTerms.setOnCheckedChangeListener((compoundButton, isChecked) -> onTermsAgreeChanged(context, compoundButton, isChecked));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnAgreePrivacy.setOnCheckedChangeListener((compoundButton, isChecked) -> onPrivacyAgreeChanged(context, compoundButton, isChecked));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.btnSelectAgreePrivacy.setOnCheckedChangeListener((compoundButton, isChecked) -> onOptionalPrivacyAgreeChanged(context, compoundButton, isChecked));
        // One dialog is created per screen and shared by the terms and privacy links; the callback
        // handler field is passed to it as it stands at this point.
        this.webDialog = new WebDialog(this);
        this.webDialog.setDalvoiceCallBackHandler(this.dalvoiceCallback);
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        activityJoin.tvAgreeTerms.setOnClickListener(view -> openTermsPage(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.tvAgreePrivacy.setOnClickListener(view -> openPrivacyPage(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        activityJoin.ibClose.setOnClickListener(view -> closeActivity(context, view));
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // Signup starts disabled; only updateSignupButtonState enables it, after an edit or a
        // checkbox change.
        activityJoin.btnSignup.setEnabled(false);
        activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }

        // The submit tap reads the fields and hands them to attemptJoin, which runs every check
        // before any request is sent.
        activityJoin.btnSignup.setOnClickListener(view -> submitSignup(context, view));
    }

    /**
     * Focus tint for the confirmation field with the same two colors as the other fields.
     */
    private static final void applyConfirmPasswordFocusTint(JoinActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityJoinBinding activityJoin;
        if (hasFocus) {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etConfirmPassword.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099736)));
        } else {
            activityJoin = activity.binding;
            if (activityJoin == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityJoin = null;
            }

            activityJoin.etConfirmPassword.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131100381)));
        }
    }

    /**
     * Sends the current nickname to the server; a true result clears tvNickname and a false one
     * writes the server message into it. The name watcher calls it for each change within 3 to 16
     * characters, so several calls may be in flight, and failures are ignored, leaving tvNickname
     * with its earlier text.
     */
    private final void checkNickname() {
        ActivityJoinBinding activityJoin2 = this.binding;
        if (activityJoin2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin2 = null;
        }
        String name = activityJoin2.etName.getText().toString();
        Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().userNickNameCheck(name);
        if (call != null) {
            call.enqueue(new Callback<ApiResponse2>() {
                @Override
                public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    if (response.isSuccessful()) {
                        ApiResponse2 resultResponse = response.body();
                        if (resultResponse != null) {
                            ActivityJoinBinding activityJoin = JoinActivity.this.binding;
                            if (activityJoin == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                activityJoin = null;
                            }
                            if (resultResponse.getResult()) {
                                activityJoin.tvNickname.setText("");
                            } else {
                                activityJoin.tvNickname.setText(resultResponse.getMsg());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse2> call, Throwable throwable) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(throwable, "t");
                }
            });
        }
    }

    /**
     * Validates the form and submits the join request. Checks run in a fixed order and the first
     * failure returns, sometimes with a toast and focus, sometimes only with focus. Past the
     * checks, joinInProgress keeps a second request from being sent, a loading dialog is shown,
     * and the request carries the encoded password, nickname, container, language and the
     * email-verification values.
     */
    private final void attemptJoin(String email, String password, String nickname) {
        ActivityJoinBinding activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        // Order: terms, privacy, empty password, password under 6 characters, empty email, empty
        // nickname, then leftover server errors in tvEmail and tvNickname. An empty email with a
        // 4-character password shows the password-length toast and never reaches the email check.
        if (!activityJoin.btnAgreeTerms.isChecked()) {
            Toast.makeText(getApplicationContext(), getString(2131952603), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!activityJoin.btnAgreePrivacy.isChecked()) {
            Toast.makeText(getApplicationContext(), getString(2131952602), Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty password gets its own toast and focus before the length rule; a 5-character
        // password passes this check and fails the next one.
        if (Intrinsics.areEqual(password, "")) {
            Toast.makeText(getApplicationContext(), getString(2131952608), Toast.LENGTH_SHORT).show();
            activityJoin.etPassword.requestFocus();
            return;
        }
        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), getString(2131952105), Toast.LENGTH_SHORT).show();
            activityJoin.etPassword.requestFocus();
            return;
        }
        // An empty email writes its message into tvEmail instead of a toast, so it stays as a
        // blocking error until a later id check on an email edit overwrites it.
        if (Intrinsics.areEqual(email, "")) {
            activityJoin.tvEmail.setText(2131952605);
            activityJoin.etEmail.requestFocus();
            return;
        }
        // An empty nickname writes its message into tvNickname, which likewise blocks submission
        // until a nickname check clears it.
        if (Intrinsics.areEqual(nickname, "")) {
            activityJoin.tvNickname.setText(2131952609);
            activityJoin.etName.requestFocus();
            return;
        }
        // Any text left in tvEmail by checkUserId or the empty-email check blocks submission; this
        // step only moves focus and shows no toast.
        if (activityJoin.tvEmail.getText().toString().length() > 0) {
            activityJoin.etEmail.requestFocus();
            return;
        }
        // Any text left in tvNickname, from the server or from the length rule, blocks the same
        // way and only focuses the name field.
        if (activityJoin.tvNickname.getText().toString().length() > 0) {
            activityJoin.etName.requestFocus();
            return;
        }
        // A tap while a request is pending passes every check and then does nothing, with no
        // message.
        if (!this.joinInProgress) {
            this.joinInProgress = true;
            // The dialog is created and shown only when no reference exists; the callbacks clear
            // the reference after dismissing it.
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this);
                this.loadingDialog.show();
            }

            HashMap<String, String> obj = new HashMap<>();
            obj.put("user_email", email);
            // The password enters the request only as the output of CryptoUtil.AES_Base64Encode;
            // the map has no plain-text password entry.
            obj.put("user_password_enc", CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, password));
            obj.put("nick", nickname);
            obj.put("container", "android_google");
            obj.put("country", AppUtils.getLanguage(this.getApplicationContext()));
            // These come from the email step: with no accepted code request they are "0" and
            // whatever the code field holds.
            obj.put("confirm_num", String.valueOf(this.confirmNum));
            obj.put("confirm_code", activityJoin.etEmailNum.getText().toString());
            Call<UserStateResponse> call = ApiClient.INSTANCE.getApiService().userJoin(obj);
            if (call != null) {
                call.enqueue(new Callback<UserStateResponse>() {
                    @Override
                    public void onFailure(Call<UserStateResponse> call, Throwable throwable) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(throwable, "t");
                        // A transport failure resets the in-progress flag and closes the dialog
                        // but shows no message, so the user can simply tap submit again.
                        JoinActivity.this.joinInProgress = false;
                        if (JoinActivity.this.loadingDialog != null) {
                            LoadingDialog loadingDialog = JoinActivity.this.loadingDialog;
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog = JoinActivity.this.loadingDialog;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }

                                JoinActivity.this.loadingDialog = null;
                            }
                        }

                    }

                    @Override
                    public void onResponse(Call<UserStateResponse> call, Response<UserStateResponse> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        if (response.isSuccessful()) {
                            UserStateResponse userStateResponse = response.body();
                            if (userStateResponse != null) {
                                // On success the returned profile, token, balances, counters and
                                // channel data are written to preferences before the dialog is
                                // closed and the next step starts.
                                if (userStateResponse.getResult()) {
                                    PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                                    Context context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_EMAIL", email);
                                    context2 = JoinActivity.this.getApplicationContext();
                                    // PREF_PASSWORD stores passwordHash of the encoded password,
                                    // not the password itself.
                                    prefsHelper.put(context2, "PREF_PASSWORD", CryptoUtil.passwordHash(CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, password)));
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_CUSTOMER_NUM", userStateResponse.getCustomer_num());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_NICK_NAME", userStateResponse.getNickname());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_IMG_SRC", userStateResponse.getImg_src());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_TOKEN", userStateResponse.getToken());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_ADULT", userStateResponse.getAdult());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_CASH", userStateResponse.getCash());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_POINT", userStateResponse.getPoint());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_PROFILE_INFO", userStateResponse.getProfile_info());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_FOLLOWER_COUNT", userStateResponse.getFollower_count());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_FOLLOWING_COUNT", userStateResponse.getFollowing_count());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    PrefsHelper.put(context2, "PREF_CHANNEL_NUM", userStateResponse.getStory_channel_num());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_CHANNEL_NAME", userStateResponse.getChannel_name());
                                    context2 = JoinActivity.this.getApplicationContext();
                                    // Records that this account signed in by email.
                                    prefsHelper.put(context2, "PREF_LOGIN_TYPE", "login_type_email");
                                    context2 = JoinActivity.this.getApplicationContext();
                                    prefsHelper.put(context2, "PREF_FIRST_CHARGE", userStateResponse.getFirst_charge_event_target());
                                    JoinActivity.this.joinInProgress = false;
                                    LoadingDialog loadingDialog;
                                    if (JoinActivity.this.loadingDialog != null) {
                                        loadingDialog = JoinActivity.this.loadingDialog;
                                        if (loadingDialog != null && loadingDialog.isShowing()) {
                                            loadingDialog = JoinActivity.this.loadingDialog;
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }

                                            JoinActivity.this.loadingDialog = null;
                                        }
                                    }

                                    Toast.makeText(JoinActivity.this.getApplicationContext(), JoinActivity.this.getString(2131952101), Toast.LENGTH_SHORT).show();
                                    // After saving, the activity is passed to
                                    // AppUtils.checkHavePushId as both arguments; this method does
                                    // not finish the activity itself.
                                    AppUtils.checkHavePushId(JoinActivity.this, JoinActivity.this);
                                } else {
                                    // A server refusal resets the flag, closes the dialog and
                                    // toasts the server's message, leaving the form as filled in
                                    // for another try.
                                    JoinActivity.this.joinInProgress = false;
                                    LoadingDialog loadingDialog = JoinActivity.this.loadingDialog;
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                        JoinActivity.this.loadingDialog = null;
                                    }
                                    Context context3 = JoinActivity.this.getApplicationContext();
                                    String msgUserJoinFailed = userStateResponse.getMsg();
                                    Toast.makeText(context3, msgUserJoinFailed, Toast.LENGTH_SHORT).show();
                                }

                                return;
                            }
                        }

                        // Reached for non-2xx responses and empty bodies: the flag and dialog are
                        // reset with no message shown.
                        JoinActivity.this.joinInProgress = false;
                        if (JoinActivity.this.loadingDialog != null) {
                            LoadingDialog loadingDialog = JoinActivity.this.loadingDialog;
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog = JoinActivity.this.loadingDialog;
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }

                                JoinActivity.this.loadingDialog = null;
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Refreshes the checkbox backgrounds and the signup button from the current state. Each of the
     * three sub-boxes gets a checked or unchecked background, the all-agree background shows
     * checked only when all three are checked, and the button is enabled only with formValid plus
     * terms and privacy checked.
     */
    private final void updateSignupButtonState() {
        ActivityJoinBinding activityJoin = this.binding;
        if (activityJoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityJoin = null;
        }
        if (activityJoin.btnAgreeTerms.isChecked()) {
            activityJoin.btnAgreeTerms.setBackgroundResource(2131231003);
        } else {
            activityJoin.btnAgreeTerms.setBackgroundResource(2131231002);
        }

        if (activityJoin.btnAgreePrivacy.isChecked()) {
            activityJoin.btnAgreePrivacy.setBackgroundResource(2131231003);
        } else {
            activityJoin.btnAgreePrivacy.setBackgroundResource(2131231002);
        }

        if (activityJoin.btnSelectAgreePrivacy.isChecked()) {
            activityJoin.btnSelectAgreePrivacy.setBackgroundResource(2131231003);
        } else {
            activityJoin.btnSelectAgreePrivacy.setBackgroundResource(2131231002);
        }

        // The all-agree background follows the three sub-boxes, not the all box's own checked
        // state, so it looks checked whenever all three sub-boxes are checked.
        if(activityJoin.btnAgreeTerms.isChecked() && activityJoin.btnAgreePrivacy.isChecked() && activityJoin.btnSelectAgreePrivacy.isChecked()) {
            activityJoin.btnAllAgree.setBackgroundResource(2131231003);
        } else {
            activityJoin.btnAllAgree.setBackgroundResource(2131231002);
        }

        // The optional box is not required: with all four fields filled, terms and privacy checked
        // and the optional box unchecked, the button is enabled.
        if (formValid) {
            if (activityJoin.btnAgreeTerms.isChecked() && activityJoin.btnAgreePrivacy.isChecked()) {
                activityJoin.btnSignup.setBackgroundResource(2131231709);
                activityJoin.btnSignup.setEnabled(true);
                // -1 is the int value of opaque white (0xFFFFFFFF).
                activityJoin.btnSignup.setTextColor(-1);
                return;
            }
        }

        // Any other state falls through here: the button is disabled and gets the inactive
        // background and a grey text color.
        activityJoin.btnSignup.setBackgroundResource(2131231710);
        activityJoin.btnSignup.setEnabled(false);
        activityJoin.btnSignup.setTextColor(Color.parseColor("#d2d2d2"));
    }

    /**
     * Inflates and stores the binding before anything else, sets the content view, gives the
     * window a white status bar, and finally wires the listeners. setupListeners depends on
     * binding, so it must stay after the assignment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityJoinBinding activityJoin = ActivityJoinBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityJoin, "inflate(...)");
        this.binding = activityJoin;

        this.setContentView(activityJoin.getRoot());
        ActivityHelper.onCreate(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = Color.parseColor("#ffffff");
        window.setStatusBarColor(color);
        // On API 30 and above the status bar is switched to light appearance, giving dark icons
        // that stay visible on the white background.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
            windowInsetsController.setAppearanceLightStatusBars(true);
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }
        // Must follow the binding assignment, because every listener and watcher reads binding
        // when it runs.
        this.setupListeners();
    }

    /**
     * The toolbar home item goes through the back-press dispatcher, so it behaves like the back
     * key; the superclass result is returned in every case, including after home was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            dispatcher.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
