/*
 * Shows a list of image URLs as zoomable photos in a RecyclerView. Callers append with addAll,
 * empty with clear and read back with getItem, and each of these keeps the adapter notified so
 * rows stay in step with the list. Binding loads the URL with Glide into the row's PhotoView. A
 * tap on a photo sends one fixed event to the optional callback and does not say which photo was
 * tapped.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;

import app.binding.PhotoItemBinding2;

public final class PhotoAdapter2 extends RecyclerView.Adapter {
    /**
     * Raw list whose entries come only from addAll as String URLs, so the String casts in getItem
     * and setItem hold.
     */
    private final List items = new ArrayList();
    private AppUtils.DalvoiceCallback callback;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this raw overload, and the cast holds because onCreateViewHolder only
        // creates PhotoHolder rows.
        onBindViewHolder((PhotoHolder) holder, position);
    }

    public void onBindViewHolder(PhotoHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PhotoItemBinding2 binding = PhotoItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PhotoHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    public final void updateItem(int index) {
        notifyItemChanged(index);
    }

    public final void addAll(List<String> urls) {
        // The old size is read before appending so the inserted range starts there: 3 items plus 2
        // URLs reports rows 3 and 4 as inserted. A null list changes nothing.
        int startIndex = this.items.size();
        if (urls != null) {
            this.items.addAll(urls);
            notifyItemRangeInserted(startIndex, urls.size());
        }
    }

    public final void clear() {
        // The count is read before clearing, because after clear the size is 0 and the removal
        // range would be empty.
        int itemCount = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public final String getItem(int position) {
        // Out-of-range positions return null instead of throwing: with 4 items, both -1 and 4
        // return null.
        if (position <= -1 || position >= this.items.size()) {
            return null;
        }
        return (String) this.items.get(position);
    }

    public final class PhotoHolder extends RecyclerView.ViewHolder {
        private final PhotoItemBinding2 binding;

        public PhotoHolder(PhotoItemBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onImageClick(PhotoAdapter2 adapter, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            AppUtils.DalvoiceCallback callback = adapter.callback;
            if (callback != null) {
                // The event carries no data, and with no callback set the tap does nothing.
                callback.dalvoiceCallBack("callback_view_imglist", null);
            }
        }

        public final void setItem(int index) {
            String imgUrl = (String) PhotoAdapter2.this.items.get(index);
            // 2131231658: placeholder / error drawable
            Glide.with(itemView.getContext())
                .load(imgUrl)
                .apply(
                    new RequestOptions().placeholder(2131231658)
                        .error(2131231658)
                )
                .into(this.binding.ivImage);

            PhotoView pvImage = this.binding.ivImage;
            // The listener is set again on every bind because holders are reused for other
            // positions.
            pvImage.setOnClickListener(view -> onImageClick(PhotoAdapter2.this, view));
        }
    }
}
