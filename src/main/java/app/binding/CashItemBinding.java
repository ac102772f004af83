/*
 * Binds the cash_item layout, which carries two parallel groups of views. One group is named big
 * and has a background, profile image and cash text. The other has a background, profile image,
 * nickname and cash text. bind resolves all seven children, the big group first, and builds the
 * holder only if every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout cash_item. */
public final class CashItemBinding implements ViewBinding {
    /**
     * Root view, cast to LinearLayout in bind; the constructor requires that exact type.
     */
    private final LinearLayout rootView;

    public final ImageView ivBigProfile;

    public final ImageView ivProfile;

    public final LinearLayout layoutBg;

    public final LinearLayout layoutBigBg;

    public final TextView tvBigCash;

    public final TextView tvCash;

    public final TextView tvNick;

    private CashItemBinding(LinearLayout rootView, ImageView ivBigProfile, ImageView ivProfile,
            LinearLayout layoutBg, LinearLayout layoutBigBg, TextView tvBigCash, TextView tvCash,
            TextView tvNick) {
        this.rootView = rootView;
        this.ivBigProfile = ivBigProfile;
        this.ivProfile = ivProfile;
        this.layoutBg = layoutBg;
        this.layoutBigBg = layoutBigBg;
        this.tvBigCash = tvBigCash;
        this.tvCash = tvCash;
        this.tvNick = tvNick;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CashItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root has no parent-supplied layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static CashItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The false argument keeps the inflater from attaching; the addView below does it only
        // when the caller asks, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.cash_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CashItemBinding bind(View rootView) {
        int id;
        // Checks run in the order big background, big profile, big cash, background, profile,
        // nick, cash. If several are missing, only the first in that order is reported.
        missingId: {
            id = R.id.layout_big_bg;
            LinearLayout layoutBigBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBigBg == null) {
                break missingId;
            }

            id = R.id.iv_big_profile;
            ImageView ivBigProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivBigProfile == null) {
                break missingId;
            }

            id = R.id.tv_big_cash;
            TextView tvBigCash = ViewBindings.findChildViewById(rootView, id);
            if (tvBigCash == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
            if (layoutBg == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_cash;
            TextView tvCash = ViewBindings.findChildViewById(rootView, id);
            if (tvCash == null) {
                break missingId;
            }

            return new CashItemBinding((LinearLayout) rootView, ivBigProfile, ivProfile, layoutBg,
                    layoutBigBg, tvBigCash, tvCash, tvNick);
        }
        // Reached only through a break; id then holds the failing lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
