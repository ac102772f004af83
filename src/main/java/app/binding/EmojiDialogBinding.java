/*
 * Exposes the emoji_dialog layout's LinearLayout root, an emoji RecyclerView and an OK button.
 * inflate passes its result to bind, which requires both children. It checks the list before the
 * button and throws NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout emoji_dialog. */
public final class EmojiDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnOk;

    public final RecyclerView emojiList;

    private EmojiDialogBinding(LinearLayout rootView, Button btnOk, RecyclerView emojiList) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.emojiList = emojiList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmojiDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is never forwarded to the inflater, so the inflated root, not the parent,
     * reaches bind. addView then attaches the root if asked, which needs a non-null parent.
     */
    public static EmojiDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.emoji_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiDialogBinding bind(View rootView) {
        int id;
        // If both views are absent, only emoji_list is reported, because the block exits at the
        // first failure.
        missingId: {
            id = R.id.emoji_list;
            RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
            if (emojiList == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new EmojiDialogBinding((LinearLayout) rootView, btnOk, emojiList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
