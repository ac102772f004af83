/*
 * Binds the live_user_list layout, which holds a close button, a refresh ImageButton, a radio
 * group with one separately stored radio button, three TextView labels and a RecyclerView. inflate
 * creates the tree and passes the root to bind. bind finds all eight views, throwing if any is
 * absent, before the private constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_user_list. */
public final class LiveUserListBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so a layout with a different root class throws
     * ClassCastException.
     */
    private final LinearLayout rootView;

    public final Button btnClose;

    public final ImageButton ibRefresh;

    public final RadioGroup rgMenu;

    /**
     * Only rg_range_all is exposed among the radio buttons. Any other button inside rgMenu has to
     * be reached through rgMenu itself.
     */
    public final RadioButton rgRangeAll;

    /**
     * toplist is the androidx RecyclerView, so the layout must declare that class or a subclass at
     * toplist for the assignment in bind to succeed.
     */
    public final RecyclerView toplist;

    public final TextView tvEmpty;

    public final TextView tvLikeCount;

    public final TextView tvLikeSub;

    private LiveUserListBinding(LinearLayout rootView, Button btnClose, ImageButton ibRefresh,
            RadioGroup rgMenu, RadioButton rgRangeAll, RecyclerView toplist, TextView tvEmpty,
            TextView tvLikeCount, TextView tvLikeSub) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ibRefresh = ibRefresh;
        this.rgMenu = rgMenu;
        this.rgRangeAll = rgRangeAll;
        this.toplist = toplist;
        this.tvEmpty = tvEmpty;
        this.tvLikeCount = tvLikeCount;
        this.tvLikeSub = tvLikeSub;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached and without container layout params.
     */
    public static LiveUserListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false. The manual addView keeps one code
     * path into bind, and a null parent with attachToParent true throws NullPointerException.
     */
    public static LiveUserListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fetches in the order btn_close, ib_refresh, rg_menu, rg_range_all, tv_like_sub,
     * tv_like_count, tv_empty, toplist, stopping at the first view that is not found, whose id
     * then stays in id.
     */
    public static LiveUserListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.ib_refresh;
            ImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ibRefresh == null) {
                break missingId;
            }

            id = R.id.rg_menu;
            RadioGroup rgMenu = ViewBindings.findChildViewById(rootView, id);
            if (rgMenu == null) {
                break missingId;
            }

            id = R.id.rg_range_all;
            RadioButton rgRangeAll = ViewBindings.findChildViewById(rootView, id);
            if (rgRangeAll == null) {
                break missingId;
            }

            // tv_like_sub is tried before tv_like_count, while the constructor takes them the
            // other way round. Keep argument positions in step with the parameter list, not with
            // this order.
            id = R.id.tv_like_sub;
            TextView tvLikeSub = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeSub == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.toplist;
            RecyclerView toplist = ViewBindings.findChildViewById(rootView, id);
            if (toplist == null) {
                break missingId;
            }

            // All three TextView arguments share a type, so a swap between tvEmpty, tvLikeCount
            // and tvLikeSub here would compile and bind the wrong labels.
            return new LiveUserListBinding((LinearLayout) rootView, btnClose, ibRefresh, rgMenu,
                    rgRangeAll, toplist, tvEmpty, tvLikeCount, tvLikeSub);
        }
        // Reached only through a break; the resource name of the first missing id becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
