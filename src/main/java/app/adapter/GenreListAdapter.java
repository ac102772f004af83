/*
 * Displays GenreItem entries in a RecyclerView as image cards, each loading the genre's main image
 * with Glide. The adapter owns the item list: addAll appends to it and clear empties it, and each
 * notifies the exact range that changed. onCreateViewHolder inflates an ImageCardBinding, and
 * onBindViewHolder passes the position to the holder, which reads the list directly. A callback
 * can be stored through setAdaptCallback.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;

import app.binding.ImageCardBinding;

import app.model.GenreItem;

public final class GenreListAdapter extends RecyclerView.Adapter<GenreListAdapter.GenreViewHolder> {
    private AppUtils.DalvoiceCallback callback;

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.callback = adaptCallback;
    }

    private final List<GenreItem> items = new ArrayList<>();

    public final void addAll(List<GenreItem> list) {
        // Insertion starts at the old size: 5 existing items plus 3 new ones announces rows 5 to
        // 7. A null list changes nothing.
        int prevSize = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            this.notifyItemRangeInserted(prevSize, list.size());
        }
    }

    public final void clear() {
        // The size is read before clear so the removal covers every old row.
        int prevSize = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, prevSize);
    }

    public final GenreItem getItem(int position) {
        // Positions outside the list give null rather than an exception.
        return position > -1 && position < this.items.size() ? (GenreItem)this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached here; RecyclerView adds the view to the parent itself.
        ImageCardBinding binding = ImageCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GenreViewHolder(binding);
    }

    public final class GenreViewHolder extends RecyclerView.ViewHolder {
        /**
         * The whole binding is kept, and ivImage is reached through it on each bind.
         */
        private final ImageCardBinding binding;

        public GenreViewHolder(ImageCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void setItem(int position) {
            // Uses items.get directly, so an invalid position throws instead of returning null as
            // getItem does.
            GenreItem data = (GenreItem) items.get(position);
            Glide.with(itemView.getContext())
                    .load(data.getGenre_main_image())
                    .into(binding.ivImage);

        }
    }
}
