/*
 * Shows a strip of thumbnail image URLs with one row marked as current. The adapter stores the
 * current index, and binding compares each row's position with it to show or hide a background
 * view. Changing the index therefore only shows once the affected rows are rebound, for example
 * through updateItem. Each bind loads the URL with rounded corners and measures the usable screen
 * width. A tap reports the row position, the image width and that screen width to the optional
 * callback.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ThumbnailItemBinding;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Used only to read window metrics for the screen width.
     */
    private final Activity activity;
    private final List items;
    private AppUtils.DalvoiceCallback adaptCallback;
    /**
     * -1 means no row is current, since positions start at 0.
     */
    private int currentIndex;

    public ThumbnailAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
        this.currentIndex = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ThumbnailHolder) holder, position);
    }

    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailItemBinding binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThumbnailHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    /**
     * Returns the current index rather than a boolean, and -1 when none is set.
     */
    public final int isCurrent() {
        return this.currentIndex;
    }

    public final void setCurrent(int index) {
        // Neither setter notifies the RecyclerView, so the old and new rows need a rebind, for
        // example through updateItem, for the highlight to move.
        this.currentIndex = index;
    }

    public final void updateItem(int index) {
        notifyItemChanged(index);
    }

    public final void setCurrentItem(int index) {
        this.currentIndex = index;
    }

    public final void addAll(List<String> thumbnails) {
        // The old size marks the start: 4 thumbnails plus 3 new ones reports rows 4 to 6 as
        // inserted. A null list is ignored.
        int startPosition = items.size();
        if (thumbnails != null) {
            items.addAll(thumbnails);
            notifyItemRangeInserted(startPosition, thumbnails.size());
        }
    }

    public final void clear() {
        // The size is read before clearing so that the removal covers every former row.
        int itemCount = items.size();
        items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public final String getItem(int position) {
        // Returns null for any position outside 0 to size-1.
        if (position <= -1 || position >= items.size()) {
           return null;
        }
        return (String) items.get(position);
    }

    public final class ThumbnailHolder extends RecyclerView.ViewHolder {
       private final ThumbnailItemBinding binding;

        public ThumbnailHolder(
            ThumbnailItemBinding binding
        ) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onThumbnailClick(
            ThumbnailAdapter adapter,
            int position,
            ThumbnailHolder holder,
            int screenWidth,
            View view
        ) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            if (adapter.adaptCallback != null) {
                HashMap parameters = new HashMap();
                parameters.put("position", String.valueOf(position));
                // The image width is read at tap time, once the view is laid out, while
                // screenWidth was measured at bind time; every value is sent as a decimal string.
                parameters.put("itemWidth", String.valueOf(holder.binding.ivImage.getWidth()));
                parameters.put("screenWidth", String.valueOf(screenWidth));
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_get_position", parameters);
                }
            }
        }

        public final void setItem(int position) {
            String imageUrl = (String) ThumbnailAdapter.this.items.get(position);
            // 2131231658: placeholder / error drawable
            RequestBuilder requestBuilder = Glide.with(itemView.getContext())
                .load(imageUrl)
                .apply(
                    new RequestOptions().placeholder(2131231658)
                        .error(2131231658)
                );
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // 6.7 dp converted to pixels gives the corner radius.
            int cornerRadius = AppUtils.convertDpToPixels(context, 6.7f);
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(this.binding.ivImage);
            // Only the row whose position equals the current index shows the background, so with
            // -1 no row does.
            if (ThumbnailAdapter.this.isCurrent() == position) {
                this.binding.viewBg.setVisibility(View.VISIBLE);
            } else {
                this.binding.viewBg.setVisibility(View.GONE);
            }

           // Usable screen width, excluding the system bars
           int screenWidth;
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics windowMetrics = ThumbnailAdapter.this.activity.getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue(windowMetrics, "getCurrentWindowMetrics(...)");
                Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                );
                Intrinsics.checkNotNullExpressionValue(insets, "getInsetsIgnoringVisibility(...)");
                // For example, bounds 1080 wide with a left inset of 0 and a right inset of 48
                // give 1032.
                screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ThumbnailAdapter.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Below API 30, widthPixels from the default display's metrics is used, with no
                // insets subtracted here.
                screenWidth = displayMetrics.widthPixels;
            }

            View ivImage = this.binding.ivImage;
            // Position and screenWidth are captured at bind time, and each rebind replaces the
            // listener with fresh values.
            ivImage.setOnClickListener(
                view -> onThumbnailClick(ThumbnailAdapter.this, position, this, screenWidth, view)
            );
        }
    }
}
