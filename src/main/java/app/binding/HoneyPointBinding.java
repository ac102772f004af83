/*
 * Wraps the dialog_honey_point layout so callers reach its two buttons, two count labels, tab
 * strip and list through fields instead of their own lookups. Callers either inflate, which builds
 * the view tree and hands it to bind, or call bind on a tree they already hold. bind resolves
 * every required child and throws on the first one it cannot find, so a returned object has all
 * six view references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_honey_point. */
public final class HoneyPointBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose LinearLayout return type spares callers a
     * cast.
     */
    private final LinearLayout rootView;

    public final Button btnClose;

    public final Button btnOk;

    public final TextView honeyCnt;

    public final RecyclerView honeyListView;

    public final TextView pointCnt;

    public final TabLayout tabs;

    /**
     * Private, so instances come only from bind once every view has been found; honeyCnt and
     * pointCnt are both TextViews, so swapping them in this call would still compile but would
     * bind each label to the other's field.
     */
    private HoneyPointBinding(LinearLayout rootView, Button btnClose, Button btnOk,
            TextView honeyCnt, RecyclerView honeyListView, TextView pointCnt, TabLayout tabs) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.honeyCnt = honeyCnt;
        this.honeyListView = honeyListView;
        this.pointCnt = pointCnt;
        this.tabs = tabs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are not resolved against any
     * container and the returned tree is left detached.
     */
    public static HoneyPointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HoneyPointBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and calling addView separately keeps the returned view
        // as the layout's own root, which bind casts to LinearLayout; when attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_honey_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HoneyPointBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the first child not
        // found; if both btn_close and btn_ok are absent, the error names btn_close because it is
        // checked first.
        missingId: {
            id = R.id.btn_close;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.honey_cnt;
            TextView honeyCnt = ViewBindings.findChildViewById(rootView, id);
            if (honeyCnt == null) {
                break missingId;
            }

            id = R.id.point_cnt;
            TextView pointCnt = ViewBindings.findChildViewById(rootView, id);
            if (pointCnt == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.honey_list_view;
            RecyclerView honeyListView = ViewBindings.findChildViewById(rootView, id);
            if (honeyListView == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            return new HoneyPointBinding((LinearLayout) rootView, btnClose, btnOk, honeyCnt,
                    honeyListView, pointCnt, tabs);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // ends in something like id/tabs rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
