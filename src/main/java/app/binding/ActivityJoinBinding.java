package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout activity_join. */
public final class ActivityJoinBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CheckBox btnAgreePrivacy;

    @NonNull
    public final CheckBox btnAgreeTerms;

    @NonNull
    public final CheckBox btnAllAgree;

    @NonNull
    public final Button btnEmailNum;

    @NonNull
    public final Button btnEmailNumCheck;

    @NonNull
    public final Button btnEmailNumResend;

    @NonNull
    public final ImageButton btnInputDelete1;

    @NonNull
    public final ImageButton btnInputDelete2;

    @NonNull
    public final ImageButton btnPwSee1;

    @NonNull
    public final ImageButton btnPwSee2;

    @NonNull
    public final CheckBox btnSelectAgreePrivacy;

    @NonNull
    public final Button btnSignup;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etEmailNum;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final LinearLayout layoutEmailWarning;

    @NonNull
    public final TextView tvAgreePrivacy;

    @NonNull
    public final TextView tvAgreePrivacyTitle;

    @NonNull
    public final TextView tvAgreeTerms;

    @NonNull
    public final TextView tvAgreeTermsTitle;

    @NonNull
    public final TextView tvAllAgreeTitle;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailCheckMsg;

    @NonNull
    public final TextView tvEmailErrorMsg;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPw;

    @NonNull
    public final TextView tvSelectAgreePrivacyTitle;

    private ActivityJoinBinding(@NonNull ScrollView rootView, @NonNull CheckBox btnAgreePrivacy,
            @NonNull CheckBox btnAgreeTerms, @NonNull CheckBox btnAllAgree,
            @NonNull Button btnEmailNum, @NonNull Button btnEmailNumCheck,
            @NonNull Button btnEmailNumResend, @NonNull ImageButton btnInputDelete1,
            @NonNull ImageButton btnInputDelete2, @NonNull ImageButton btnPwSee1,
            @NonNull ImageButton btnPwSee2, @NonNull CheckBox btnSelectAgreePrivacy,
            @NonNull Button btnSignup, @NonNull EditText etConfirmPassword,
            @NonNull EditText etEmail, @NonNull EditText etEmailNum, @NonNull EditText etName,
            @NonNull EditText etPassword, @NonNull ImageButton ibClose,
            @NonNull LinearLayout layoutEmailWarning, @NonNull TextView tvAgreePrivacy,
            @NonNull TextView tvAgreePrivacyTitle, @NonNull TextView tvAgreeTerms,
            @NonNull TextView tvAgreeTermsTitle, @NonNull TextView tvAllAgreeTitle,
            @NonNull TextView tvEmail, @NonNull TextView tvEmailCheckMsg,
            @NonNull TextView tvEmailErrorMsg, @NonNull TextView tvNickname, @NonNull TextView tvPw,
            @NonNull TextView tvSelectAgreePrivacyTitle) {
        this.rootView = rootView;
        this.btnAgreePrivacy = btnAgreePrivacy;
        this.btnAgreeTerms = btnAgreeTerms;
        this.btnAllAgree = btnAllAgree;
        this.btnEmailNum = btnEmailNum;
        this.btnEmailNumCheck = btnEmailNumCheck;
        this.btnEmailNumResend = btnEmailNumResend;
        this.btnInputDelete1 = btnInputDelete1;
        this.btnInputDelete2 = btnInputDelete2;
        this.btnPwSee1 = btnPwSee1;
        this.btnPwSee2 = btnPwSee2;
        this.btnSelectAgreePrivacy = btnSelectAgreePrivacy;
        this.btnSignup = btnSignup;
        this.etConfirmPassword = etConfirmPassword;
        this.etEmail = etEmail;
        this.etEmailNum = etEmailNum;
        this.etName = etName;
        this.etPassword = etPassword;
        this.ibClose = ibClose;
        this.layoutEmailWarning = layoutEmailWarning;
        this.tvAgreePrivacy = tvAgreePrivacy;
        this.tvAgreePrivacyTitle = tvAgreePrivacyTitle;
        this.tvAgreeTerms = tvAgreeTerms;
        this.tvAgreeTermsTitle = tvAgreeTermsTitle;
        this.tvAllAgreeTitle = tvAllAgreeTitle;
        this.tvEmail = tvEmail;
        this.tvEmailCheckMsg = tvEmailCheckMsg;
        this.tvEmailErrorMsg = tvEmailErrorMsg;
        this.tvNickname = tvNickname;
        this.tvPw = tvPw;
        this.tvSelectAgreePrivacyTitle = tvSelectAgreePrivacyTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_join, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.btn_input_delete1;
            ImageButton btnInputDelete1 = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete1 == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.btn_input_delete2;
            ImageButton btnInputDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete2 == null) {
                break missingId;
            }

            id = R.id.btn_email_num;
            Button btnEmailNum = ViewBindings.findChildViewById(rootView, id);
            if (btnEmailNum == null) {
                break missingId;
            }

            id = R.id.layout_email_warning;
            LinearLayout layoutEmailWarning = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmailWarning == null) {
                break missingId;
            }

            id = R.id.tv_email_error_msg;
            TextView tvEmailErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailErrorMsg == null) {
                break missingId;
            }

            id = R.id.tv_email_check_msg;
            TextView tvEmailCheckMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCheckMsg == null) {
                break missingId;
            }

            id = R.id.et_email_num;
            EditText etEmailNum = ViewBindings.findChildViewById(rootView, id);
            if (etEmailNum == null) {
                break missingId;
            }

            id = R.id.btn_email_num_check;
            Button btnEmailNumCheck = ViewBindings.findChildViewById(rootView, id);
            if (btnEmailNumCheck == null) {
                break missingId;
            }

            id = R.id.btn_email_num_resend;
            Button btnEmailNumResend = ViewBindings.findChildViewById(rootView, id);
            if (btnEmailNumResend == null) {
                break missingId;
            }

            id = R.id.tv_pw;
            TextView tvPw = ViewBindings.findChildViewById(rootView, id);
            if (tvPw == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.btn_pw_see1;
            ImageButton btnPwSee1 = ViewBindings.findChildViewById(rootView, id);
            if (btnPwSee1 == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.btn_pw_see2;
            ImageButton btnPwSee2 = ViewBindings.findChildViewById(rootView, id);
            if (btnPwSee2 == null) {
                break missingId;
            }

            id = R.id.btn_all_agree;
            CheckBox btnAllAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAllAgree == null) {
                break missingId;
            }

            id = R.id.tv_all_agree_title;
            TextView tvAllAgreeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAllAgreeTitle == null) {
                break missingId;
            }

            id = R.id.btn_agree_terms;
            CheckBox btnAgreeTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreeTerms == null) {
                break missingId;
            }

            id = R.id.tv_agree_terms_title;
            TextView tvAgreeTermsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeTermsTitle == null) {
                break missingId;
            }

            id = R.id.tv_agree_terms;
            TextView tvAgreeTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeTerms == null) {
                break missingId;
            }

            id = R.id.btn_agree_privacy;
            CheckBox btnAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.tv_agree_privacy_title;
            TextView tvAgreePrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreePrivacyTitle == null) {
                break missingId;
            }

            id = R.id.tv_agree_privacy;
            TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.btn_select_agree_privacy;
            CheckBox btnSelectAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.tv_select_agree_privacy_title;
            TextView tvSelectAgreePrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAgreePrivacyTitle == null) {
                break missingId;
            }

            id = R.id.btn_signup;
            Button btnSignup = ViewBindings.findChildViewById(rootView, id);
            if (btnSignup == null) {
                break missingId;
            }

            return new ActivityJoinBinding((ScrollView) rootView, btnAgreePrivacy, btnAgreeTerms,
                    btnAllAgree, btnEmailNum, btnEmailNumCheck, btnEmailNumResend, btnInputDelete1,
                    btnInputDelete2, btnPwSee1, btnPwSee2, btnSelectAgreePrivacy, btnSignup,
                    etConfirmPassword, etEmail, etEmailNum, etName, etPassword, ibClose,
                    layoutEmailWarning, tvAgreePrivacy, tvAgreePrivacyTitle, tvAgreeTerms,
                    tvAgreeTermsTitle, tvAllAgreeTitle, tvEmail, tvEmailCheckMsg, tvEmailErrorMsg,
                    tvNickname, tvPw, tvSelectAgreePrivacyTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
