/*
 * Binds a layout that has a close image button, an ok button, a title and six message TextViews
 * under a ConstraintLayout root. inflate creates the view tree and bind fills the fields. bind
 * looks the views up in the order in which the constructor takes them, and aborts on the first
 * absent one. The NullPointerException it throws carries that view's resource name, so a caller
 * never receives a partly bound instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kr.co.rendarix.dalvoice.R;

public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final TextView tvMsg1;

    @NonNull
    public final TextView tvMsg2;

    @NonNull
    public final TextView tvMsg3;

    @NonNull
    public final TextView tvMsg4;

    @NonNull
    public final TextView tvMsg5;

    @NonNull
    public final TextView tvMsg6;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only path to an instance is through bind, which has already checked each
     * argument for null.
     */
    private DialogMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnClose, @NonNull Button btnOk, @NonNull TextView tvMsg1,
            @NonNull TextView tvMsg2, @NonNull TextView tvMsg3, @NonNull TextView tvMsg4,
            @NonNull TextView tvMsg5, @NonNull TextView tvMsg6, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.tvMsg1 = tvMsg1;
        this.tvMsg2 = tvMsg2;
        this.tvMsg3 = tvMsg3;
        this.tvMsg4 = tvMsg4;
        this.tvMsg5 = tvMsg5;
        this.tvMsg6 = tvMsg6;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value; the root is added to the
        // parent afterwards only when attachToParent is true, and parent must be non-null then.
        View root = inflater.inflate(2131558480, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it always names the view whose lookup is about to be
        // checked.
        int id;
        // Breaking out of this block skips the return and falls through to the error path, which
        // turns a null lookup into an exception.
        missingId: {
            id = R.id.btn_close;
            // A view found under this ID but of another type fails this cast with
            // ClassCastException, not with the missing-view error.
            ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_msg1;
            TextView tvMsg1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg1 == null) {
                break missingId;
            }

            id = R.id.tv_msg2;
            TextView tvMsg2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg2 == null) {
                break missingId;
            }

            id = R.id.tv_msg3;
            TextView tvMsg3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg3 == null) {
                break missingId;
            }

            id = R.id.tv_msg4;
            TextView tvMsg4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg4 == null) {
                break missingId;
            }

            id = R.id.tv_msg5;
            TextView tvMsg5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg5 == null) {
                break missingId;
            }

            id = R.id.tv_msg6;
            TextView tvMsg6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsg6 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast here, not checked against an ID, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new DialogMessageBinding((ConstraintLayout) rootView, btnClose, btnOk, tvMsg1,
                    tvMsg2, tvMsg3, tvMsg4, tvMsg5, tvMsg6, tvTitle);
        }
        // For example, if tv_msg4 is absent, the lookups for btn_close through tv_msg3 succeed, id
        // is R.id.tv_msg4, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
