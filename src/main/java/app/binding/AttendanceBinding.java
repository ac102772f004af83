/*
 * Binds the attendance layout, rooted at a ScrollView, to two ImageButtons and one view of
 * unspecified class. inflate creates the tree and passes it to bind, which looks up the three
 * children, throws naming the first one missing, and otherwise wraps them in a binding whose
 * references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout attendance. */
public final class AttendanceBinding implements ViewBinding {
    private final ScrollView rootView;

    /**
     * Typed as plain View, so any view class under banner_free is accepted; for this child bind
     * can fail only when the view is absent, never with ClassCastException.
     */
    public final View bannerFree;

    public final ImageButton btnOk;

    public final ImageButton ibClose;

    /**
     * btnOk and ibClose are both ImageButtons, so swapping their arguments compiles but binds each
     * field to the other button.
     */
    private AttendanceBinding(ScrollView rootView, View bannerFree, ImageButton btnOk,
            ImageButton ibClose) {
        this.rootView = rootView;
        this.bannerFree = bannerFree;
        this.btnOk = btnOk;
        this.ibClose = ibClose;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static AttendanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout parameters; attachToParent true requires a non-null parent for
     * the addView below.
     */
    public static AttendanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.attendance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is ib_close, banner_free, btn_ok; if ib_close is missing, the block breaks at
     * once with id set to R.id.ib_close.
     */
    public static AttendanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.banner_free;
            View bannerFree = ViewBindings.findChildViewById(rootView, id);
            if (bannerFree == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // Reached only when all three children were found; a root that is not a ScrollView
            // makes this cast throw.
            return new AttendanceBinding((ScrollView) rootView, bannerFree, btnOk, ibClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
