/*
 * Binds a list of StoryItem2 records to story rows in a RecyclerView. Each row gets a Glide-loaded
 * image, a title, a channel name or nickname, a playtime and optional hashtags, and price and
 * purchase state decide whether clicks play the story or go through a buy check. Clicks and long
 * clicks build string maps and pass them to the adapter-level callback set through
 * setAdaptCallback, under type keys such as callback_type_play_and_pause or
 * callback_type_delete_play. Each view holder also owns a callback that it hands to the AppUtils
 * buy, recommend and scrap calls; their completion events edit the shared items list and refresh
 * matching rows, and all other events are forwarded to the adapter callback.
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

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ItemStoryBinding;

import app.model.StoryItem;
import app.model.StoryItem2;

/**
 * The adapter owns the items list, while its holders read that list at bind time and also mutate
 * it from their completion callbacks, so both sides share one list.
 */
public final class StoryListAdapter extends RecyclerView.Adapter<StoryListAdapter.StoryViewHolder> {
    private final Activity activity;
    /**
     * Null until setAdaptCallback is called; every click handler and the holder's fallback check
     * it first, so events raised while it is null are dropped.
     */
    private AppUtils.DalvoiceCallback callback;
    /**
     * Read only inside setItem, so a change made through setShowTag shows on rows as they are next
     * bound; setShowTag itself sends no change notification.
     */
    private boolean showTag;
    /**
     * Appended by addAll, emptied by clear, and edited in place by holder callbacks that set the
     * scrap and recommend fields before calling updateItem.
     */
    private final List<StoryItem2> items;

    public StoryListAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView attaches the row view itself when it
        // lays the row out.
        ItemStoryBinding binding = ItemStoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new StoryViewHolder(binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // setItem reads items.get(position) directly, so position must be a valid index into the
        // current list.
        holder.setItem(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final void setShowTag(boolean tag) {
        this.showTag = tag;
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    public final void addAll(List<StoryItem2> newItems) {
        // The old size is captured before appending because it is where the new range starts; with
        // 10 rows and 5 new items this reports an insert of 5 at position 10. A null list changes
        // nothing and sends no notification.
        int startPos = this.items.size();
        if (newItems != null) {
            this.items.addAll(newItems);
            notifyItemRangeInserted(startPos, newItems.size());
        }
    }

    public final void clear() {
        // The size is read before clearing because it would be 0 afterwards; clearing 7 rows
        // reports a removal of 7 starting at 0.
        int startPos = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, startPos);
    }

    public final StoryItem2 getItem(int position) {
        // Out-of-range positions return null instead of throwing; with 3 items, both -1 and 3 give
        // null.
        if (position <= -1 || position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    /**
     * Only sends a notification, so the caller must change the item first. The rebind then runs
     * setItem again, which recomputes the row's views and its recommended and scrapped flags from
     * the item.
     */
    public final void updateItem(int position) {
        notifyItemChanged(position);
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        private TextView descText;
        private ImageView honeyIcon;
        private TextView honeyMoneyText;
        private LinearLayout container;
        private ImageButton moreButton;
        private ImageView layerImage;
        private ImageButton playButton;
        private TextView playtimeText;
        private ImageView profileImage;
        /**
         * recommended and scrapped mirror the bound item's "y" flags. setItem resets them on every
         * bind, and recommendCheckStory and scrapCheckStory change them before their requests
         * start.
         */
        private boolean recommended;
        private boolean scrapped;
        /**
         * Created once per holder and passed to every AppUtils request this holder starts, so
         * results come back to this holder's handler.
         */
        private final AppUtils.DalvoiceCallback storyCallback;
        private ImageView ccIcon;
        private TextView titleText;

        public StoryViewHolder(final ItemStoryBinding binding) {
            super(binding.getRoot());
            ImageButton imageButton = binding.ivPlay;
            Intrinsics.checkNotNullExpressionValue(imageButton, "ivPlay");
            this.playButton = imageButton;
            TextView textView = binding.tvHoneyMoney;
            Intrinsics.checkNotNullExpressionValue(textView, "tvHoneyMoney");
            this.honeyMoneyText = textView;
            ImageView imageView = binding.ivHoney;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivHoney");
            this.honeyIcon = imageView;
            ImageView imageView2 = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivProfile");
            this.profileImage = imageView2;
            ImageButton imageButton2 = binding.btnMore;
            Intrinsics.checkNotNullExpressionValue(imageButton2, "btnMore");
            this.moreButton = imageButton2;
            TextView textView2 = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvTitle");
            this.titleText = textView2;
            TextView textView3 = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvDesc");
            this.descText = textView3;
            TextView textView4 = binding.tvDescPlaytime;
            Intrinsics.checkNotNullExpressionValue(textView4, "tvDescPlaytime");
            this.playtimeText = textView4;
            ImageView imageView3 = binding.ivCc;
            Intrinsics.checkNotNullExpressionValue(imageView3, "ivCc");
            this.ccIcon = imageView3;
            LinearLayout linearLayout = binding.linear;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "linear");
            this.container = linearLayout;
            ImageView imageView4 = binding.ivLayer;
            Intrinsics.checkNotNullExpressionValue(imageView4, "ivLayer");
            this.layerImage = imageView4;
            // Handles request and completion events addressed to this holder. Completion cases
            // search the whole adapter list by story number instead of using this holder's
            // position, so they still work after the row has been recycled.
            this.storyCallback = new AppUtils.DalvoiceCallback() {
                @Override // app.api.AppUtils.DalvoiceCallback
                public void dalvoiceCallBack(String nCallbackType, HashMap<String, String> hashData) {
                    // A null type returns at once and is never forwarded to the adapter callback.
                    if (nCallbackType == null) {
                        return;
                    }
                    switch (nCallbackType) {
                        // Only hides the price views on this holder; the item is left unchanged,
                        // so a later rebind decides the row's state again from the item's own
                        // fields.
                        case "callback_type_story_buy_complete":
                            StoryViewHolder.this.setBuyContent(true);
                            return;
                        case "callback_type_recommend_story":
                            // A null map skips the request. The story number comes from the
                            // "story_num" entry through AppUtils.stringToInt.
                            if (hashData == null) {
                                return;
                            }
                            String story_num = hashData.get("story_num");
                            AppUtils appUtils = AppUtils.INSTANCE;
                            int nStoryNum = appUtils.stringToInt(story_num);
                            StoryViewHolder.this.recommendCheckStory(nStoryNum);
                            return;
                        case "callback_type_scrap_story":
                            if (hashData == null) {
                                return;
                            }
                            String story_num2 = hashData.get("story_num");
                            AppUtils appUtils2 = AppUtils.INSTANCE;
                            int nStoryNum2 = appUtils2.stringToInt(story_num2);
                            StoryViewHolder.this.scrapCheckStory(nStoryNum2);
                            return;
                        // Requires a non-null map, because checkNotNull throws on null. The loop
                        // does not stop at the first match, so every row with this story number is
                        // set to "n" and refreshed.
                        case "callback_type_delete_scrap_story_complete":
                            Intrinsics.checkNotNull(hashData);
                            String story_num3 = hashData.get("story_num");
                            AppUtils appUtils3 = AppUtils.INSTANCE;
                            int nStoryNum3 = appUtils3.stringToInt(story_num3);
                            int size = StoryListAdapter.this.items.size();
                            for (int i = 0; i < size; i++) {
                                if (((StoryItem2) StoryListAdapter.this.items.get(i)).getStory_num() == nStoryNum3) {
                                    ((StoryItem2) StoryListAdapter.this.items.get(i)).setScrap_yn("n");
                                    StoryListAdapter.this.updateItem(i);
                                }
                            }
                            return;
                        // Same scan as the delete case, but every matching row has its scrap flag
                        // set to "y".
                        case "callback_type_scrap_story_complete":
                            Intrinsics.checkNotNull(hashData);
                            String story_num4 = hashData.get("story_num");
                            AppUtils appUtils4 = AppUtils.INSTANCE;
                            int nStoryNum4 = appUtils4.stringToInt(story_num4);
                            int size2 = StoryListAdapter.this.items.size();
                            for (int i2 = 0; i2 < size2; i2++) {
                                if (((StoryItem2) StoryListAdapter.this.items.get(i2)).getStory_num() == nStoryNum4) {
                                    ((StoryItem2) StoryListAdapter.this.items.get(i2)).setScrap_yn("y");
                                    StoryListAdapter.this.updateItem(i2);
                                }
                            }
                            return;
                        // Marks each matching row as recommended and raises its count by one, so a
                        // count of 4 becomes 5, then refreshes that row.
                        case "callback_type_recommend_story_complete":
                            Intrinsics.checkNotNull(hashData);
                            String story_num5 = hashData.get("story_num");
                            AppUtils appUtils5 = AppUtils.INSTANCE;
                            int nStoryNum5 = appUtils5.stringToInt(story_num5);
                            int size3 = StoryListAdapter.this.items.size();
                            for (int i3 = 0; i3 < size3; i3++) {
                                if (((StoryItem2) StoryListAdapter.this.items.get(i3)).getStory_num() == nStoryNum5) {
                                    ((StoryItem2) StoryListAdapter.this.items.get(i3)).setRecommend_yn("y");
                                    // The recommend counter getter and setter are called through
                                    // the StoryItem type, to which a StoryItem2 can be assigned.
                                    StoryItem storyItem = (StoryItem2) StoryListAdapter.this.items.get(i3);
                                    storyItem.setRecommend_y(storyItem.getRecommend_y() + 1);
                                    StoryListAdapter.this.updateItem(i3);
                                }
                            }
                            return;
                        default:
                            break;
                    }
                    // anything not handled here goes to the adapter's callback
                    AppUtils.DalvoiceCallback dalvoiceCallback = StoryListAdapter.this.callback;
                    // Types not matched above, including any that AppUtils reports back through
                    // this callback, reach the adapter callback with the map unchanged, even if
                    // the map is null.
                    if (dalvoiceCallback != null) {
                        dalvoiceCallback.dalvoiceCallBack(nCallbackType, hashData);
                    }
                }
            };
        }

        /**
         * All listeners are attached again on every bind because holders are recycled, and each
         * one captures the item bound at that moment.
         */
        public final void setItem(final int position) {
            final StoryItem2 item = (StoryItem2) StoryListAdapter.this.items.get(position);
            String imageUrl = item.getImg_src();
            // A non-empty thumbnail wins over img_src; an empty string counts as missing.
            if (item.getThumbnail_src() != null && item.getThumbnail_src().length() > 0) {
                imageUrl = item.getThumbnail_src();
            }
            // 2131231658 is the drawable used both as placeholder and as error image
            Glide.with(StoryListAdapter.StoryViewHolder.this.itemView.getContext()).load(imageUrl).apply(((RequestOptions) new RequestOptions().placeholder(2131231658)).error(2131231658)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(StoryListAdapter.StoryViewHolder.this.itemView.getContext(), 3.3f)))).into(StoryListAdapter.StoryViewHolder.this.profileImage);
            StoryListAdapter.StoryViewHolder.this.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    StoryListAdapter.StoryViewHolder.onProfileImageClick(StoryListAdapter.this, item, view);
                }
            });
            // The layer image is hidden on every bind, whatever the item contains.
            StoryListAdapter.StoryViewHolder.this.layerImage.setVisibility(View.GONE);
            StoryListAdapter.StoryViewHolder.this.titleText.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    StoryListAdapter.StoryViewHolder.onTitleClick(StoryListAdapter.this, item, view);
                }
            });
            StoryListAdapter.StoryViewHolder.this.descText.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    StoryListAdapter.StoryViewHolder.onDescClick(StoryListAdapter.this, item, view);
                }
            });
            StoryListAdapter.StoryViewHolder.this.titleText.setText(item.getStory_title());
            // A non-empty channel name takes priority over the nickname. The tag code below
            // appends to this same text, so the name must be set first.
            if (item.getChannel_name() != null && item.getChannel_name().length() > 0) {
                StoryListAdapter.StoryViewHolder.this.descText.setText(item.getChannel_name());
            } else {
                StoryListAdapter.StoryViewHolder.this.descText.setText(item.getNickname());
            }
            StoryListAdapter.StoryViewHolder.this.playtimeText.setText(item.getVoice_playtime());
            // areEqual compares the item flag with "y" without failing on null, so null, "n" or
            // "Y" all leave the flag false.
            Object[] objArr = {"y", item.getRecommend_yn()};
            this.recommended = false;
            if (Intrinsics.areEqual(objArr[0], objArr[1])) {
                this.recommended = true;
            }
            Object[] objArr2 = {"y", item.getScrap_yn()};
            this.scrapped = false;
            if (Intrinsics.areEqual(objArr2[0], objArr2[1])) {
                this.scrapped = true;
            }
            // Tags are added only when showTag is on and the tag string is non-empty. For example,
            // "drama,love" after the name gives "Name | #drama #love", with each tag styled by
            // AppUtils.getTextStyle in colour #3a6eaa.
            if (StoryListAdapter.this.showTag && item.getStory_tag() != null && item.getStory_tag().length() > 0) {
                StoryListAdapter.StoryViewHolder.this.descText.append(" |");
                String tagString = item.getStory_tag();
                if (tagString != null) {
                    for (String tag : (String[]) new Regex(",").split(tagString, 0).toArray(new String[0])) {
                        StoryListAdapter.StoryViewHolder.this.descText.append(" ");
                        StoryListAdapter.StoryViewHolder.this.descText.append(AppUtils.getTextStyle("#" + tag, "#3a6eaa", true, null));
                    }
                }
            }
            // The text is reset to "0" before the branches because setBuyContent(false) parses it;
            // the free branches leave it at "0".
            StoryListAdapter.StoryViewHolder.this.honeyMoneyText.setText("0");
            // A row counts as playable when there is no channel, the price is 0, or a positive
            // price has a non-empty buy date. Channel 12 with price 300 and no buy date fails
            // every test and falls through to the next branches.
            if (item.getStory_channel_num() == 0 || item.getSale_price() == 0 || (item.getSale_price() > 0 && item.getBuy_date() != null && item.getBuy_date().length() > 0)) {
                setBuyContent(true);
                StoryListAdapter.StoryViewHolder.this.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onPlayClick(StoryListAdapter.this, item, view);
                    }
                });
                StoryListAdapter.StoryViewHolder.this.container.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onContainerClick(StoryListAdapter.this, item, view);
                    }
                });
            } else if (item.getVoice_src() == null || item.getVoice_src().length() <= 0) {
                // Reached when the price is non-zero, the story has no buy date and there is no
                // voice source. For price 300 the text becomes "300", the price views show, and
                // both click targets start the buy check instead of playback.
                StoryListAdapter.StoryViewHolder.this.honeyMoneyText.setText(String.valueOf(item.getSale_price()));
                setBuyContent(false);
                StoryListAdapter.StoryViewHolder.this.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onPlayBuyClick(StoryListAdapter.this, item, StoryListAdapter.StoryViewHolder.this, view);
                    }
                });
                StoryListAdapter.StoryViewHolder.this.container.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onContainerBuyClick(StoryListAdapter.this, item, StoryListAdapter.StoryViewHolder.this, view);
                    }
                });
            } else {
                // Reached when the price is unpaid but a voice source is present. Such rows are
                // handled like playable ones: the price is hidden and clicks start playback.
                setBuyContent(true);
                StoryListAdapter.StoryViewHolder.this.playButton.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onPlayClick(StoryListAdapter.this, item, view);
                    }
                });
                StoryListAdapter.StoryViewHolder.this.container.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        StoryListAdapter.StoryViewHolder.onContainerClick(StoryListAdapter.this, item, view);
                    }
                });
            }
            // All four long-click targets ask for the same play-history deletion. Returning true
            // marks the long click as handled, so no normal click fires after it.
            StoryListAdapter.StoryViewHolder.this.profileImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return StoryListAdapter.StoryViewHolder.onProfileLongClick(StoryListAdapter.StoryViewHolder.this, item, view);
                }
            });
            StoryListAdapter.StoryViewHolder.this.descText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return StoryListAdapter.StoryViewHolder.onDescLongClick(StoryListAdapter.StoryViewHolder.this, item, view);
                }
            });
            StoryListAdapter.StoryViewHolder.this.playButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return StoryListAdapter.StoryViewHolder.onPlayLongClick(StoryListAdapter.StoryViewHolder.this, item, view);
                }
            });
            StoryListAdapter.StoryViewHolder.this.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    return StoryListAdapter.StoryViewHolder.onContainerLongClick(StoryListAdapter.StoryViewHolder.this, item, view);
                }
            });
            // The more button is hidden on every bind.
            this.moreButton.setVisibility(View.GONE);
            // A null subtitle source is treated as empty, so the caption icon shows only when the
            // source has text.
            String str = item.getSubtitles_src();
            if (str == null) {
                str = "";
            }
            if (Intrinsics.areEqual(str, "")) {
                this.ccIcon.setVisibility(View.GONE);
            } else {
                this.ccIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * These static handlers take the adapter or holder as explicit arguments, named this$0 or
         * this$1. They check the adapter callback before building the map, so nothing is built
         * when no one listens.
         */
        private static final void onProfileImageClick(StoryListAdapter adapter, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            if (adapter.callback != null) {
                HashMap<String, String> hashData = new HashMap<>();
                // A null img_src becomes "" and a non-empty thumbnail replaces it, so the map's
                // img_src value is never null.
                String imageUrl = item.getImg_src();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                if (item.getThumbnail_src() != null && item.getThumbnail_src().length() > 0) {
                    imageUrl = item.getThumbnail_src();
                }
                hashData.put("img_src", imageUrl);
                if (adapter.callback != null) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.callback;
                    dalvoiceCallback.dalvoiceCallBack("callback_type_view_story_image", hashData);
                }
            }
        }

        /**
         * The title and the description send the same payload. "view" is set only for a positive
         * channel number, and channel_type may go out as null.
         */
        private static final void onTitleClick(StoryListAdapter adapter, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            if (adapter.callback != null) {
                HashMap<String, String> hashData = new HashMap<>();
                hashData.put("customer_num", String.valueOf(item.getCustomer_num()));
                if (item.getStory_channel_num() > 0) {
                    hashData.put("view", "channel");
                }
                hashData.put("channel_type", item.getChannel_type());
                if (adapter.callback != null) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.callback;
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", hashData);
                }
            }
        }

        private static final void onDescClick(StoryListAdapter adapter, StoryItem2 item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            if (adapter.callback != null) {
                HashMap hashData = new HashMap();
                hashData.put("customer_num", String.valueOf(item.getCustomer_num()));
                if (item.getStory_channel_num() > 0) {
                    hashData.put("view", "channel");
                }
                hashData.put("channel_type", item.getChannel_type());
                if (adapter.callback != null) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.callback;
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", hashData);
                }
            }
        }

        /**
         * The whole item is serialized to JSON with Gson under "data", next to separate fields for
         * quick use. voice_src and subtitles_src may be null values, which HashMap accepts.
         */
        private static final void onPlayClick(StoryListAdapter adapter, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            if (adapter.callback != null) {
                HashMap<String, String> hashData = new HashMap<>();
                hashData.put("customer_num", String.valueOf(item.getCustomer_num()));
                hashData.put("story_num", String.valueOf(item.getStory_num()));
                hashData.put("voice_src", item.getVoice_src());
                hashData.put("type", "mini");
                hashData.put("data", new Gson().toJson(item));
                hashData.put("subtitles_src", item.getSubtitles_src());
                if (adapter.callback != null) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.callback;
                    dalvoiceCallback.dalvoiceCallBack("callback_type_play_and_pause", hashData);
                }
            }
        }

        /**
         * Sends exactly the same payload and type as onPlayClick, so tapping the row and tapping
         * play behave the same.
         */
        private static final void onContainerClick(StoryListAdapter adapter, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            if (adapter.callback != null) {
                HashMap<String, String> hashData = new HashMap<>();
                hashData.put("customer_num", String.valueOf(item.getCustomer_num()));
                hashData.put("story_num", String.valueOf(item.getStory_num()));
                hashData.put("voice_src", item.getVoice_src());
                hashData.put("type", "mini");
                hashData.put("data", new Gson().toJson(item));
                hashData.put("subtitles_src", item.getSubtitles_src());
                if (adapter.callback != null) {
                    AppUtils.DalvoiceCallback dalvoiceCallback = adapter.callback;
                    dalvoiceCallback.dalvoiceCallBack("callback_type_play_and_pause", hashData);
                }
            }
        }

        /**
         * Does not call the adapter callback directly. The buy check gets the holder's own
         * callback, and a buy-complete event then hides this row's price.
         */
        private static final void onPlayBuyClick(StoryListAdapter adapter, StoryItem2 item, StoryViewHolder holder, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            AppUtils.storyBuyCheck(adapter.activity, item.getStory_num(), holder.storyCallback);
        }

        /**
         * Same buy-check entry as onPlayBuyClick, used for taps on the row container.
         */
        private static final void onContainerBuyClick(StoryListAdapter adapter, StoryItem2 item, StoryViewHolder holder, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            AppUtils.storyBuyCheck(adapter.activity, item.getStory_num(), holder.storyCallback);
        }

        /**
         * Sends the item's customer number and play-history number to the adapter callback through
         * deletePlayHistory.
         */
        private static final boolean onProfileLongClick(StoryViewHolder holder, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            holder.deletePlayHistory(item.getCustomer_num(), item.getStory_play_history_num());
            return true;
        }

        private static final boolean onDescLongClick(StoryViewHolder holder, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            holder.deletePlayHistory(item.getCustomer_num(), item.getStory_play_history_num());
            return true;
        }

        private static final boolean onPlayLongClick(StoryViewHolder holder, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            holder.deletePlayHistory(item.getCustomer_num(), item.getStory_play_history_num());
            return true;
        }

        private static final boolean onContainerLongClick(StoryViewHolder holder, StoryItem2 item, View v) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            holder.deletePlayHistory(item.getCustomer_num(), item.getStory_play_history_num());
            return true;
        }

        /**
         * true always hides both price views. false shows them only when the text already written
         * to honeyMoneyText parses above 0, so that text must be numeric before the call.
         */
        public final void setBuyContent(boolean buy) {
            if (buy) {
                this.honeyMoneyText.setVisibility(View.GONE);
                this.honeyIcon.setVisibility(View.GONE);
                return;
            }
            // Relies on setItem having written "0" or the sale price. "300" shows the price views,
            // while "0" or "-5" hides them.
            int money = Integer.parseInt(this.honeyMoneyText.getText().toString());
            if (money > 0) {
                this.honeyMoneyText.setVisibility(View.VISIBLE);
                this.honeyIcon.setVisibility(View.VISIBLE);
            } else {
                this.honeyMoneyText.setVisibility(View.GONE);
                this.honeyIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Both numbers go out as decimal strings under callback_type_delete_play, and nothing is
         * sent while the adapter callback is null.
         */
        private final void deletePlayHistory(int customer_num, int play_history_num) {
            HashMap<String, String> hashData = new HashMap<>();
            hashData.put("customer_num", String.valueOf(customer_num));
            hashData.put("story_play_history_num", String.valueOf(play_history_num));
            if (StoryListAdapter.this.callback != null) {
                AppUtils.DalvoiceCallback dalvoiceCallback = StoryListAdapter.this.callback;
                dalvoiceCallback.dalvoiceCallBack("callback_type_delete_play", hashData);
            }
        }

        /**
         * Recommending only goes one way. The flag is set before the request, so repeated taps
         * send it once per bind, and a rebind resets the flag from the item.
         */
        private final void recommendCheckStory(int story_num) {
            if (!this.recommended) {
                this.recommended = true;
                AppUtils.recommendStory(StoryListAdapter.this.activity, story_num, this.storyCallback);
            }
        }

        /**
         * Toggles the scrap state. The flag flips before the request, so a second tap sends the
         * opposite request at once instead of waiting for the completion event.
         */
        private final void scrapCheckStory(int story_num) {
            if (!this.scrapped) {
                this.scrapped = true;
                AppUtils.scrapStory(StoryListAdapter.this.activity, story_num, this.storyCallback);
            } else {
                this.scrapped = false;
                AppUtils.deleteScrap(StoryListAdapter.this.activity, 0, story_num, this.storyCallback);
            }
        }
    }
}
