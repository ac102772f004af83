package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_image_view. */
public final class DialogImageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView imgFullListView;

    @NonNull
    public final ViewPager2 imgList;

    @NonNull
    public final RecyclerView imgListView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivScroll;

    @NonNull
    public final TextView tvPosion;

    private DialogImageViewBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView imgFullListView, @NonNull ViewPager2 imgList,
            @NonNull RecyclerView imgListView, @NonNull ImageView ivClose,
            @NonNull ImageView ivScroll, @NonNull TextView tvPosion) {
        this.rootView = rootView;
        this.imgFullListView = imgFullListView;
        this.imgList = imgList;
        this.imgListView = imgListView;
        this.ivClose = ivClose;
        this.ivScroll = ivScroll;
        this.tvPosion = tvPosion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_list;
            ViewPager2 imgList = ViewBindings.findChildViewById(rootView, id);
            if (imgList == null) {
                break missingId;
            }

            id = R.id.img_list_view;
            RecyclerView imgListView = ViewBindings.findChildViewById(rootView, id);
            if (imgListView == null) {
                break missingId;
            }

            id = R.id.img_full_list_view;
            RecyclerView imgFullListView = ViewBindings.findChildViewById(rootView, id);
            if (imgFullListView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_scroll;
            ImageView ivScroll = ViewBindings.findChildViewById(rootView, id);
            if (ivScroll == null) {
                break missingId;
            }

            id = R.id.tv_posion;
            TextView tvPosion = ViewBindings.findChildViewById(rootView, id);
            if (tvPosion == null) {
                break missingId;
            }

            return new DialogImageViewBinding((FrameLayout) rootView, imgFullListView, imgList,
                    imgListView, ivClose, ivScroll, tvPosion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
