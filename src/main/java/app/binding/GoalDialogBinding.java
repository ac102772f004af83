/*
 * Gives the goal_dialog layout typed access to two buttons, two text inputs and an inner linear
 * layout. bind searches the root for each of them and returns a binding only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. The private constructor
 * makes bind the only way to get an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout goal_dialog. */
public final class GoalDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnClose;

    public final Button btnOk;

    public final EditText etGoalNum;

    public final EditText etTitle;

    /**
     * A separate LinearLayout found by ID under the root, not the root itself, which stays private
     * behind getRoot.
     */
    public final LinearLayout layout;

    private GoalDialogBinding(LinearLayout rootView, Button btnClose, Button btnOk,
            EditText etGoalNum, EditText etTitle, LinearLayout layout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.etGoalNum = etGoalNum;
        this.etTitle = etTitle;
        this.layout = layout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GoalDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoalDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params. Attachment happens below and needs a non-null parent
        // when requested.
        View root = inflater.inflate(R.layout.goal_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GoalDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // The inner layout is searched first, so if it and btn_ok are both absent, layout is
            // the ID reported.
            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.et_goal_num;
            EditText etGoalNum = ViewBindings.findChildViewById(rootView, id);
            if (etGoalNum == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which differs from the lookup order.
            // btnClose and btnOk share a type, as do etGoalNum and etTitle, so a swap would still
            // compile.
            return new GoalDialogBinding((LinearLayout) rootView, btnClose, btnOk, etGoalNum,
                    etTitle, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
