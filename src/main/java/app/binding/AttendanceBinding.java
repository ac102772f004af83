package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout attendance. */
public final class AttendanceBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final View bannerFree;

    @NonNull
    public final ImageButton btnOk;

    @NonNull
    public final ImageButton ibClose;

    private AttendanceBinding(@NonNull ScrollView rootView, @NonNull View bannerFree,
            @NonNull ImageButton btnOk, @NonNull ImageButton ibClose) {
        this.rootView = rootView;
        this.bannerFree = bannerFree;
        this.btnOk = btnOk;
        this.ibClose = ibClose;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.attendance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.banner_free;
            View bannerFree = ViewBindings.findChildViewById(rootView, id);
            if (bannerFree == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            return new AttendanceBinding((ScrollView) rootView, bannerFree, btnOk, ibClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
