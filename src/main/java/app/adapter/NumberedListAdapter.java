/*
 * Shows a list of strings as titled rows, each prefixed with its 1-based position and a dot.
 * addAll appends and notifies only the new range, and clear removes everything and notifies the
 * old range.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;
import app.binding.TitleBinding2;

public final class NumberedListAdapter extends RecyclerView.Adapter {
    private Context context;

    private final List items;
    private AppUtils.DalvoiceCallback adaptCallback;

    public NumberedListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        items = new ArrayList();

    }

    public final void addAll(List<String> list) {
        // The size is read before appending so the insert notice starts at the first new position,
        // for example at 2 when two rows already exist.
        int count = this.getItemCount();
        if (list != null) {
            Log.d("test", "list:" + list.size());
            items.addAll(list);
            notifyItemRangeInserted(count, list.size());
        }

    }

    public final void clear() {
        // The old size is kept before clearing so the removal notice covers every row that was
        // shown.
        int count = this.getItemCount();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        TitleBinding2 binding = TitleBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new TitleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((TitleViewHolder) holder, position);
    }

    public void onBindViewHolder(TitleViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(TitleBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            titleView = tvTitle;
        }

        public final void setItem(int position) {
            // Reads the string at the bound position, so items must still contain that position
            // when RecyclerView binds it.
            String item = (String) items.get(position);

            // The number is position plus one. For example, position 0 holding "Intro" shows
            // "1.Intro".
            titleView.setText((position+1) + "." + item);

        }

    }
}
