package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout item_check. */
public final class ItemCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox check4;

    @NonNull
    public final ProgressBar checkBar4;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RadioButton radio;

    @NonNull
    public final TextView tvCheck4;

    @NonNull
    public final TextView tvCheckNum4;

    private ItemCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check4,
            @NonNull ProgressBar checkBar4, @NonNull ConstraintLayout layout,
            @NonNull RadioButton radio, @NonNull TextView tvCheck4, @NonNull TextView tvCheckNum4) {
        this.rootView = rootView;
        this.check4 = check4;
        this.checkBar4 = checkBar4;
        this.layout = layout;
        this.radio = radio;
        this.tvCheck4 = tvCheck4;
        this.tvCheckNum4 = tvCheckNum4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.check4;
            CheckBox check4 = ViewBindings.findChildViewById(rootView, id);
            if (check4 == null) {
                break missingId;
            }

            id = R.id.tv_check4;
            TextView tvCheck4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCheck4 == null) {
                break missingId;
            }

            id = R.id.tv_check_num4;
            TextView tvCheckNum4 = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckNum4 == null) {
                break missingId;
            }

            id = R.id.check_bar4;
            ProgressBar checkBar4 = ViewBindings.findChildViewById(rootView, id);
            if (checkBar4 == null) {
                break missingId;
            }

            return new ItemCheckBinding((ConstraintLayout) rootView, check4, checkBar4, layout,
                    radio, tvCheck4, tvCheckNum4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
