/*
 * Binds the adult_dialog layout, rooted at a LinearLayout, to a DatePicker, a RadioGroup and a
 * Button. inflate builds the tree and passes it to bind, which requires all three children and
 * throws, naming the first one absent, if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout adult_dialog. */
public final class AdultDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button adultOk;

    public final DatePicker datepicker;

    public final RadioGroup gender;

    /**
     * Parameters are in field-name order, while bind finds the views in the order datepicker,
     * gender, adult_ok; the return statement in bind reorders them to match this signature.
     */
    private AdultDialogBinding(LinearLayout rootView, Button adultOk, DatePicker datepicker,
            RadioGroup gender) {
        this.rootView = rootView;
        this.adultOk = adultOk;
        this.datepicker = datepicker;
        this.gender = gender;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdultDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled by an explicit addView rather than by the inflater, so it requires
     * a non-null parent.
     */
    public static AdultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adult_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first missing child in lookup order is reported: with both gender and adult_ok
     * missing, the block breaks with id set to R.id.gender and adult_ok is not searched.
     */
    public static AdultDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.datepicker;
            DatePicker datepicker = ViewBindings.findChildViewById(rootView, id);
            if (datepicker == null) {
                break missingId;
            }

            id = R.id.gender;
            // The lookup result is cast to RadioGroup here, so any other view class under this id
            // throws ClassCastException rather than reaching the missing-view message.
            RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.adult_ok;
            Button adultOk = ViewBindings.findChildViewById(rootView, id);
            if (adultOk == null) {
                break missingId;
            }

            // Reached only when all three children were found; the root must be a LinearLayout or
            // the cast throws.
            return new AdultDialogBinding((LinearLayout) rootView, adultOk, datepicker, gender);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
