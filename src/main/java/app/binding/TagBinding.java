/*
 * Binds a layout whose root is a single TextView and exposes that root as tvTag. bind looks up no
 * child IDs; it only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class TagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView, because bind casts the root for both.
     */
    @NonNull
    public final TextView tvTag;

    private TagBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558661, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is just the parameter
        // name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView tvTag = (TextView) rootView;

        return new TagBinding((TextView) rootView, tvTag);
    }
}
