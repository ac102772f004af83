package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_dialog. */
public final class LiveDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnMail;

    @NonNull
    public final Button btnRoulette;

    @NonNull
    public final Button btnVote;

    @NonNull
    public final ImageView icBack;

    private LiveDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnMail,
            @NonNull Button btnRoulette, @NonNull Button btnVote, @NonNull ImageView icBack) {
        this.rootView = rootView;
        this.btnMail = btnMail;
        this.btnRoulette = btnRoulette;
        this.btnVote = btnVote;
        this.icBack = icBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogBinding bind(@NonNull View rootView) {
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

            return new LiveDialogBinding((LinearLayout) rootView, btnMail, btnRoulette, btnVote,
                    icBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
