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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout live_user_list. */
public final class LiveUserListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final ImageButton ibRefresh;

    @NonNull
    public final RadioGroup rgMenu;

    @NonNull
    public final RadioButton rgRangeAll;

    @NonNull
    public final RecyclerView toplist;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvLikeSub;

    private LiveUserListBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
            @NonNull ImageButton ibRefresh, @NonNull RadioGroup rgMenu,
            @NonNull RadioButton rgRangeAll, @NonNull RecyclerView toplist,
            @NonNull TextView tvEmpty, @NonNull TextView tvLikeCount, @NonNull TextView tvLikeSub) {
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
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveUserListBinding bind(@NonNull View rootView) {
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

            return new LiveUserListBinding((LinearLayout) rootView, btnClose, ibRefresh, rgMenu,
                    rgRangeAll, toplist, tvEmpty, tvLikeCount, tvLikeSub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
