/*
 * Lists users of a live session and lets the signed-in user grant or remove manager status for
 * each of them. Every row shows a rounded profile image and a nickname, plus a button styled from
 * a manager flag. That flag comes from a server-confirmed entry in managerOverrides if there is
 * one, and otherwise from the item's own "y" value. Tapping the button opens a confirm dialog. On
 * confirm, updateManagerStatus sends an add or delete request, chosen by the row's current flag.
 * On a successful reply it records the new state in managerOverrides, rebinds every row and
 * notifies the adapter callback. The signed-in user's own row hides the button.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.AppUtils;
import app.api.CryptoUtil;
import app.api.PrefsHelper;
import app.binding.CreatorItemBinding;

import retrofit2.Callback;

import app.model.ApiResponse2;
import app.model.LiveUser;
import kr.co.rendarix.dalvoice.R;

public final class LiveManagerAdapter extends RecyclerView.Adapter {

    /**
     * Used for the signed-in user lookup, the request parameters and as the dialog context.
     */
    private final Activity activity;

    /**
     * LiveUser rows in display order; getItem and setItem index into it by position.
     */
    private final List items;
    private AppUtils.DalvoiceCallback adaptCallback;
    /**
     * Manager state confirmed by the server, keyed by customer number; it takes precedence over
     * the item on bind.
     */
    private final HashMap<Integer, Boolean> managerOverrides = new HashMap<>();

    public LiveManagerAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        items = new ArrayList();
    }

    public final void addAll(List<LiveUser> list) {
        // The size is read before appending, so it is the first inserted position. For example,
        // with 5 rows, adding 3 notifies positions 5 to 7.
        int count = this.getItemCount();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(count, list.size());
        }

    }

    public final void clear() {
        int count = this.getItemCount();
        items.clear();
        // The overrides are dropped along with the rows, so a reloaded list shows the server's
        // item values again until a new change is confirmed.
        managerOverrides.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public ManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CreatorItemBinding binding = CreatorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ManagerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ManagerViewHolder) holder, position);
    }

    public void onBindViewHolder(ManagerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void updateItem(int item) {
        // Takes an adapter position, despite the parameter name, and asks RecyclerView to rebind
        // just that row.
        notifyItemChanged(item);
    }

    public final LiveUser getItem(int position) {
        // Returns null instead of throwing when the position is out of range. For example, with 4
        // rows, -1 and 4 both give null.
        return position > -1 && position < items.size() ? (LiveUser) items.get(position) : null;
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    public final class ManagerViewHolder extends RecyclerView.ViewHolder {
        private ImageView profileImage;
        private TextView nicknameText;
        private TextView badgeText;
        private ImageView creatorIcon;
        private TextView followButton;

        /**
         * The customer number of the user bound to this holder, copied in setItem. It is the
         * target sent by updateManagerStatus.
         */
        private int customerNum;
        /**
         * The state shown on the button. It decides whether the next request is an add or a
         * delete.
         */
        private boolean isManager;

        public ManagerViewHolder(CreatorItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            profileImage = ivProfile;
            TextView tvNick = binding.tvNick;
            Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
            nicknameText = tvNick;
            TextView tvBadge = binding.tvBadge;
            Intrinsics.checkNotNullExpressionValue(tvBadge, "tvBadge");
            badgeText = tvBadge;
            ImageView ivCreator = binding.ivCreator;
            Intrinsics.checkNotNullExpressionValue(ivCreator, "ivCreator");
            creatorIcon = ivCreator;
            TextView tvFollowing = binding.tvFollowing;
            Intrinsics.checkNotNullExpressionValue(tvFollowing, "tvFollowing");
            followButton = tvFollowing;
        }

        public final void setItem(int position) {
            LiveUser item = (LiveUser) items.get(position);

            // The placeholder and error image are the same default profile drawable, so a missing
            // or failed image still fills the view.
            RequestBuilder requestBuilder = Glide.with(itemView.getContext())
                    .load(item.getImg_src())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_profile_default_list)
                            .error(R.drawable.ic_profile_default_list)
                    );

            // A radius of 33.3 dp is turned into pixels for the current screen density and then
            // applied as a rounded-corner transform when the image is loaded into the view.
            int radius = AppUtils.convertDpToPixels(itemView.getContext(), 33.3f);
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(profileImage);

            customerNum = item.getCustomer_num();
            nicknameText.setText(item.getNickname());
            badgeText.setVisibility(View.INVISIBLE);
            // The badge and creator icon are hidden on every bind, so a recycled holder never
            // keeps them from an earlier row.
            creatorIcon.setVisibility(View.INVISIBLE);

            // The signed-in user cannot change their own manager status
            if (item.getCustomer_num() == PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0)) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }

            // A stored override wins over the item's own flag. For example, if the item says "n"
            // but an add succeeded earlier, the override true makes the row show as a manager.
            Boolean confirmed = managerOverrides.get(item.getCustomer_num());
            if (confirmed != null ? confirmed : Intrinsics.areEqual("y", item.isManager())) {
                isManager = true;

                followButton.setText(R.string.Setup_manager);
                followButton.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                followButton.setBackgroundResource(R.drawable.bg_purple);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_circle_check_white),
                        null,
                        null,
                        null
                );

                // When the row is a manager, the button opens the removal dialog.
                followButton.setOnClickListener(view -> confirmUnsetManager(LiveManagerAdapter.this, this, view));
            } else {
                isManager = false;

                followButton.setText(R.string.set_manager);
                followButton.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.color_b689f7));
                followButton.setBackgroundResource(R.drawable.bg_white);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_manager_add),
                        null,
                        null,
                        null
                );

                // When the row is not a manager, the button opens the grant dialog.
                followButton.setOnClickListener(view -> confirmSetManager(LiveManagerAdapter.this, this, view));
            }

        }

        /**
         * Restyles the button from isManager only. It does not change click listeners or send
         * anything, so it follows state that is already set.
         */
        public final void designFollow() {
            if (isManager) {
                followButton.setText(R.string.Setup_manager);
                followButton.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                followButton.setBackgroundResource(R.drawable.bg_purple);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_circle_check_white),
                        null,
                        null,
                        null
                );
            } else {
                followButton.setText(R.string.set_manager);
                followButton.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.color_b689f7));
                followButton.setBackgroundResource(R.drawable.bg_white);
                followButton.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_manager_add),
                        null,
                        null,
                        null
                );
            }
        }

        /**
         * Shows the grant confirmation. Nothing is sent until the positive button is pressed.
         */
        private static final void confirmSetManager(LiveManagerAdapter adapter, ManagerViewHolder this$1, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity)
                    .setMessage(R.string.live_manager_add_desc)
                    .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                        onCancelSetManager(dialog1, which);
                    })
                    .setPositiveButton(R.string.confirm, (dialog1, which) -> {
                        onConfirmSetManager(this$1, dialog1, which);
                    })
                    .create();

            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.show();

            // Runs as soon as the dialog is shown, before any answer, and restyles from the
            // unchanged isManager, so the button looks the same until the server confirms.
            this$1.designFollow();
        }

        /**
         * Cancel needs no work; the dialog closes and no state changes.
         */
        private static final void onCancelSetManager(DialogInterface dialog, int which) {
        }

        private static final void onConfirmSetManager(ManagerViewHolder adapter, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");

            // Because isManager is still false here, updateManagerStatus sends the add request.
            adapter.updateManagerStatus();
        }

        /**
         * Shows the removal confirmation. Apart from the message, it works the same way as
         * confirmSetManager.
         */
        private static final void confirmUnsetManager(LiveManagerAdapter adapter, ManagerViewHolder this$1, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");
            Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity)
                    .setMessage(R.string.live_manager_del_desc)
                    .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                        onCancelUnsetManager(dialog1, which);
                    })
                    .setPositiveButton(R.string.confirm, (dialog1, which) -> {
                        onConfirmUnsetManager(this$1, dialog1, which);
                    })
                    .create();

            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            dialog.show();

            this$1.designFollow();

        }

        private static final void onCancelUnsetManager(DialogInterface dialog, int which) {
        }

        private static final void onConfirmUnsetManager(ManagerViewHolder adapter, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");

            // isManager is still true here, so updateManagerStatus sends the delete request.
            adapter.updateManagerStatus();
        }

        private void updateManagerStatus() {
            HashMap<String, String> params = new HashMap<>();
            // The target is the holder's customerNum field as it is when the request is built.
            params.put("target_customer_num", String.valueOf(customerNum));

            int myCustomerNum = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
            // The signing fields are added only when a customer number above zero is stored;
            // otherwise the request goes out with just the target, country and container.
            if (myCustomerNum > 0) {
                long time = System.currentTimeMillis();
                // Request signature: encrypted customer number and timestamp
                String mac = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + myCustomerNum + "&time=" + time + "&");

                params.put("customer_num", String.valueOf(myCustomerNum));
                params.put("time", String.valueOf(time));
                params.put("mac", mac);
            }
            params.put("country", AppUtils.getLanguage(activity));
            params.put("container", "android_google");

            // The direction comes from the state on screen: a row not yet a manager gets an add
            // request, and a manager row gets a delete request.
            if (!isManager) {
                retrofit2.Call<ApiResponse2> liveManagerCall = ApiClient.INSTANCE.getApiService().liveManagerAdd(params);
                if (liveManagerCall != null) {
                    LiveManagerAdapter adapter = LiveManagerAdapter.this;
                    liveManagerCall.enqueue(new Callback<ApiResponse2>() {
                        @Override
                        public void onFailure(retrofit2.Call<ApiResponse2> p0, Throwable p1) {
                            Intrinsics.checkNotNullParameter(p0, "p0");
                            Intrinsics.checkNotNullParameter(p1, "t");

                            // A network failure is only logged. Neither the button nor the
                            // override changes, so the row keeps showing its old state.
                            p1.printStackTrace();
                        }

                        @Override
                        public void onResponse(retrofit2.Call<ApiResponse2> call, retrofit2.Response<ApiResponse2> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Both an HTTP success and a non-null body are required; any other
                            // reply leaves every state untouched.
                            if (response.isSuccessful() && (ApiResponse2) response.body() != null) {
                                isManager = true;
                                // Recording the confirmed state by customer number lets it survive
                                // rebinding, including when a holder is later reused for another
                                // row.
                                adapter.managerOverrides.put(customerNum, true);
                                designFollow();

                                // Every row is rebound, and setItem picks the new state up from
                                // managerOverrides.
                                adapter.notifyDataSetChanged();
                                AppUtils.DalvoiceCallback adaptCallback = adapter.adaptCallback;
                                if (adaptCallback != null) {
                                    // Callers are told that a manager change finished through the
                                    // adapter callback, with no payload. This only happens if a
                                    // callback has been set.
                                    adaptCallback.dalvoiceCallBack("callback_type_move_live_set_manager_complete", null);
                                }
                            }
                        }
                    });
                }

            } else {
                retrofit2.Call<ApiResponse2> liveManagerCall = ApiClient.INSTANCE.getApiService().liveManagerDel(params);
                if (liveManagerCall != null) {
                    LiveManagerAdapter adapter = LiveManagerAdapter.this;
                    liveManagerCall.enqueue(new Callback<ApiResponse2>() {
                        @Override
                        public void onFailure(retrofit2.Call<ApiResponse2> p0, Throwable p1) {
                            Intrinsics.checkNotNullParameter(p0, "p0");
                            Intrinsics.checkNotNullParameter(p1, "t");

                            p1.printStackTrace();
                        }

                        @Override
                        public void onResponse(retrofit2.Call<ApiResponse2> call, retrofit2.Response<ApiResponse2> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            if (response.isSuccessful() && (ApiResponse2) response.body() != null) {
                                isManager = false;
                                // Mirrors the add branch. The false override keeps the row shown
                                // as a non-manager even if the item still says "y".
                                adapter.managerOverrides.put(customerNum, false);
                                designFollow();

                                adapter.notifyDataSetChanged();
                                AppUtils.DalvoiceCallback adaptCallback = adapter.adaptCallback;
                                if (adaptCallback != null) {
                                    adaptCallback.dalvoiceCallBack("callback_type_move_live_set_manager_complete", null);
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}
