/*
 * Shows ChannelItem3 entries in a RecyclerView, each row with a circle-cropped profile image
 * loaded by Glide and the channel name. Callers fill and empty the backing list through addAll and
 * clear, which notify only the changed range. onCreateViewHolder inflates an ItemChannelBinding
 * row, and each bind goes through setItem, which reads the item at that position and attaches a
 * click listener. A click goes to the callback given to setAdaptCallback. The key it carries
 * depends on the flag set by setGoStoryList, and a click does nothing while no callback is set.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ItemChannelBinding;

import app.model.ChannelItem3;

public final class ChannelListAdapter2 extends RecyclerView.Adapter {

    /**
     * Backing list that the view holders read by adapter position; it is changed only through
     * addAll and clear.
     */
    private final List items = new ArrayList();

    /**
     * Receiver of row clicks. It stays null until setAdaptCallback is called, and clicks are
     * ignored while it is null.
     */
    private AppUtils.DalvoiceCallback adaptCallback;

    /**
     * Picks the click target: true sends the story-channel key with only customer_num, false sends
     * the profile key with extra entries.
     */
    private boolean goStory;

    public final void addAll(List<ChannelItem3> list) {
        // The old size is read before adding so it becomes the start of the inserted range. With 5
        // items and a list of 3, positions 5 to 7 are reported. A null list changes nothing and
        // sends no notice.
        int itemCount = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    public final void clear() {
        // The size is read before clearing so the removal notice covers every old row. On an empty
        // list it reports a range of 0.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * RecyclerView calls this untyped overload, and it casts to the typed one below. This relies
     * on every holder coming from onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((ChannelViewHolder) viewHolder, i);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * The flag is read when a row is clicked, not when it is bound, so changing it also affects
     * rows already on screen.
     */
    public final void setGoStoryList(boolean goStory) {
        this.goStory = goStory;
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;

        private ImageView profileImage;

        private TextView titleText;

        // Opens the channel's story list or its profile, depending on the adapter mode
        private static final void onChannelClick(ChannelListAdapter2 adapter, ChannelItem3 data, View view) {
            // Both branches send customer_num. Only the profile branch adds the view and
            // channel_type entries.
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            if (adapter.adaptCallback != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("customer_num", String.valueOf(data.getCustomer_num()));
                if (adapter.goStory) {
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_story_channel", map);
                        return;
                    }
                } else {
                    map.put("view", "channel");
                    map.put("channel_type", data.getChannel_type());
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_profile", map);
                    }
                }
            }
        }

        /**
         * Caches the three row views from the binding once, so setItem does not look them up on
         * each bind.
         */
        public ChannelViewHolder(ItemChannelBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleText = tvTitle;
            LinearLayout linear = binding.linear;
            Intrinsics.checkNotNullExpressionValue(linear, "linear");
            this.linearLayout = linear;
        }

        /**
         * Reads the item at the given position from the outer adapter's list, so the position must
         * be in range for that list.
         */
        public final void setItem(int position) {
            ChannelItem3 item = (ChannelItem3) ChannelListAdapter2.this.items.get(position);
            String imgSrc = item.getImg_src();
            // The same drawable is used as the placeholder and as the error image, so a failed
            // load still shows a picture. circleCrop is applied to the loaded image.
            RequestBuilder requestBuilder = Glide.with(this.itemView.getContext()).load(imgSrc).apply(((RequestOptions) ((RequestOptions) new RequestOptions().placeholder(2131231422)).error(2131231422)).circleCrop());
            ImageView imageView = this.profileImage;
            requestBuilder.into(imageView);
            this.titleText.setText(item.getChannel_name());
            // A new listener is set on every bind and captures this item, so a recycled holder
            // reports the channel it currently shows.
            this.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChannelListAdapter2.ChannelViewHolder.onChannelClick(ChannelListAdapter2.this, item, view);
                }
            });
        }
    }

    /**
     * Typed bind step; all row work happens in setItem.
     */
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemChannelBinding binding = ItemChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChannelViewHolder(binding);
    }
}
