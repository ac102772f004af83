/*
 * Binds the activity_join layout, whose root is a ScrollView, to typed references for thirty of
 * its child views: text inputs, check boxes, buttons, image buttons, one LinearLayout and text
 * labels. The inflate overloads create the view tree and always hand it to bind; bind can also
 * take a root that was inflated elsewhere. bind searches for the thirty children in a fixed order
 * that differs from the order of the fields, stops at the first one it cannot find and throws with
 * that view's resource name. Only a binding with every reference present is ever constructed, and
 * its fields never change afterwards.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout activity_join. */
public final class ActivityJoinBinding implements ViewBinding {
    /**
     * Kept as the ScrollView that bind received, so getRoot returns the exact root of the bound
     * tree.
     */
    private final ScrollView rootView;

    /**
     * btnAgreePrivacy, btnAgreeTerms, btnAllAgree and btnSelectAgreePrivacy are typed CheckBox
     * despite their prefix, so bind demands a CheckBox under each of those ids, and callers get
     * checked-state methods on them.
     */
    public final CheckBox btnAgreePrivacy;

    public final CheckBox btnAgreeTerms;

    public final CheckBox btnAllAgree;

    public final Button btnEmailNum;

    public final Button btnEmailNumCheck;

    public final Button btnEmailNumResend;

    /**
     * btnInputDelete1, btnInputDelete2, btnPwSee1 and btnPwSee2 are ImageButtons. In bind, the
     * ones numbered 1 are looked up right after et_password and the ones numbered 2 right after
     * et_confirm_password.
     */
    public final ImageButton btnInputDelete1;

    public final ImageButton btnInputDelete2;

    public final ImageButton btnPwSee1;

    public final ImageButton btnPwSee2;

    public final CheckBox btnSelectAgreePrivacy;

    public final Button btnSignup;

    public final EditText etConfirmPassword;

    public final EditText etEmail;

    public final EditText etEmailNum;

    public final EditText etName;

    public final EditText etPassword;

    public final ImageButton ibClose;

    /**
     * The only LinearLayout among the bound children; because it is typed LinearLayout, changing
     * that container to another ViewGroup class in the layout makes bind throw ClassCastException.
     */
    public final LinearLayout layoutEmailWarning;

    public final TextView tvAgreePrivacy;

    public final TextView tvAgreePrivacyTitle;

    public final TextView tvAgreeTerms;

    public final TextView tvAgreeTermsTitle;

    public final TextView tvAllAgreeTitle;

    public final TextView tvEmail;

    public final TextView tvEmailCheckMsg;

    public final TextView tvEmailErrorMsg;

    public final TextView tvNickname;

    public final TextView tvPw;

    public final TextView tvSelectAgreePrivacyTitle;

    /**
     * Parameters run in field-name order, not in the order bind finds the views, and the return
     * statement in bind lists its arguments in this same field-name order. With eleven TextView,
     * five EditText, five ImageButton, four Button and four CheckBox parameters, a misplaced
     * argument still compiles but silently binds a field to the wrong view.
     */
    private ActivityJoinBinding(ScrollView rootView, CheckBox btnAgreePrivacy,
            CheckBox btnAgreeTerms, CheckBox btnAllAgree, Button btnEmailNum,
            Button btnEmailNumCheck, Button btnEmailNumResend, ImageButton btnInputDelete1,
            ImageButton btnInputDelete2, ImageButton btnPwSee1, ImageButton btnPwSee2,
            CheckBox btnSelectAgreePrivacy, Button btnSignup, EditText etConfirmPassword,
            EditText etEmail, EditText etEmailNum, EditText etName, EditText etPassword,
            ImageButton ibClose, LinearLayout layoutEmailWarning, TextView tvAgreePrivacy,
            TextView tvAgreePrivacyTitle, TextView tvAgreeTerms, TextView tvAgreeTermsTitle,
            TextView tvAllAgreeTitle, TextView tvEmail, TextView tvEmailCheckMsg,
            TextView tvEmailErrorMsg, TextView tvNickname, TextView tvPw,
            TextView tvSelectAgreePrivacyTitle) {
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
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument overload with no parent: the root gets no container
     * layout parameters and stays detached.
     */
    public static ActivityJoinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityJoinBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is deliberately not forwarded, so the inflater returns the layout's own
        // root rather than the parent, which is what bind expects to receive.
        View root = inflater.inflate(R.layout.activity_join, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before any
            // view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step records its id before the search, so a null result followed by a break leaves id
     * naming the missing view. Only the first miss in lookup order is reported: if both tv_email
     * and btn_signup are absent, the message names tv_email, the fourth lookup, and btn_signup,
     * the thirtieth, is never searched.
     */
    public static ActivityJoinBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            // findChildViewById returns a generic View subtype that is cast to ImageButton at this
            // assignment, so a view of another class under ib_close throws ClassCastException
            // rather than reaching the missing-view path.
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

            id = R.id.btn_email_num;
            Button btnEmailNum = ViewBindings.findChildViewById(rootView, id);
            if (btnEmailNum == null) {
                break missingId;
            }

            id = R.id.tv_email_check_msg;
            TextView tvEmailCheckMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailCheckMsg == null) {
                break missingId;
            }

            id = R.id.tv_email_error_msg;
            TextView tvEmailErrorMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailErrorMsg == null) {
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

            id = R.id.layout_email_warning;
            LinearLayout layoutEmailWarning = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmailWarning == null) {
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

            id = R.id.btn_input_delete1;
            ImageButton btnInputDelete1 = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete1 == null) {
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

            id = R.id.btn_input_delete2;
            ImageButton btnInputDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete2 == null) {
                break missingId;
            }

            id = R.id.btn_pw_see2;
            ImageButton btnPwSee2 = ViewBindings.findChildViewById(rootView, id);
            if (btnPwSee2 == null) {
                break missingId;
            }

            id = R.id.btn_all_agree;
            // A plain Button under btn_all_agree fails the cast to CheckBox with
            // ClassCastException, not with the missing-view message.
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

            // Reached only after all thirty lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a ScrollView.
            return new ActivityJoinBinding((ScrollView) rootView, btnAgreePrivacy, btnAgreeTerms,
                    btnAllAgree, btnEmailNum, btnEmailNumCheck, btnEmailNumResend, btnInputDelete1,
                    btnInputDelete2, btnPwSee1, btnPwSee2, btnSelectAgreePrivacy, btnSignup,
                    etConfirmPassword, etEmail, etEmailNum, etName, etPassword, ibClose,
                    layoutEmailWarning, tvAgreePrivacy, tvAgreePrivacyTitle, tvAgreeTerms,
                    tvAgreeTermsTitle, tvAllAgreeTitle, tvEmail, tvEmailCheckMsg, tvEmailErrorMsg,
                    tvNickname, tvPw, tvSelectAgreePrivacyTitle);
        }
        // Reached only by a break. getResourceName yields the full package:id/entry name for the
        // failing id, so the thrown message identifies the view, for example ending in
        // :id/tv_email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
