/*
 * Lists users as rows showing a rounded profile image and the nickname. addAll appends and clear
 * empties, each notifying only the affected range. The RecyclerView inflates rows in
 * onCreateViewHolder and fills them through onBindViewHolder, which calls the holder's setItem
 * with the row's position. Rows attach no click handling.
 */
package app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.ItemUserDetailBinding;

import app.model.UserDetailItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserDetailAdapter extends RecyclerView.Adapter {
    private AppUtils.DalvoiceCallback adaptCallback;

    /**
     * Owned by the adapter; addAll copies the given elements into it.
     */
    private final List<UserDetailItem> items = new ArrayList();

    /**
     * positionStart is read before appending so the insert notice covers only the new rows; the
     * incoming size is logged, and a null list changes nothing.
     */
    public final void addAll(@Nullable List<UserDetailItem> items) {
        final int positionStart = this.items.size();
        if (items != null) {
            Log.d("test", "DetailUserList itemSize:" + items.size());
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
        // The cast holds because onCreateViewHolder only returns UserDetailViewHolder.
        onBindViewHolder((UserDetailViewHolder) holder, position);
    }

    public final void setAdaptCallback(@Nullable AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    public void onBindViewHolder(@NonNull UserDetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @NonNull
    public UserDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemUserDetailBinding binding = ItemUserDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new UserDetailViewHolder(binding);
    }

    public final class UserDetailViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ImageView iv_profile;
        @NotNull
        private TextView tv_desc;

        public UserDetailViewHolder(@NotNull ItemUserDetailBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.iv_profile = ivProfile;

            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            this.tv_desc = tvDesc;
        }

        /**
         * Reads the item at bind time, so a recycled holder shows the entry for its new position.
         */
        public final void setItem(int position) {
            final UserDetailItem item = items.get(position);

            RequestOptions options2 = ((new RequestOptions()).placeholder(R.drawable.ic_profile)).error(R.drawable.ic_profile);
            // The profile drawable shows while loading and on error; corners are rounded by 3.3dp
            // converted to pixels.
            Glide.with(itemView.getContext()).load(item.getImg_src()).apply(options2).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f)))).into(this.iv_profile);

            // The description view shows the user's nickname.
            this.tv_desc.setText(item.getNickname());
        }
    }
}
