/*
 * Binds a layout with close and ok buttons and three NumberPickers under a LinearLayout root.
 * inflate creates the tree, and bind resolves the buttons and then the hour, minute and second
 * pickers, in that order. The first absent view aborts binding with a NullPointerException
 * carrying its resource name. Every field is therefore set once an instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class TimePickerBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnOk;

    /**
     * NumberPicker references only; no range or value is set on them here.
     */
    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final NumberPicker secondPicker;

    /**
     * Private, so instances are made only by bind after all five children have been found.
     */
    private TimePickerBinding2(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull Button btnOk, @NonNull NumberPicker hourPicker,
            @NonNull NumberPicker minutePicker, @NonNull NumberPicker secondPicker) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimePickerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimePickerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag false makes the inflater return the new root instead of
        // parent. When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(2131558534, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimePickerBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup returns null it still names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.btn_close;
            Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.hour_picker;
            // A view under R.id.hour_picker that is not a NumberPicker fails here with
            // ClassCastException instead of reaching the missing-view path.
            NumberPicker hourPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.minute_picker;
            NumberPicker minutePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.second_picker;
            NumberPicker secondPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (secondPicker == null) {
                break missingId;
            }

            // Reached only when the two buttons and all three pickers were found; a root that is
            // not a LinearLayout throws ClassCastException here.
            return new TimePickerBinding2((LinearLayout) rootView, btnClose, btnOk, hourPicker,
                    minutePicker, secondPicker);
        }
        // For example, if only second_picker is absent, the first four lookups succeed, id is
        // R.id.second_picker, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
