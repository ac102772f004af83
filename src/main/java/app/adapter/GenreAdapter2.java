/*
 * Shows genre cards in a RecyclerView list, capped at seven rows no matter how many genres are
 * held. addAll and clear change the backing list and report the change using counts from the
 * capped getItemCount, so the notified ranges match what is on screen. Each bind fills a card's
 * two texts and its top-rounded image. Tapping a card packs the genre's fields and its bound
 * position into a string map and sends it to the registered callback, if there is one.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.binding.ItemTitleBinding;

import app.model.GenreItem;

public final class GenreAdapter2 extends RecyclerView.Adapter<GenreAdapter2.GenreViewHolder> {
    /**
     * Holds every genre added, even past seven; only the first seven are ever bound because
     * getItemCount never reports more.
     */
    private final List<GenreItem> items = new ArrayList<>();
    /**
     * Receives card taps; stays null until setAdaptCallback is called, and taps are dropped while
     * it is null.
     */
    private AppUtils.DalvoiceCallback adaptCallback;

    /**
     * A null list is ignored. Otherwise the new rows are announced starting at the old row count,
     * so with 3 items held, adding 4 notifies positions 3 to 6.
     */
    public final void addAll(List<GenreItem> list) {
        // Both counts are capped: with 5 held, adding 4 moves getItemCount from 5 to 7, so only 2
        // inserted rows are reported although 9 items are stored.
        int size = getItemCount();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(size, getItemCount() - size);
        }
    }

    public final void clear() {
        // The count is read before clearing so the removal covers every displayed row; with 12
        // held this reports 7 rows removed starting at 0.
        int size = getItemCount();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    // Shows at most seven genres
    @Override
    public int getItemCount() {
        if (this.items.size() < 7) return this.items.size();
        return 7;
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    public void onBindViewHolder(@NonNull GenreViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder looks up its item in the adapter's list by this position.
        holder.setItem(position);
    }

    @NonNull
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves it to RecyclerView to attach the inflated row to the parent.
        ItemTitleBinding binding = ItemTitleBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GenreViewHolder(binding);
    }

    /**
     * Inner and not static, so setItem can read the adapter's list and the click handler can reach
     * the adapter's callback.
     */
    public final class GenreViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView titleView;
        private TextView subtitleView;
        private ConstraintLayout layout;

        public GenreViewHolder(ItemTitleBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleView = tvTitle;
            TextView tvTitleSub = binding.tvTitleSub;
            Intrinsics.checkNotNullExpressionValue(tvTitleSub, "tvTitleSub");
            this.subtitleView = tvTitleSub;
            ConstraintLayout linear = binding.linear;
            Intrinsics.checkNotNullExpressionValue(linear, "linear");
            this.layout = linear;
        }

        public final void setItem(int position) {
            GenreItem data = items.get(position);
            String src = data.getGenre_list_image();

            titleView.setText(data.getGenre_name());
            subtitleView.setText(data.getGenre_name_sub());

            // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left in
            // that order, so only the two top corners get the 16-pixel radius and the bottom stays
            // square.
            float radius = 16f;
            // The same drawable is shown while the image loads and after a failed load.
            Glide.with(itemView.getContext())
                    .load(src)
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.l2)
                                    .error(R.drawable.l2)
                    )
                    .apply(
                            RequestOptions.bitmapTransform(
                                    new GranularRoundedCorners(radius,radius,0,0)
                            )
                    )
                    .into(profileImage);

            // The listener is replaced on every bind so a recycled card reports the genre it now
            // shows; the position sent is the one passed at bind time, not read again at click
            // time.
            layout.setOnClickListener(view -> onGenreClick(data, position, GenreAdapter2.this, view));
        }

        private static void onGenreClick(final GenreItem data, final int position, final GenreAdapter2 adapter, final View view) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Every value goes through String.valueOf, so the callback receives only strings; the
            // genre number arrives as its decimal text.
            HashMap<String, String> info = new HashMap<>();
            info.put("genre_num", String.valueOf(data.getGenre_num()));
            info.put("genre_name", String.valueOf(data.getGenre_name()));
            info.put("genre_name_sub", String.valueOf(data.getGenre_name_sub()));
            info.put("itemPosition", String.valueOf(position));
            // Nothing happens when no callback is set; the type string tells the receiver which
            // action to take.
            if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_move_theme_channellist", info);
        }
    }
}
