/*
 * Shows board entries as rows of title and registration date in a RecyclerView, and opens a
 * WebDialog for an entry when its row is tapped. Callers fill the list with addAll and empty it
 * with clear, and each reports only the changed range so rows update without a full refresh. The
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the
 * item at that position. The callback given to setAdaptCallback is read at tap time and handed to
 * each new dialog, so dialogs opened before it is set get none.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;

import app.binding.DateItemBinding;

import app.dialog4.WebDialog;

import app.model.BoardItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BoardListAdapter extends RecyclerView.Adapter {

    /**
     * Context for every dialog this adapter opens.
     */
    private final Activity activity;
    private final List<BoardItem> items;
    /**
     * Holds the most recently opened dialog; each tap overwrites it with a new instance.
     */
    private WebDialog boardDialog;
    private AppUtils.DalvoiceCallback adaptCallback;

    public BoardListAdapter(@NotNull Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
    }

    /**
     * positionStart is read before appending so the notice covers exactly the new rows: with 5
     * existing and 3 new items, positions 5 to 7 are reported. A null list is ignored and nothing
     * is notified.
     */
    public final void addAll(@Nullable List<BoardItem> items) {
        final int positionStart = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(positionStart, items.size());
        }
    }
    /**
     * The size is taken before clearing because afterwards it is zero and the removal notice would
     * cover no rows.
     */
    public final void clear() {
        final int itemSize = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, itemSize);
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The RecyclerView calls this untyped overload; the cast holds because onCreateViewHolder only
     * ever returns BoardViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BoardViewHolder) holder, position);
    }

    public final void setAdaptCallback(@Nullable AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    public void onBindViewHolder(@NonNull BoardListAdapter.BoardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @NonNull
    public BoardListAdapter.BoardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        DateItemBinding binding = DateItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new BoardViewHolder(binding);
    }

    public final class BoardViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView dateText;
        private ConstraintLayout rootLayout;

        public BoardViewHolder(@NotNull DateItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleText = tvTitle;
            TextView tvDate = binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            this.dateText = tvDate;
            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            this.rootLayout = layout;
        }

        /**
         * The item is looked up in the adapter's list at bind time, and the click listener is
         * replaced on each bind with one that captures this item, so a recycled row opens the
         * entry it currently shows.
         */
        public final void setItem(int position) {
            final BoardItem data = items.get(position);

            this.titleText.setText(data.getTitle());
            this.dateText.setText(data.getRegist_date());

            this.rootLayout.setOnClickListener(view -> openBoard(BoardListAdapter.this, data, view));
        }

        // Opens the board entry in a dialog
        private static final void openBoard(BoardListAdapter adapter, BoardItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            // Each tap builds a fresh dialog, and the callback is attached before getBoard and
            // show so the dialog has it from the start.
            adapter.boardDialog = new WebDialog(adapter.activity);
            WebDialog dialog = adapter.boardDialog;
            if (dialog != null) {
                dialog.setDalvoiceCallBackHandler(adapter.adaptCallback);
            }

            dialog = adapter.boardDialog;
            if (dialog != null) {
                dialog.getBoard($data.getBoard_num());
            }

            dialog = adapter.boardDialog;
            if (dialog != null) {
                dialog.show();
            }

        }
    }
}
