/*
 * Shows tags as "#"-prefixed labels in a list. Tapping a label sends "callback_type_search" with
 * the bare tag to the outer callback, or nothing while no callback is set. Items are only appended
 * or cleared in bulk, and each change sends the matching RecyclerView notification.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;

import app.binding.TagBinding;

import app.model.TagItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private AppUtils.DalvoiceCallback adaptCallback;
    /**
     * Raw list holding only TagItem, cast on every read.
     */
    private final List items = new ArrayList();

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        private android.widget.TextView tagButton;

        public TagViewHolder(TagBinding binding) {
            super(binding.getRoot());

            android.widget.TextView btnTag = binding.tvTag;
            this.tagButton = btnTag;
        }

        /**
         * Sends the tag without the "#" shown on screen, so the receiver searches the raw value.
         */
        private static final void onTagClick(TagAdapter adapter, TagItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("tag", item.getTag());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_search", hashMap);
                }
            }
        }

        public final void setItem(int aPos) {
            TagItem item = (TagItem) TagAdapter.this.items.get(aPos);
            // A null tag shows as "#null", because string concatenation turns null into that text.
            String label = "#" + item.getTag();
            this.tagButton.setText(label);
            // The listener captures this row's item; binding the holder again replaces it.
            this.tagButton.setOnClickListener((v) -> {
                onTagClick(TagAdapter.this, item, v);
            });
        }
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * A null list is ignored; new items are announced starting at the old size, e.g. 4 existing
     * plus 1 new notifies position 4.
     */
    public final void addAll(List<TagItem> items) {
        int start = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * The count is taken before clearing so every row that was shown is reported removed.
     */
    public final void clear() {
        int count = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, count);
    }

    /**
     * Returns null for an index outside 0 to size-1 instead of throwing.
     */
    public final TagItem getItem(int index) {
        if (index > -1 && index < this.items.size()) {
            return (TagItem) this.items.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only redraws that row; the index is not checked here.
     */
    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TagBinding binding = TagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        TagViewHolder holder = new TagViewHolder(binding);
        return holder;
    }
}
