package app.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;
import app.model.Category;

/**
 * The category chips of a profile's channel tab. A tap selects the chip and emits
 * "callback_category_num" with the chip's category_num.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final List<Category> items = new ArrayList<>();
    private AppUtils.DalvoiceCallback adaptCallback;
    private int categoryNum;

    public void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    public void setCategoryNum(int categoryNum) {
        this.categoryNum = categoryNum;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void add(Category item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<Category> list) {
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = AppUtils.convertDpToPixels(parent.getContext(), 8f);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getCategory_name());
        view.setTypeface(null, item.getCategory_num() == categoryNum ? Typeface.BOLD : Typeface.NORMAL);
        view.setOnClickListener(v -> {
            setCategoryNum(item.getCategory_num());
            if (adaptCallback != null) {
                HashMap<String, String> data = new HashMap<>();
                data.put("category_num", String.valueOf(item.getCategory_num()));
                adaptCallback.dalvoiceCallBack("callback_category_num", data);
            }
        });
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }
}
