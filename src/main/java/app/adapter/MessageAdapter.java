package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;
import app.binding.ResultBinding;
import app.model.CashRankItem;

/**
 * The runs of a live room's roulette (LiveRouletteDialog): one row per run, the nickname of who
 * ran it and the prize it landed on.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ResultViewHolder> {
    private final Context context;
    private final List<CashRankItem> items = new ArrayList<>();
    private AppUtils.DalvoiceCallback adaptCallback;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public final void addAll(List<CashRankItem> list) {
        int count = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(count, list.size());
        }
    }

    public final void clear() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(ResultBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        CashRankItem item = items.get(position);
        holder.binding.tvResult.setText(item.getNickname() + " : " + item.getMessage_text());
    }

    static final class ResultViewHolder extends RecyclerView.ViewHolder {
        final ResultBinding binding;

        ResultViewHolder(ResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
