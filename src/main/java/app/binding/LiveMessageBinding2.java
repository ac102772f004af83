/*
 * Gives typed access to the live_message2 layout: one close button and five SwitchCompat toggles.
 * inflate builds the view tree and passes its root to bind. bind finds the close button and every
 * toggle before it constructs the binding, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_message2. */
public final class LiveMessageBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton ibClose;

    /**
     * All five switch fields are androidx SwitchCompat. The generic lookup in bind casts on
     * assignment, so each matching view in the layout must be that class or a subclass, or
     * ClassCastException follows.
     */
    public final SwitchCompat scElse;

    public final SwitchCompat scHost;

    public final SwitchCompat scIn;

    public final SwitchCompat scLike;

    public final SwitchCompat scOut;

    private LiveMessageBinding2(LinearLayout rootView, ImageButton ibClose, SwitchCompat scElse,
            SwitchCompat scHost, SwitchCompat scIn, SwitchCompat scLike, SwitchCompat scOut) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.scElse = scElse;
        this.scHost = scHost;
        this.scIn = scIn;
        this.scLike = scLike;
        this.scOut = scOut;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment; the result stays detached until the
     * caller adds getRoot() somewhere.
     */
    public static LiveMessageBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater in every case and attaches with addView instead, so the binding
     * comes out the same whether or not the root was attached.
     */
    public static LiveMessageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_message2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up ib_close, then sc_host, sc_in, sc_out, sc_like and sc_else in that order. If both
     * sc_in and sc_like were absent, only sc_in would be reported, because the block is left at
     * the first miss.
     */
    public static LiveMessageBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.sc_host;
            SwitchCompat scHost = ViewBindings.findChildViewById(rootView, id);
            if (scHost == null) {
                break missingId;
            }

            id = R.id.sc_in;
            SwitchCompat scIn = ViewBindings.findChildViewById(rootView, id);
            if (scIn == null) {
                break missingId;
            }

            id = R.id.sc_out;
            SwitchCompat scOut = ViewBindings.findChildViewById(rootView, id);
            if (scOut == null) {
                break missingId;
            }

            id = R.id.sc_like;
            SwitchCompat scLike = ViewBindings.findChildViewById(rootView, id);
            if (scLike == null) {
                break missingId;
            }

            id = R.id.sc_else;
            SwitchCompat scElse = ViewBindings.findChildViewById(rootView, id);
            if (scElse == null) {
                break missingId;
            }

            // Arguments follow the constructor's alphabetical field order, not the lookup order.
            // Five of them share the SwitchCompat type, so swapping two would still compile and
            // silently mix up the switches.
            return new LiveMessageBinding2((LinearLayout) rootView, ibClose, scElse, scHost, scIn,
                    scLike, scOut);
        }
        // Reached only through a break, with id still holding the last id that was tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
