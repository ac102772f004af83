/*
 * Shows a list of images, given as strings that Glide loads, one card per entry, with a default
 * thumbnail while loading or when loading fails. Entries come in only through addAll and leave
 * only through clear, each followed by the matching range notice so RecyclerView updates the
 * affected cards.
 */
package app.adapter;

import app.api.AppUtils.DalvoiceCallback;
import app.binding.ImageCardBinding;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import kr.co.rendarix.dalvoice.R;

public final class ThumbnailAdapter2 extends RecyclerView.Adapter<ThumbnailAdapter2.ThumbnailHolder> {

    private final List items;
    private DalvoiceCallback adaptCallback;

    public final class ThumbnailHolder extends RecyclerView.ViewHolder {
        private final ImageCardBinding binding;
        /**
         * Binds card i from items, which must hold index i. No click handling is set here.
         */
        public final void setItem(int i) {
            String item = (String) ThumbnailAdapter2.this.items.get(i);

            // thumb_empty_default shows during loading and stays in place if the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.thumb_empty_default).error(R.drawable.thumb_empty_default);
            Glide.with(this.itemView.getContext())
                    .load(item)
                    .apply(options)
                    .into(binding.ivImage);
        }
        public ThumbnailHolder(ImageCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

        }
    }

    public final void setAdaptCallback(DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageCardBinding binding = ImageCardBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ThumbnailHolder(binding);
    }

    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    /**
     * Returns null outside 0 to size-1, e.g. for -1, instead of throwing.
     */
    public final String getItem(int position) {
        return position > -1 && position < items.size()
                ? (String) this.items.get(position) : null;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Appends at the end: with 2 entries and 3 new ones, the insert notice starts at 2 and covers
     * 3. A null list is ignored.
     */
    public final void addAll(List<String> results) {
        int previousCount = items.size();
        if (results != null) {
            items.addAll(results);
            notifyItemRangeInserted(previousCount, results.size());
        }
    }

    /**
     * The count is taken before clearing, so the removal notice spans every earlier card.
     */
    public final void clear() {
        int totalCount = items.size();
        items.clear();
        notifyItemRangeRemoved(0, totalCount);
    }

    public ThumbnailAdapter2() {
        this.items = new ArrayList();
    }
}
