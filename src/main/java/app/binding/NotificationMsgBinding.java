/*
 * Gives typed access to the views of a ConstraintLayout-rooted message layout: a close button, a
 * profile image, a switch with its label, and date, nickname, title and body texts. inflate
 * produces the root and passes it to bind. bind checks eight child ids in order, aliases the root
 * as layout, and either returns the filled holder or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationMsgBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageButton ibClose;

    public final ImageView ivProfile;

    /**
     * Not a child lookup: bind fills it with the root itself, so it equals getRoot().
     */
    public final ConstraintLayout layout;

    /**
     * findChildViewById returns a generic type inferred from this declaration. A widget at this id
     * that is not a SwitchCompat fails with ClassCastException at the assignment, not with the
     * missing-view message.
     */
    public final SwitchCompat switchAll;

    public final TextView tvDate;

    public final TextView tvMsgBody;

    public final TextView tvMsgTitle;

    public final TextView tvNick;

    public final TextView tvSwcLabel;

    /**
     * Stores views already validated by bind; nothing here checks for null.
     */
    private NotificationMsgBinding(ConstraintLayout rootView, ImageButton ibClose, ImageView ivProfile,
            ConstraintLayout layout, SwitchCompat switchAll, TextView tvDate, TextView tvMsgBody,
            TextView tvMsgTitle, TextView tvNick, TextView tvSwcLabel) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.ivProfile = ivProfile;
        this.layout = layout;
        this.switchAll = switchAll;
        this.tvDate = tvDate;
        this.tvMsgBody = tvMsgBody;
        this.tvMsgTitle = tvMsgTitle;
        this.tvNick = tvNick;
        this.tvSwcLabel = tvSwcLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, while parent still
        // supplies suitable layout params.
        View root = inflater.inflate(2131558644, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMsgBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block on any null leaves id set to the failing lookup for the
        // message below.
        missingId: {
            id = 2131362403;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = 2131362583;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            // Placed after the first two lookups, so a wrong root type only surfaces once ibClose
            // and ivProfile have been found.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = 2131363110;
            SwitchCompat switchAll = ViewBindings.findChildViewById(rootView, id);
            if (switchAll == null) {
                break missingId;
            }

            id = 2131363241;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = 2131363310;
            TextView tvMsgBody = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgBody == null) {
                break missingId;
            }

            id = 2131363311;
            TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            // Uses the same id value as tvNick in LiveItemBinding. Each lookup searches only
            // beneath the given root, so the two layouts do not affect each other.
            id = 2131363317;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = 2131363409;
            TextView tvSwcLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSwcLabel == null) {
                break missingId;
            }

            // The root is passed as both rootView and layout.
            return new NotificationMsgBinding((ConstraintLayout) rootView, ibClose, ivProfile,
                    layout, switchAll, tvDate, tvMsgBody, tvMsgTitle, tvNick, tvSwcLabel);
        }
        // Reports only the first missing id in lookup order, not every missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
