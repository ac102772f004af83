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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout loading_dialog2. */
public final class LoadingDialog2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout adult;

    @NonNull
    public final RadioButton adultAll;

    @NonNull
    public final CheckBox adultCheck;

    @NonNull
    public final RadioButton adultFemale;

    @NonNull
    public final RadioButton adultMale;

    @NonNull
    public final LinearLayout centerInfo;

    @NonNull
    public final CheckBox darkCheck;

    @NonNull
    public final TextView darkMsg;

    @NonNull
    public final LinearLayout homeList;

    @NonNull
    public final CheckBox homeListCheck;

    @NonNull
    public final ImageButton ibDownloadApk;

    @NonNull
    public final ImageButton ibMove;

    @NonNull
    public final ImageButton ibMove2;

    @NonNull
    public final ImageButton ibMoveAuth;

    @NonNull
    public final ImageButton ibMoveLicense;

    @NonNull
    public final ImageButton ibMovePrivacy;

    @NonNull
    public final ImageButton ibMoveSignout;

    @NonNull
    public final ImageButton ibMoveSystemSetting;

    @NonNull
    public final ImageButton ibMoveTerm;

    @NonNull
    public final ImageButton ibMoveYouth;

    @NonNull
    public final TextView rankHidden;

    @NonNull
    public final CheckBox rankHiddenCheck;

    @NonNull
    public final RadioGroup rgAdult;

    @NonNull
    public final SwitchCompat scAll;

    @NonNull
    public final SwitchCompat scChannel;

    @NonNull
    public final SwitchCompat scDisturb;

    @NonNull
    public final SwitchCompat scEvent;

    @NonNull
    public final View systemSettingBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvAppplus;

    @NonNull
    public final TextView tvAuth;

    @NonNull
    public final TextView tvBlockList;

    @NonNull
    public final TextView tvBoardTitle;

    @NonNull
    public final TextView tvCustomerNum;

    @NonNull
    public final TextView tvDownloadApk;

    @NonNull
    public final TextView tvLicense;

    @NonNull
    public final TextView tvLoginType;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvNewversion;

    @NonNull
    public final TextView tvNowvc;

    @NonNull
    public final TextView tvPrivacyTitle;

    @NonNull
    public final TextView tvPwChange;

    @NonNull
    public final TextView tvSignout;

    @NonNull
    public final TextView tvSystemSetting;

    @NonNull
    public final TextView tvTermTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvYouthTitle;

    @NonNull
    public final View view10;

    @NonNull
    public final View view9;

    @NonNull
    public final View viewDownloadApk;

    @NonNull
    public final View viewList;

    private LoadingDialog2(@NonNull LinearLayout rootView, @NonNull LinearLayout adult,
            @NonNull RadioButton adultAll, @NonNull CheckBox adultCheck,
            @NonNull RadioButton adultFemale, @NonNull RadioButton adultMale,
            @NonNull LinearLayout centerInfo, @NonNull CheckBox darkCheck,
            @NonNull TextView darkMsg, @NonNull LinearLayout homeList,
            @NonNull CheckBox homeListCheck, @NonNull ImageButton ibDownloadApk,
            @NonNull ImageButton ibMove, @NonNull ImageButton ibMove2,
            @NonNull ImageButton ibMoveAuth, @NonNull ImageButton ibMoveLicense,
            @NonNull ImageButton ibMovePrivacy, @NonNull ImageButton ibMoveSignout,
            @NonNull ImageButton ibMoveSystemSetting, @NonNull ImageButton ibMoveTerm,
            @NonNull ImageButton ibMoveYouth, @NonNull TextView rankHidden,
            @NonNull CheckBox rankHiddenCheck, @NonNull RadioGroup rgAdult,
            @NonNull SwitchCompat scAll, @NonNull SwitchCompat scChannel,
            @NonNull SwitchCompat scDisturb, @NonNull SwitchCompat scEvent,
            @NonNull View systemSettingBar, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull TextView tvAppplus, @NonNull TextView tvAuth,
            @NonNull TextView tvBlockList, @NonNull TextView tvBoardTitle,
            @NonNull TextView tvCustomerNum, @NonNull TextView tvDownloadApk,
            @NonNull TextView tvLicense, @NonNull TextView tvLoginType, @NonNull TextView tvLogout,
            @NonNull TextView tvNewversion, @NonNull TextView tvNowvc,
            @NonNull TextView tvPrivacyTitle, @NonNull TextView tvPwChange,
            @NonNull TextView tvSignout, @NonNull TextView tvSystemSetting,
            @NonNull TextView tvTermTitle, @NonNull TextView tvType, @NonNull TextView tvVersion,
            @NonNull TextView tvYouthTitle, @NonNull View view10, @NonNull View view9,
            @NonNull View viewDownloadApk, @NonNull View viewList) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingDialog2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingDialog2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingDialog2 bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            id = R.id.tv_customer_num;
            TextView tvCustomerNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerNum == null) {
                break missingId;
            }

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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
