/*
 * Holds typed references to the eleven views of one inflated layout whose root is a LinearLayout,
 * so callers use fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * resolves every required child by id in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find. The constructor is private, so instances come only from
 * bind and every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoneyPointBinding2 implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type, so callers get the concrete root class
     * without casting.
     */
    private final LinearLayout rootView;

    public final Button chargeRefundButton;

    public final TextView honeyCount;

    public final RecyclerView honeyListView;

    public final TextView honeyTitle;

    public final TextView pointCount;

    public final TextView pointTitle;

    public final SwipeRefreshLayout swipeRefreshHoneyListView;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final TextView toolbarTitle;

    /**
     * Declared only as View, so the lookup accepts any widget class at that id; callers that need
     * a subtype must cast it themselves.
     */
    public final View view;

    /**
     * Receives views that bind has already checked for null; it does no checking of its own.
     */
    private HoneyPointBinding2(LinearLayout rootView, Button chargeRefundButton, TextView honeyCount,
            RecyclerView honeyListView, TextView honeyTitle, TextView pointCount, TextView pointTitle,
            SwipeRefreshLayout swipeRefreshHoneyListView, TabLayout tabs, Toolbar toolbar,
            TextView toolbarTitle, View view) {
        this.rootView = rootView;
        this.chargeRefundButton = chargeRefundButton;
        this.honeyCount = honeyCount;
        this.honeyListView = honeyListView;
        this.honeyTitle = honeyTitle;
        this.pointCount = pointCount;
        this.pointTitle = pointTitle;
        this.swipeRefreshHoneyListView = swipeRefreshHoneyListView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HoneyPointBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HoneyPointBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for the parent's type without attaching. The inflater then returns the inflated root
        // rather than the parent, which is what bind must receive.
        View root = inflater.inflate(2131558433, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null; with a null parent this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HoneyPointBinding2 bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the error path below. Reaching
        // the return inside means all eleven views were found.
        missingId: {
            id = 2131362075;
            Button chargeRefundButton = ViewBindings.findChildViewById(rootView, id);
            if (chargeRefundButton == null) {
                break missingId;
            }

            id = 2131362387;
            TextView honeyCount = ViewBindings.findChildViewById(rootView, id);
            if (honeyCount == null) {
                break missingId;
            }

            id = 2131362389;
            RecyclerView honeyListView = ViewBindings.findChildViewById(rootView, id);
            if (honeyListView == null) {
                break missingId;
            }

            id = 2131362390;
            TextView honeyTitle = ViewBindings.findChildViewById(rootView, id);
            if (honeyTitle == null) {
                break missingId;
            }

            id = 2131362853;
            TextView pointCount = ViewBindings.findChildViewById(rootView, id);
            if (pointCount == null) {
                break missingId;
            }

            id = 2131362855;
            TextView pointTitle = ViewBindings.findChildViewById(rootView, id);
            if (pointTitle == null) {
                break missingId;
            }

            id = 2131363097;
            SwipeRefreshLayout swipeRefreshHoneyListView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshHoneyListView == null) {
                break missingId;
            }

            id = 2131363124;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = 2131363175;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363177;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = 2131363462;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the given view to be a LinearLayout. Any other root type raises
            // ClassCastException here instead of the missing-view error.
            return new HoneyPointBinding2((LinearLayout) rootView, chargeRefundButton,
                    honeyCount, honeyListView, honeyTitle, pointCount, pointTitle,
                    swipeRefreshHoneyListView, tabs, toolbar, toolbarTitle, view);
        }
        // Converts the numeric id into its resource name for the message. Only the first missing
        // view in lookup order is reported: if both honeyCount and tabs are absent, only
        // honeyCount's name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
