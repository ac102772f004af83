/*
 * Shows story rows with a rounded thumbnail, title, nickname, play time and an optional price, and
 * turns taps into typed events for the outer callback. Profile, title and description taps send
 * "callback_type_move_profile". Preview and row taps send "callback_type_play_and_pause" with the
 * story's fields and its Gson JSON. Paid stories that have not been bought route a row tap to
 * AppUtils.storyBuyCheck instead. Each holder has its own callback, which hides the price once a
 * purchase is complete, replays a play request for a given story number, and forwards every other
 * event. Events created while adaptCallback is null are dropped.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;

import app.binding.ItemPreviewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.StoryItem;

public final class StoryAdapter3 extends RecyclerView.Adapter<StoryAdapter3.StoryViewHolder> {
    /**
     * Outer listener set by the screen; the click handlers check it before they build any event
     * data.
     */
    private AppUtils.DalvoiceCallback adaptCallback;
    private final Activity activity;
    /**
     * Raw list of StoryItem; entries may be null, and setItem and the play lookup skip null
     * entries.
     */
    private final List items;

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Handed to storyBuyCheck, so purchase results come back here and can update this row's
         * price views.
         */
        private final AppUtils.DalvoiceCallback callback;
        private ImageButton playPreviewButton;
        private ImageView profileImage;
        private TextView titleView;
        private TextView descView;
        private TextView honeyMoneyView;
        private ImageView honeyIcon;
        private TextView playtimeView;
        private LinearLayout layout;

        public StoryViewHolder(ItemPreviewBinding binding) {
            super(binding.getRoot());

            ImageButton ivPlayPreview = binding.ivPlayPreview;
            this.playPreviewButton = ivPlayPreview;

            ImageView ivProfile = binding.ivProfile;
            this.profileImage = ivProfile;

            TextView tvTitle = binding.tvTitle;
            this.titleView = tvTitle;

            TextView tvDesc = binding.tvDesc;
            this.descView = tvDesc;

            TextView tvHoneyMoney = binding.tvHoneyMoney;
            this.honeyMoneyView = tvHoneyMoney;

            ImageView ivHoney = binding.ivHoney;
            this.honeyIcon = ivHoney;

            TextView tvPlaytime = binding.tvPlaytime;
            this.playtimeView = tvPlaytime;

            LinearLayout layoutView = binding.layout;
            this.layout = layoutView;

            this.callback = new AppUtils.DalvoiceCallback() {
                @Override
                public void dalvoiceCallBack(String type, HashMap<String, String> data) {
                    // An event with a null type is ignored entirely.
                    if (type != null) {
                        boolean isBuyComplete = Intrinsics.areEqual("callback_type_story_buy_complete", type);
                        if (isBuyComplete) {
                            // Acts on the views this holder shows now, hiding the price and honey
                            // icon.
                            setBuyContent(true);
                        } else if (Intrinsics.areEqual(type, "callback_type_play_and_pause")) {
                            if (adaptCallback == null) {
                                return;
                            }
                            // A null data map passes a null story number to stringToInt.
                            int storyNum = AppUtils.INSTANCE.stringToInt(data != null ? data.get("story_num") : null);
                            if (storyNum <= 0) {
                                return;
                            }
                            // Searches the whole adapter list, not just this holder's row; the
                            // first matching story number wins.
                            int size = items.size();
                            for (int index = 0; index < size; index++) {
                                if (items.get(index) != null) {
                                    StoryItem item = (StoryItem) items.get(index);
                                    if (item != null && item.getStory_num() == storyNum) {
                                        // Rebind the preview button to the matching story and trigger it.
                                        StoryItem adaptItem = (StoryItem) items.get(index);
                                        // Replaces the preview button's listener with a play/pause
                                        // handler for the matched story; it stays until setItem
                                        // binds this holder again.
                                        playPreviewButton.setOnClickListener((v) -> {
                                            onPlayPauseClick(StoryAdapter3.this, adaptItem, v);
                                        });
                                        // performClick runs the new listener right away, which
                                        // sends "callback_type_play_and_pause" with that story's
                                        // full data to the adapter callback.
                                        playPreviewButton.performClick();
                                        return;
                                    }
                                }
                            }
                            return;
                        } else if (adaptCallback != null) {
                            AppUtils.DalvoiceCallback adaptCallback2 = adaptCallback;
                            if (adaptCallback2 != null) {
                                adaptCallback2.dalvoiceCallBack(type, data);
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                }
            };
        }

        /**
         * The profile, title and description handlers build the same profile payload;
         * "view"="channel" is added only when the story has a channel number above 0.
         */
        private static final void onProfileImageClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                if (item.getStory_channel_num() > 0) {
                    hashMap.put("view", "channel");
                }
                hashMap.put("channel_type", item.getChannel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }

        }

        private static final void onTitleClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                if (item.getStory_channel_num() > 0) {
                    hashMap.put("view", "channel");
                }
                hashMap.put("channel_type", item.getChannel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }

        }

        private static final void onDescClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                if (item.getStory_channel_num() > 0) {
                    hashMap.put("view", "channel");
                }
                hashMap.put("channel_type", item.getChannel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }

        }

        /**
         * Same payload as a row tap, plus "type"="preview", which is the only way the receiver can
         * tell a preview request from a full play.
         */
        private static final void onPreviewClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                hashMap.put("story_num", String.valueOf(item.getStory_num()));
                hashMap.put("voice_src", item.getVoice_src());
                hashMap.put("type", "preview");
                // The whole item is sent as JSON so the receiver can rebuild it without another
                // lookup.
                hashMap.put("data", (new Gson()).toJson(item));
                hashMap.put("subtitles_src", item.getSubtitles_src());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                }
            }
        }

        /**
         * A null item still sends the event, with an empty map.
         */
        private static final void onPlayPauseClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                if (item != null) {
                    hashMap.put("story_num", String.valueOf(item.getStory_num()));
                    hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                    hashMap.put("voice_src", item.getVoice_src());
                    hashMap.put("data", (new Gson()).toJson(item));
                    hashMap.put("subtitles_src", item.getSubtitles_src());
                }
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                }
            }
        }

        private static final void onItemClick(StoryAdapter3 adapter, StoryItem item, View v) {
            if (adapter.adaptCallback != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                hashMap.put("story_num", String.valueOf(item.getStory_num()));
                hashMap.put("voice_src", item.getVoice_src());
                hashMap.put("data", (new Gson()).toJson(item));
                hashMap.put("subtitles_src", item.getSubtitles_src());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_play_and_pause", hashMap);
                }
            }

        }

        /**
         * Passes the holder callback so that a completed purchase comes back as
         * "callback_type_story_buy_complete" and hides the price.
         */
        private static final void onBuyClick(StoryAdapter3 adapter, StoryItem item, StoryViewHolder this$1, View v) {
            AppUtils.storyBuyCheck(adapter.activity, item.getStory_num(), this$1.callback);
        }

        /**
         * With isBought false, the price shown decides visibility: it is shown when above 0 and
         * hidden otherwise.
         */
        private final void setBuyContent(boolean isBought) {
            if (isBought) {
                this.honeyMoneyView.setVisibility(View.GONE);
                this.honeyIcon.setVisibility(View.GONE);
                return;
            }
            // Reads the price back from the text view, so the view must already hold an integer
            // string; setItem writes it just before calling this.
            int honeyMoney = Integer.parseInt(this.honeyMoneyView.getText().toString());
            if (honeyMoney > 0) {
                this.honeyMoneyView.setVisibility(View.VISIBLE);
                this.honeyIcon.setVisibility(View.VISIBLE);
            } else {
                this.honeyMoneyView.setVisibility(View.GONE);
                this.honeyIcon.setVisibility(View.GONE);
            }
        }

        public final void setItem(int aPos) {
            // For a null entry nothing is rebound, so the views keep whatever this holder showed
            // last.
            StoryItem item = (StoryItem) StoryAdapter3.this.items.get(aPos);
            if (item != null) {
                String imagePath = item.getImg_src();
                if (imagePath == null) {
                    imagePath = "";
                }
                String thumbPath = item.getThumbnail_src();
                // The thumbnail is used when it is non-empty; otherwise the full image path is
                // used, and a null path becomes "".
                String uri = (thumbPath != null && thumbPath.length() > 0) ? thumbPath : imagePath;
                // The same drawable resource serves as both the placeholder and the error image.
                RequestBuilder<Drawable> imgReq = Glide.with(itemView.getContext()).load(uri).apply(((RequestOptions) (new RequestOptions()).placeholder(2131231658)).error(2131231658));
                Context context = itemView.getContext();
                // 6.7dp is converted to pixels for the rounded-corner radius.
                int cornerRadius = AppUtils.convertDpToPixels(context, 6.7F);
                imgReq.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(this.profileImage);
                this.profileImage.setOnClickListener((v) -> {
                    onProfileImageClick(StoryAdapter3.this, item, v);
                });
                this.titleView.setOnClickListener((v) -> {
                    onTitleClick(StoryAdapter3.this, item, v);
                });
                this.descView.setOnClickListener((v) -> {
                    onDescClick(StoryAdapter3.this, item, v);
                });
                this.titleView.setText(item.getStory_title());
                // Cleared first because append adds to the existing text; without this, a recycled
                // row would show nicknames piled on top of each other.
                this.descView.setText("");
                TextView descLabel = this.descView;
                String nickNm = item.getNickname();
                descLabel.append(AppUtils.INSTANCE.getTextStyle(nickNm, "#ffffff", false));
                this.playtimeView.setText(item.getVoice_playtime());
                this.playPreviewButton.setOnClickListener((v) -> {
                    onPreviewClick(StoryAdapter3.this, item, v);
                });
                // Reset so a recycled row does not keep the previous story's price.
                this.honeyMoneyView.setText("0");
                CharSequence buyDate;
                // Takes the paid branch when the channel number and sale price are non-zero and
                // the price is negative or there is no buy date. Price 300, channel 5 and an empty
                // buy date shows 300 and opens the purchase check. The same story with a buy date
                // goes to the else branch.
                if (item.getStory_channel_num() != 0 && item.getSale_price() != 0 && (item.getSale_price() <= 0 || item.getBuy_date() == null || (buyDate = item.getBuy_date()) == null || buyDate.length() <= 0)) {
                    this.honeyMoneyView.setText(String.valueOf(item.getSale_price()));
                    this.setBuyContent(false);
                    this.layout.setOnClickListener((v) -> {
                        onBuyClick(StoryAdapter3.this, item, this, v);
                    });
                } else {
                    this.setBuyContent(true);
                    this.layout.setOnClickListener((v) -> {
                        onItemClick(StoryAdapter3.this, item, v);
                    });
                }
            }
        }
    }

    public StoryAdapter3(Activity activity) {
        super();
        this.activity = activity;
        this.items = new ArrayList();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * A null list is ignored; new items are appended and announced from the old size onward.
     */
    public final void addAll(List<? extends StoryItem> items) {
        int start = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * The count is taken before clearing so the removal notice covers all the old rows.
     */
    public final void clear() {
        int count = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, count);
    }

    /**
     * Returns null for an out-of-range index instead of throwing.
     */
    public final StoryItem getItem(int index) {
        if (index > -1 && index < this.items.size()) {
            return (StoryItem) this.items.get(index);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Redraws only that row; the index is not checked here.
     */
    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches item views itself.
        ItemPreviewBinding binding = ItemPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        StoryViewHolder holder = new StoryViewHolder(binding);
        return holder;
    }
}
