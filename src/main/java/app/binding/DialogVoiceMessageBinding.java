package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_voice_message. */
public final class DialogVoiceMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final ImageButton btnInputDelete;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout linerLayout;

    @NonNull
    public final CheckBox pointCheck;

    @NonNull
    public final TextView pointCount;

    @NonNull
    public final ListView searchlistview;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvPointCount;

    @NonNull
    public final TextView tvPointTitle;

    private DialogVoiceMessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull ImageButton btnInputDelete, @NonNull Button btnOk, @NonNull EditText etSearch,
            @NonNull LinearLayout linerLayout, @NonNull CheckBox pointCheck,
            @NonNull TextView pointCount, @NonNull ListView searchlistview, @NonNull TextView tvMsg,
            @NonNull TextView tvPointCount, @NonNull TextView tvPointTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnInputDelete = btnInputDelete;
        this.btnOk = btnOk;
        this.etSearch = etSearch;
        this.linerLayout = linerLayout;
        this.pointCheck = pointCheck;
        this.pointCount = pointCount;
        this.searchlistview = searchlistview;
        this.tvMsg = tvMsg;
        this.tvPointCount = tvPointCount;
        this.tvPointTitle = tvPointTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_voice_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVoiceMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.liner_layout;
            LinearLayout linerLayout = ViewBindings.findChildViewById(rootView, id);
            if (linerLayout == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.btn_input_delete;
            ImageButton btnInputDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnInputDelete == null) {
                break missingId;
            }

            id = R.id.searchlistview;
            ListView searchlistview = ViewBindings.findChildViewById(rootView, id);
            if (searchlistview == null) {
                break missingId;
            }

            id = R.id.point_check;
            CheckBox pointCheck = ViewBindings.findChildViewById(rootView, id);
            if (pointCheck == null) {
                break missingId;
            }

            id = R.id.tv_point_title;
            TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPointTitle == null) {
                break missingId;
            }

            id = R.id.tv_point_count;
            TextView tvPointCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCount == null) {
                break missingId;
            }

            id = R.id.point_count;
            TextView pointCount = ViewBindings.findChildViewById(rootView, id);
            if (pointCount == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            return new DialogVoiceMessageBinding((LinearLayout) rootView, btnCancel, btnInputDelete,
                    btnOk, etSearch, linerLayout, pointCheck, pointCount, searchlistview, tvMsg,
                    tvPointCount, tvPointTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
