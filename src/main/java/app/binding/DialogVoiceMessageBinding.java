/*
 * Binds the dialog_voice_message layout to eleven typed children of its LinearLayout root: an
 * EditText, an ImageButton, a ListView, a CheckBox, four TextViews, an inner LinearLayout and two
 * Buttons. Callers inflate through either inflate method or hand an existing root to bind. bind
 * checks all eleven IDs in a fixed order before the private constructor runs, so every public
 * field of a returned instance is non-null. A missing ID becomes a NullPointerException carrying
 * that ID's resource name.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_voice_message. */
public final class DialogVoiceMessageBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as LinearLayout; bind obtains it by casting the view
     * it is given.
     */
    private final LinearLayout rootView;

    public final Button btnCancel;

    public final ImageButton btnInputDelete;

    public final Button btnOk;

    public final EditText etSearch;

    /**
     * A LinearLayout separate from rootView; bind looks it up first, so a layout lacking it fails
     * before any other child is checked.
     */
    public final LinearLayout linerLayout;

    public final CheckBox pointCheck;

    /**
     * pointCount and tvPointCount are both TextViews with similar names, filled from point_count
     * and tv_point_count respectively.
     */
    public final TextView pointCount;

    public final ListView searchlistview;

    public final TextView tvMsg;

    public final TextView tvPointCount;

    public final TextView tvPointTitle;

    private DialogVoiceMessageBinding(LinearLayout rootView, Button btnCancel,
            ImageButton btnInputDelete, Button btnOk, EditText etSearch, LinearLayout linerLayout,
            CheckBox pointCheck, TextView pointCount, ListView searchlistview, TextView tvMsg,
            TextView tvPointCount, TextView tvPointTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnInputDelete = btnInputDelete;
        this.btnOk = btnOk;
        this.etSearch = etSearch;
        this.linerLayout = linerLayout;
        this.pointCheck = pointCheck;
        this.pointCount = pointCount;
        this.searchlistview = searchlistview;
        this.tvMsg = tvMsg;
        this.tvPointCount = tvPointCount;
        this.tvPointTitle = tvPointTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogVoiceMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent shapes layout parameters without attaching; the addView below attaches, and a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVoiceMessageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.liner_layout;
            LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
            if (linerLayout == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.btn_input_delete;
            ImageButton btnInputDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete == null) {
                break missingId;
            }

            id = R.id.searchlistview;
            // Assigned as ListView, so if searchlistview names a view of another class, this
            // assignment throws ClassCastException.
            ListView searchlistview = ViewBindings.findChildViewById(rootView, id);
            if (searchlistview == null) {
                break missingId;
            }

            id = R.id.point_check;
            CheckBox pointCheck = ViewBindings.findChildViewById(rootView, id);
            if (pointCheck == null) {
                break missingId;
            }

            id = R.id.tv_point_title;
            TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPointTitle == null) {
                break missingId;
            }

            id = R.id.tv_point_count;
            TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCount == null) {
                break missingId;
            }

            id = R.id.point_count;
            TextView pointCount = ViewBindings.findChildViewById(rootView, id);
            if (pointCount == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Constructor arguments go in alphabetical field order; btnCancel and btnOk are both
            // Buttons and three TextViews sit together at the end, so a swap there compiles but
            // binds the wrong view.
            return new DialogVoiceMessageBinding((LinearLayout) rootView, btnCancel, btnInputDelete,
                    btnOk, etSearch, linerLayout, pointCheck, pointCount, searchlistview, tvMsg,
                    tvPointCount, tvPointTitle);
        }
        // Example: with tv_point_count and point_count both absent, the block exits at
        // tv_point_count, the eighth lookup, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
