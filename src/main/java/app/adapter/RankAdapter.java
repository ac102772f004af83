/*
 * Shows a ranking list of RankItem rows in a RecyclerView, with a rank number, a rounded profile
 * image and a styled nickname. Rows are appended through addAll and removed through clear, and
 * each change sends a matching range notification. The holder binds a row only if its ranking is
 * above zero. The cash amount is added when the value set through setTarget equals the customer
 * number stored under "PREF_CUSTOMER_NUM". Both default to 0, so with neither set the amount is
 * shown. Avatar and row taps pass the target's customer_num and channel_type to the callback under
 * "callback_type_move_profile".
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;
import app.api.PrefsHelper;

import app.binding.RankItemBinding;

import app.model.RankItem;

public final class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
    private final Activity activity;
    /**
     * Raw list holding RankItem objects; setItem casts each entry back to RankItem.
     */
    private final List items;
    /**
     * May be null, in which case avatar and row taps do nothing.
     */
    private AppUtils.DalvoiceCallback adaptCallback;
    /**
     * Read at bind time only, so changing it affects rows bound afterwards, not rows already on
     * screen.
     */
    private int target;

    /**
     * Caches the four views from the row binding so setItem does not look them up on every bind.
     */
    public final class RankViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private LinearLayout rowLayout;
        private TextView descView;
        private TextView rankView;

        public RankViewHolder(RankItemBinding rankItemBinding) {
            super(rankItemBinding.getRoot());
            LinearLayout layout = rankItemBinding.linerLayout;
            this.rowLayout = layout;
            ImageView imageView = rankItemBinding.ivProfile;
            this.avatar = imageView;
            TextView textView = rankItemBinding.tvDesc;
            this.descView = textView;
            TextView textView2 = rankItemBinding.tvRank;
            this.rankView = textView2;
        }

        /**
         * Binds only rows whose ranking is above zero. For a zero or negative ranking, the views are
         * reset and the listeners removed so nothing from a previous item remains.
         */
        public final void setItem(int position) {
            final RankItem item = (RankItem) RankAdapter.this.items.get(position);
            if (item.getRanking() > 0) {
                rankView.setVisibility(View.VISIBLE);
                rankView.setText(String.valueOf(item.getRanking()));
                Glide.with(itemView.getContext())
                        .load(item.getTarget_img_src())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.profile_gray_big)
                                .error(R.drawable.profile_gray_big))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                                AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
                        .into(avatar);
                // The item is captured when the row is bound, so a tap reports the item shown at
                // that time.
                avatar.setOnClickListener(v -> onAvatarClick(RankAdapter.this, item, v));

                // Holders are recycled and the nickname and amount are appended, so the text must
                // be emptied first.
                descView.setText("");
                // Colors are passed as hex strings; an opaque color int gives eight digits, such
                // as "#ff" followed by the RGB digits.
                String color = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.bookmarking_color));
                String main_color = "#" + Integer.toHexString(ContextCompat.getColor(activity, R.color.head_text_color));

                descView.append(AppUtils.INSTANCE.getTextStyle(item.getTarget_nickname(), color, true));

                // Falls back to 0 when no customer number has been stored.
                int user_customer_num = PrefsHelper.INSTANCE.get(
                        activity,
                        "PREF_CUSTOMER_NUM",
                        0);

                // The cash amount is only shown when the ranking belongs to the signed-in user
                if (target == user_customer_num) {
                    // Math.abs drops the sign, so an amount of -300 reads as "300"; the two
                    // leading spaces separate it from the nickname.
                    descView.append(AppUtils.INSTANCE.getTextStyle(
                            "  " + Math.abs(item.getCash_amount()) + " " + activity.getString(R.string.cash_)
                            , main_color, false));
                }

                rowLayout.setOnClickListener(v -> onRowClick(RankAdapter.this, item, v));
            } else {
                rankView.setText("");
                rankView.setVisibility(View.INVISIBLE);
                // Cancels any load still pending for this view so a late image cannot fill the
                // reset row.
                Glide.with(itemView.getContext()).clear(avatar);
                avatar.setImageResource(R.drawable.profile_gray_big);
                avatar.setOnClickListener(null);
                descView.setText("");
                rowLayout.setOnClickListener(null);
            }
        }

        /**
         * Builds a map of string values for the profile move; onRowClick sends the same keys and
         * type.
         */
        private void onAvatarClick(RankAdapter adapter, RankItem item, View view) {
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(item.getTarget_customer_num()));
                hashMap.put("channel_type", item.getTarget_channel_type());

                AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        private void onRowClick(RankAdapter adapter, RankItem item, View view) {
            if (adapter.adaptCallback != null) {
                HashMap hashmap = new HashMap();
                hashmap.put("customer_num", String.valueOf(item.getTarget_customer_num()));
                hashmap.put("channel_type", item.getTarget_channel_type());
                AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", hashmap);
                }
            }
        }
    }

    public RankAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList();
    }


    public final void setTarget(int target) {
        this.target = target;
    }

    @Override
    public void onBindViewHolder(RankViewHolder rankViewHolder, int position) {
        rankViewHolder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attach because RecyclerView adds the row view itself.
        RankItemBinding inflate = RankItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new RankViewHolder(inflate);
    }

    /**
     * oldSize is taken before appending, so 5 existing rows plus 3 new ones notify the range
     * starting at 5 with count 3; a null list changes nothing.
     */
    public final void addAll(List<RankItem> list) {
        int oldSize = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        }
    }

    /**
     * Returns the same value as getItemCount.
     */
    public final int getCount() {
        return items.size();
    }

    /**
     * The size is read before clearing so the removed range covers every old row; an empty list
     * notifies a range of 0.
     */
    public final void clear() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }
}
