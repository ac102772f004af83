/*
 * Binds the image_upload_item layout, whose root is itself the one TextView, so itemText and
 * getRoot return the same object and no child lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout image_upload_item. */
public final class ImageUploadItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView itemText;

    private ImageUploadItemBinding(TextView rootView, TextView itemText) {
        this.rootView = rootView;
        this.itemText = itemText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ImageUploadItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageUploadItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_upload_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root is rejected here with a message naming the argument; a root that is not a
     * TextView gets past this check and fails at the cast below with a ClassCastException.
     */
    public static ImageUploadItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView itemText = (TextView) rootView;
        return new ImageUploadItemBinding((TextView) rootView, itemText);
    }
}
