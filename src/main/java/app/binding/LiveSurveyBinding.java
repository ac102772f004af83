/*
 * Binds the live_survey layout: a title field, ten numbered description fields with row containers
 * vote2 to vote10, three spinners, two checkboxes, end settings, date and time reserve inputs, and
 * close and OK buttons. The inflate overloads create the view tree and hand its root to bind. bind
 * finds each required view in turn and only then calls the private constructor, so every public
 * field of a returned binding refers to a view that exists. If any view is missing, bind throws
 * rather than returning a partial binding.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_survey. */
public final class LiveSurveyBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's root must be a LinearLayout
     * or a subclass.
     */
    private final LinearLayout rootView;

    public final Button btnClose;

    public final Button btnOk;

    public final CheckBox checkDouble;

    public final CheckBox checkPrivate;

    /**
     * endLayout and selectEndDate are typed as LinearLayout. The views at end_layout and
     * select_end_date must be that class or a subclass, otherwise the assignment in bind throws
     * ClassCastException.
     */
    public final LinearLayout endLayout;

    /**
     * etDesc1 through etDesc10 are ten separate fields rather than an array, so code that walks
     * them in sequence must list each one by name.
     */
    public final EditText etDesc1;

    public final EditText etDesc10;

    public final EditText etDesc2;

    public final EditText etDesc3;

    public final EditText etDesc4;

    public final EditText etDesc5;

    public final EditText etDesc6;

    public final EditText etDesc7;

    public final EditText etDesc8;

    public final EditText etDesc9;

    public final EditText etLiveDateReserve;

    public final EditText etLiveTimeReserve;

    public final EditText etTitle;

    public final ImageButton ibLiveRoulette;

    public final Spinner selectAlign;

    public final Spinner selectEnd;

    public final LinearLayout selectEndDate;

    /**
     * Declared as TextView even though its select-prefixed neighbours are Spinners, so bind
     * accepts any TextView or subclass at select_end_num.
     */
    public final TextView selectEndNum;

    public final Spinner selectVote;

    public final TextView tvAddCategory;

    /**
     * Row containers exist only for numbers 2 to 10; description field 1 has no matching vote1
     * container in this binding.
     */
    public final LinearLayout vote10;

    public final LinearLayout vote2;

    public final LinearLayout vote3;

    public final LinearLayout vote4;

    public final LinearLayout vote5;

    public final LinearLayout vote6;

    public final LinearLayout vote7;

    public final LinearLayout vote8;

    public final LinearLayout vote9;

    /**
     * Parameters run in name order, where etDesc10 sorts between etDesc1 and etDesc2 and vote10
     * sorts before vote2. Ten parameters are EditText and nine are LinearLayout, so an argument
     * shifted by one position would still compile and attach a view to the wrong field.
     */
    private LiveSurveyBinding(LinearLayout rootView, Button btnClose, Button btnOk,
            CheckBox checkDouble, CheckBox checkPrivate, LinearLayout endLayout, EditText etDesc1,
            EditText etDesc10, EditText etDesc2, EditText etDesc3, EditText etDesc4,
            EditText etDesc5, EditText etDesc6, EditText etDesc7, EditText etDesc8,
            EditText etDesc9, EditText etLiveDateReserve, EditText etLiveTimeReserve,
            EditText etTitle, ImageButton ibLiveRoulette, Spinner selectAlign, Spinner selectEnd,
            LinearLayout selectEndDate, TextView selectEndNum, Spinner selectVote,
            TextView tvAddCategory, LinearLayout vote10, LinearLayout vote2, LinearLayout vote3,
            LinearLayout vote4, LinearLayout vote5, LinearLayout vote6, LinearLayout vote7,
            LinearLayout vote8, LinearLayout vote9) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.checkDouble = checkDouble;
        this.checkPrivate = checkPrivate;
        this.endLayout = endLayout;
        this.etDesc1 = etDesc1;
        this.etDesc10 = etDesc10;
        this.etDesc2 = etDesc2;
        this.etDesc3 = etDesc3;
        this.etDesc4 = etDesc4;
        this.etDesc5 = etDesc5;
        this.etDesc6 = etDesc6;
        this.etDesc7 = etDesc7;
        this.etDesc8 = etDesc8;
        this.etDesc9 = etDesc9;
        this.etLiveDateReserve = etLiveDateReserve;
        this.etLiveTimeReserve = etLiveTimeReserve;
        this.etTitle = etTitle;
        this.ibLiveRoulette = ibLiveRoulette;
        this.selectAlign = selectAlign;
        this.selectEnd = selectEnd;
        this.selectEndDate = selectEndDate;
        this.selectEndNum = selectEndNum;
        this.selectVote = selectVote;
        this.tvAddCategory = tvAddCategory;
        this.vote10 = vote10;
        this.vote2 = vote2;
        this.vote3 = vote3;
        this.vote4 = vote4;
        this.vote5 = vote5;
        this.vote6 = vote6;
        this.vote7 = vote7;
        this.vote8 = vote8;
        this.vote9 = vote9;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params; the caller must add getRoot() to
     * a container or dialog itself.
     */
    public static LiveSurveyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches by itself; addView runs only when attachToParent is true, and a
     * null parent in that case throws NullPointerException.
     */
    public static LiveSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id, fetches the view under rootView and leaves the labelled block on null, so
     * the final id value is what the error reports. With both et_desc_5 and btn_ok missing, the
     * message names et_desc_5, because lookup stops at the first gap.
     */
    public static LiveSurveyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.ib_live_roulette;
            ImageButton ibLiveRoulette = ViewBindings.findChildViewById(rootView, id);
            if (ibLiveRoulette == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.select_vote;
            Spinner selectVote = ViewBindings.findChildViewById(rootView, id);
            if (selectVote == null) {
                break missingId;
            }

            id = R.id.select_align;
            Spinner selectAlign = ViewBindings.findChildViewById(rootView, id);
            if (selectAlign == null) {
                break missingId;
            }

            // From here the description fields and their containers are fetched in pairs: etDesc1
            // alone, then vote2 with etDesc2, up to vote10 with etDesc10. A missing container is
            // therefore reported before its own text field.
            id = R.id.et_desc_1;
            EditText etDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc1 == null) {
                break missingId;
            }

            id = R.id.vote2;
            LinearLayout vote2 = ViewBindings.findChildViewById(rootView, id);
            if (vote2 == null) {
                break missingId;
            }

            id = R.id.et_desc_2;
            EditText etDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc2 == null) {
                break missingId;
            }

            id = R.id.vote3;
            LinearLayout vote3 = ViewBindings.findChildViewById(rootView, id);
            if (vote3 == null) {
                break missingId;
            }

            id = R.id.et_desc_3;
            EditText etDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc3 == null) {
                break missingId;
            }

            id = R.id.vote4;
            LinearLayout vote4 = ViewBindings.findChildViewById(rootView, id);
            if (vote4 == null) {
                break missingId;
            }

            id = R.id.et_desc_4;
            EditText etDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc4 == null) {
                break missingId;
            }

            id = R.id.vote5;
            LinearLayout vote5 = ViewBindings.findChildViewById(rootView, id);
            if (vote5 == null) {
                break missingId;
            }

            id = R.id.et_desc_5;
            EditText etDesc5 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc5 == null) {
                break missingId;
            }

            id = R.id.vote6;
            LinearLayout vote6 = ViewBindings.findChildViewById(rootView, id);
            if (vote6 == null) {
                break missingId;
            }

            id = R.id.et_desc_6;
            EditText etDesc6 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc6 == null) {
                break missingId;
            }

            id = R.id.vote7;
            LinearLayout vote7 = ViewBindings.findChildViewById(rootView, id);
            if (vote7 == null) {
                break missingId;
            }

            id = R.id.et_desc_7;
            EditText etDesc7 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc7 == null) {
                break missingId;
            }

            id = R.id.vote8;
            LinearLayout vote8 = ViewBindings.findChildViewById(rootView, id);
            if (vote8 == null) {
                break missingId;
            }

            id = R.id.et_desc_8;
            EditText etDesc8 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc8 == null) {
                break missingId;
            }

            id = R.id.vote9;
            LinearLayout vote9 = ViewBindings.findChildViewById(rootView, id);
            if (vote9 == null) {
                break missingId;
            }

            id = R.id.et_desc_9;
            EditText etDesc9 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc9 == null) {
                break missingId;
            }

            id = R.id.vote10;
            LinearLayout vote10 = ViewBindings.findChildViewById(rootView, id);
            if (vote10 == null) {
                break missingId;
            }

            id = R.id.et_desc_10;
            EditText etDesc10 = ViewBindings.findChildViewById(rootView, id);
            if (etDesc10 == null) {
                break missingId;
            }

            // The remaining views are fetched only after all ten description pairs are found, so a
            // layout lacking tv_add_category fails here even if every later view is present.
            id = R.id.tv_add_category;
            TextView tvAddCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCategory == null) {
                break missingId;
            }

            id = R.id.check_double;
            CheckBox checkDouble = ViewBindings.findChildViewById(rootView, id);
            if (checkDouble == null) {
                break missingId;
            }

            id = R.id.check_private;
            CheckBox checkPrivate = ViewBindings.findChildViewById(rootView, id);
            if (checkPrivate == null) {
                break missingId;
            }

            // select_end, end_layout and select_end_date are fetched in sequence and all three are
            // required, whatever visibility the layout gives them.
            id = R.id.select_end;
            Spinner selectEnd = ViewBindings.findChildViewById(rootView, id);
            if (selectEnd == null) {
                break missingId;
            }

            id = R.id.end_layout;
            LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.select_end_date;
            LinearLayout selectEndDate = ViewBindings.findChildViewById(rootView, id);
            if (selectEndDate == null) {
                break missingId;
            }

            // Both reserve inputs must be EditText or a subclass. A plain TextView at either id
            // would fail the cast inserted at this assignment.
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

            id = R.id.select_end_num;
            TextView selectEndNum = ViewBindings.findChildViewById(rootView, id);
            if (selectEndNum == null) {
                break missingId;
            }

            // btn_ok is the last lookup, so finding it is what lets control reach the return
            // below.
            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Arguments are rearranged from lookup order into the constructor's name order. When
            // adding a view, update the field, the constructor parameter list and this call
            // together, keeping the same sorted position in each.
            return new LiveSurveyBinding((LinearLayout) rootView, btnClose, btnOk, checkDouble,
                    checkPrivate, endLayout, etDesc1, etDesc10, etDesc2, etDesc3, etDesc4, etDesc5,
                    etDesc6, etDesc7, etDesc8, etDesc9, etLiveDateReserve, etLiveTimeReserve,
                    etTitle, ibLiveRoulette, selectAlign, selectEnd, selectEndDate, selectEndNum,
                    selectVote, tvAddCategory, vote10, vote2, vote3, vote4, vote5, vote6, vote7,
                    vote8, vote9);
        }
        // Reached only through a break. getResourceName maps the failing id to its resource name,
        // so the message reads like Missing required view with ID: followed by a name ending in
        // id/btn_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
