/*
 * Shows a list of strings as tags prefixed with # and reports a tap on one through a callback.
 * Tags come in through addAll and go out through clear, each notifying the matching range, and
 * binding hands the position to TagViewHolder.setItem. The callback belongs to this adapter
 * instance and is read when the tag is tapped, so setting it after binding still takes effect.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.TagBinding;

public final class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.TagViewHolder> {
    private       AppUtils.DalvoiceCallback adaptCallback;
    private final List<String> tags = new ArrayList<>();

    /**
     * Appends after the current last tag and notifies that range; a null list is ignored.
     */
    public final void addAll(List<String> list) {
        int size = tags.size();
        if (list != null) {
            tags.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    /**
     * The old size is captured first so the removal notice covers every tag.
     */
    public final void clear() {
        int size = tags.size();
        tags.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        adaptCallback = callback;
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final TagBinding viewBinding = TagBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        return new TagViewHolder(viewBinding);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;

        public TagViewHolder(TagBinding binding) {
            super(binding.getRoot());
            TextView tvTag = binding.tvTag;
            Intrinsics.checkNotNullExpressionValue(tvTag, "tvTag");
            tagView = tvTag;
        }

        public final void setItem(int aIndex) {
            // Captured by the listener, so a tap sends the tag as it was at bind time, without the
            // # prefix.
            String tag = tags.get(aIndex);
            tagView.setText("#" + tag);
            // A tap searches for the tag, as TagAdapter's rows do.
            tagView.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("tag", tag);
                    adaptCallback.dalvoiceCallBack("callback_type_search", hashMap);
                }
            });
        }
    }
}
