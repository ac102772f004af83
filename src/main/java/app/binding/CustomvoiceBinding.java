/*
 * Binds the customvoice layout, whose LinearLayout root holds a Toolbar and two buttons, to typed
 * fields. Both inflate methods end in bind, which resolves toolbar, btn_apply1 and btn_apply2 in
 * that order and throws a NullPointerException naming the first ID not found. A returned instance
 * therefore always has all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout customvoice. */
public final class CustomvoiceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnApply1;

    public final Button btnApply2;

    public final Toolbar toolbar;

    private CustomvoiceBinding(LinearLayout rootView, Button btnApply1, Button btnApply2,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.btnApply1 = btnApply1;
        this.btnApply2 = btnApply2;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomvoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.customvoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomvoiceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // The result is assigned to a Toolbar variable, so a view with this ID of another
            // class fails here with ClassCastException rather than later.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.btn_apply1;
            Button btnApply1 = ViewBindings.findChildViewById(rootView, id);
            if (btnApply1 == null) {
                break missingId;
            }

            id = R.id.btn_apply2;
            Button btnApply2 = ViewBindings.findChildViewById(rootView, id);
            if (btnApply2 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order; the two
            // Button parameters are adjacent, so swapping them would still compile.
            return new CustomvoiceBinding((LinearLayout) rootView, btnApply1, btnApply2, toolbar);
        }
        // Reached only by a break; for example, with btn_apply2 absent, id still holds
        // R.id.btn_apply2 and the message ends in its package:id/btn_apply2 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
