/*
 * Lists users (CustomerData) in a RecyclerView with a profile picture, nickname, role badge and a
 * follow button, and sends follow or unfollow requests to the server from that button. The adapter
 * owns the item list and the Activity; holders use the Activity for preferences, strings and the
 * language. FollowCallback and UnfollowCallback take each reply and update the same holder. Row
 * taps and reload requests go through each holder's MenuCallbackForwarder to the callback set with
 * setAdaptCallback. targetHNum names one customer whose follow button is hidden once that customer
 * is followed.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.CreatorItemBinding;

import app.model.ApiResponse2;
import app.model.CustomerData;

import retrofit2.Call;

public final class LiveUserAdapter extends RecyclerView.Adapter<LiveUserAdapter.LiveUserViewHolder> {
    /**
     * Package-visible so FollowCallback and UnfollowCallback can show toasts and post to the UI
     * thread through it.
     */
    final Activity activity;
    private int targetHNum;
    /**
     * Package-visible so MenuCallbackForwarder can pass events on. It may be null, and the
     * forwarder checks for that.
     */
    AppUtils.DalvoiceCallback callback;
    private final List<CustomerData> items = new ArrayList<>();

    public LiveUserAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void addAll(List<CustomerData> list) {
        // Appends the list and announces the new rows starting at the old size; a null list
        // changes nothing.
        int prevSize = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            this.notifyItemRangeInserted(prevSize, list.size());
        }
    }

    public final void clear() {
        // The size is captured before clearing so the removal notification covers every old row.
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public final CustomerData getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position > -1 && position < this.items.size() ? (CustomerData)this.items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setTargetHNum(int targetHNum) {
        this.targetHNum = targetHNum;
    }

    public final int getTargetHNum() {
        return this.targetHNum;
    }
    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.callback = adaptCallback;
    }
    public final void updateItem(int position) {
        // This triggers the RecyclerView to rebind and redraw the item at this position
        notifyItemChanged(position);
    }
    @Override
    public void onBindViewHolder(LiveUserViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public LiveUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CreatorItemBinding binding = CreatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new LiveUserViewHolder(binding);
    }

    public final class LiveUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView nicknameView;
        private TextView badgeView;
        private TextView followButton;
        private ImageView creatorIcon;
        private ConstraintLayout rootLayout;
        /**
         * Customer number of this row's user, copied on each bind so toggleFollow targets the user
         * currently shown.
         */
        private int targetNum;
        /**
         * One forwarder per holder, created in the constructor and shared by the row tap and the
         * follow callbacks.
         */
        final MenuCallbackForwarder menuCallback;
        /**
         * Follow state of the row. It is set from following_yn on each bind and changed by the
         * follow callbacks after a reply with a true result.
         */
        boolean following;

        /**
         * Picks the request from the current following flag: add when not following, delete when
         * following. Both requests send the same map, and the reply callback updates this holder.
         */
        private final void toggleFollow() {
            HashMap<String, String> mapParam = new HashMap<>();

            // The signed-in user's number from preferences, 0 when none is stored.
            int selfHNum = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);

            CryptoUtil cryptoUtil = CryptoUtil.INSTANCE;
            // Both customer numbers are sent as AES output in Base64, using CryptoUtil's shared
            // key, not as plain numbers.
            mapParam.put("owner_num", cryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(selfHNum)));
            mapParam.put("target_num", cryptoUtil.AES_Base64Encode(CryptoUtil.AES_KEY, String.valueOf(targetNum)));
            mapParam.put("country", AppUtils.getLanguage(activity));
            mapParam.put("container", "android_google");


                if (!this.following) {
                    Call<ApiResponse2> followAdd = ApiClient.INSTANCE.getApiService().userFollowingAdd(mapParam);
                    // A null Call means no request is sent, and the button tap has no visible
                    // effect.
                    if (followAdd != null)
                        followAdd.enqueue(new FollowCallback(LiveUserAdapter.this,this));
                } else {
                    Call<ApiResponse2> followDel = ApiClient.INSTANCE.getApiService().userFollowingDel(mapParam);
                    if (followDel != null)
                        followDel.enqueue(new UnfollowCallback(LiveUserAdapter.this,this));
                }
        }


        public LiveUserViewHolder(CreatorItemBinding binding) {
            super(binding.getRoot());
            this.profileImage = binding.ivProfile;
            this.nicknameView = binding.tvNick;
            this.badgeView = binding.tvBadge;
            this.creatorIcon = binding.ivCreator;
            this.followButton = binding.tvFollowing;
            this.rootLayout = binding.layout;
            this.menuCallback = new MenuCallbackForwarder(LiveUserAdapter.this);
        }

        /**
         * Restyles the button from the following flag alone, with the same text, colour,
         * background and left drawable that setItem uses for the two states. It does not change
         * the button's visibility.
         */
        public final void designFollow(){
                if (this.following) {
                    // Followed style
                    followButton.setText(2131952094);
                    followButton.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                    followButton.setBackgroundResource(2131230871);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(itemView.getContext(), 2131231216),
                            null, null, null);
                } else {
                    // Not-followed style
                    followButton.setText(2131952096);
                    followButton.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099690));
                    followButton.setBackgroundResource(2131230872);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(itemView.getContext(), 2131231338),
                            null, null, null);
                }

        }


        public final void setItem( int position) {
            // Uses items.get, so the position must be within the list.
            CustomerData data = (CustomerData) items.get(position);

            // The corner radius is 33.3 dp, converted to pixels for the current device.
            Glide.with(itemView.getContext())
                    .load(data.getImg_src())
                    .apply(new RequestOptions()
                            .placeholder(2131231422)
                            .error(2131231422))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 33.3F))))
                    .into(profileImage);
            
            targetNum = data.getCustomer_num();
            nicknameView.setText(data.getNickname());

            // The badge and creator icon are reset before the type checks because holders are
            // reused. INVISIBLE keeps the badge's space, while GONE removes the icon's.
            badgeView.setVisibility(View.INVISIBLE);
            creatorIcon.setVisibility(View.GONE);

            // "manager" shows only the badge; "master" shows the creator icon and a different
            // badge text; any other type, including null, hides the badge. areEqual handles a null
            // type.
            String userType = data.getCustomer_type();
            if (Intrinsics.areEqual(userType, "manager")) {
                badgeView.setText(activity.getString(2131952254));
                badgeView.setVisibility(View.VISIBLE);
            } else if (Intrinsics.areEqual(userType, "master")) {
                creatorIcon.setVisibility(View.VISIBLE);
                badgeView.setText(activity.getString(2131952139));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.INVISIBLE);
            }

            // Hides the follow button on the signed-in user's own row, comparing against the
            // stored number with a default of 0.
            if (data.getCustomer_num() == PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0)) {
                followButton.setVisibility(View.GONE);

            }else{
                followButton.setVisibility(View.VISIBLE);
            }

            // Determine if following
            if (Intrinsics.areEqual(data.getFollowing_yn(), "y")) {
                following = true;
                // Reached only when following_yn is exactly "y"; any other value, including null,
                // takes the not-followed branch.
                followButton.setText(2131952094);
                followButton.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                followButton.setBackgroundResource(2131230871);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(itemView.getContext(), 2131231216),
                        null, null, null
                );
            } else {
                following = false;
                followButton.setText(2131952096);
                followButton.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099690));
                followButton.setBackgroundResource(2131230872);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(itemView.getContext(), 2131231338),
                        null, null, null
                );
            }

            // Hide follow button for the target user when already followed
            if (getTargetHNum() == data.getCustomer_num() && following) {
                // Runs after the own-row check, so it can only hide the button further. With
                // targetHNum still 0, it matches only a customer numbered 0.
                followButton.setVisibility(View.GONE);
            }

            // Set click listeners
            followButton.setOnClickListener(v -> toggleFollow());

            // The tap sends the whole bound item, serialized to JSON under "data", through the
            // forwarder, so the receiver gets the item's fields as one string.
            rootLayout.setOnClickListener(v -> {
                HashMap<String, String> mapParam = new HashMap<>();
                mapParam.put("data", new Gson().toJson(data));
                menuCallback.dalvoiceCallBack("callback_type_view_live_user_menu", mapParam);
            });
        }
    }
}
