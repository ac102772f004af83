/*
 * Shows ChannelItem2 entries in a RecyclerView, each row with a circular profile image and a
 * title, and passes row taps to a registered DalvoiceCallback. Callers fill the backing list with
 * addAll, empty it with clear, and can ask for one row to be redrawn with updateItem; the first
 * two report the exact changed range so only those rows are updated. The goStoryList and
 * goldStroke flags are read on each bind, and goStoryList is read again when a row is tapped.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the position to the holder, which
 * reads the adapter's list directly.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ChannelItemBinding2;

import app.model.ChannelItem2;

public final class ChannelListAdapter extends RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder> {
    private final Activity activity;

    private AppUtils.DalvoiceCallback callback;
    private boolean goldStroke;
    private boolean goStoryList;

    /**
     * Backing list shared with the holders; in this code it changes only through addAll and clear,
     * which keeps the notify calls in step with its size.
     */
    private final List<ChannelItem2> items = new ArrayList<>();


    public ChannelListAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void addAll(List<ChannelItem2> list) {
        // The old size is where insertion starts: with 3 rows already present and a 2-item list,
        // rows 3 and 4 are announced as inserted. A null list is ignored and nothing is notified.
        int prevSize = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            this.notifyItemRangeInserted(prevSize, list.size());
        }
    }

    public final void clear() {
        // The size is read before clearing because after clear it is 0 and the removal range would
        // be empty.
        int prevSize = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, prevSize);
    }

    public final ChannelItem2 getItem(int position) {
        // Returns null instead of throwing for any position outside 0 to size minus 1, for example
        // -1 or size itself.
        return position > -1 && position < this.items.size() ? (ChannelItem2)this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.callback=adaptCallback;
    }
    public final void setGoStoryList(boolean goStoryList) {
        this.goStoryList=goStoryList;
    }
    public final void setGoldStroke(boolean goldStroke) {
        this.goldStroke=goldStroke;
    }

    public final void updateItem(int position) {
        // This triggers the RecyclerView to rebind and redraw the item at this position
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Binding is delegated so the holder can read the item, the flags and the callback from
        // the enclosing adapter.
        holder.setItem(position);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ChannelItemBinding2 binding = ChannelItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChannelViewHolder(binding);
    }

    /**
     * Keeps the four views from the row binding so each bind reuses them; the setters let callers
     * replace those references.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView titleView;
        private View goldView;
        private LinearLayout linearLayout;
        public ChannelViewHolder(ChannelItemBinding2 binding) {
            super(binding.getRoot());
            this.profileImage = binding.ivProfile;
            this.titleView = binding.tvTitle;
            this.goldView = binding.view;
            this.linearLayout = binding.linear;
        }


        public final ImageView getProfile() {
            return this.profileImage;
        }

        public final void setProfile(ImageView profile) {
            Intrinsics.checkNotNullParameter(profile, "<set-?>");
            this.profileImage = profile;
        }

        public final TextView getTitle() {
            return this.titleView;
        }

        public final void setTitle(TextView title) {
            Intrinsics.checkNotNullParameter(title, "<set-?>");
            this.titleView = title;
        }

        public final View getGold() {
            return this.goldView;
        }

        public final void setGold(View gold) {
            Intrinsics.checkNotNullParameter(gold, "<set-?>");
            this.goldView = gold;
        }

        public final LinearLayout getLinear() {
            return this.linearLayout;
        }

        public final void setLinear(LinearLayout linear) {
            Intrinsics.checkNotNullParameter(linear, "<set-?>");
            this.linearLayout = linear;
        }

        /**
         * Reads the item straight from the adapter list rather than through getItem, so position
         * must be a valid index or List.get throws.
         */
        public final void setItem( int position) {
            ChannelItem2 data = (ChannelItem2) items.get(position);

            String imageSrc = data.getImg_src();

            if(goStoryList){
                 linearLayout.setBackgroundResource(2131100224);
            }
            // With goldStroke the row makes the gold view visible and shows the nickname;
            // otherwise it shows the channel name.
            if(goldStroke) {
                goldView.setVisibility(View.VISIBLE);
                titleView.setText(data.getNickname());
            }else{
                titleView.setText(data.getChannel_name());
            }

            String thumbnailSrc = data.getThumbnail_src();
            // A non-empty thumbnail takes priority over img_src; a null or empty thumbnail falls
            // back to img_src.
            if (thumbnailSrc != null && !thumbnailSrc.isEmpty()) {

                    imageSrc = thumbnailSrc;

            }

            // Glide crops the image to a circle, using the same drawable as the placeholder while
            // loading and as the error image if loading fails.
            Glide.with(itemView.getContext())
                    .load(imageSrc)
                    .apply(new RequestOptions()
                            .placeholder(2131231422) // set your placeholder
                            .error(2131231422) // optional error image
                            .circleCrop()
                    )
                    .into(profileImage);

            // The listener captures this bind's data, so a recycled row reports the item it was
            // last bound to. Taps are ignored while no callback is registered.
            linearLayout.setOnClickListener(v -> {
                if (callback != null) {
                    final HashMap<String, String> mapParam = new HashMap<String, String>();
                    mapParam.put("customer_num", String.valueOf(data.getCustomer_num()));
                    // In story mode only customer_num is sent, with the story-channel type;
                    // otherwise view and channel_type are added and the profile type is sent.
                    if(goStoryList) {
                        callback.dalvoiceCallBack("callback_type_move_story_channel", mapParam);
                    }else {
                        mapParam.put("view", "channel");
                        mapParam.put("channel_type", data.getChannel_type());
                        callback.dalvoiceCallBack("callback_type_move_profile", mapParam);
                    }
                }
            });

        }
    }
}
