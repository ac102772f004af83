/*
 * Binds the comment_dialog layout: a container and four text actions for like, delete, report and
 * block. inflate builds the tree and calls bind, which resolves the five children in order. A
 * missing child stops bind with an exception naming it. The returned fields are final references
 * into the tree exposed by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout comment_dialog. */
public final class CommentDialogBinding implements ViewBinding {
    /**
     * Root view; bind casts it to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout despite its ID name, so the lookup requires a LinearLayout or subclass at
     * that ID, else ClassCastException.
     */
    public final LinearLayout constraintLayout;

    public final TextView tvBlock;

    public final TextView tvDelete;

    public final TextView tvLike;

    public final TextView tvReport;

    private CommentDialogBinding(LinearLayout rootView, LinearLayout constraintLayout,
            TextView tvBlock, TextView tvDelete, TextView tvLike, TextView tvReport) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.tvBlock = tvBlock;
        this.tvDelete = tvDelete;
        this.tvLike = tvLike;
        this.tvReport = tvReport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommentDialogBinding inflate(LayoutInflater inflater) {
        // No parent and no attach; the caller decides where getRoot goes.
        return inflate(inflater, null, false);
    }

    public static CommentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only informs layout params here; attaching is the separate addView step.
        View root = inflater.inflate(R.layout.comment_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // Container checked first, then like, delete, report, block; the first null ends the
            // search.
            id = R.id.constraint_layout;
            LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = ViewBindings.findChildViewById(rootView, id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_block;
            TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
            if (tvBlock == null) {
                break missingId;
            }

            // All five lookups succeeded, so every field passed here is non-null.
            return new CommentDialogBinding((LinearLayout) rootView, constraintLayout, tvBlock,
                    tvDelete, tvLike, tvReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
