/*
 * Lists genres as rows with a round thumbnail over a background image and two lines of text, and
 * reports a tapped genre to the host. Rows are fed by addAll and emptied by clear, each sending
 * the matching range notice so RecyclerView updates only the affected rows. The tap handler
 * captures the genre and its position at bind time and sends them through the callback set with
 * setAdaptCallback.
 */
package app.adapter;

import app.api.AppUtils.DalvoiceCallback;
import app.binding.ThumbnailItemBinding2;
import app.model.GenreItem;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kr.co.rendarix.dalvoice.R;

public final class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreHolder> {

    /**
     * Holds GenreItem objects in display order; setItem and getItem cast entries back to
     * GenreItem.
     */
    private final List genres;
    private DalvoiceCallback adaptCallback;

    public GenreAdapter() {
        this.genres = new ArrayList();
    }

    public final class GenreHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout itemLayout;
        private ImageView thumbnail;
        private ImageView backThumbnail;
        private TextView title;
        private TextView titleSub;
        /**
         * Builds the message for a tapped genre under the type
         * "callback_type_move_theme_channellist": its number, name, sub-name and row position, all
         * as strings. The position is the one captured at the row's last bind. With no callback
         * set, the tap is ignored.
         */
        private static final void onGenreClicked(GenreItem data, int i, GenreAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            HashMap<String, String> params = new HashMap();
            params.put("genre_num", String.valueOf(data.getGenre_num()));
            params.put("genre_name", data.getGenre_name());
            params.put("genre_name_sub", data.getGenre_name_sub());
            params.put("itemPosition", String.valueOf(i));
            DalvoiceCallback adaptCallback = adapter.adaptCallback;
            if (adaptCallback != null) {
                adaptCallback.dalvoiceCallBack("callback_type_move_theme_channellist", params);
            }
        }

        public GenreHolder(ThumbnailItemBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ConstraintLayout constraintLayout = binding.itemView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView");
            this.itemLayout = constraintLayout;
            ImageView imageView = binding.ivThumbnail;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivThumbnail");
            this.thumbnail = imageView;
            ImageView imageView2 = binding.ivBackThumb;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivBackThumb");
            this.backThumbnail = imageView2;
            TextView textView = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
            this.title = textView;
            TextView textView2 = binding.tvTitleSub;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvTitleSub");
            this.titleSub = textView2;
        }

        /**
         * Binds row i from the genre at that index, so i must lie within genres.
         */
        public final void setItem(int i) {
            GenreItem data = (GenreItem) genres.get(i);
            title.setText(data.getGenre_name());
            titleSub.setText(data.getGenre_name_sub());

            String url = data.getGenre_list_image();
            String mainUrl = data.getGenre_main_image();

            // The list image is circle-cropped and falls back to item_empty_category while loading
            // or on error. The main image is drawn uncropped behind it, with
            // item_empty_category_bg as its fallback.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.item_empty_category).error(R.drawable.item_empty_category).circleCrop();
            RequestOptions subOptions = new RequestOptions().placeholder(R.drawable.item_empty_category_bg).error(R.drawable.item_empty_category_bg);
            Glide.with(itemView.getContext())
                    .load(url)
                    .apply(options)
                    .into(thumbnail);
            Glide.with(itemView.getContext())
                    .load(mainUrl)
                    .apply(subOptions)
                    .into(backThumbnail);

            View itemLayout = this.itemLayout;
            GenreAdapter eventAdapter = GenreAdapter.this;
            // Set again on every bind, so a recycled row reports its current genre and position,
            // not the ones it showed before.
            itemLayout.setOnClickListener(view -> onGenreClicked(data, i, eventAdapter, view));
        }
    }

    public final void setAdaptCallback(DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    @Override
    public void onBindViewHolder(GenreHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.setItem(position);
    }

    @Override
    public GenreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailItemBinding2 binding = ThumbnailItemBinding2.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GenreHolder(binding);
    }

    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    /**
     * Returns null for any position outside 0 to size-1, e.g. -1 or size, instead of throwing.
     */
    public final GenreItem getItem(int position) {
        return position > -1 && position < genres.size()
                ? (GenreItem) genres.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.genres.size();
    }

    /**
     * Appends after the existing rows: with 3 rows and 2 results, it reports an insert of 2 at
     * position 3. A null list changes nothing.
     */
    public final void addAll(List<GenreItem> results) {
        int previousCount = genres.size();
        if (results != null) {
            genres.addAll(results);
            notifyItemRangeInserted(previousCount, results.size());
        }
    }

    /**
     * The count is read before clearing, so the removal notice covers every row that was shown.
     */
    public final void clear() {
        int totalCount = genres.size();
        genres.clear();
        notifyItemRangeRemoved(0, totalCount);
    }
}
