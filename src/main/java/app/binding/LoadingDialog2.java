/*
 * Binds the loading_dialog2 layout, exposing a toolbar and its title, labels with matching
 * ImageButtons, four SwitchCompat toggles, several CheckBox options, a RadioGroup with three radio
 * buttons, version and contact labels, and several fields typed only as View. The two inflate
 * overloads create the tree and forward its root to bind, and bind can also be applied to an
 * existing tree. bind finds every field one by one and builds the binding only once all are found,
 * so callers can use any public field without null checks. A single missing id ends in an
 * exception instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout loading_dialog2. */
public final class LoadingDialog2 implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout before construction, so a different root class
     * fails with ClassCastException even when every child is present.
     */
    private final LinearLayout rootView;

    /**
     * adult is stored as a LinearLayout. adultCheck, rgAdult and the three adult radio buttons are
     * separate fields, and bind requires every one of them, so removing any single view from the
     * layout breaks binding.
     */
    public final LinearLayout adult;

    public final RadioButton adultAll;

    public final CheckBox adultCheck;

    public final RadioButton adultFemale;

    public final RadioButton adultMale;

    public final LinearLayout centerInfo;

    public final CheckBox darkCheck;

    public final TextView darkMsg;

    public final LinearLayout homeList;

    public final CheckBox homeListCheck;

    /**
     * All ibMove fields are ImageButton. Each label, such as tvTermTitle, and its button, such as
     * ibMoveTerm, are looked up as separate required views.
     */
    public final ImageButton ibDownloadApk;

    public final ImageButton ibMove;

    public final ImageButton ibMove2;

    public final ImageButton ibMoveAuth;

    public final ImageButton ibMoveLicense;

    public final ImageButton ibMovePrivacy;

    public final ImageButton ibMoveSignout;

    public final ImageButton ibMoveSystemSetting;

    public final ImageButton ibMoveTerm;

    public final ImageButton ibMoveYouth;

    public final TextView rankHidden;

    public final CheckBox rankHiddenCheck;

    public final RadioGroup rgAdult;

    /**
     * The four switches are androidx SwitchCompat. The generic lookup in bind casts on assignment,
     * so the layout must declare SwitchCompat or a subclass at sc_all, sc_channel, sc_event and
     * sc_disturb.
     */
    public final SwitchCompat scAll;

    public final SwitchCompat scChannel;

    public final SwitchCompat scDisturb;

    public final SwitchCompat scEvent;

    /**
     * systemSettingBar, view9, view10, viewDownloadApk and viewList are typed as plain View. bind
     * accepts any view class at those ids and checks only that they exist.
     */
    public final View systemSettingBar;

    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar, so a platform toolbar at the
     * toolbar id would fail the cast in bind.
     */
    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    public final TextView tvAppplus;

    public final TextView tvAuth;

    public final TextView tvBlockList;

    public final TextView tvBoardTitle;

    public final TextView tvCustomerNum;

    public final TextView tvDownloadApk;

    public final TextView tvLicense;

    public final TextView tvLoginType;

    public final TextView tvLogout;

    public final TextView tvNewversion;

    public final TextView tvNowvc;

    public final TextView tvPrivacyTitle;

    public final TextView tvPwChange;

    public final TextView tvSignout;

    public final TextView tvSystemSetting;

    public final TextView tvTermTitle;

    public final TextView tvType;

    public final TextView tvVersion;

    public final TextView tvYouthTitle;

    public final View view10;

    public final View view9;

    public final View viewDownloadApk;

    public final View viewList;

    /**
     * Parameters follow alphabetical field order, not lookup order. Many share the TextView or
     * ImageButton type, so moving an argument by one position would still compile yet, for
     * example, store the tvTermTitle view in tvPrivacyTitle.
     */
    private LoadingDialog2(LinearLayout rootView, LinearLayout adult, RadioButton adultAll,
            CheckBox adultCheck, RadioButton adultFemale, RadioButton adultMale,
            LinearLayout centerInfo, CheckBox darkCheck, TextView darkMsg, LinearLayout homeList,
            CheckBox homeListCheck, ImageButton ibDownloadApk, ImageButton ibMove,
            ImageButton ibMove2, ImageButton ibMoveAuth, ImageButton ibMoveLicense,
            ImageButton ibMovePrivacy, ImageButton ibMoveSignout, ImageButton ibMoveSystemSetting,
            ImageButton ibMoveTerm, ImageButton ibMoveYouth, TextView rankHidden,
            CheckBox rankHiddenCheck, RadioGroup rgAdult, SwitchCompat scAll,
            SwitchCompat scChannel, SwitchCompat scDisturb, SwitchCompat scEvent,
            View systemSettingBar, Toolbar toolbar, TextView toolbarTitle, TextView tvAppplus,
            TextView tvAuth, TextView tvBlockList, TextView tvBoardTitle, TextView tvCustomerNum,
            TextView tvDownloadApk, TextView tvLicense, TextView tvLoginType, TextView tvLogout,
            TextView tvNewversion, TextView tvNowvc, TextView tvPrivacyTitle, TextView tvPwChange,
            TextView tvSignout, TextView tvSystemSetting, TextView tvTermTitle, TextView tvType,
            TextView tvVersion, TextView tvYouthTitle, View view10, View view9,
            View viewDownloadApk, View viewList) {
        this.rootView = rootView;
        this.adult = adult;
        this.adultAll = adultAll;
        this.adultCheck = adultCheck;
        this.adultFemale = adultFemale;
        this.adultMale = adultMale;
        this.centerInfo = centerInfo;
        this.darkCheck = darkCheck;
        this.darkMsg = darkMsg;
        this.homeList = homeList;
        this.homeListCheck = homeListCheck;
        this.ibDownloadApk = ibDownloadApk;
        this.ibMove = ibMove;
        this.ibMove2 = ibMove2;
        this.ibMoveAuth = ibMoveAuth;
        this.ibMoveLicense = ibMoveLicense;
        this.ibMovePrivacy = ibMovePrivacy;
        this.ibMoveSignout = ibMoveSignout;
        this.ibMoveSystemSetting = ibMoveSystemSetting;
        this.ibMoveTerm = ibMoveTerm;
        this.ibMoveYouth = ibMoveYouth;
        this.rankHidden = rankHidden;
        this.rankHiddenCheck = rankHiddenCheck;
        this.rgAdult = rgAdult;
        this.scAll = scAll;
        this.scChannel = scChannel;
        this.scDisturb = scDisturb;
        this.scEvent = scEvent;
        this.systemSettingBar = systemSettingBar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAppplus = tvAppplus;
        this.tvAuth = tvAuth;
        this.tvBlockList = tvBlockList;
        this.tvBoardTitle = tvBoardTitle;
        this.tvCustomerNum = tvCustomerNum;
        this.tvDownloadApk = tvDownloadApk;
        this.tvLicense = tvLicense;
        this.tvLoginType = tvLoginType;
        this.tvLogout = tvLogout;
        this.tvNewversion = tvNewversion;
        this.tvNowvc = tvNowvc;
        this.tvPrivacyTitle = tvPrivacyTitle;
        this.tvPwChange = tvPwChange;
        this.tvSignout = tvSignout;
        this.tvSystemSetting = tvSystemSetting;
        this.tvTermTitle = tvTermTitle;
        this.tvType = tvType;
        this.tvVersion = tvVersion;
        this.tvYouthTitle = tvYouthTitle;
        this.view10 = view10;
        this.view9 = view9;
        this.viewDownloadApk = viewDownloadApk;
        this.viewList = viewList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params and the root stays detached;
     * the caller adds getRoot() wherever the content is shown.
     */
    public static LoadingDialog2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent only decides whether addView runs after inflation. The inflater itself never
     * attaches, so the same bind path runs either way, and a true flag with a null parent throws
     * NullPointerException at addView.
     */
    public static LoadingDialog2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs inside a labelled block: each step assigns id, asks ViewBindings for a matching view
     * under rootView and breaks out on null. Reaching the return means every lookup succeeded;
     * leaving by break means id holds the first missing view.
     */
    public static LoadingDialog2 bind(View rootView) {
        int id;
        missingId: {
            // Lookup order starts with the toolbar and ends with tv_customer_num. It decides which
            // id is named when several are missing: with tv_auth and tv_version both absent,
            // tv_auth is reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_login_type;
            TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginType == null) {
                break missingId;
            }

            id = R.id.tv_auth;
            TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvAuth == null) {
                break missingId;
            }

            // Buttons are fetched right after their labels, as tv_auth then ib_move_auth, so a
            // missing button is reported only if its label was found.
            id = R.id.ib_move_auth;
            ImageButton ibMoveAuth = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveAuth == null) {
                break missingId;
            }

            id = R.id.tv_pw_change;
            TextView tvPwChange = ViewBindings.findChildViewById(rootView, id);
            if (tvPwChange == null) {
                break missingId;
            }

            id = R.id.tv_block_list;
            TextView tvBlockList = ViewBindings.findChildViewById(rootView, id);
            if (tvBlockList == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_signout;
            TextView tvSignout = ViewBindings.findChildViewById(rootView, id);
            if (tvSignout == null) {
                break missingId;
            }

            id = R.id.ib_move_signout;
            ImageButton ibMoveSignout = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveSignout == null) {
                break missingId;
            }

            // The four switches are fetched back to back. With sc_channel missing, sc_event and
            // sc_disturb are never searched for.
            id = R.id.sc_all;
            SwitchCompat scAll = ViewBindings.findChildViewById(rootView, id);
            if (scAll == null) {
                break missingId;
            }

            id = R.id.sc_channel;
            SwitchCompat scChannel = ViewBindings.findChildViewById(rootView, id);
            if (scChannel == null) {
                break missingId;
            }

            id = R.id.sc_event;
            SwitchCompat scEvent = ViewBindings.findChildViewById(rootView, id);
            if (scEvent == null) {
                break missingId;
            }

            id = R.id.sc_disturb;
            SwitchCompat scDisturb = ViewBindings.findChildViewById(rootView, id);
            if (scDisturb == null) {
                break missingId;
            }

            id = R.id.dark_msg;
            TextView darkMsg = ViewBindings.findChildViewById(rootView, id);
            if (darkMsg == null) {
                break missingId;
            }

            // dark_check must be a CheckBox or a subclass; a plain Switch at that id would fail
            // the cast on this assignment.
            id = R.id.dark_check;
            CheckBox darkCheck = ViewBindings.findChildViewById(rootView, id);
            if (darkCheck == null) {
                break missingId;
            }

            id = R.id.home_list;
            LinearLayout homeList = ViewBindings.findChildViewById(rootView, id);
            if (homeList == null) {
                break missingId;
            }

            id = R.id.home_list_check;
            CheckBox homeListCheck = ViewBindings.findChildViewById(rootView, id);
            if (homeListCheck == null) {
                break missingId;
            }

            // view_list is fetched between home_list_check and rank_hidden. It is typed View, so
            // any widget with that id passes.
            id = R.id.view_list;
            View viewList = ViewBindings.findChildViewById(rootView, id);
            if (viewList == null) {
                break missingId;
            }

            id = R.id.rank_hidden;
            TextView rankHidden = ViewBindings.findChildViewById(rootView, id);
            if (rankHidden == null) {
                break missingId;
            }

            id = R.id.rank_hidden_check;
            CheckBox rankHiddenCheck = ViewBindings.findChildViewById(rootView, id);
            if (rankHiddenCheck == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            id = R.id.adult;
            LinearLayout adult = ViewBindings.findChildViewById(rootView, id);
            if (adult == null) {
                break missingId;
            }

            id = R.id.adult_check;
            CheckBox adultCheck = ViewBindings.findChildViewById(rootView, id);
            if (adultCheck == null) {
                break missingId;
            }

            // The radio group and its three radio buttons follow adult and adult_check, and each
            // is required on its own, so the group being present is not enough.
            id = R.id.rg_adult;
            RadioGroup rgAdult = ViewBindings.findChildViewById(rootView, id);
            if (rgAdult == null) {
                break missingId;
            }

            id = R.id.adult_all;
            RadioButton adultAll = ViewBindings.findChildViewById(rootView, id);
            if (adultAll == null) {
                break missingId;
            }

            id = R.id.adult_male;
            RadioButton adultMale = ViewBindings.findChildViewById(rootView, id);
            if (adultMale == null) {
                break missingId;
            }

            id = R.id.adult_female;
            RadioButton adultFemale = ViewBindings.findChildViewById(rootView, id);
            if (adultFemale == null) {
                break missingId;
            }

            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
                break missingId;
            }

            id = R.id.tv_system_setting;
            TextView tvSystemSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemSetting == null) {
                break missingId;
            }

            id = R.id.ib_move_system_setting;
            ImageButton ibMoveSystemSetting = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveSystemSetting == null) {
                break missingId;
            }

            // system_setting_bar is fetched after its label and button, and any view class at that
            // id satisfies the check.
            id = R.id.system_setting_bar;
            View systemSettingBar = ViewBindings.findChildViewById(rootView, id);
            if (systemSettingBar == null) {
                break missingId;
            }

            id = R.id.tv_board_title;
            TextView tvBoardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBoardTitle == null) {
                break missingId;
            }

            // From tv_board_title on, labels and buttons alternate, with ib_move following
            // tv_board_title and ib_move2 following tv_appplus.
            id = R.id.ib_move;
            ImageButton ibMove = ViewBindings.findChildViewById(rootView, id);
            if (ibMove == null) {
                break missingId;
            }

            id = R.id.tv_appplus;
            TextView tvAppplus = ViewBindings.findChildViewById(rootView, id);
            if (tvAppplus == null) {
                break missingId;
            }

            id = R.id.ib_move2;
            ImageButton ibMove2 = ViewBindings.findChildViewById(rootView, id);
            if (ibMove2 == null) {
                break missingId;
            }

            id = R.id.tv_term_title;
            TextView tvTermTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTermTitle == null) {
                break missingId;
            }

            id = R.id.ib_move_term;
            ImageButton ibMoveTerm = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveTerm == null) {
                break missingId;
            }

            id = R.id.tv_privacy_title;
            TextView tvPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyTitle == null) {
                break missingId;
            }

            id = R.id.ib_move_privacy;
            ImageButton ibMovePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (ibMovePrivacy == null) {
                break missingId;
            }

            id = R.id.tv_youth_title;
            TextView tvYouthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvYouthTitle == null) {
                break missingId;
            }

            id = R.id.ib_move_youth;
            ImageButton ibMoveYouth = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveYouth == null) {
                break missingId;
            }

            id = R.id.tv_license;
            TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
            if (tvLicense == null) {
                break missingId;
            }

            id = R.id.ib_move_license;
            ImageButton ibMoveLicense = ViewBindings.findChildViewById(rootView, id);
            if (ibMoveLicense == null) {
                break missingId;
            }

            // The download row needs three views, tv_download_apk, ib_download_apk and
            // view_download_apk, and all are required even if the row is hidden at run time.
            id = R.id.tv_download_apk;
            TextView tvDownloadApk = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadApk == null) {
                break missingId;
            }

            id = R.id.ib_download_apk;
            ImageButton ibDownloadApk = ViewBindings.findChildViewById(rootView, id);
            if (ibDownloadApk == null) {
                break missingId;
            }

            id = R.id.view_download_apk;
            View viewDownloadApk = ViewBindings.findChildViewById(rootView, id);
            if (viewDownloadApk == null) {
                break missingId;
            }

            id = R.id.tv_nowvc;
            TextView tvNowvc = ViewBindings.findChildViewById(rootView, id);
            if (tvNowvc == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tv_newversion;
            TextView tvNewversion = ViewBindings.findChildViewById(rootView, id);
            if (tvNewversion == null) {
                break missingId;
            }

            id = R.id.center_info;
            LinearLayout centerInfo = ViewBindings.findChildViewById(rootView, id);
            if (centerInfo == null) {
                break missingId;
            }

            // tv_customer_num is the last lookup, so finding it is what lets control reach the
            // return below.
            id = R.id.tv_customer_num;
            TextView tvCustomerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerNum == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. Arguments are reordered from lookup order
            // into the constructor's alphabetical parameter order, so a new view needs a matching
            // field, parameter and argument at the same sorted position.
            return new LoadingDialog2((LinearLayout) rootView, adult, adultAll, adultCheck,
                    adultFemale, adultMale, centerInfo, darkCheck, darkMsg, homeList, homeListCheck,
                    ibDownloadApk, ibMove, ibMove2, ibMoveAuth, ibMoveLicense, ibMovePrivacy,
                    ibMoveSignout, ibMoveSystemSetting, ibMoveTerm, ibMoveYouth, rankHidden,
                    rankHiddenCheck, rgAdult, scAll, scChannel, scDisturb, scEvent,
                    systemSettingBar, toolbar, toolbarTitle, tvAppplus, tvAuth, tvBlockList,
                    tvBoardTitle, tvCustomerNum, tvDownloadApk, tvLicense, tvLoginType, tvLogout,
                    tvNewversion, tvNowvc, tvPrivacyTitle, tvPwChange, tvSignout, tvSystemSetting,
                    tvTermTitle, tvType, tvVersion, tvYouthTitle, view10, view9, viewDownloadApk,
                    viewList);
        }
        // Reached only through a break. getResourceName maps id to its qualified resource name, so
        // the exception text reads like Missing required view with ID: followed by a name ending
        // in id/tv_auth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
