/*
 * Shows rank entries as rows with a rounded target image, a colored description sentence and a
 * date. Rows whose ranking is above zero are set to GONE. Other rows build their description from
 * a string-resource template, with "{nick}" and, for cash, "{drop}" replaced by a styled nickname
 * and amount. A cash type code takes the row down the cash path. Otherwise the message type code
 * picks the template. Taps on the image or on the row send a profile callback through the listener
 * given to setAdaptCallback.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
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

import app.api.AppUtils;

import app.binding.RankingItemBinding;

import app.model.RankItem;

public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingViewHolder> {

    /**
     * Resolves the color and string resources during binding, and is held for the adapter's
     * lifetime.
     */
    private final Activity activity;
    /**
     * Backing list read by the holders by position. In this class only addAll and clear change it,
     * and each sends the matching notice.
     */
    private final List<RankItem> items = new ArrayList();
    private AppUtils.DalvoiceCallback adaptCallback;

    public final class RankingViewHolder extends RecyclerView.ViewHolder {
        private TextView date;
        private TextView desc;
        private LinearLayout linear;
        private ImageView profile;
        private TextView rank;

        public RankingViewHolder(RankingItemBinding binding) {
            super(binding.getRoot());
            LinearLayout linerLayout = binding.linerLayout;
            this.linear = linerLayout;
            ImageView ivProfile = binding.ivProfile;
            this.profile = ivProfile;
            TextView tvDesc = binding.tvDesc;
            this.desc = tvDesc;
            TextView tvDate = binding.tvDate;
            this.date = tvDate;
            TextView tvRank = binding.tvRank;
            this.rank = tvRank;
        }

        /**
         * Resets and rebuilds the whole row on each bind, because holders are reused across
         * positions.
         */
        @SuppressLint({"ResourceType"})
        public final void setItem(final int position) {
            final RankItem data = RankingAdapter.this.items.get(position);
            // The method returns here before text, image or listeners are touched. The VISIBLE
            // call below restores a reused row once it is bound to a ranking of zero or less.
            if (data.getRanking() > 0) {
                this.linear.setVisibility(View.GONE);
                return;
            }
            this.linear.setVisibility(View.VISIBLE);
            // The rank view is hidden and blanked on every visible bind, and nothing later in this
            // method shows it again.
            this.rank.setVisibility(View.GONE);
            this.rank.setText("");
            // desc is filled with append, so it has to be emptied first or a recycled row would
            // keep its old sentence in front.
            this.desc.setText("");
            this.date.setText("");
            // getTextStyle takes a color string, so each resolved ARGB int becomes "#" plus its
            // hex value. For example, opaque white 0xFFFFFFFF becomes "#ffffffff".
            String nickColor = "#" + Integer.toHexString(ContextCompat.getColor(RankingAdapter.this.activity, 2131100383));
            String amountColor = "#" + Integer.toHexString(ContextCompat.getColor(RankingAdapter.this.activity, 2131099704));
            String dateColor = "#" + Integer.toHexString(ContextCompat.getColor(RankingAdapter.this.activity, 2131099803));
            // The absolute value is shown, so an amount of -300 displays as "300".
            String cash = String.valueOf(Math.abs(data.getCash_amount()));
            Context context = this.itemView.getContext();
            // The same drawable is used as placeholder and error image, with 6.7dp rounded corners
            // converted to pixels.
            Glide.with(context).load(data.getTarget_img_src()).apply(new RequestOptions().placeholder(2131231658).error(2131231658)).apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(context, 6.7f)))).into(this.profile);
            // This listener and the row listener below send the same payload, so tapping the image
            // or the row has the same effect.
            this.profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RankingAdapter.RankingViewHolder.onProfileClick(RankingAdapter.this, data, view);
                }
            });
            this.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RankingAdapter.RankingViewHolder.onLinearClick(RankingAdapter.this, data, view);
                }
            });
            // Cash entries take precedence over the message type
            if (data.getCash_type_code() != null) {
                // Takes its date from the cash date. The message branches below use the message
                // date.
                AppUtils appUtils = AppUtils.INSTANCE;
                SpannableStringBuilder text = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951953), nickColor, false);
                appUtils.changeText(text, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                appUtils.changeText(text, "{drop}", appUtils.getTextStyle(cash, amountColor, true));
                this.desc.append(text);
                // Adds three spaces in the nickname color after the sentence.
                this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                this.date.setText(appUtils.getTextStyle(data.getCash_date(), dateColor, false));
                return;
            }
            // A null or unmatched type code leaves desc and date empty after the resets above.
            String message_type_code = data.getMessage_type_code();
            if (message_type_code != null) {
                // Each case picks its own template, replaces "{nick}" with the bold nickname,
                // appends the styled spacer and sets the message date.
                switch (message_type_code) {
                    case "roulette": {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        SpannableStringBuilder rouletteText = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951973), nickColor, false);
                        appUtils.changeText(rouletteText, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                        this.desc.append(rouletteText);
                        this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                        this.date.setText(appUtils.getTextStyle(data.getMessage_date(), dateColor, false));
                        // Falls out of the switch at the end of the method, so this break has the
                        // same effect as the returns in the other cases.
                        break;
                    }
                    case "story": {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        SpannableStringBuilder storyText = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951970), nickColor, false);
                        appUtils.changeText(storyText, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                        this.desc.append(storyText);
                        this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                        this.date.setText(appUtils.getTextStyle(data.getMessage_date(), dateColor, false));
                        return;
                    }
                    case "recommend": {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        SpannableStringBuilder recommendText = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951968), nickColor, false);
                        appUtils.changeText(recommendText, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                        this.desc.append(recommendText);
                        this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                        this.date.setText(appUtils.getTextStyle(data.getMessage_date(), dateColor, false));
                        return;
                    }
                    // Uses the same template as the cash branch, including the "{drop}" amount,
                    // but dates the row with the message date.
                    case "sendcash": {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        SpannableStringBuilder sendCashText = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951953), nickColor, false);
                        appUtils.changeText(sendCashText, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                        appUtils.changeText(sendCashText, "{drop}", appUtils.getTextStyle(cash, amountColor, true));
                        this.desc.append(sendCashText);
                        this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                        this.date.setText(appUtils.getTextStyle(data.getMessage_date(), dateColor, false));
                        return;
                    }
                    case "whisper": {
                        AppUtils appUtils = AppUtils.INSTANCE;
                        SpannableStringBuilder whisperText = appUtils.getTextStyle(RankingAdapter.this.activity.getString(2131951981), nickColor, false);
                        appUtils.changeText(whisperText, "{nick}", appUtils.getTextStyle(data.getTarget_nickname(), nickColor, true));
                        this.desc.append(whisperText);
                        this.desc.append(appUtils.getTextStyle("   ", nickColor, false));
                        this.date.setText(appUtils.getTextStyle(data.getMessage_date(), dateColor, false));
                        return;
                    }
                    default:
                        break;
                }
            }
        }

        /**
         * Example: target customer 7 sends "callback_type_move_profile" with {customer_num="7",
         * channel_type=<story channel type>}. The callback field is read again before the call.
         */
        private static final void onProfileClick(RankingAdapter adapter, RankItem data, View it) {
            if (adapter.adaptCallback != null) {
                HashMap param = new HashMap();
                param.put("customer_num", String.valueOf(data.getTarget_customer_num()));
                param.put("channel_type", data.getStory_channel_type());
                AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", param);
                }
            }
        }

        /**
         * Builds the same map and callback type as onProfileClick.
         */
        private static final void onLinearClick(RankingAdapter adapter, RankItem data, View it) {
            if (adapter.adaptCallback != null) {
                HashMap param = new HashMap();
                param.put("customer_num", String.valueOf(data.getTarget_customer_num()));
                param.put("channel_type", data.getStory_channel_type());
                AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack("callback_type_move_profile", param);
                }
            }
        }
    }

    /**
     * The activity must be given here, because setItem resolves colors and strings through it on
     * every bind.
     */
    public RankingAdapter(Activity activity) {
        this.activity = activity;
    }

    public final void addAll(List<RankItem> items) {
        // New items are appended. With 10 existing items and 4 new ones, rows 10 to 13 are
        // reported inserted. A null list changes nothing and sends no notice.
        int start = this.items.size();
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public final void clear() {
        // The size is read before clearing, so the removal notice covers all of the old rows.
        int count = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        holder.setItem(position);
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without attaching it, and the RecyclerView adds the row itself.
        RankingItemBinding binding = RankingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RankingViewHolder(binding);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback listener) {
        this.adaptCallback = listener;
    }
}
