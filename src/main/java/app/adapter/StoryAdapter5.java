/*
 * Lists voice stories in a RecyclerView, each row showing an optional rank label, a thumbnail, a
 * title, a channel name or nickname, a play time and, for stories still to be bought, a price with
 * an icon. Row taps become string maps sent as typed events to the adapter's callback, which is
 * installed through setAdaptCallback. Stories that are free, bought or already have a voice source
 * play on tap. The rest call AppUtils.storyBuyCheck with a per-holder callback that hides the
 * price when the purchase completes and passes every other event on to the adapter's callback.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.co.rendarix.dalvoice.R;
import app.api.AppUtils;
import app.binding.StoryItemBinding2;

import app.model.StoryItem;

public final class StoryAdapter5 extends RecyclerView.Adapter<StoryAdapter5.StoryViewHolder> {
    /**
     * Backing list; each element is a row, since getItemCount returns the full size.
     */
    private final List<StoryItem> items;
    /**
     * Read on each bind, so a change only affects rows bound afterwards; rows already on screen
     * keep their rank visibility until they are rebound.
     */
    private boolean showRanking;
    /**
     * Used both to resolve rank colours and as the context for the purchase check.
     */
    private final Activity activity;
    private AppUtils.DalvoiceCallback adaptCallback;

    public StoryAdapter5(@NonNull final Activity activity) {
        // Fails fast on a null activity instead of failing later when a row is bound.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        items = new ArrayList<>();
    }

    public final void addAll(final List<? extends StoryItem> data) {
        int size = items.size();
        if (data != null) {
            items.addAll(data);
            // Reports exactly the appended count from the old end: with 10 held, adding 5 reports
            // positions 10 to 14.
            notifyItemRangeInserted(size, data.size());
        }
    }

    public final void clear() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Returns null for any position outside 0 to size-1 instead of throwing, so callers must check
     * the result.
     */
    public final StoryItem getItem(int position) {
        if (position > -1 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    public final void setShowRanking(boolean data) {
        this.showRanking = data;
    }

    /**
     * Makes RecyclerView rebind that row. This reruns setItem, which recomputes the rank, the
     * price visibility and the click targets from the current item.
     */
    public final void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void onBindViewHolder(StoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @NonNull
    public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StoryItemBinding2 binding = StoryItemBinding2.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new StoryAdapter5.StoryViewHolder(binding);
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView rankView;
        private TextView titleView;
        private TextView descView;
        private TextView playtimeView;
        private TextView honeyMoneyView;
        private ImageView honeyIcon;
        private ImageButton playButton;
        private LinearLayout layout;
        /**
         * One per holder, created in the constructor; storyBuyCheck reports back through it, so a
         * completed purchase updates this holder's views directly.
         */
        private final AppUtils.DalvoiceCallback callback;

        public StoryViewHolder(StoryItemBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ImageButton ivPlay = binding.ivPlay;
            Intrinsics.checkNotNullExpressionValue(ivPlay, "ivPlay");
            this.playButton = ivPlay;

            TextView tvHoneyMoney = binding.tvHoneyMoney;
            Intrinsics.checkNotNullExpressionValue(tvHoneyMoney, "tvHoneyMoney");
            this.honeyMoneyView = tvHoneyMoney;

            ImageView ivHoney = binding.ivHoney;
            Intrinsics.checkNotNullExpressionValue(ivHoney, "ivHoney");
            this.honeyIcon = ivHoney;

            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;

            TextView tvRank = binding.tvRank;
            Intrinsics.checkNotNullExpressionValue(tvRank, "tvRank");
            this.rankView = tvRank;

            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleView = tvTitle;
            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            this.descView = tvDesc;
            TextView tvDescPlaytime = binding.tvDescPlaytime;
            Intrinsics.checkNotNullExpressionValue(tvDescPlaytime, "tvDescPlaytime");
            this.playtimeView = tvDescPlaytime;
            LinearLayout linear = binding.linear;
            Intrinsics.checkNotNullExpressionValue(linear, "linear");
            this.layout = linear;
            this.callback = new AppUtils.DalvoiceCallback() {
                @Override
                public void dalvoiceCallBack(String type, HashMap<String, String> info) {
                    // A null type is dropped. The purchase-complete event is handled here and not
                    // passed on, and every other type goes unchanged to the adapter's callback if
                    // one is set.
                    if (type != null) {
                        if (Intrinsics.areEqual("callback_type_story_buy_complete", type))
                            setBuyContent(true);
                        else {
                            if (adaptCallback != null) adaptCallback.dalvoiceCallBack(type, info);
                        }
                    }
                }
            };
        }

        private static void onImageClick(final StoryAdapter5 adapter, final StoryItem data, final View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            if (adapter.adaptCallback != null) {
                HashMap<String, String> params = new HashMap<>();
                CharSequence imgSrc = data.getImg_src();
                // The URL follows the same rule as setItem: img_src, or empty text if img_src is
                // null, replaced by thumbnail_src whenever that is non-empty.
                String fromUrl = "";
                if (imgSrc != null) {
                    fromUrl = imgSrc.toString();
                }
                CharSequence thumbnailSrc = data.getThumbnail_src();
                if (thumbnailSrc != null && thumbnailSrc.length() > 0) fromUrl = thumbnailSrc.toString();
                params.put("img_src", fromUrl);
                if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_view_story_image", params);
            }
        }

        private static void onProfileClick(final StoryAdapter5 adapter, final StoryItem data, final View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            if (adapter.adaptCallback != null) {
                HashMap<String, String> info2 = new HashMap<>();
                info2.put("customer_num", String.valueOf(data.getCustomer_num()));
                // The view key is added only for stories with a positive channel number; otherwise
                // the key is absent instead of holding some other value.
                if (data.getStory_channel_num() > 0) info2.put("view", "channel");
                info2.put("channel_type", data.getChannel_type());
                if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_move_profile", info2);
            }
        }

        private static void onChannelClick(final StoryAdapter5 adapter, final StoryItem data, final View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            if (adapter.adaptCallback != null) {
                // Builds the same map and sends the same event as onProfileClick, so tapping the
                // title and tapping the channel or nickname text lead to the same place.
                HashMap<String, String> info = new HashMap<>();
                info.put("customer_num", String.valueOf(data.getCustomer_num()));

                if (data.getStory_channel_num() > 0) info.put("view", "channel");

                info.put("channel_type", data.getChannel_type());

                if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_move_profile", info);
            }
        }

        private static void onPlayClick(StoryAdapter5 adapter, final StoryItem data, final View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            if (adapter.adaptCallback != null) {
                HashMap<String, String> info = new HashMap<>();

                info.put("customer_num", String.valueOf(data.getCustomer_num()));
                info.put("story_num", String.valueOf(data.getStory_num()));
                info.put("voice_src", data.getVoice_src());
                // The fixed values tag the request for the receiver, and the whole item is also
                // serialised to JSON by Gson under the data key, alongside the separate fields.
                info.put("playlistType", "replaylist");
                info.put("type", "mini");
                info.put("data", new Gson().toJson(data));
                info.put("subtitles_src", data.getSubtitles_src());

                // Nothing is sent when no callback is set.
                if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_play_and_pause", info);
            }
        }

        private static void onBuyPlayClick(StoryAdapter5 adapter, StoryItem data, StoryViewHolder viewHolder, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(viewHolder, "this$1");
            // Passes the holder's own callback, not the adapter's, so the purchase result reaches
            // this holder first; the play button and the row body both take this path.
            AppUtils.storyBuyCheck(adapter.activity, data.getStory_num(), viewHolder.callback);
        }

        private static void onBuyLayoutClick(final StoryAdapter5 adapter, final StoryItem data, final StoryViewHolder viewHolder, final View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(viewHolder, "this$1");
            AppUtils.storyBuyCheck(adapter.activity, data.getStory_num(), viewHolder.callback);
        }

        public final void setItem(int position) {

            // The rank text is the 1-based position padded to two digits: position 0 gives 01,
            // position 8 gives 09, and position 99 gives 100 because padding never truncates.
            String formattedPosition = String.format(Locale.US, "%02d", position + 1);
            Intrinsics.checkNotNullExpressionValue(formattedPosition, "format(...)");

            // Clearing first matters because append follows; otherwise a recycled holder would
            // keep the previous rank in front of the new one.
            rankView.setText("");
            // Position 0 uses point01, positions 1 and 2 use point02, and every later position
            // falls through to point03.
            switch (position) {
                case 0:
                    // getColor returns an ARGB int, so toHexString puts the alpha first; an opaque
                    // colour gives eight hex digits after the hash.
                    String textColor0 = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.point01));
                    rankView.append(AppUtils.INSTANCE.getTextStyle(formattedPosition, textColor0, true));
                    break;
                case 1:
                case 2:
                    String textColor1 = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.point02));
                    rankView.append(AppUtils.INSTANCE.getTextStyle(formattedPosition, textColor1, true));
                    break;
                case 3:
                default:
                    String textColor3 = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.point03));
                    rankView.append(AppUtils.INSTANCE.getTextStyle(formattedPosition, textColor3, true));
            }

            // The rank text is built even when hidden, so turning showRanking on only needs a
            // rebind.
            if (showRanking) {
                rankView.setVisibility(View.VISIBLE);
            } else {
                rankView.setVisibility(View.GONE);
            }

            StoryItem data = items.get(position);
            String src = data.getImg_src();

            // A non-empty thumbnail replaces the full image URL; a null or empty one leaves
            // img_src in use.
            if (data.getThumbnail_src() != null && data.getThumbnail_src().length() > 0)
                src = data.getThumbnail_src();

            Glide.with(itemView.getContext())
                    .load(src)
                    .apply( new RequestOptions().placeholder(R.drawable.l3).error(R.drawable.l3))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f))))
                    .into(profileImage);

            // Listeners are reassigned on every bind because holders are recycled; each lambda
            // captures the item bound now.
            profileImage.setOnClickListener(view -> onImageClick(StoryAdapter5.this, data, view));
            titleView.setOnClickListener(view -> onProfileClick(StoryAdapter5.this, data, view));
            descView.setOnClickListener(view -> onChannelClick(StoryAdapter5.this, data, view));

            titleView.setText(data.getStory_title());

            // The channel name is used when it is non-empty; otherwise the item's nickname is
            // shown.
            if (data.getChannel_name() != null && data.getChannel_name().length() > 0)
                descView.setText(data.getChannel_name());
            else descView.setText(data.getNickname());

            playtimeView.setText(data.getVoice_playtime());
            // Reset to 0 so a recycled row never shows the previous story's price; only the paid
            // branch overwrites it.
            honeyMoneyView.setText("0");

            // Unpurchased paid stories without a voice source go through the purchase check
            if (data.getStory_channel_num() == 0 ||
                    data.getSale_price() == 0 ||
                    (data.getSale_price() > 0 &&
                            data.getBuy_date() != null && data.getBuy_date().length() > 0
                    ) ||
                    (data.getVoice_src() != null && data.getVoice_src().length() > 0)
            ) {
                // Any one clause is enough to treat the story as playable: channel number 0, price
                // 0, bought (positive price with a non-empty buy date), or a voice source present.
                // For example, channel 5 with price 30, an empty buy date and a null voice source
                // fails all four and goes to the else branch.
                setBuyContent(true);

                playButton.setOnClickListener(view -> onPlayClick(StoryAdapter5.this, data, view));
                layout.setOnClickListener(view -> onPlayClick(StoryAdapter5.this, data, view));
            } else {
                // The price must be written before setBuyContent(false), which parses this text to
                // decide visibility: price 30 shows both views, while a non-positive price keeps
                // them hidden.
                honeyMoneyView.setText(String.valueOf(data.getSale_price()));

                setBuyContent(false);

                // Both targets start the purchase check. After a successful purchase only the
                // price views change, and taps keep going to the purchase check until the row is
                // rebound, for example through updateItem.
                playButton.setOnClickListener(view -> onBuyPlayClick(StoryAdapter5.this, data, this, view));
                layout.setOnClickListener(view -> onBuyLayoutClick(StoryAdapter5.this, data, this, view));
            }
        }

        private void setBuyContent(final boolean isBuy) {
            if (isBuy) {
                honeyMoneyView.setVisibility(View.GONE);
                honeyIcon.setVisibility(View.GONE);
            } else {
                // Parses the displayed price rather than reading the item, so it depends on
                // setItem having written a number first; the purchase callback only ever passes
                // true, which skips the parsing.
                int numHoney = Integer.parseInt(honeyMoneyView.getText().toString());
                if (numHoney > 0) {
                    honeyMoneyView.setVisibility(View.VISIBLE);
                    honeyIcon.setVisibility(View.VISIBLE);
                } else {
                    honeyMoneyView.setVisibility(View.GONE);
                    honeyIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
