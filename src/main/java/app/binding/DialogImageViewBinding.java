/*
 * Binds the dialog_image_view layout, rooted in a FrameLayout, to a ViewPager2, two RecyclerViews,
 * two ImageViews and a TextView. Both inflate paths end in bind, which finds the six children in a
 * fixed order and returns an instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.rendarix.dalvoice.R;

/** View binding for layout dialog_image_view. */
public final class DialogImageViewBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it as FrameLayout, which is why bind casts the root to that
     * class and fails with ClassCastException on any other root type.
     */
    private final FrameLayout rootView;

    /**
     * imgFullListView and imgListView are both RecyclerViews, so the compiler cannot catch them
     * being swapped in the constructor call, where they are passed in field order rather than
     * lookup order.
     */
    public final RecyclerView imgFullListView;

    public final ViewPager2 imgList;

    public final RecyclerView imgListView;

    public final ImageView ivClose;

    public final ImageView ivScroll;

    public final TextView tvPosion;

    private DialogImageViewBinding(FrameLayout rootView, RecyclerView imgFullListView,
            ViewPager2 imgList, RecyclerView imgListView, ImageView ivClose, ImageView ivScroll,
            TextView tvPosion) {
        this.rootView = rootView;
        this.imgFullListView = imgFullListView;
        this.imgList = imgList;
        this.imgListView = imgListView;
        this.ivClose = ivClose;
        this.ivScroll = ivScroll;
        this.tvPosion = tvPosion;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout parameters only; the view is attached by the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogImageViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.img_list;
            // ViewPager2 comes from the AndroidX viewpager2 library; the assignment casts the
            // lookup result and throws ClassCastException if img_list names another view class.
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
        // Example: with only iv_scroll absent, four lookups succeed, id holds R.id.iv_scroll, and
        // its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
