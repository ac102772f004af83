/*
 * Wraps one inflated view tree and exposes its child widgets as final fields, so callers need no
 * repeated findViewById lookups. Both inflate overloads build the tree and pass it to bind; bind
 * can also be called directly on a view inflated elsewhere. bind resolves each required child in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that ID. An instance therefore only exists when every field holds a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class AlarmItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView column;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final SwitchCompat scOnoff;

    @NonNull
    public final TextView tvAmpm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHour;

    @NonNull
    public final TextView tvMinute;

    @NonNull
    public final TextView tvMusicTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private AlarmItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView column,
            @NonNull ConstraintLayout constraintLayout, @NonNull SwitchCompat scOnoff,
            @NonNull TextView tvAmpm, @NonNull TextView tvDesc, @NonNull TextView tvHour,
            @NonNull TextView tvMinute, @NonNull TextView tvMusicTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.column = column;
        this.constraintLayout = constraintLayout;
        this.scOnoff = scOnoff;
        this.tvAmpm = tvAmpm;
        this.tvDesc = tvDesc;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvMusicTitle = tvMusicTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true. With false the inflater returns the
        // inflated root rather than the parent, and bind needs the root. A non-null parent still
        // supplies the root's layout params. Attaching is done on the next lines instead.
        View root = inflater.inflate(2131558602, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmItemBinding bind(@NonNull View rootView) {
        // Holds the last ID looked up, so after a break the error path names exactly the view that
        // was absent.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; only a run in
        // which every lookup succeeds reaches the return.
        missingId: {
            id = R.id.column;
            TextView column = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (column == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. The same cast is
            // repeated when the root is passed to the constructor.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.sc_onoff;
            SwitchCompat scOnoff = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (scOnoff == null) {
                break missingId;
            }

            id = R.id.tv_ampm;
            TextView tvAmpm = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmpm == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            TextView tvHour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            TextView tvMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_music_title;
            TextView tvMusicTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new AlarmItemBinding((ConstraintLayout) rootView, column, constraintLayout,
                    scOnoff, tvAmpm, tvDesc, tvHour, tvMinute, tvMusicTitle, tvTitle);
        }
        // For example, if only tv_desc is absent, the lookups for column through tv_ampm succeed
        // and id is R.id.tv_desc. The message then ends with that ID's full resource name in
        // package:id/tv_desc form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
