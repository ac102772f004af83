/*
 * Binds the alarm_list_fragment layout, rooted at a ConstraintLayout, to a RecyclerView, a Button,
 * a SwipeRefreshLayout and a TextView. inflate creates the tree and hands it to bind, which finds
 * the four children in a fixed order and throws on the first missing one, so a binding never holds
 * a null reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout alarm_list_fragment. */
public final class AlarmListFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView alarmListView;

    public final Button btnAlarmAdd;

    public final SwipeRefreshLayout swipeRefreshAlarmListView;

    public final TextView tvMsg;

    /**
     * Parameters follow field-name order, not the lookup order in bind; since the four parameters
     * have distinct types, a misplaced argument fails to compile.
     */
    private AlarmListFragmentBinding(ConstraintLayout rootView, RecyclerView alarmListView,
            Button btnAlarmAdd, SwipeRefreshLayout swipeRefreshAlarmListView, TextView tvMsg) {
        this.rootView = rootView;
        this.alarmListView = alarmListView;
        this.btnAlarmAdd = btnAlarmAdd;
        this.swipeRefreshAlarmListView = swipeRefreshAlarmListView;
        this.tvMsg = tvMsg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AlarmListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Without attachToParent the returned root stays detached even when a parent is given; the
     * parent then only supplies layout parameters. attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static AlarmListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.alarm_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is btn_alarm_add, tv_msg, swipe_refresh_alarm_list_view, alarm_list_view, and
     * the first miss ends the search: if tv_msg is absent, id is left at R.id.tv_msg and the last
     * two are never looked up.
     */
    public static AlarmListFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btn_alarm_add;
            Button btnAlarmAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAlarmAdd == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_alarm_list_view;
            // The generic result is cast to SwipeRefreshLayout at this assignment, so a view of
            // another class under this id throws ClassCastException.
            SwipeRefreshLayout swipeRefreshAlarmListView = ViewBindings.findChildViewById(rootView,
                    id);
            if (swipeRefreshAlarmListView == null) {
                break missingId;
            }

            id = R.id.alarm_list_view;
            RecyclerView alarmListView = ViewBindings.findChildViewById(rootView, id);
            if (alarmListView == null) {
                break missingId;
            }

            // Reached only when all four children exist; the cast requires the root to be a
            // ConstraintLayout.
            return new AlarmListFragmentBinding((ConstraintLayout) rootView, alarmListView,
                    btnAlarmAdd, swipeRefreshAlarmListView, tvMsg);
        }
        // The id left by the break is turned into its package:id/entry name so the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
