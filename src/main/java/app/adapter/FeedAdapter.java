/*
 * Shows a RecyclerView feed of activity entries: each entry is drawn by its type as a title, a
 * two-color description and an action button, and taps are passed out through a single callback.
 * addAll and clear change the item list and send the matching insert or remove notice.
 * onCreateViewHolder inflates a FeedItemBinding, and onBindViewHolder hands the position to
 * ViewHolder.setItem, which reads the item straight from the adapter's list. Most click handlers
 * put ids into a string map and pass it with a type key to the callback from setAdaptCallback.
 * They do nothing while no callback is set. The follow button instead sends a follow or unfollow
 * request itself, and after a true result it updates the tapped holder and every item from the
 * same sender.
 */
package app.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.api.AppUtils;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.binding.FeedItemBinding;

import app.model.ApiResponse2;
import app.model.FeedItem;
import kr.co.rendarix.dalvoice.R;

/**
 * Declared on the raw adapter type, so the framework's bind call arrives through the untyped
 * onBindViewHolder overload below and is cast to this class's ViewHolder there.
 */
public final class FeedAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows, each a FeedItem and cast on every read. Only addAll and clear change its size,
     * and each pairs the change with the matching notify call so RecyclerView's positions stay in
     * step with the list.
     */
    private final List items;
    /**
     * Receiver of navigation requests. It may be null, and then every open handler returns without
     * doing anything. It is read at click time, not at bind time, so a callback set after rows
     * were bound still applies to them.
     */
    private AppUtils.DalvoiceCallback callback;
    /**
     * Source of strings, colors, preferences and the UI thread, used both while binding rows and
     * inside the follow request callbacks.
     */
    final Activity activity;

    /**
     * Starts with an empty list; rows appear only after addAll.
     */
    public FeedAdapter(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.items = new ArrayList();
    }

    /**
     * May be called at any time and with null; later clicks use whichever value is set when they
     * happen.
     */
    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Every row of the sender keeps the confirmed follow state, so a rebind shows it, also on a
     * row the tapped holder has been recycled to since.
     */
    private void markFollowing(int senderCustomerNum, String followingYn) {
        // Matches by sender number, not by position, so every entry from that sender changes
        // together; with three rows from sender 42, a follow of 42 sets all three to "y".
        for (Object item : this.items) {
            if (((FeedItem) item).getSender_customer_num() == senderCustomerNum) {
                ((FeedItem) item).setFollowing_yn(followingYn);
            }
        }
        // Uses a full refresh because the matching rows may lie anywhere in the list; visible rows
        // are rebound, which reruns setItem and rereads following_yn.
        this.notifyDataSetChanged();
    }

    /**
     * Appends after the rows already shown: with 10 rows and 5 new ones, start is 10 and positions
     * 10 through 14 are announced as inserted. A null list is ignored and sends no notification;
     * an empty one announces a range of zero.
     */
    public final void addAll(@Nullable List<FeedItem> data) {
        int start = this.items.size();
        if (data != null) {
            this.items.addAll(data);
            this.notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Takes the old size before clearing so the removal range covers every row that was on screen;
     * with 7 rows, positions 0 to 6 are removed, and on an empty list the range is 0.
     */
    public final void clear() {
        int end = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, end);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.onBindViewHolder(
                (ViewHolder) holder, position
        );
    }

    /**
     * Each row gets a fresh binding inflated against parent without attaching it, leaving
     * attachment to RecyclerView. viewType is not read, since all rows share one layout.
     */
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        FeedItemBinding binding = FeedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    /**
     * Binding is left to the holder, which fetches the item at position from items itself, so
     * position must lie between 0 and getItemCount() minus 1.
     */
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }


    /**
     * Inner class, so it reads the adapter's items, activity and callback directly. Besides the
     * row's views it keeps isFollowing, the follow state last shown on this holder's button, which
     * toggleFollow reads to choose between the add and delete requests.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView titleText;
        private TextView dateText;
        private TextView descriptionText;
        /**
         * Its label and listener are reset on every bind, because a holder can be reused for an
         * item of another type.
         */
        TextView actionButton;


        /**
         * Whole-row view whose click listener is set or cleared on each bind.
         */
        private ConstraintLayout container;
        /**
         * Set only by the following branch of setItem and by the follow state helpers; binding an
         * item of another type leaves whatever value the holder last had.
         */
        boolean isFollowing;

        /**
         * Copies each bound view out of the binding once, so setItem does not look them up on
         * every bind; the binding object itself is not kept.
         */
        public ViewHolder(@NotNull FeedItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;

            TextView tvTitle = binding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            this.titleText = tvTitle;

            TextView tvDate = binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            this.dateText = tvDate;

            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            this.descriptionText = tvDesc;

            TextView tvButton = binding.tvButton;
            Intrinsics.checkNotNullExpressionValue(tvButton, "tvButton");
            this.actionButton = tvButton;

            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            this.container = layout;
        }

        /**
         * Rebuilds the whole row from the item at position. The holder may have shown a different
         * type before, so every branch resets the title, the description, the button label and
         * both row listeners, except the image listener, which is always replaced.
         */
        public final void setItem(int position) {
            FeedItem data = (FeedItem) items.get(position);
            // Loads the sender image with the empty-gallery drawable as both placeholder and error
            // image, then rounds the corners by 3.3dp converted to pixels for this device. Glide
            // replaces any earlier request on the same ImageView, so a recycled row does not keep
            // loading the old image.
            Glide.with(itemView.getContext())
                    .load(data.getSender_img_src())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.main_gallery_empty)
                            .error(R.drawable.main_gallery_empty))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f))))
                    .into(profileImage);

            // An image tap always opens the sender's profile with its channel type, whatever the
            // item type, including null and unknown types.
            profileImage.setOnClickListener(v -> {
                openSenderProfileFromNew(FeedAdapter.this,data, v);
            });

            dateText.setText(data.getFeed_date());
            // Cleared first because each branch below appends to it; without this, a recycled row
            // would show its old text followed by the new.
            descriptionText.setText("");

            // Turns the ARGB color int into "#" plus hex digits; for an opaque color the alpha
            // byte leads, giving eight digits. This color styles the body text and the sender
            // name.
            String hexColor = "#" + Integer.toHexString(
                    ContextCompat.getColor(activity, R.color.linus_green)
            );

            // Same conversion for the color that styles the target name.
            String hexTargetColor = "#" + Integer.toHexString(
                    ContextCompat.getColor(activity, R.color.linus_blue)
            );

            // The type picks the title, the text template, the button label and the click targets;
            // null and any type not listed below take the fallback with no description.
            String type = data.getType();
            SpannableStringBuilder desc;

            if (type != null) {
                switch (type) {
                    case "cash_send":

                        titleText.setText(R.string.text_feed_cash_send);

                        // Only a target name equal to "story" picks the story template; any other
                        // name, null included, picks the gallery one.
                        if (Objects.equals(data.getTarget_name(), "story")) {
                            desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_cash_send_st), hexColor, false);
                        } else {
                            desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_cash_send_gal), hexColor, false);
                        }

                        // The return value of changeText is ignored, so the placeholder
                        // replacement has to take effect on desc itself. {nick} becomes the sender
                        // name styled with the flag true; the other text uses false.
                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));
                        // Here the target name goes in as given: this branch, unlike comment, new
                        // and recommend, has no default title for a null or empty name.
                        AppUtils.INSTANCE.changeText(desc, "{target}", AppUtils.INSTANCE.getTextStyle(data.getTarget_name(), hexTargetColor, false));

                        descriptionText.append(desc);
                        // Three spaces in the body color follow the description, as in every
                        // branch that writes text.
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        // Row tap and button both lead to the sender's profile with the channel
                        // type.
                        container.setOnClickListener(v -> { openSenderProfileFromCashSend(FeedAdapter.this,data, v); });
                        actionButton.setOnClickListener(v -> { openSenderGalleryFromCashSend(FeedAdapter.this,data, v); });
                        actionButton.setText(R.string.text_feed_item_act_send);
                        break;
                    case "comment":

                        titleText.setText(R.string.text_feed_comment);

                        desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_comment), hexColor, false);

                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));

                        // A null name becomes "" and an empty one then becomes the default title,
                        // so {target} is never replaced by empty text.
                        String title = data.getTarget_name();
                        if (title == null) title = "";


                        if (title.length() == 0)
                            title = activity.getString(R.string.text_feed_default_title);

                        AppUtils.INSTANCE.changeText(desc, "{target}", AppUtils.INSTANCE.getTextStyle(title, hexTargetColor, false));

                        descriptionText.append(desc);
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        // A gallery target opens the gallery of customer_num, not of the sender.
                        // Any other target, null included, opens the story with target_num.
                        if (Objects.equals(data.getTarget(), "gallery")) {
                            container.setOnClickListener(v -> openCustomerGalleryFromComment(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openCustomerGalleryFromCommentAlt(FeedAdapter.this,data, v));

                        } else {

                            container.setOnClickListener(v -> openStoryFromComment(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openStoryFromCommentAlt(FeedAdapter.this,data, v));
                        }

                        actionButton.setText(R.string.text_feed_item_act_comment);
                        break;
                    case "voice_message":

                        titleText.setText(R.string.text_feed_voice_message);

                        desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_voice), hexColor, false);

                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));


                        descriptionText.append(desc);
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        actionButton.setText(R.string.text_feed_item_act_accept);

                        // No row action for voice messages; the listener is cleared so a reused
                        // holder does not keep the previous item's handler. Only the accept button
                        // opens the library of customer_num.
                        container.setOnClickListener(null);
                        actionButton.setOnClickListener(v -> openLibraryFromVoiceMessage(FeedAdapter.this,data, v));
                        break;
                    case "new":

                        titleText.setText(R.string.text_feed_new);

                        desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_new), hexColor, false);

                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));

                        // Same fallback as in the comment branch: null or empty becomes the
                        // default title.
                        String targetName = data.getTarget_name();
                        if (targetName == null) targetName = "";

                        if (targetName.length() == 0)
                            targetName = activity.getString(R.string.text_feed_default_title);

                        AppUtils.INSTANCE.changeText(desc, "{target}", AppUtils.INSTANCE.getTextStyle(targetName, hexTargetColor, false));

                        descriptionText.append(desc);
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        // For a gallery target the row and the button use the same handler, which
                        // opens the sender's gallery; other targets open the story with
                        // target_num.
                        if (Objects.equals(data.getTarget(), "gallery")) {
                            container.setOnClickListener(v -> openSenderGalleryFromNew(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openSenderGalleryFromNew(FeedAdapter.this,data, v));

                        } else {

                            container.setOnClickListener(v -> openStoryFromNewTarget(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openStoryFromNewOther(FeedAdapter.this,data, v));
                        }

                        // Both new branches share the comment label.
                        actionButton.setText(R.string.text_feed_item_act_comment);
                        break;
                    case "recommend":

                        titleText.setText(R.string.text_feed_recommend);

                        desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_recommend), hexColor, false);
                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));

                        // Reuses the title variable declared in the comment case; Java switch
                        // cases share one scope, and it is assigned again here before use.
                        title = data.getTarget_name();
                        if (title == null) title = "";

                        if (title.length() == 0)
                            title = activity.getString(R.string.text_feed_default_title);

                        AppUtils.INSTANCE.changeText(desc, "{target}", AppUtils.INSTANCE.getTextStyle(title, hexTargetColor, false));

                        descriptionText.append(desc);
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        // Three-way target choice: voice_message opens the library of customer_num
                        // with the accept label, gallery opens that customer's gallery, and
                        // anything else, null included, opens the story. Each branch sets its own
                        // label because the button text differs here.
                        String target = data.getTarget();
                        if (Objects.equals(target, "voice_message")) {
                            container.setOnClickListener(v -> openLibraryFromRecommendVoice(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openLibraryFromRecommendVoiceAlt(FeedAdapter.this,data, v));
                            actionButton.setText(R.string.text_feed_item_act_accept);
                        } else if (Objects.equals(target, "gallery")) {
                            container.setOnClickListener(v -> openCustomerGalleryFromRecommend(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openCustomerGalleryFromRecommendAlt(FeedAdapter.this,data, v));
                            actionButton.setText(R.string.text_feed_item_act_comment);
                        } else {
                            container.setOnClickListener(v -> openStoryFromRecommend(FeedAdapter.this,data, v));
                            actionButton.setOnClickListener(v -> openStoryFromRecommendAlt(FeedAdapter.this,data, v));
                            actionButton.setText(R.string.text_feed_item_act_comment);
                        }

                        break;
                    case "following":

                        titleText.setText(R.string.text_feed_following);

                        desc = AppUtils.INSTANCE.getTextStyle(activity.getString(R.string.text_feed_item_desc_following), hexColor, false);

                        AppUtils.INSTANCE.changeText(desc, "{nick}", AppUtils.INSTANCE.getTextStyle(data.getSender_nickname(), hexColor, true));

                        descriptionText.append(desc);
                        descriptionText.append(AppUtils.INSTANCE.getTextStyle("   ", hexColor, false));

                        // The row opens the sender's profile; the button follows or unfollows that
                        // sender.
                        container.setOnClickListener(v -> openSenderProfileFromFollowing(FeedAdapter.this,data, v));

                        // Only the exact lowercase "y" counts as following; null, "n" or any other
                        // value shows the follow label. isFollowing is set here so that the next
                        // tap sends the opposite request.
                        if (Objects.equals("y", data.getFollowing_yn())) {
                            isFollowing = true;
                            actionButton.setText(activity.getString(R.string.no_follow));
                        } else {
                            isFollowing = false;
                            actionButton.setText(activity.getString(R.string.follow));
                        }

                        // Passes the holder rather than the adapter, because the toggle works on
                        // this holder's isFollowing and button.
                        actionButton.setOnClickListener(v -> toggleFollowClick(this,data, v));

                        break;
                    // Unknown types get this title, an empty description, no listeners and an
                    // empty button label.
                    default:
                        // Description was already cleared above, so an unknown type shows this
                        // title and an empty text.
                        titleText.setText(R.string.text_feed_item_act_send);
                        container.setOnClickListener(null);
                        actionButton.setOnClickListener(null);
                        actionButton.setText("");
                        break;
                }
            } else {

                // A null type gets the same treatment as an unknown one.
                titleText.setText(R.string.text_feed_item_act_send);
                container.setOnClickListener(null);
                actionButton.setOnClickListener(null);
                actionButton.setText("");
            }
        }


        /**
         * Builds a profile request for the sender: customer_num as decimal text plus the item's
         * channel_type, sent under "callback_type_move_profile". It is used for the image tap on
         * every row.
         */
        private static final void openSenderProfileFromNew(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getSender_customer_num()));
                params.put("channel_type", $data.getChannel_type());

                // Read into a local before the call; the outer check has already ruled out null at
                // this point.
                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Same request as the image tap: the sender's number and channel_type under the profile
         * key.
         */
        private static final void openSenderProfileFromFollowing(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getSender_customer_num()));
                params.put("channel_type", $data.getChannel_type());

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Sends the sender's number with view set to "gallery" instead of a channel type.
         */
        private static final void openSenderGalleryFromNew(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getSender_customer_num()));
                params.put("view", "gallery");

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Sends the item's target_num as story_num under "callback_type_move_story".
         */
        private static final void openStoryFromNewTarget(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }

        /**
         * Same story request as openStoryFromNewTarget; it is used by the button while that one is
         * used by the row.
         */
        private static final void openStoryFromNewOther(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }

        /**
         * Uses customer_num of the item, not the sender's number, with view "gallery", under the
         * profile key.
         */
        private static final void openCustomerGalleryFromComment(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));
                params.put("view", "gallery");

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Button variant of openCustomerGalleryFromComment with identical parameters.
         */
        private static final void openCustomerGalleryFromCommentAlt(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));
                params.put("view", "gallery");

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Opens the story with target_num for comments whose target is not a gallery.
         */
        private static final void openStoryFromComment(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }

        /**
         * Button variant of openStoryFromComment with identical parameters.
         */
        private static final void openStoryFromCommentAlt(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }

        /**
         * Sender profile request with channel_type, used for a cash_send row tap.
         */
        private static final void openSenderProfileFromCashSend(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getSender_customer_num()));
                params.put("channel_type", $data.getChannel_type());

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Used by the cash_send button; it sends the same profile request as the row tap, not a
         * gallery view.
         */
        private static final void openSenderGalleryFromCashSend(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getSender_customer_num()));
                params.put("channel_type", $data.getChannel_type());

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Sends customer_num under "callback_type_move_profile_librry", the key used for voice
         * items.
         */
        private static final void openLibraryFromVoiceMessage(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile_librry", params);
                }
            }
        }

        /**
         * The first parameter is the holder, not the adapter; the sender's number from the item is
         * the account to follow or unfollow.
         */
        private static final void toggleFollowClick(ViewHolder adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");

            adapter.toggleFollow($data.getSender_customer_num());
        }

        /**
         * Library request for a recommendation of a voice message, with customer_num of the item.
         */
        private static final void openLibraryFromRecommendVoice(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile_librry", params);
                }
            }
        }

        /**
         * Button variant of openLibraryFromRecommendVoice with identical parameters.
         */
        private static final void openLibraryFromRecommendVoiceAlt(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile_librry", params);
                }
            }
        }

        /**
         * Gallery request for a recommended gallery: customer_num of the item with view "gallery".
         */
        private static final void openCustomerGalleryFromRecommend(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));
                params.put("view", "gallery");
                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Button variant of openCustomerGalleryFromRecommend with identical parameters.
         */
        private static final void openCustomerGalleryFromRecommendAlt(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("customer_num", String.valueOf($data.getCustomer_num()));
                params.put("view", "gallery");

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", params);
                }
            }
        }

        /**
         * Story request for any other recommended target, with target_num.
         */
        private static final void openStoryFromRecommend(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }

        /**
         * Button variant of openStoryFromRecommend with identical parameters.
         */
        private static final void openStoryFromRecommendAlt(FeedAdapter adapter, FeedItem $data, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter($data, "$data");


            if (adapter.callback != null) {
                HashMap params = new HashMap();
                params.put("story_num", String.valueOf($data.getTarget_num()));

                var callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", params);
                }
            }
        }


        /**
         * Runs after the server confirms a follow: setting the flag makes the next tap send the
         * delete request, and the label switches to the unfollow text.
         */
        private static final void setFollowedState(ViewHolder adapter, FeedAdapter this$1) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            adapter.isFollowing = true;
            adapter.actionButton.setText(this$1.activity.getString(R.string.no_follow));
        }

        /**
         * Runs after a confirmed unfollow: clearing the flag makes the next tap send the add
         * request, and the label goes back to follow.
         */
        private static final void setUnfollowedState(ViewHolder adapter, FeedAdapter this$1) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            adapter.isFollowing = false;
            adapter.actionButton.setText(this$1.activity.getString(R.string.follow));
        }

        // Follows or unfollows the given customer depending on the current state; requires a logged-in user.
        private void toggleFollow(int targetCustomerNum) {
            // Reads the logged-in user's number from preferences with 0 as the default; 0 or any
            // negative value counts as not logged in and only shows a toast, with no request.
            int customerNum = (Integer)PrefsHelper.INSTANCE.get(
                    activity, "PREF_CUSTOMER_NUM", (Integer)0);
            if (customerNum <= 0) {
                Toast.makeText(activity,
                        activity.getString(R.string.must_login_error),Toast.LENGTH_SHORT).show();
            } else {
                // Both customer numbers go out as decimal text passed through CryptoUtil's
                // AES_Base64Encode with CryptoUtil.AES_KEY. The device language and a fixed
                // container value go with them.
                HashMap body = new HashMap();
                String eo = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(customerNum));
                body.put("owner_num", eo);
                eo = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(targetCustomerNum));
                body.put("target_num", eo);
                body.put("country", AppUtils.getLanguage(activity));
                body.put("container", "android_google");
                Call call;
                // The request depends on isFollowing as last shown on this holder: false sends the
                // add request, true sends the delete request.
                if (!isFollowing) {
                    call = ApiClient.INSTANCE.getApiService().userFollowingAdd(body);
                    // When getApiService returns no call, nothing is sent and the row stays as it
                    // is.
                    if (call != null) {
                        call.enqueue((Callback)(new Callback() {
                            public void onResponse(Call call, Response response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                // The server message is shown for any successful HTTP response
                                // with a body, even when the result flag is false; the row changes
                                // only when the flag is true.
                                if (response.isSuccessful()) {
                                    ApiResponse2 apiResponse2 = (ApiResponse2)response.body();
                                    if (apiResponse2 != null) {
                                        String str = apiResponse2.getMsg();
                                        Toast.makeText(FeedAdapter.this.activity, (CharSequence)str, Toast.LENGTH_SHORT).show();
                                        if (apiResponse2.getResult()) {
                                            // Updates the tapped holder's button first, then marks
                                            // every item from this sender as "y" and refreshes the
                                            // list, so other rows from the same sender also switch
                                            // when they are rebound.
                                            FeedAdapter.this.activity.runOnUiThread(() -> {
                                                setFollowedState(ViewHolder.this, FeedAdapter.this);
                                                FeedAdapter.this.markFollowing(targetCustomerNum, "y");
                                            });
                                        }
                                    }

                                }
                            }

                            public void onFailure(Call call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                            }
                        }));
                    }
                } else {
                    // Mirrors the follow path with userFollowingDel; on a true result it marks the
                    // sender's items "n".
                    call = ApiClient.INSTANCE.getApiService().userFollowingDel(body);
                    if (call != null) {
                        call.enqueue((Callback)(new Callback() {
                            public void onResponse(Call call, Response response) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(response, "response");
                                if (response.isSuccessful()) {
                                    ApiResponse2 apiResponse2 = (ApiResponse2)response.body();
                                    if (apiResponse2 != null) {
                                        String str = apiResponse2.getMsg();
                                        Toast.makeText(FeedAdapter.this.activity, (CharSequence)str, Toast.LENGTH_SHORT).show();
                                        if (apiResponse2.getResult()) {
                                            // Clears the holder's flag and label, then sets every
                                            // item from this sender to "n" and refreshes the list.
                                            FeedAdapter.this.activity.runOnUiThread(() -> {
                                                setUnfollowedState(ViewHolder.this, FeedAdapter.this);
                                                FeedAdapter.this.markFollowing(targetCustomerNum, "n");
                                            });
                                        }
                                    }

                                }
                            }

                            public void onFailure(Call call, Throwable t) {
                                Intrinsics.checkNotNullParameter(call, "call");
                                Intrinsics.checkNotNullParameter(t, "t");
                            }
                        }));
                    }
                }

            }
        }
    }
}
