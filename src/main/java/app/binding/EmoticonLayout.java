/*
 * Gives typed access to the emoticon_layout item: a ConstraintLayout root with a profile image and
 * a RadioButton. bind stores the root as the linear field, then requires the two children in order
 * and throws NullPointerException with the first missing id's name. The linear field and getRoot()
 * return the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout emoticon_layout. */
public final class EmoticonLayout implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivProfile;

    /**
     * Typed ConstraintLayout and set to the root view itself, not to a child, so it equals
     * getRoot().
     */
    public final ConstraintLayout linear;

    public final RadioButton radio;

    private EmoticonLayout(ConstraintLayout rootView, ImageView ivProfile, ConstraintLayout linear,
            RadioButton radio) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.linear = linear;
        this.radio = radio;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static EmoticonLayout inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmoticonLayout inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.emoticon_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmoticonLayout bind(View rootView) {
        int id;
        missingId: {
            // The root is cast first, so a root of another type fails with ClassCastException
            // before any child lookup.
            ConstraintLayout linear = (ConstraintLayout) rootView;

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.radio;
            // The result is cast to RadioButton, so a view of another type under this id throws
            // ClassCastException here.
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            return new EmoticonLayout((ConstraintLayout) rootView, ivProfile, linear, radio);
        }
        // Runs only after a break, when id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
