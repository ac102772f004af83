/*
 * Binds the dialog_chat_set layout to forty-one typed child views of its LinearLayout root: five
 * Buttons, ten CheckBoxes, eight EditTexts, four ImageViews, an inner LinearLayout, two
 * RadioGroups with six RadioButtons, a ScrollView and four TextViews. Both inflate methods produce
 * a root and pass it to bind. bind looks up every ID in a fixed order inside a labeled block and
 * stops at the first absent one, turning it into a NullPointerException that names the ID. The
 * private constructor runs only after all lookups succeed, so every bound field of a returned
 * instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_chat_set. */
public final class DialogChatSetBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and handed out by getRoot; bind fills it by
     * casting the passed view to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Every public field below is final and assigned once by the constructor, which only bind
     * calls after that field's null check passed, so none of them is ever null.
     */
    public final Button btnChatting;

    public final Button btnClose;

    public final Button btnGoal;

    public final Button btnManager;

    public final Button btnOk;

    /**
     * Declared as CheckBox although it shares the btn prefix with the Button fields; bind assigns
     * the btn_reserve lookup to a CheckBox variable, so that ID must name a CheckBox or a subclass
     * of it.
     */
    public final CheckBox btnReserve;

    /**
     * check1 through check9 are filled from check_1 through check_9, looked up in ascending order
     * during bind.
     */
    public final CheckBox check1;

    public final CheckBox check2;

    public final CheckBox check3;

    public final CheckBox check4;

    public final CheckBox check5;

    public final CheckBox check6;

    public final CheckBox check7;

    public final CheckBox check8;

    public final CheckBox check9;

    public final EditText etLiveDateReserve;

    public final EditText etLiveTimeReserve;

    public final EditText etNotice;

    public final EditText etPw;

    public final EditText etTag1;

    public final EditText etTag2;

    public final EditText etTag3;

    public final EditText etTitle;

    public final ImageView ivBg;

    public final ImageView ivDelete;

    public final ImageView ivListBg;

    public final ImageView ivListDelete;

    /**
     * A LinearLayout separate from the root; bind looks it up after tv_reserve and before the two
     * EditTexts whose fields end in Reserve.
     */
    public final LinearLayout layoutReserve;

    /**
     * The two RadioGroups and their RadioButtons are separate fields; bind looks up each group
     * just before its buttons, but finds every button from rootView rather than from the group.
     */
    public final RadioGroup rgRange;

    public final RadioButton rgRangeAll;

    public final RadioButton rgRangeFriend;

    public final RadioButton rgRangePrivate;

    public final RadioButton rgSet1;

    public final RadioButton rgSet2;

    public final RadioButton rgSetDef;

    public final RadioGroup rgSetting;

    /**
     * Looked up fifth in bind, after the four top buttons and before et_title.
     */
    public final ScrollView scrollView;

    public final TextView tvLiveRange;

    public final TextView tvRangePw;

    public final TextView tvReserve;

    public final TextView tvReserveTitle;

    /**
     * Parameters come in alphabetical order of field name, while bind finds views in a different
     * order; many share a type (five Buttons, ten CheckBoxes, eight EditTexts, six RadioButtons),
     * so a misplaced argument would still compile and bind a field to the wrong view.
     */
    private DialogChatSetBinding(LinearLayout rootView, Button btnChatting, Button btnClose,
            Button btnGoal, Button btnManager, Button btnOk, CheckBox btnReserve, CheckBox check1,
            CheckBox check2, CheckBox check3, CheckBox check4, CheckBox check5, CheckBox check6,
            CheckBox check7, CheckBox check8, CheckBox check9, EditText etLiveDateReserve,
            EditText etLiveTimeReserve, EditText etNotice, EditText etPw, EditText etTag1,
            EditText etTag2, EditText etTag3, EditText etTitle, ImageView ivBg, ImageView ivDelete,
            ImageView ivListBg, ImageView ivListDelete, LinearLayout layoutReserve,
            RadioGroup rgRange, RadioButton rgRangeAll, RadioButton rgRangeFriend,
            RadioButton rgRangePrivate, RadioButton rgSet1, RadioButton rgSet2,
            RadioButton rgSetDef, RadioGroup rgSetting, ScrollView scrollView, TextView tvLiveRange,
            TextView tvRangePw, TextView tvReserve, TextView tvReserveTitle) {
        this.rootView = rootView;
        this.btnChatting = btnChatting;
        this.btnClose = btnClose;
        this.btnGoal = btnGoal;
        this.btnManager = btnManager;
        this.btnOk = btnOk;
        this.btnReserve = btnReserve;
        this.check1 = check1;
        this.check2 = check2;
        this.check3 = check3;
        this.check4 = check4;
        this.check5 = check5;
        this.check6 = check6;
        this.check7 = check7;
        this.check8 = check8;
        this.check9 = check9;
        this.etLiveDateReserve = etLiveDateReserve;
        this.etLiveTimeReserve = etLiveTimeReserve;
        this.etNotice = etNotice;
        this.etPw = etPw;
        this.etTag1 = etTag1;
        this.etTag2 = etTag2;
        this.etTag3 = etTag3;
        this.etTitle = etTitle;
        this.ivBg = ivBg;
        this.ivDelete = ivDelete;
        this.ivListBg = ivListBg;
        this.ivListDelete = ivListDelete;
        this.layoutReserve = layoutReserve;
        this.rgRange = rgRange;
        this.rgRangeAll = rgRangeAll;
        this.rgRangeFriend = rgRangeFriend;
        this.rgRangePrivate = rgRangePrivate;
        this.rgSet1 = rgSet1;
        this.rgSet2 = rgSet2;
        this.rgSetDef = rgSetDef;
        this.rgSetting = rgSetting;
        this.scrollView = scrollView;
        this.tvLiveRange = tvLiveRange;
        this.tvRangePw = tvRangePw;
        this.tvReserve = tvReserve;
        this.tvReserveTitle = tvReserveTitle;
    }

    /**
     * Returns the root as LinearLayout, narrower than the View type ViewBinding declares, so
     * callers can use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach; the root then gets no
     * layout parameters from any container.
     */
    public static DialogChatSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogChatSetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing false lets the inflater build layout parameters from it
        // without adding the view; the explicit addView below attaches it, and that call needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chat_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing ID throws with the root already added to parent.
        return bind(root);
    }

    public static DialogChatSetBinding bind(View rootView) {
        int id;
        // id is written before each lookup and never after a failure, so when a lookup returns
        // null the break leaves id holding exactly that view's ID for the message below.
        missingId: {
            // Checked first: if btn_close and btn_ok are both absent, the exception names
            // btn_close, because the block exits at the first failed lookup.
            id = R.id.btn_close;
            // findChildViewById is generic, so the declared type here decides the cast; a view
            // with this ID of a different class throws ClassCastException at this assignment, not
            // a NullPointerException.
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_chatting;
            Button btnChatting = ViewBindings.findChildViewById(rootView, id);
            if (btnChatting == null) {
                break missingId;
            }

            id = R.id.btn_goal;
            Button btnGoal = ViewBindings.findChildViewById(rootView, id);
            if (btnGoal == null) {
                break missingId;
            }

            id = R.id.btn_manager;
            Button btnManager = ViewBindings.findChildViewById(rootView, id);
            if (btnManager == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_notice;
            EditText etNotice = ViewBindings.findChildViewById(rootView, id);
            if (etNotice == null) {
                break missingId;
            }

            id = R.id.et_tag1;
            EditText etTag1 = ViewBindings.findChildViewById(rootView, id);
            if (etTag1 == null) {
                break missingId;
            }

            id = R.id.et_tag2;
            EditText etTag2 = ViewBindings.findChildViewById(rootView, id);
            if (etTag2 == null) {
                break missingId;
            }

            id = R.id.et_tag3;
            EditText etTag3 = ViewBindings.findChildViewById(rootView, id);
            if (etTag3 == null) {
                break missingId;
            }

            id = R.id.check_1;
            CheckBox check1 = ViewBindings.findChildViewById(rootView, id);
            if (check1 == null) {
                break missingId;
            }

            id = R.id.check_2;
            CheckBox check2 = ViewBindings.findChildViewById(rootView, id);
            if (check2 == null) {
                break missingId;
            }

            id = R.id.check_3;
            CheckBox check3 = ViewBindings.findChildViewById(rootView, id);
            if (check3 == null) {
                break missingId;
            }

            id = R.id.check_4;
            CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
            if (check4 == null) {
                break missingId;
            }

            id = R.id.check_5;
            CheckBox check5 = ViewBindings.findChildViewById(rootView, id);
            if (check5 == null) {
                break missingId;
            }

            id = R.id.check_6;
            CheckBox check6 = ViewBindings.findChildViewById(rootView, id);
            if (check6 == null) {
                break missingId;
            }

            id = R.id.check_7;
            CheckBox check7 = ViewBindings.findChildViewById(rootView, id);
            if (check7 == null) {
                break missingId;
            }

            id = R.id.check_8;
            CheckBox check8 = ViewBindings.findChildViewById(rootView, id);
            if (check8 == null) {
                break missingId;
            }

            id = R.id.check_9;
            CheckBox check9 = ViewBindings.findChildViewById(rootView, id);
            if (check9 == null) {
                break missingId;
            }

            // The setting group and its three buttons use camel-case IDs (rgSetting, rgSetDef,
            // rgSet1, rgSet2), unlike the snake-case IDs around them; renaming either style in the
            // layout needs matching changes here.
            id = R.id.rgSetting;
            RadioGroup rgSetting = ViewBindings.findChildViewById(rootView, id);
            if (rgSetting == null) {
                break missingId;
            }

            id = R.id.rgSetDef;
            RadioButton rgSetDef = ViewBindings.findChildViewById(rootView, id);
            if (rgSetDef == null) {
                break missingId;
            }

            id = R.id.rgSet1;
            RadioButton rgSet1 = ViewBindings.findChildViewById(rootView, id);
            if (rgSet1 == null) {
                break missingId;
            }

            id = R.id.rgSet2;
            RadioButton rgSet2 = ViewBindings.findChildViewById(rootView, id);
            if (rgSet2 == null) {
                break missingId;
            }

            id = R.id.tv_live_range;
            TextView tvLiveRange = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveRange == null) {
                break missingId;
            }

            // The range group follows tv_live_range and precedes its three buttons; tv_range_pw
            // and et_pw come right after them.
            id = R.id.rgRange;
            RadioGroup rgRange = ViewBindings.findChildViewById(rootView, id);
            if (rgRange == null) {
                break missingId;
            }

            id = R.id.rgRangeAll;
            RadioButton rgRangeAll = ViewBindings.findChildViewById(rootView, id);
            if (rgRangeAll == null) {
                break missingId;
            }

            id = R.id.rgRangeFriend;
            RadioButton rgRangeFriend = ViewBindings.findChildViewById(rootView, id);
            if (rgRangeFriend == null) {
                break missingId;
            }

            id = R.id.rgRangePrivate;
            RadioButton rgRangePrivate = ViewBindings.findChildViewById(rootView, id);
            if (rgRangePrivate == null) {
                break missingId;
            }

            id = R.id.tv_range_pw;
            TextView tvRangePw = ViewBindings.findChildViewById(rootView, id);
            if (tvRangePw == null) {
                break missingId;
            }

            id = R.id.et_pw;
            EditText etPw = ViewBindings.findChildViewById(rootView, id);
            if (etPw == null) {
                break missingId;
            }

            // The four ImageViews are checked in the order iv_bg, iv_delete, iv_list_bg,
            // iv_list_delete.
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_list_bg;
            ImageView ivListBg = ViewBindings.findChildViewById(rootView, id);
            if (ivListBg == null) {
                break missingId;
            }

            id = R.id.iv_list_delete;
            ImageView ivListDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivListDelete == null) {
                break missingId;
            }

            id = R.id.tv_reserve_title;
            TextView tvReserveTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveTitle == null) {
                break missingId;
            }

            id = R.id.btn_reserve;
            CheckBox btnReserve = ViewBindings.findChildViewById(rootView, id);
            if (btnReserve == null) {
                break missingId;
            }

            id = R.id.tv_reserve;
            TextView tvReserve = ViewBindings.findChildViewById(rootView, id);
            if (tvReserve == null) {
                break missingId;
            }

            id = R.id.layout_reserve;
            LinearLayout layoutReserve = ViewBindings.findChildViewById(rootView, id);
            if (layoutReserve == null) {
                break missingId;
            }

            id = R.id.et_live_date_reserve;
            EditText etLiveDateReserve = ViewBindings.findChildViewById(rootView, id);
            if (etLiveDateReserve == null) {
                break missingId;
            }

            id = R.id.et_live_time_reserve;
            EditText etLiveTimeReserve = ViewBindings.findChildViewById(rootView, id);
            if (etLiveTimeReserve == null) {
                break missingId;
            }

            // btn_ok is the last of the 41 lookups, so reaching the constructor below proves every
            // ID resolved.
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Arguments must follow the constructor's alphabetical parameter order, not the lookup
            // order above.
            return new DialogChatSetBinding((LinearLayout) rootView, btnChatting, btnClose, btnGoal,
                    btnManager, btnOk, btnReserve, check1, check2, check3, check4, check5, check6,
                    check7, check8, check9, etLiveDateReserve, etLiveTimeReserve, etNotice, etPw,
                    etTag1, etTag2, etTag3, etTitle, ivBg, ivDelete, ivListBg, ivListDelete,
                    layoutReserve, rgRange, rgRangeAll, rgRangeFriend, rgRangePrivate, rgSet1,
                    rgSet2, rgSetDef, rgSetting, scrollView, tvLiveRange, tvRangePw, tvReserve,
                    tvReserveTitle);
        }
        // Reached only through a break; for example, if only tv_reserve is absent, the first 36
        // lookups succeed, id holds R.id.tv_reserve, and the message ends in its
        // package:id/tv_reserve resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // concat joins the fixed prefix and the resource name; NullPointerException is unchecked,
        // so bind declares no exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
