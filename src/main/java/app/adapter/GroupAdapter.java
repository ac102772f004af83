/*
 * Shows a list of GroupItem rows in a RecyclerView. Each row has a caption built from the item's
 * data and member count, and under it a nested vertical user list driven by UserDetailAdapter, or
 * a message instead when the count is zero. addAll and clear change the backing list and send
 * matching range notifications. The callback stored by setAdaptCallback is handed to each nested
 * adapter when a row binds, so rows bound before it is set keep the old value until they rebind.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;

import app.binding.ItemGroupBinding;

import app.model.GroupItem;
import kr.co.rendarix.dalvoice.R;

public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    private Context context;
    /**
     * Raw list holding GroupItem objects; setItem casts each entry back by position.
     */
    private final List items;
    private AppUtils.DalvoiceCallback adaptCallback;

    public GroupAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList();
    }

    /**
     * A null list is ignored. Inserted rows start at the old size: with 3 rows and a list of 2,
     * this notifies positions 3 and 4.
     */
    public final void addAll(List<GroupItem> list) {
        int size = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    public final void clear() {
        // Size is read before clearing, because after clear it is 0 and the removal notice would
        // cover nothing.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(i);
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemGroupBinding itemGroupBinding = ItemGroupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemGroupBinding, "inflate(...)");
        return new GroupViewHolder(itemGroupBinding);
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView descText;
        private TextView msgText;
        private RecyclerView userListView;
        private UserDetailAdapter userAdapter;

        public GroupViewHolder(ItemGroupBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.descText = binding.tvDesc;
            this.msgText = binding.tvMsg;
            this.userListView = binding.userListView;
        }

        /**
         * Builds a fresh UserDetailAdapter on every bind, so a recycled holder never reuses the
         * previous row's nested adapter.
         */
        public final void setItem(int i) {
            GroupItem item = (GroupItem) items.get(i);
            // Example: data "A" with cnt 3 gives "A : 3" followed by the caption_member string.
            descText.setText(item.getData() + " : " + item.getCnt() + context.getString(R.string.caption_member));
            userAdapter = new UserDetailAdapter();
            userAdapter.setAdaptCallback(adaptCallback);
            // Zero members shows the message and hides the list with INVISIBLE, which keeps its
            // space. The early return skips attaching the new adapter, so any adapter set by an
            // earlier bind stays on the hidden view.
            if (item.getCnt() == 0) {
                msgText.setVisibility(View.VISIBLE);
                userListView.setVisibility(View.INVISIBLE);
                return;
            }
            msgText.setVisibility(View.INVISIBLE);
            userListView.setVisibility(View.VISIBLE);
            // A new layout manager is set on each non-empty bind, before the adapter, and the
            // users are added last.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            userListView.setLayoutManager(linearLayoutManager);
            userListView.setAdapter(userAdapter);
            userAdapter.addAll(item.getList());
        }
    }

}
