/*
 * Shows vote options as rows of option text, a count with a localized suffix, and a progress bar
 * giving that count's percentage of a total. Callers fill the list with addAll, empty it with
 * clear, and supply the denominator with setTotal. Progress is computed when a row binds, so
 * setTotal must be called before rows bind, and a later change shows only on rows bound
 * afterwards. Each row hides its checkbox.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.ItemCheckBinding;

import app.model.GroupItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public final class VoteCheckAdapter extends RecyclerView.Adapter {

    /**
     * Used to read the count suffix string resource.
     */
    private Context context;
    private final List<GroupItem> items;
    /**
     * Denominator for every row's progress; starts at 0 and is replaced by setTotal.
     */
    private Integer total;
    private AppUtils.DalvoiceCallback adaptCallback;

    public VoteCheckAdapter(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList();
        this.total = 0;
    }

    /**
     * positionStart is read before appending so the insert notice covers only the new rows; a null
     * list changes nothing.
     */
    public final void addAll(@Nullable List<GroupItem> items) {
        final int positionStart = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(positionStart, items.size());
        }
    }
    /**
     * The size is read before clearing so the removal notice spans all former rows.
     */
    public final void clear() {
        final int itemSize = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, itemSize);
    }

    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VoteCheckViewHolder) holder, position);
    }

    public final void setAdaptCallback(@Nullable AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * Logs and stores the total without notifying, so bound rows keep their progress until
     * rebound.
     */
    public final void setTotal(int num) {
        Log.d("test", "num:" + num);
        this.total = Integer.valueOf(num);
    }

    public void onBindViewHolder(@NonNull VoteCheckAdapter.VoteCheckViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @NonNull
    public VoteCheckAdapter.VoteCheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemCheckBinding binding = ItemCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VoteCheckAdapter.VoteCheckViewHolder(binding);
    }

    public final class VoteCheckViewHolder extends RecyclerView.ViewHolder {

        private TextView dataText;
        private TextView countText;
        private ConstraintLayout rootLayout;
        private CheckBox checkBox;
        private ProgressBar progressBar;

        public VoteCheckViewHolder(@NotNull ItemCheckBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView tvCheck4 = binding.tvCheck4;
            Intrinsics.checkNotNullExpressionValue(tvCheck4, "tvCheck4");
            this.dataText = tvCheck4;
            CheckBox check4 = binding.check4;
            Intrinsics.checkNotNullExpressionValue(check4, "check4");
            this.checkBox = check4;
            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            this.rootLayout = layout;
            TextView tvCheckNum4 = binding.tvCheckNum4;
            Intrinsics.checkNotNullExpressionValue(tvCheckNum4, "tvCheckNum4");
            this.countText = tvCheckNum4;
            ProgressBar checkBar4 = binding.checkBar4;
            Intrinsics.checkNotNullExpressionValue(checkBar4, "checkBar4");
            this.progressBar = checkBar4;
        }

        public final void setItem(int position) {
            GroupItem item = items.get(position);

            dataText.setText(String.valueOf(item.getData()));
            // The checkbox is hidden on every bind, so rows show counts with no selection control.
            checkBox.setVisibility(View.GONE);
            // The count is followed by the localized suffix from vote_details_human.
            countText.setText(item.getCnt() + context.getString(R.string.vote_details_human));
            // Progress is the item's share of the total, in percent
            if (item.getCnt() == 0) {
                // A zero count skips the division and shows an empty bar.
                this.progressBar.setProgress(0);
            } else {
                Intrinsics.checkNotNull(total);
                // The count is cast to double before multiplying and dividing, so the share is not
                // truncated: 3 of 8 gives 37.5, which rounds to 38.
                this.progressBar.setProgress(MathKt.roundToInt((double) item.getCnt() * 100 / total));
            }
        }
    }
}
