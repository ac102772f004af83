/*
 * Shows live rooms (LiveInfo) in a RecyclerView. Each row has a rounded thumbnail, title,
 * nickname, counts, a state badge and a horizontal tag list. The backing list changes only through
 * addAll and clear, and updateItem re-binds one row. Each bind runs setItem, which picks one of
 * three row states from live_yn and publish_yn and wires a click handler. That handler reads the
 * same fields plus the customer number stored in PrefsHelper to choose the callback key. The
 * constructor's Activity provides that preference, the toast and the tag layout manager, and the
 * callback from setAdaptCallback is handed to every row's tag adapter.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;
import app.api.PrefsHelper;

import app.binding.LiveItemBinding;

import app.model.LiveInfo;

public final class RoomListAdapter extends RecyclerView.Adapter {

    /**
     * Read by position from the view holders and from getItem. It is changed only by addAll and
     * clear.
     */
    private final List items;

    /**
     * Serves as the context for preference lookups, toast text and the tag list's layout manager.
     */
    private final Activity activity;

    private AppUtils.DalvoiceCallback adaptCallback;

    /**
     * When true, setItem sets a fixed background resource on every row it binds.
     */
    private boolean liveList;

    public RoomListAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
    }

    public final void addAll(List<LiveInfo> list) {
        // The old size becomes the start of the inserted range. With 4 rooms and a list of 2,
        // positions 4 and 5 are reported. A null list is ignored.
        int itemCount = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    public final void clear() {
        // The size is read before clearing so the removal notice covers every former row.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Bounds-checked lookup. Any negative index, or an index at or past the end, returns null
     * instead of throwing.
     */
    public final LiveInfo getItem(int position) {
        if (position > -1 && position < this.items.size()) {
            return (LiveInfo) this.items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Casts to RoomViewHolder, which every holder is because onCreateViewHolder creates only that
     * type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        onBindViewHolder((RoomViewHolder) viewHolder, i);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    public final void setLiveList(boolean liveList) {
        this.liveList = liveList;
    }

    /**
     * Only asks RecyclerView to re-bind row i. Any change to the room must already have been made
     * to the object in the list.
     */
    public final void updateItem(int i) {
        notifyItemChanged(i);
    }

    public final class RoomViewHolder extends RecyclerView.ViewHolder {

        private View blurView;

        private TextView heartText;

        private TextView userText;

        private TextView nickText;

        private TextView onAirBadge;

        private TextView liveOffBadge;

        private TextView liveResTime;

        private ImageView lockIcon;

        private ImageView thumbImage;

        private TextView titleText;

        /**
         * Replaced with a new TagAdapter2 on every bind, so tags never carry over from a
         * previously shown room.
         */
        private TagAdapter2 tagAdapter;

        private RecyclerView tagListView;

        private TextView liveResTitle;

        private ConstraintLayout rootLayout;

        // Routes a room click: live rooms open the live screen, finished rooms open the replay,
        // reserved rooms open only for their owner.
        private static final void onRoomClick(LiveInfo data, RoomListAdapter adapter, View view) {
            // Every path starts from a map holding room_num. Only the not-live, publish_yn "n"
            // path adds the room's display fields before sending.
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            HashMap<String, String> map = new HashMap<>();
            map.put("room_num", String.valueOf(data.getRoom_num()));
            // For a live room, the user whose stored PREF_CUSTOMER_NUM equals the room's customer
            // number gets the host key, and anyone else gets the guest key.
            if (Intrinsics.areEqual(data.getLive_yn(), "y")) {
                if (data.getCustomer_num() == PrefsHelper.INSTANCE.get(adapter.activity, "PREF_CUSTOMER_NUM", 0)) {
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_live_in", map);
                        return;
                    }
                } else {
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_live_guest_in", map);
                        return;
                    }
                }
            } else {
                // The room is not live and publish_yn is not "n". Only the owner of a room with
                // publish_yn "y" may enter. Every other case shows a long toast and stops.
                if (!Intrinsics.areEqual(data.getPublish_yn(), "n")) {
                    if (Intrinsics.areEqual(data.getPublish_yn(), "y")) {
                        PrefsHelper prefs = PrefsHelper.INSTANCE;
                        // A stored number above 0 is required before the comparison, so a stored
                        // value of 0 never counts as ownership.
                        if (prefs.get(adapter.activity, "PREF_CUSTOMER_NUM", 0) > 0
                                && data.getCustomer_num() == prefs.get(adapter.activity, "PREF_CUSTOMER_NUM", 0)) {
                            // At this point the new map holds the same single room_num entry as
                            // map.
                            HashMap<String, String> ownerMap = new HashMap<>();
                            ownerMap.put("room_num", String.valueOf(data.getRoom_num()));
                            AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                            if (callback != null) {
                                callback.dalvoiceCallBack("callback_type_move_live_in", ownerMap);
                            }
                            // Returns even when no callback is set, so the owner never sees the
                            // toast.
                            return;
                        }
                    }
                    Toast.makeText(adapter.activity, adapter.activity.getString(2131952177), Toast.LENGTH_LONG).show();
                    return;
                }
                // publish_yn is "n" here. The display fields are sent as strings, and
                // String.valueOf turns a null object field into the text "null".
                map.put("img_src", String.valueOf(data.getImg_src()));
                map.put("nickname", String.valueOf(data.getNickname()));
                map.put("room_title", String.valueOf(data.getRoom_title()));
                map.put("running_time", String.valueOf(data.getRunning_time()));
                map.put("last_user", String.valueOf(data.getLast_user()));
                map.put("play_count", String.valueOf(data.getPlay_count()));
                map.put("recommend_y", String.valueOf(data.getRecommend_y()));
                map.put("cash_amount", String.valueOf(data.getCash_amount()));
                map.put("follow_user", String.valueOf(data.getFollow_user()));
                map.put("start_date", String.valueOf(data.getStart_date()));
                map.put("customer_num", String.valueOf(data.getCustomer_num()));
                // The owner gets the live_off key and anyone else gets the guest_off key; both
                // receive the same full map.
                if (data.getCustomer_num() == PrefsHelper.INSTANCE.get(adapter.activity, "PREF_CUSTOMER_NUM", 0)) {
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_live_off", map);
                        return;
                    }
                } else {
                    AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                    if (callback != null) {
                        callback.dalvoiceCallBack("callback_type_move_live_guest_off", map);
                        return;
                    }
                }
            }
        }

        /**
         * Caches every row view from the binding once, so setItem only sets content and
         * visibility.
         */
        public RoomViewHolder(LiveItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            this.rootLayout = layout;

            ImageView ivThumb = binding.ivThumb;
            Intrinsics.checkNotNullExpressionValue(ivThumb, "ivThumb");
            this.thumbImage = ivThumb;
            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleText = tvTitle;
            TextView tvNick = binding.tvNick;
            Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
            this.nickText = tvNick;
            View ivBlur = binding.ivBlur;
            Intrinsics.checkNotNullExpressionValue(ivBlur, "ivBlur");
            this.blurView = ivBlur;
            ImageView ivLock = binding.ivLock;
            Intrinsics.checkNotNullExpressionValue(ivLock, "ivLock");
            this.lockIcon = ivLock;
            TextView badgeLiveOff = binding.badgeLiveOff;
            Intrinsics.checkNotNullExpressionValue(badgeLiveOff, "badgeLiveOff");
            this.liveOffBadge = badgeLiveOff;
            TextView tvLiveOnairBadge = binding.tvLiveOnairBadge;
            Intrinsics.checkNotNullExpressionValue(tvLiveOnairBadge, "tvLiveOnairBadge");
            this.onAirBadge = tvLiveOnairBadge;
            TextView tvLiveResTime = binding.tvLiveResTime;
            Intrinsics.checkNotNullExpressionValue(tvLiveResTime, "tvLiveResTime");
            this.liveResTime = tvLiveResTime;
            TextView liveResTitle = binding.liveResTitle;
            Intrinsics.checkNotNullExpressionValue(liveResTitle, "liveResTitle");
            this.liveResTitle = liveResTitle;
            TextView tvHeart = binding.tvHeart;
            Intrinsics.checkNotNullExpressionValue(tvHeart, "tvHeart");
            this.heartText = tvHeart;
            TextView tvUser = binding.tvUser;
            Intrinsics.checkNotNullExpressionValue(tvUser, "tvUser");
            this.userText = tvUser;
            RecyclerView tagListView = binding.tagListView;
            Intrinsics.checkNotNullExpressionValue(tagListView, "tagListView");
            this.tagListView = tagListView;
        }

        /**
         * Order of work: load the image, fill the text, hide three badges, show the views for one
         * of three states, wire the click, then rebuild the tag list.
         */
        public final void setItem(int position) {
            // Reads the outer adapter's list directly, so the position must be in range; unlike
            // getItem, there is no bounds check.
            LiveInfo item = (LiveInfo) RoomListAdapter.this.items.get(position);
            String imgSrc = item.getImg_src();
            CharSequence thumbnailSrc = item.getThumbnail_src();
            // Prefer the thumbnail, fall back to the full image
            String src = thumbnailSrc != null && thumbnailSrc.length() > 0 ? item.getThumbnail_src() : imgSrc;
            // One drawable serves as both placeholder and error image. The rounded-corner
            // transform is applied afterwards on the same builder.
            RequestBuilder requestBuilder = Glide.with(this.itemView.getContext()).load(src)
                    .apply(((RequestOptions) new RequestOptions().placeholder(2131231658)).error(2131231658));
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The corner radius is given in dp and converted by AppUtils before the RoundedCorners
            // transform is built.
            int cornerRadius = AppUtils.convertDpToPixels(context, 3.3F);
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(this.thumbImage);
            this.titleText.setText(item.getRoom_title());
            this.nickText.setText(item.getNickname());
            this.heartText.setText(String.valueOf(item.getRecommend_y()));
            // These three are hidden first so a recycled holder does not show a badge left from
            // its previous room. Each branch below then shows only its own views.
            this.liveResTitle.setVisibility(View.GONE);
            this.liveOffBadge.setVisibility(View.GONE);
            this.onAirBadge.setVisibility(View.GONE);
            // State one, live: the user count shows current viewers. A private room shows the lock
            // and blur with no badge, while any other public_range shows the on-air badge.
            if (Intrinsics.areEqual(item.getLive_yn(), "y")) {
                this.userText.setText(String.valueOf(item.getNow_user()));
                if (Intrinsics.areEqual(item.getPublic_range(), "private")) {
                    this.lockIcon.setVisibility(View.VISIBLE);
                    this.blurView.setVisibility(View.VISIBLE);
                    this.liveResTime.setVisibility(View.GONE);
                    this.liveResTitle.setVisibility(View.GONE);
                    this.liveOffBadge.setVisibility(View.GONE);
                    this.onAirBadge.setVisibility(View.GONE);
                } else {
                    this.blurView.setVisibility(View.GONE);
                    this.lockIcon.setVisibility(View.GONE);
                    this.onAirBadge.setVisibility(View.VISIBLE);
                    this.liveResTime.setVisibility(View.GONE);
                    this.liveOffBadge.setVisibility(View.GONE);
                }
            } else if (Intrinsics.areEqual(item.getPublish_yn(), "n")) {
                this.blurView.setVisibility(View.GONE);
                this.lockIcon.setVisibility(View.GONE);
                this.liveResTime.setVisibility(View.GONE);
                this.liveResTitle.setVisibility(View.GONE);
                this.onAirBadge.setVisibility(View.GONE);
                this.liveOffBadge.setVisibility(View.VISIBLE);
                this.userText.setText(String.valueOf(item.getPlay_count()));
            } else {
                this.blurView.setVisibility(View.VISIBLE);
                this.lockIcon.setVisibility(View.GONE);
                this.liveOffBadge.setVisibility(View.GONE);
                this.onAirBadge.setVisibility(View.GONE);
                this.liveResTitle.setVisibility(View.VISIBLE);
                this.liveResTime.setVisibility(View.VISIBLE);
                this.liveResTime.setText(item.getReservation_date());
                this.userText.setText("0");
                this.heartText.setText("0");
            }
            View view = this.rootLayout;
            RoomListAdapter adapter = RoomListAdapter.this;
            // The lambda captures this bind's item, so after recycling the listener reports the
            // room currently shown.
            view.setOnClickListener(clicked -> onRoomClick(item, adapter, clicked));
            // Only list mode changes the row background. Otherwise the background comes from the
            // layout.
            if (RoomListAdapter.this.liveList) {
                this.rootLayout.setBackgroundResource(2131099805);
            }
            (this.tagAdapter = new TagAdapter2()).setAdaptCallback(RoomListAdapter.this.adaptCallback);
            // The tag adapter was just replaced by a new one carrying the room list's callback, so
            // tag clicks reach the same receiver as room clicks.
            TagAdapter2 tags = this.tagAdapter;
            if (tags != null) {
                tags.clear();
            }
            Activity activity = RoomListAdapter.this.activity;
            // Tags scroll horizontally, and a new layout manager is set on each bind.
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            this.tagListView.setLayoutManager(manager);
            // A null tag list counts as 0 tags, which hides the tag row.
            List<String> roomTags = item.getRoom_tag();
            Integer tagCount;
            if (roomTags != null) {
                tagCount = roomTags.size();
            } else {
                tagCount = 0;
            }
            Intrinsics.checkNotNull(tagCount);
            if (tagCount.intValue() > 0) {
                this.tagListView.setVisibility(View.VISIBLE);
                TagAdapter2 tagsToFill = this.tagAdapter;
                if (tagsToFill != null) {
                    tagsToFill.addAll(item.getRoom_tag());
                }
            } else {
                this.tagListView.setVisibility(View.GONE);
            }
            // The adapter is attached after it is filled and even when the row is hidden, so the
            // tag view always points at this room's tags.
            this.tagListView.setAdapter(this.tagAdapter);
        }
    }

    /**
     * Typed bind step; setItem does all the work.
     */
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    /**
     * The row is inflated with attachToRoot false because RecyclerView adds it to the parent
     * itself.
     */
    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LiveItemBinding binding = LiveItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new RoomViewHolder(binding);
    }
}
