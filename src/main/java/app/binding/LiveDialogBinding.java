/*
 * Binds the live_dialog layout: a LinearLayout with a back image and three buttons. inflate
 * creates the tree and passes it to bind. bind looks up ic_back, btn_mail, btn_vote and
 * btn_roulette in that order and constructs the binding only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_dialog. */
public final class LiveDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btnMail;

    public final Button btnRoulette;

    public final Button btnVote;

    public final ImageView icBack;

    /**
     * Private; instances come only from bind, which has already confirmed that all four views are
     * non-null.
     */
    private LiveDialogBinding(LinearLayout rootView, Button btnMail, Button btnRoulette,
            Button btnVote, ImageView icBack) {
        this.rootView = rootView;
        this.btnMail = btnMail;
        this.btnRoulette = btnRoulette;
        this.btnVote = btnVote;
        this.icBack = icBack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LiveDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is separate from inflation: parent only informs layout params unless
     * attachToParent is true, in which case parent must be non-null for addView.
     */
    public static LiveDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ic_back;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.btn_mail;
            Button btnMail = ViewBindings.findChildViewById(rootView, id);
            if (btnMail == null) {
                break missingId;
            }

            id = R.id.btn_vote;
            Button btnVote = ViewBindings.findChildViewById(rootView, id);
            if (btnVote == null) {
                break missingId;
            }

            id = R.id.btn_roulette;
            Button btnRoulette = ViewBindings.findChildViewById(rootView, id);
            if (btnRoulette == null) {
                break missingId;
            }

            // The root cast happens only after the four lookups pass, so a root of the wrong type
            // throws ClassCastException instead of the missing-view message.
            return new LiveDialogBinding((LinearLayout) rootView, btnMail, btnRoulette, btnVote,
                    icBack);
        }
        // Reached only by a break; id names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
