/*
 * Lists story entries in a ranked RecyclerView and turns taps on each row into events for one
 * adapter-level callback. Each StoryHolder binds a StoryItem: the profile image through Glide with
 * rounded corners, a two-digit rank from the position, the title, the channel name or nickname,
 * and the play time. It also shows a price, but only for a paid story that is not bought and has
 * no voice source. On such rows the play button and the row run AppUtils.storyBuyCheck with the
 * holder's own callback. All other rows send play events that carry the item serialized to JSON.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.api.AppUtils;

import app.binding.StoryItemBinding;

import app.model.StoryItem;

public final class StoryAdapter4 extends RecyclerView.Adapter {
    /**
     * Handed to storyBuyCheck on buy taps; no other handler reads it.
     */
    private final Activity activity;
    /**
     * Raw list holding the StoryItem entries added by addAll; getItem and setItem cast them back
     * to StoryItem.
     */
    private final List items;
    /**
     * Receives every row event. While it is null, image, profile and play taps do nothing, but buy
     * taps still run the purchase check.
     */
    private AppUtils.DalvoiceCallback adaptCallback;

    public StoryAdapter4(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StoryHolder rows.
        onBindViewHolder((StoryHolder) holder, position);
    }

    public void onBindViewHolder(StoryHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public StoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        StoryItemBinding binding = StoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new StoryHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    public final void addAll(List<? extends StoryItem> stories) {
        // The start is the size before appending: 10 stories plus 5 new ones reports rows 10 to 14
        // as inserted. A null list changes nothing.
        int startPosition = items.size();
        if (stories != null) {
            items.addAll(stories);
            notifyItemRangeInserted(startPosition, stories.size());
        }
    }

    public final void clear() {
        // The size is read before clearing so that the removal range covers every former row.
        int itemCount = items.size();
        items.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public final StoryItem getItem(int position) {
        // Returns null rather than throwing for -1 or for any position at or past the end.
        if (position <= -1 || position >= items.size()) {
            return null;
        }
        return (StoryItem) items.get(position);
    }

    public final void updateItem(int index) {
        // Only requests a rebind. setItem then rebuilds the row from its item, including whether
        // the price is visible.
        notifyItemChanged(index);
    }

    public final class StoryHolder extends RecyclerView.ViewHolder {
        private ImageButton playButton;
        private TextView honeyMoneyText;
        private ImageView honeyIcon;
        private ImageView profileImage;
        private TextView rankText;
        private TextView titleText;
        private TextView descText;
        private ImageView layerImage;
        private TextView playtimeText;
        private LinearLayout container;
        /**
         * One instance per holder, built in the constructor and passed to storyBuyCheck by both
         * buy handlers.
         */
        private final AppUtils.DalvoiceCallback callback;

        /**
         * Copies each view of the binding into a field; the binding itself is not kept.
         */
        public StoryHolder(StoryItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ImageButton ivPlay = binding.ivPlay;
            Intrinsics.checkNotNullExpressionValue(ivPlay, "ivPlay");
            this.playButton = ivPlay;
            TextView tvHoneyMoney = binding.tvHoneyMoney;
            Intrinsics.checkNotNullExpressionValue(tvHoneyMoney, "tvHoneyMoney");
            this.honeyMoneyText = tvHoneyMoney;
            ImageView ivHoney = binding.ivHoney;
            Intrinsics.checkNotNullExpressionValue(ivHoney, "ivHoney");
            this.honeyIcon = ivHoney;
            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;
            TextView tvRank = binding.tvRank;
            Intrinsics.checkNotNullExpressionValue(tvRank, "tvRank");
            this.rankText = tvRank;
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleText = tvTitle;
            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            this.descText = tvDesc;
            ImageView ivLayer = binding.ivLayer;
            Intrinsics.checkNotNullExpressionValue(ivLayer, "ivLayer");
            this.layerImage = ivLayer;
            TextView tvDescPlaytime = binding.tvDescPlaytime;
            Intrinsics.checkNotNullExpressionValue(tvDescPlaytime, "tvDescPlaytime");
            this.playtimeText = tvDescPlaytime;
            LinearLayout linear = binding.linear;
            Intrinsics.checkNotNullExpressionValue(linear, "linear");
            this.container = linear;
            // Hides the price after a completed purchase; any other event goes to the adapter's callback
            this.callback = new AppUtils.DalvoiceCallback() {
                @Override
                public void dalvoiceCallBack(String type, HashMap<String, String> data) {
                    // A null type is dropped without being forwarded.
                    if (type != null) {
                        if (Intrinsics.areEqual("callback_type_story_buy_complete", type)) {
                            StoryHolder.this.setBuyContent(true);
                        } else if (StoryAdapter4.this.adaptCallback != null) {
                            AppUtils.DalvoiceCallback callback = StoryAdapter4.this.adaptCallback;
                            if (callback != null) {
                                callback.dalvoiceCallBack(type, data);
                            }
                        }
                    }
                }
            };
        }

        private static final void onImageClick(StoryAdapter4 adapter, StoryItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            if (adapter.adaptCallback != null) {
                HashMap extras = new HashMap();
                String imgSrc = item.getImg_src();
                // Sends the thumbnail URL when it is non-empty and otherwise falls back to
                // img_src, with null replaced by an empty string. For example, thumbnail "" and
                // img_src null sends "". The key is img_src even when the value is the thumbnail.
                if (imgSrc == null) {
                   imgSrc = "";
                }
                String thumbSrc = item.getThumbnail_src();
                if (thumbSrc == null || thumbSrc.length() <= 0) {
                    thumbSrc = imgSrc;
                }
                extras.put("img_src", thumbSrc);
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_view_story_image", extras);
                }
            }
        }

        private static final void onProfileClick(StoryAdapter4 adapter, StoryItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            if (adapter.adaptCallback != null) {
                HashMap extras = new HashMap();
                // The customer number is sent as its decimal string.
                extras.put("customer_num", String.valueOf(item.getCustomer_num()));
                // view=channel is added only when the story's channel number is above 0; otherwise
                // the key is absent.
                if (item.getStory_channel_num() > 0) {
                    extras.put("view", "channel");
                }
                extras.put("channel_type", item.getChannel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", extras);
                }
            }
        }

        private static final void onPlayClick(StoryAdapter4 adapter, StoryItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            if (adapter.adaptCallback != null) {
                // The payload holds the ids as strings, the voice and subtitle sources, fixed
                // playlistType and type values, and the whole item as Gson JSON under data.
                HashMap extras = new HashMap();
                extras.put("customer_num", String.valueOf(item.getCustomer_num()));
                extras.put("story_num", String.valueOf(item.getStory_num()));
                extras.put("voice_src", item.getVoice_src());
                extras.put("playlistType", "replaylist");
                extras.put("type", "mini");
                Gson gson = new Gson();
                extras.put("data", gson.toJson(item));
                extras.put("subtitles_src", item.getSubtitles_src());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_play_and_pause", extras);
                }
            }
        }

        private static final void onMiniPlayClick(StoryAdapter4 adapter, StoryItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            // Sends the same event with the same payload as onPlayClick; it is wired to the row
            // container instead of the play button.
            if (adapter.adaptCallback != null) {
                HashMap extras = new HashMap();
                extras.put("customer_num", String.valueOf(item.getCustomer_num()));
                extras.put("story_num", String.valueOf(item.getStory_num()));
                extras.put("voice_src", item.getVoice_src());
                extras.put("playlistType", "replaylist");
                extras.put("type", "mini");
                Gson gson = new Gson();
                extras.put("data", gson.toJson(item));
                extras.put("subtitles_src", item.getSubtitles_src());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_play_and_pause", extras);
                }
            }
        }

        private static final void onBuyClick(
            StoryAdapter4 adapter,
            StoryItem item,
            StoryHolder holder,
            View view
        ) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // The holder's callback is passed instead of the adapter's, so the purchase result
            // reaches this row first.
            AppUtils.storyBuyCheck(adapter.activity, item.getStory_num(), holder.callback);
        }

        private static final void onContainerClick(
            StoryAdapter4 adapter,
            StoryItem item,
            StoryHolder holder,
            View view
        ) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$data");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // Runs the same purchase check as the play button, from a tap anywhere on the row.
            AppUtils.storyBuyCheck(adapter.activity, item.getStory_num(), holder.callback);
        }

        private final void setBuyContent(boolean isBuyComplete) {
            // With false, the price and icon are shown only when the price text parses to a number
            // above 0; setItem writes the sale price there just before, so 30 shows and 0 hides.
            // With true, both are hidden whatever the text says.
            if (!isBuyComplete) {
                if (Integer.parseInt(this.honeyMoneyText.getText()
                    .toString()) > 0) {
                    this.honeyMoneyText.setVisibility(View.VISIBLE);
                    this.honeyIcon.setVisibility(View.VISIBLE);
                } else {
                    this.honeyMoneyText.setVisibility(View.GONE);
                    this.honeyIcon.setVisibility(View.GONE);
                }
            } else {
                this.honeyMoneyText.setVisibility(View.GONE);
                this.honeyIcon.setVisibility(View.GONE);
            }
        }

        public final void setItem(int index) {
            // The index is the position that onBindViewHolder passes in.
            StoryItem item = (StoryItem) StoryAdapter4.this.items.get(index);
            String imgSrc = item.getImg_src();
            String thumbSrc = item.getThumbnail_src();
            // An empty or null thumbnail falls back to img_src.
            String imageUrl = thumbSrc != null && thumbSrc.length() > 0 ? thumbSrc : imgSrc;
            // 2131231658: placeholder / error drawable
            RequestBuilder requestBuilder = Glide.with(itemView.getContext())
                .load(imageUrl)
                .apply(
                    new RequestOptions().placeholder(2131231658)
                        .error(2131231658)
                );
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // 3.3 dp converted to pixels gives the corner radius of the profile image.
            int cornerRadius = AppUtils.convertDpToPixels(context, 3.3f);
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                .into(this.profileImage);

            // Listeners are reassigned on every bind because the holder is reused for other
            // stories; each lambda captures the current item.
            this.profileImage.setOnClickListener(view -> onImageClick(StoryAdapter4.this, item, view));
            this.descText.setOnClickListener(view -> onProfileClick(StoryAdapter4.this, item, view));
            // The layer image is shown only when content_length is positive.
            if (item.getContent_length() > 0) {
               this.layerImage.setVisibility(View.VISIBLE);
            } else {
                this.layerImage.setVisibility(View.GONE);
            }
            // The rank is the 1-based position padded to two digits: index 0 shows 01, index 11
            // shows 12 and index 99 shows 100. Locale.US keeps the digits ASCII.
            this.rankText.setText(
                String.format(Locale.US, "%02d", Integer.valueOf(index + 1))
            );
            this.titleText.setText(item.getStory_title());
            // A non-empty channel name takes priority; otherwise the nickname is shown.
            if (item.getChannel_name() != null && item.getChannel_name()
                .length() > 0) {
               this.descText.setText(item.getChannel_name());
            } else {
               this.descText.setText(item.getNickname());
            }

            this.playtimeText.setText(item.getVoice_playtime());
            // Reset before the purchase check so that a reused row never keeps another story's
            // price.
            this.honeyMoneyText.setText("0");
            // A paid story that is not yet bought and has no voice source shows its price and leads to the purchase check
            purchaseCheck:
            if (item.getStory_channel_num() != 0 && item.getSale_price() != 0) {
                // A positive price with a non-empty buy_date counts as bought and jumps straight
                // to the play wiring.
                if (item.getSale_price() > 0 && item.getBuy_date() != null && item.getBuy_date()
                    .length() > 0) {
                    break purchaseCheck;
                }

                String voiceSrc = item.getVoice_src();
                // Only an empty or null voice source makes the row purchasable. A story with
                // channel 7, price 30, no buy date and no voice source shows 30 and gets both buy
                // handlers.
                if (voiceSrc == null || voiceSrc.length() <= 0) {
                    this.honeyMoneyText.setText(String.valueOf(item.getSale_price()));
                    this.setBuyContent(false);
                    this.playButton.setOnClickListener(view -> onBuyClick(StoryAdapter4.this, item, this, view));
                    this.container.setOnClickListener(view -> onContainerClick(StoryAdapter4.this, item, this, view));
                    // Returning here keeps the play wiring below from replacing the buy listeners.
                    return;
                }
            }

           // Reached by free stories, bought ones, and paid ones that have a voice source.
           this.setBuyContent(true);
            this.playButton.setOnClickListener(view -> onPlayClick(StoryAdapter4.this, item, view));
            this.container.setOnClickListener(view -> onMiniPlayClick(StoryAdapter4.this, item, view));
        }
    }
}
