/*
 * Shows channel entries in a RecyclerView, each row with a rounded image, the channel name and a
 * colored nickname line. The adapter owns the backing list: addAll and clear change it and send
 * the matching insert or remove notices, and onBindViewHolder passes the position to the holder,
 * which reads the item from that list. Row taps go through the callback given to setAdaptCallback,
 * and setGoStoryList picks which of two callback types is sent. No callback is sent while none is
 * set.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ChannelItemBinding;

import app.model.ChannelItem2;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    /**
     * Backing list that the adapter and its inner holders share. In this class it changes only in
     * addAll and clear, which also notify the RecyclerView so that bound positions stay in step.
     */
    private final List<ChannelItem2> items = new ArrayList();
    private AppUtils.DalvoiceCallback adaptCallback;
    /**
     * When true, a row tap sends the story-channel callback with only the customer number. When
     * false, which is the default, it sends the profile callback with "view" and "channel_type"
     * added.
     */
    private boolean goStoryList;

    /**
     * Non-static inner class, so setItem and the click handler can read the adapter's list and
     * callback fields.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView desc;
        private LinearLayout linear;
        private ImageView profile;
        private TextView title;

        public ChannelViewHolder(ChannelItemBinding binding) {
            super(binding.getRoot());
            ImageView ivProfile = binding.ivProfile;
            this.profile = ivProfile;
            TextView tvTitle = binding.tvTitle;
            this.title = tvTitle;
            TextView tvDesc = binding.tvDesc;
            this.desc = tvDesc;
            LinearLayout linear = binding.linear;
            this.linear = linear;
        }

        public final LinearLayout getLinear() {
            return this.linear;
        }

        public final void setLinear(LinearLayout linearLayout) {
            this.linear = linearLayout;
        }

        public final ImageView getProfile() {
            return this.profile;
        }

        public final void setProfile(ImageView imageView) {
            this.profile = imageView;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final void setTitle(TextView textView) {
            this.title = textView;
        }

        public final TextView getDesc() {
            return this.desc;
        }

        public final void setDesc(TextView textView) {
            this.desc = textView;
        }

        /**
         * The click listener captures the bound item object rather than the index, so a tap
         * reports the item that was shown at bind time.
         */
        public final void setItem(int position) {
            final ChannelItem2 data = items.get(position);
            String img_src = data.getImg_src();
            String thumbnail_src = data.getThumbnail_src();
            // Prefer the thumbnail when one is present
            if (thumbnail_src != null && thumbnail_src.length() > 0) {
                img_src = thumbnail_src;
            }
            // The same drawable resource serves as both placeholder and error image, so a null or
            // failing URL still shows it. The next apply adds 3.3dp rounded corners, converted to
            // pixels.
            RequestBuilder<Drawable> loadImage = Glide.with(this.itemView.getContext()).load(img_src).apply(new RequestOptions().placeholder(2131231658).error(2131231658));
            Context context = this.itemView.getContext();
            loadImage.apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(context, 3.3f)))).into(this.profile);
            this.title.setText(data.getChannel_name());
            // Holders are recycled and desc is filled with append, so without this reset a reused
            // row would show the previous nickname followed by the new one.
            this.desc.setText("");
            this.desc.append(AppUtils.INSTANCE.getTextStyle(data.getNickname(), "#3c9acb", false));
            // Setting a new listener replaces the one left from the previous bind of this holder.
            this.linear.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ChannelAdapter.ChannelViewHolder.onLinearClick(ChannelAdapter.this, data, view);
                        }
                    });
        }

        // Opens the story channel or the channel profile, depending on goStoryList
        private static final void onLinearClick(ChannelAdapter adapter, ChannelItem2 data, View it) {
            // Example: customer number 42 with goStoryList false sends
            // "callback_type_move_profile" with {customer_num="42", view="channel",
            // channel_type=<item's type>}. The number travels as text through String.valueOf.
            if (adapter.adaptCallback != null) {
                HashMap param = new HashMap();
                param.put("customer_num", String.valueOf(data.getCustomer_num()));
                if (adapter.goStoryList) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                    if (dalvoiceCallback != null) {
                        dalvoiceCallback.dalvoiceCallBack("callback_type_move_story_channel", param);
                        return;
                    }
                    return;
                }
                param.put("view", "channel");
                param.put("channel_type", data.getChannel_type());
                AppUtils.DalvoiceCallback dalvoiceCallback2 = adapter.adaptCallback;
                if (dalvoiceCallback2 != null) {
                    dalvoiceCallback2.dalvoiceCallBack("callback_type_move_profile", param);
                }
            }
        }
    }

    /**
     * Only asks the RecyclerView to rebind that row. The list itself is not changed.
     */
    public final void updateItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * New items go at the end. With 5 existing items and 3 new ones, start is 5 and rows 5 to 7
     * are reported inserted. A null list is ignored and sends no notice.
     */
    public final void addAll(List<ChannelItem2> items) {
        int start = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public final void clear() {
        // The size is read before clearing, so the removal notice covers every old row. An empty
        // list reports zero rows.
        int count = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public final ChannelItem2 getItem(int position) {
        // Out-of-range positions such as -1 or size() return null instead of throwing.
        if (-1 >= position || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ChannelItemBinding binding = ChannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelViewHolder(binding);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback listener) {
        this.adaptCallback = listener;
    }

    public final void setGoStoryList(boolean go) {
        this.goStoryList = go;
    }
}
