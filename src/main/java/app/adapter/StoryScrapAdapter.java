/*
 * Lists scrapped stories (ScrapItem) in a RecyclerView. Each row shows an image loaded with Glide,
 * a title, a channel name or nickname, a play time, a price badge for paid content not yet bought,
 * and creator and subtitle icons. Taps either start a purchase check through AppUtils or forward
 * play, profile and image events to adaptCallback. Long presses ask to delete the scrap, and the
 * more button opens a StoryDialog. Each view holder owns a callback that gets AppUtils and dialog
 * results, updates matching items in the shared list, refreshes their rows, and passes unknown
 * event types on to adaptCallback.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ItemStoryBinding2;

import app.dialog4.StoryDialog;

import app.model.ScrapItem;
import kr.co.rendarix.dalvoice.R;

public final class StoryScrapAdapter extends RecyclerView.Adapter<StoryScrapAdapter.ScrapViewHolder> {
    private AppUtils.DalvoiceCallback adaptCallback;
    private final Activity activity;
    /**
     * Passed to every StoryDialog this adapter opens. The more-button handler reads it at tap
     * time, so a later change affects dialogs opened afterwards.
     */
    private boolean allowDelete;
    private final List items;

    public StoryScrapAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    public final void setAllowDelete(boolean z) {
        this.allowDelete = z;
    }

    /**
     * Requests a rebind of row i, which runs setItem again and redraws it from the item's updated
     * fields.
     */
    public final void updateItem(int i) {
        notifyItemChanged(i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ScrapViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(i);
    }

    @Override
    public ScrapViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemStoryBinding2 itemStoryBinding = ItemStoryBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemStoryBinding, "inflate(...)");
        return new ScrapViewHolder(itemStoryBinding);
    }

    public final void clear() {
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public final void addAll(List<ScrapItem> list) {
        int size = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    /**
     * Gives null for out-of-range positions, for example -1 or the current size, instead of
     * throwing.
     */
    public final ScrapItem getItem(int i) {
        if (i <= -1 || i >= this.items.size()) {
            return null;
        }
        return (ScrapItem) this.items.get(i);
    }

    public final class ScrapViewHolder extends RecyclerView.ViewHolder {
        /**
         * One per holder. It is given to AppUtils requests and to StoryDialog so their results
         * come back through the switch below.
         */
        private final AppUtils.DalvoiceCallback callback;
        private ImageView ccIcon;
        private LinearLayout linearLayout;
        private ImageView profileImage;
        private TextView titleText, descText;
        private TextView descPlaytime;
        private ImageButton playButton;
        private TextView honeyMoney;
        private ImageView ivHoney;
        private ImageButton ibMore;
        /**
         * The dialog most recently opened from this holder; the playlist and purchase completion
         * cases act on it.
         */
        private StoryDialog dialog;
        private ImageView ivCreator;
        /**
         * Local copies of the item's scrap and recommend state, reset from the item on every bind
         * and flipped by the request helpers.
         */
        private boolean scrap;
        private boolean recommend;

        public ScrapViewHolder(ItemStoryBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.linearLayout = binding.linear;
            this.playButton = binding.ivPlay;
            this.honeyMoney = binding.tvHoneyMoney;
            this.ivHoney = binding.ivHoney;
            this.profileImage = binding.ivProfile;
            this.ibMore = binding.btnMore;
            this.titleText = binding.tvTitle;
            this.descText = binding.tvDesc;
            this.descPlaytime = binding.tvDescPlaytime;
            this.ivCreator = binding.ivCreator;
            this.ccIcon = binding.ivCc;


            this.callback = new AppUtils.DalvoiceCallback() {
                @Override
                public void dalvoiceCallBack(String str, HashMap<String, String> hashMap) {
                    // A null event type is ignored.
                    if (str == null) {
                        return;
                    }

                    switch (str) {
                        // Every item in the adapter's list with a matching story number is marked
                        // unscrapped and refreshed, not only the row this holder shows.
                        case "callback_type_delete_scrap_story_complete": {
                            int sn = AppUtils.INSTANCE.stringToInt(hashMap.get("story_num"));
                            for(int i = 0; i < items.size(); i++) {
                                if(((ScrapItem) items.get(i)).getStory_num() == sn) {
                                    // scrap_yn :: n
                                    ((ScrapItem) items.get(i)).setScrap_yn("n");
                                    updateItem(i);
                                }
                            }
                            return;
                        }
                        // Marks matching items as recommended and raises their count by one (4
                        // becomes 5), then refreshes each matching row.
                        case "callback_type_recommend_story_complete": {
                            int sn = AppUtils.INSTANCE.stringToInt(hashMap.get("story_num"));
                            for(int i = 0; i < items.size(); i++) {
                                if(((ScrapItem) items.get(i)).getStory_num() == sn) {
                                    // recommend_yn :: y
                                    // recommend_y ++1
                                    ((ScrapItem) items.get(i)).setRecommend_yn("y");
                                    ((ScrapItem) items.get(i)).setRecommend_y(((ScrapItem) items.get(i)).getRecommend_y() + 1);
                                    updateItem(i);
                                }
                            }
                            return;
                        }
                        // Same scan as the delete case, setting the scrap flag to "y" on each
                        // match.
                        case "callback_type_scrap_story_complete": {
                            int sn = AppUtils.INSTANCE.stringToInt(hashMap.get("story_num"));
                            for(int i = 0; i < items.size(); i++) {
                                if(((ScrapItem) items.get(i)).getStory_num() == sn) {
                                    // scrap_yn :: y
                                    ((ScrapItem) items.get(i)).setScrap_yn("y");
                                    updateItem(i);
                                }
                            }
                            return;
                        }
                        // Scrap and recommend requests, e.g. from the dialog, are routed through
                        // the helpers below, which check and update this holder's local flags.
                        case "callback_type_scrap_story": {
                            if(hashMap == null) return;
                            int sn = AppUtils.INSTANCE.stringToInt(hashMap.get("story_num"));
                            scrapCheckStory(sn);
                            return;
                        }
                        case "callback_type_recommend_story": {
                            if(hashMap == null) return;
                            int sn = AppUtils.INSTANCE.stringToInt(hashMap.get("story_num"));
                            recommendCheckStory(sn);
                            return;
                        }
                        // After a story is added to a playlist, the open dialog is told and then
                        // closed.
                        case "callback_type_add_playlist_complete": {
                            if (dialog != null) dialog.playlistEnd();
                            if (dialog != null) dialog.dismiss();
                            return;
                        }
                        // After a purchase, the dialog is told and this holder's price badge is
                        // hidden for the row it currently shows.
                        case "callback_type_story_buy_complete": {
                            if (dialog != null) dialog.buyCheckComplete();
                            setBuyContent(true);
                            return;
                        }
                        // Any other event type goes to the adapter's callback when one is set, and
                        // is dropped otherwise.
                        default: {
                            if (StoryScrapAdapter.this.adaptCallback != null) {
                                if (adaptCallback != null) adaptCallback.dalvoiceCallBack(str, hashMap);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
            };
        }


        /**
         * Sends a recommendation only when the story is not already recommended. Setting the flag
         * before the request stops repeated taps from sending it again.
         */
        private void recommendCheckStory(int i) {
            if (!recommend) {
                recommend = true;
                AppUtils.recommendStory(activity, i, callback);
            }
        }

        /**
         * Toggles the scrap: an unscrapped story gets scrapStory, a scrapped one gets deleteScrap.
         * The flag flips before the reply arrives.
         */
        private void scrapCheckStory(int i) {
            if (!scrap) {
                scrap = true;
                AppUtils.scrapStory(activity, i, callback);
                return;
            }
            scrap = false;
            AppUtils.deleteScrap(activity, 0, i, callback);
        }

        /**
         * true hides the badge. false shows it only when the badge text parses above 0: "300"
         * shows it, while "0" or "-5" hides it.
         */
        private void setBuyContent(boolean z) {
            if (z) {
                honeyMoney.setVisibility(View.GONE);
                ivHoney.setVisibility(View.GONE);
            } else if (Integer.parseInt(honeyMoney.getText().toString()) > 0) {
                honeyMoney.setVisibility(View.VISIBLE);
                ivHoney.setVisibility(View.VISIBLE);
            } else {
                honeyMoney.setVisibility(View.GONE);
                ivHoney.setVisibility(View.GONE);
            }
        }

        /**
         * Binds row i, preferring a non-empty thumbnail over the main image.
         */
        public final void setItem(int i) {
            ScrapItem item = (ScrapItem) items.get(i);
            String img_src = item.getImg_src();
            String thumbnail_src = item.getThumbnail_src();
            if (thumbnail_src != null && thumbnail_src.length() > 0) {
                img_src = thumbnail_src;
            }
            // The noimg90 drawable serves as both placeholder and error image, and corners are
            // rounded by 6.7dp converted to pixels.
            Glide.with(itemView.getContext()).load(img_src).apply((((RequestOptions) new RequestOptions().placeholder(R.drawable.noimg90)).error(R.drawable.noimg90)))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 6.7f)))).into(profileImage);

            // Sends the image source, with null turned into "" and a non-empty thumbnail taking
            // precedence, as a view-image event.
            profileImage.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap values = new HashMap<>();
                    String img_src2 = item.getImg_src();
                    if (img_src2 == null) {
                        img_src2 = "";
                    }
                    String thumbnail_src2 = item.getThumbnail_src();
                    if (thumbnail_src2 != null && thumbnail_src2.length() > 0) {
                        img_src2 = thumbnail_src2;
                    }
                    values.put("img_src", img_src2);
                    if (adaptCallback != null)
                        adaptCallback.dalvoiceCallBack("callback_type_view_story_image", values);
                }
            });

            // Title and description taps both send a move-profile event. "view" is set to
            // "channel" only when the story's channel number is above 0.
            titleText.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap values = new HashMap<>();
                    values.put("customer_num", String.valueOf(item.getCustomer_num()));
                    if (item.getStory_channel_num() > 0) {
                        values.put("view", "channel");
                    }
                    values.put("channel_type", item.getChannel_type());
                    if (adaptCallback != null)
                        adaptCallback.dalvoiceCallBack("callback_type_move_profile", values);
                }
            });

            descText.setOnClickListener(v -> {
                if (adaptCallback != null) {
                    HashMap values = new HashMap<>();
                    values.put("customer_num", String.valueOf(item.getCustomer_num()));
                    if (item.getStory_channel_num() > 0) {
                        values.put("view", "channel");
                    }
                    values.put("channel_type", item.getChannel_type());
                    if (adaptCallback != null)
                        adaptCallback.dalvoiceCallBack("callback_type_move_profile", values);
                }
            });


            titleText.setText(item.getStory_title());
            // Null or empty channel name falls back to the nickname.
            if (item.getChannel_name() == null || (item.getChannel_name() != null && item.getChannel_name().length() <= 0)) {
                descText.setText(item.getNickname());
            } else {
                descText.setText(item.getChannel_name());
            }

            descPlaytime.setText(item.getVoice_playtime());

            // The local flags come from the item on each bind, so a recycled holder does not carry
            // over the previous row's state.
            recommend = "y".equals(item.getRecommend_yn());
            scrap = "y".equals(item.getScrap_yn());

            // Reset on every bind so a recycled holder never shows a stale price.
            honeyMoney.setText("0");
            // 유료 컨텐츠
            if (item.getStory_channel_num() != 0 && item.getSale_price() != 0 &&
                    (item.getSale_price() <= 0 || item.getBuy_date() == null ||
                            (item.getBuy_date() != null && item.getBuy_date().length() <= 0)) &&
                    (item.getVoice_src() == null || (item.getVoice_src() != null && item.getVoice_src().length() <= 0))) {
                // Reached only when the channel number and sale price are both non-zero, the price
                // is not positive or the buy date is null or empty, and the voice source is null
                // or empty. Example: channel 7, price 300, no buy date and no voice source gives a
                // paid row with badge "300".
                honeyMoney.setText(String.valueOf(item.getSale_price()));
                setBuyContent(false);

                // On paid rows, play and row taps only start a purchase check. Its result comes
                // back to this holder's callback as the buy-complete event.
                playButton.setOnClickListener(v -> {
                    AppUtils.storyBuyCheck(activity, item.getStory_num(), callback);
                });

                linearLayout.setOnClickListener(v -> {
                    AppUtils.storyBuyCheck(activity, item.getStory_num(), callback);
                });
            } else {
                // Free or already-bought content: the badge is hidden, and taps send a
                // play-and-pause event carrying the item as JSON, type "mini" and playlist type
                // "scrap".
                setBuyContent(true);
                playButton.setOnClickListener(v -> {
                    if (adaptCallback != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                        hashMap.put("story_num", String.valueOf(item.getStory_num()));
                        hashMap.put("voice_src", item.getVoice_src());
                        hashMap.put("type", "mini");
                        hashMap.put("playlistType", "scrap");
                        hashMap.put("data", new Gson().toJson(item));
                        hashMap.put("subtitles_src", item.getSubtitles_src());
                        if (adaptCallback != null)
                            adaptCallback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                    }
                });

                linearLayout.setOnClickListener(v -> {
                    if (adaptCallback != null) {
                        HashMap hashMap = new HashMap();
                        hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                        hashMap.put("story_num", String.valueOf(item.getStory_num()));
                        hashMap.put("voice_src", item.getVoice_src());
                        hashMap.put("type", "mini");
                        hashMap.put("playlistType", "scrap");
                        hashMap.put("data", new Gson().toJson(item));
                        hashMap.put("subtitles_src", item.getSubtitles_src());
                        if (adaptCallback != null)
                            adaptCallback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                    }
                });
            }

            // Long pressing any of five views asks adaptCallback to delete the scrap by its scrap
            // number, not its story number.
            profileImage.setOnLongClickListener(v -> {
                sendDeleteScrap(item.getStory_scrap_num());
                return true;
            });

            titleText.setOnLongClickListener(v -> {
                sendDeleteScrap(item.getStory_scrap_num());
                return true;
            });

            descText.setOnLongClickListener(v -> {
                sendDeleteScrap(item.getStory_scrap_num());
                return true;
            });

            playButton.setOnLongClickListener(v -> {
                sendDeleteScrap(item.getStory_scrap_num());
                return true;
            });

            linearLayout.setOnLongClickListener(v -> {
                sendDeleteScrap(item.getStory_scrap_num());
                return true;
            });

            // Closes a dialog this holder already has open before opening a new one. The item
            // reaches StoryItem through a Gson JSON round trip, so only fields with matching names
            // carry over.
            ibMore.setOnClickListener(v -> {
                if (this.dialog != null) {
                    if (dialog != null) dialog.dismiss();
                    dialog = null;
                }

                this.dialog = new StoryDialog(activity, new Gson().fromJson(new Gson().toJson(item), app.model.StoryItem.class), callback, allowDelete);
                dialog.show();
            });
            // The creator badge shows only for the exact value "y".
            if ("y".equals(item.isCreator())) {
                ivCreator.setVisibility(View.VISIBLE);
            } else {
                ivCreator.setVisibility(View.GONE);
            }
            // The subtitle icon is hidden only for an exactly empty string; a null subtitle source
            // leaves it visible.
            if ("".equals(item.getSubtitles_src())) {
                ccIcon.setVisibility(View.GONE);
            } else {
                ccIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Does nothing when no adapter callback is set.
         */
        private void sendDeleteScrap(int i) {
            HashMap hashMap = new HashMap();
            hashMap.put("story_scrap_num", String.valueOf(i));

            if (adaptCallback != null)
                adaptCallback.dalvoiceCallBack("callback_type_delete_scrap_story", hashMap);
        }

    }

}
