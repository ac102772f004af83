/*
 * Shows message rows with profile image, date, nickname, title, body, a public switch and a close
 * button, and sends the server requests those controls trigger. Each bind fills the row from the
 * adapter's list, stores the item's message number in the holder and attaches fresh listeners.
 * Toggling the switch posts a public "y" or "n" update and shows the server's message as a toast;
 * the close button posts a delete and, when the server reports success, removes the matching row.
 * Both requests add customer number, time and an AES-Base64 mac only when a stored customer number
 * above zero exists. Tapping a row hands nickname, text, title and image URL to the adapter
 * callback.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;
import app.api.ApiClient;
import app.api.CryptoUtil;
import app.api.PrefsHelper;

import app.binding.NotificationMsgBinding;

import app.model.ApiResponse2;
import app.model.CashRankItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MessageListAdapter extends RecyclerView.Adapter {

    /**
     * Context for preference reads, language lookup and toasts.
     */
    private final Activity activity;
    private final List<CashRankItem> items;
    /**
     * Read at bind time, so rows already on screen change only when they are rebound, for example
     * through updateItem.
     */
    private boolean switchHidden;
    /**
     * Overwritten on each bind with the last bound item's number; requests read the holder's
     * boundMessageNum instead.
     */
    private int messageNum;
    private AppUtils.DalvoiceCallback adaptCallback;

    public MessageListAdapter(@NotNull Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
    }

    /**
     * positionStart is captured before appending so the insert notice covers only the new rows; a
     * null list changes nothing.
     */
    public final void addAll(@Nullable List<CashRankItem> items) {
        final int positionStart = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            this.notifyItemRangeInserted(positionStart, items.size());
        }
    }
    /**
     * The size is read before clearing so the removal notice spans every former row.
     */
    public final void clear() {
        final int itemSize = this.items.size();
        this.items.clear();
        this.notifyItemRangeRemoved(0, itemSize);
    }
    /**
     * Out-of-range positions such as -1 or the list size return null instead of throwing.
     */
    @Nullable
    public final CashRankItem getItem(int position) {
        return position > -1 && position < this.items.size() ? this.items.get(position) : null;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Only stores the flag; rows pick it up on their next bind.
     */
    public final void hideSwitch(boolean hidden) {
        this.switchHidden = hidden;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MessageViewHolder) holder, position);
    }

    public final void setAdaptCallback(@Nullable AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * Rebinds one row, reapplying switchHidden and the item's current fields.
     */
    public final void updateItem(int position) {
        this.notifyItemChanged(position);
    }

    public void onBindViewHolder(@NonNull MessageListAdapter.MessageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @NonNull
    public MessageListAdapter.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        NotificationMsgBinding binding = NotificationMsgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MessageViewHolder(binding);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage;
        private TextView dateText;
        private TextView nickText;
        private TextView titleText;
        private TextView bodyText;
        private TextView switchLabel;
        private ConstraintLayout rootLayout;
        private ImageButton closeButton;
        private SwitchCompat publicSwitch;
        // Message number of the item currently bound to this holder
        private int boundMessageNum;

        public MessageViewHolder(@NotNull NotificationMsgBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ImageView ivProfile = binding.ivProfile;
            Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
            this.profileImage = ivProfile;
            TextView tvDate = binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            this.dateText = tvDate;
            TextView tvNick = binding.tvNick;
            Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
            this.nickText = tvNick;
            TextView tvMsgTitle = binding.tvMsgTitle;
            Intrinsics.checkNotNullExpressionValue(tvMsgTitle, "tvMsgTitle");
            this.titleText = tvMsgTitle;
            TextView tvMsgBody = binding.tvMsgBody;
            Intrinsics.checkNotNullExpressionValue(tvMsgBody, "tvMsgBody");
            this.bodyText = tvMsgBody;
            SwitchCompat switchAll = binding.switchAll;
            Intrinsics.checkNotNullExpressionValue(switchAll, "switchAll");
            this.publicSwitch = switchAll;
            TextView tvSwcLabel = binding.tvSwcLabel;
            Intrinsics.checkNotNullExpressionValue(tvSwcLabel, "tvSwcLabel");
            this.switchLabel = tvSwcLabel;
            ImageButton ibClose = binding.ibClose;
            Intrinsics.checkNotNullExpressionValue(ibClose, "ibClose");
            this.closeButton = ibClose;
            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            this.rootLayout = layout;
        }

        /**
         * Sends the bound message's public flag asynchronously; on a successful response with a
         * body, the server's msg is shown as a long toast.
         */
        private final void updatePublic(final String yn) {
            HashMap<String, String> params = new HashMap();

            // Logged-in customers send a signed timestamp
            int customerNum = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
            if (customerNum > 0) {
                long timestamp = System.currentTimeMillis();
                // The mac is the AES-Base64 encoding of the same number and timestamp placed in
                // the plain fields, e.g. customer 42 at time 1000 encodes
                // "customer_num=42&time=1000&".
                String encrypt = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum +"&time=" + timestamp + "&");

                params.put("customer_num", String.valueOf(customerNum));
                params.put("time", String.valueOf(timestamp));
                params.put("mac", encrypt);
            }
            // boundMessageNum is read when the request is built, so it names the message the row
            // shows at the moment of the toggle.
            params.put("message_num", String.valueOf(boundMessageNum));
            params.put("public", yn);
            params.put("country", AppUtils.getLanguage(activity));
            params.put("container", "android_google");

            // If liveMessageUpdate returns null, no request is sent.
            Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().liveMessageUpdate(params);
            if (call != null) {
                call.enqueue(new MessageUpdateCallback(MessageListAdapter.this));
            }
        }

        /**
         * Keeps the adapter only to reach its activity for the toast.
         */
        private final class MessageUpdateCallback implements Callback<ApiResponse2> {

            final MessageListAdapter adapter;
            MessageUpdateCallback(MessageListAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onResponse(@NonNull Call<ApiResponse2> call, @NonNull Response<ApiResponse2> response) {
                Intrinsics.checkNotNullParameter(call, "p0");
                Intrinsics.checkNotNullParameter(response, "response");

                // A non-successful response or an empty body shows nothing.
                if (response.isSuccessful()) {
                    ApiResponse2 data = response.body();
                    if (data != null) {
                        Toast.makeText(adapter.activity, data.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse2> call, @NonNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "p0");
                Intrinsics.checkNotNullParameter(t, "t");
                // Failures are only logged.
                t.printStackTrace();
            }
        }

        /**
         * Builds the same parameters as updatePublic without "public" and sends them through
         * liveMessageDel.
         */
        public final void delete() {
            HashMap<String, String> params = new HashMap();

            // Logged-in customers send a signed timestamp
            int customerNum = PrefsHelper.INSTANCE.get(activity, "PREF_CUSTOMER_NUM", 0);
            if (customerNum > 0) {
                long timestamp = System.currentTimeMillis();
                String encrypt = CryptoUtil.INSTANCE.AES_Base64Encode(CryptoUtil.AES_KEY, "customer_num=" + customerNum +"&time=" + timestamp + "&");

                params.put("customer_num", String.valueOf(customerNum));
                params.put("time", String.valueOf(timestamp));
                params.put("mac", encrypt);
            }
            params.put("message_num", String.valueOf(boundMessageNum));
            params.put("country", AppUtils.getLanguage(activity));
            params.put("container", "android_google");

            Call<ApiResponse2> call = ApiClient.INSTANCE.getApiService().liveMessageDel(params);
            if (call != null) {
                call.enqueue(new MessageDeleteCallback(MessageListAdapter.this));
            }
        }

        /**
         * deletedNum is captured when the callback is built, at the tap, so a holder rebound to
         * another item before the response arrives still removes the message that was tapped.
         */
        final class MessageDeleteCallback implements Callback<ApiResponse2> {

            final MessageListAdapter adapter;
            // Message number of the item this delete request was sent for
            final int deletedNum = boundMessageNum;
            MessageDeleteCallback(MessageListAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onResponse(@NonNull Call<ApiResponse2> call, @NonNull Response<ApiResponse2> response) {
                Intrinsics.checkNotNullParameter(call, "p0");
                Intrinsics.checkNotNullParameter(response, "response");

                // Only a successful response whose body reports a true result removes anything.
                // The row is found by message number, not position, because positions may shift
                // while the request is pending; the first match is removed and the loop stops, so
                // with duplicate numbers only one row goes, and with no match nothing changes.
                if (response.isSuccessful() && response.body()!=null && response.body().getResult()) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        if (adapter.items.get(i).getMessage_num() == deletedNum) {
                            adapter.items.remove(i);
                            // Notifying the found index keeps later rows' positions in step with
                            // the list.
                            adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse2> call, @NonNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "p0");
                Intrinsics.checkNotNullParameter(t, "t");
                t.printStackTrace();
            }
        }

        /**
         * Fills every view from the item at this position and replaces all three listeners, so a
         * recycled holder never acts on its previous item.
         */
        public final void setItem(int position) {
            final CashRankItem item = items.get(position);

            final String imgUrl = item.getImg_src();

            // The profile drawable shows while loading and when loading fails; corners are rounded
            // by 3.3dp converted to pixels.
            RequestOptions options2 = ((new RequestOptions()).placeholder(R.drawable.ic_profile)).error(R.drawable.ic_profile);
            Glide.with(itemView.getContext()).load(imgUrl).apply(options2).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f)))).into(this.profileImage);

            TextView dateView = this.dateText;
            String messageDate = item.getMessage_date();
            // Shows only the first ten characters of the date; a null date clears the text.
            dateView.setText(messageDate != null ? StringsKt.substring(messageDate, RangesKt.until(0, 10)) : null);
            this.titleText.setText(item.getMessage_title());
            this.nickText.setText(item.getNickname());
            this.bodyText.setText(item.getMessage_text());

            if (switchHidden) {
                publicSwitch.setVisibility(View.GONE);
                switchLabel.setVisibility(View.GONE);
            } else {
                publicSwitch.setVisibility(View.VISIBLE);
                switchLabel.setVisibility(View.VISIBLE);
            }
            // Detach the previous listener so rebinding does not send an update
            publicSwitch.setOnCheckedChangeListener(null);
            // Checked only when public_yn equals "y"; null or any other value leaves it off.
            publicSwitch.setChecked(Intrinsics.areEqual(item.getPublic_yn(), "y"));

            messageNum = item.getMessage_num();
            // The holder's own copy, which delete and updatePublic send as message_num.
            boundMessageNum = item.getMessage_num();

            closeButton.setOnClickListener(view -> onDeleteClick(this, view));

            // Attached after setChecked, so setting the bound state above sends no update.
            publicSwitch.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(this, button, checked));

            // Captures this bind's item, so the callback receives the fields the row currently
            // shows.
            rootLayout.setOnClickListener(view -> onItemClick(item, MessageListAdapter.this, view));
        }

        /**
         * Starts the delete request for the message bound when the button is tapped.
         */
        private static final void onDeleteClick(MessageListAdapter.MessageViewHolder adapter, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            adapter.delete();
        }

        /**
         * Maps the new checked state to "y" or "n" for updatePublic.
         */
        private static final void onSwitchChanged(MessageListAdapter.MessageViewHolder adapter, CompoundButton switchcompat, boolean state) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            if (state) {
                adapter.updatePublic("y");
            } else {
                adapter.updatePublic("n");
            }
        }

        /**
         * Each field goes through String.valueOf, so a null field arrives as the text "null".
         */
        private static final void onItemClick(CashRankItem $data, MessageListAdapter adapter, View it) {
            Intrinsics.checkNotNullParameter($data, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");

            HashMap<String, String> params = new HashMap();
            params.put("nick", String.valueOf($data.getNickname()));
            params.put("desc", String.valueOf($data.getMessage_text()));
            params.put("title", String.valueOf($data.getMessage_title()));
            params.put("img_src", String.valueOf($data.getImg_src()));

            // With no callback set, the tap does nothing.
            if (adapter.adaptCallback != null) adapter.adaptCallback.dalvoiceCallBack("callback_type_move_live_open_msg", params);
        }
    }
}
