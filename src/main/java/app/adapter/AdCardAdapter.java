/*
 * Shows up to six ad cards in a RecyclerView, each either offering a free-charge action or a link
 * to check a finished search. The adapter owns its item list and reports every change using the
 * capped count from getItemCount, so callers add data through addAll and reset it through clear.
 * At bind time each view holder picks the card's state from the ad's history count. Its OK button
 * hands the ad's fields to the callback set through setAdaptCallback, while its more button acts
 * on the activity directly.
 */
package app.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils.DalvoiceCallback;

import app.api.ActivityHelper;

import app.binding.ItemAdBinding;

import app.model.AdItem;

public final class AdCardAdapter extends RecyclerView.Adapter<AdCardAdapter.AdCardViewHolder> {

    private final Activity activity;
    /**
     * The list may hold more than six ads; only the first six are ever shown, and the rest stay
     * stored.
     */
    private final List<AdItem> items;
    /**
     * Stays null until setAdaptCallback is called, and until then a tap on the OK button sends
     * nothing.
     */
    private DalvoiceCallback adaptCallback;

    public AdCardAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public void addAll(List<AdItem> data) {
        // A null list is ignored. Only the newly shown range is reported as inserted.
        int start = getItemCount();
        if (data != null) {
            items.addAll(data);
            // Example: with four ads shown, adding five raises the shown count to six, so only
            // rows 4 and 5 are reported; once six are shown, the reported range is empty.
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    public void clear() {
        // The count is read before clearing so the removal notice covers all old shown rows.
        int count = getItemCount();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void setAdaptCallback(DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    // Shows at most six ads.
    @Override
    public int getItemCount() {
        return items.size() < 6 ? items.size() : 6;
    }

    @Override
    public AdCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAdBinding binding = ItemAdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AdCardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AdCardViewHolder holder, int position) {
        holder.setItem(position);
    }

    public final class AdCardViewHolder extends RecyclerView.ViewHolder {

        private final ImageView profileImage;
        private final TextView titleText;
        private final TextView descText;
        private final Button okButton;
        private final ImageView moreButton;

        /**
         * Kept on the holder and read only when the OK button is tapped, so it carries whichever
         * URL the latest bind chose.
         */
        private String searchUrl;

        public AdCardViewHolder(@NonNull ItemAdBinding binding) {
            super(binding.getRoot());

            this.profileImage = binding.ivProfile;
            this.titleText = binding.tvTitle;
            this.descText = binding.tvDesc;
            this.okButton = binding.btnOk;
            this.moreButton = binding.btnMore;

            this.searchUrl = "";
        }

        public void setItem(int position) {
            // The position comes from onBindViewHolder and stays below the capped count, so it
            // always falls inside the list.
            AdItem item = items.get(position);

            titleText.setText(item.getAd_title());
            // Ads with a history count above zero show the more button and use the check URL;
            // others show the OK button and use the search URL. Both branches set every toggled
            // view, so a recycled holder does not keep the other state.
            if (item.getAd_history_num() > 0) {
                profileImage.setImageResource(2131231413);
                okButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                descText.setText(activity.getString(2131952002));
                searchUrl = String.valueOf(item.getCheck_url());
            } else {
                profileImage.setImageResource(2131231412);
                okButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
                descText.setText(activity.getString(2131952003));
                searchUrl = String.valueOf(item.getSearch_url());
            }

            // The listener is replaced on every bind and captures this bind's item; the map values
            // are the String forms of its fields.
            okButton.setOnClickListener(v -> {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("ad_num", String.valueOf(item.getAd_num()));
                hashMap.put("search_word", String.valueOf(item.getSearch_word()));
                hashMap.put("search_url", searchUrl);
                hashMap.put("pay_price", String.valueOf(item.getPay_price()));
                if (adaptCallback != null) {
                    adaptCallback.dalvoiceCallBack("callback_type_move_free_charge", hashMap);
                }
            });

            // Copies the search word to the clipboard and opens the check URL.
            moreButton.setOnClickListener(v -> {
                ActivityHelper.INSTANCE.sendEvent("ad_place", "search", String.valueOf(item.getAd_num()));
                ClipData clip = ClipData.newPlainText("Text", item.getSearch_word());
                ClipboardManager clipboardManager = ContextCompat.getSystemService(activity, ClipboardManager.class);
                // When no clipboard service is returned the copy is skipped, but the check URL is
                // still opened.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(item.getCheck_url()));
                activity.startActivity(it);
            });
        }
    }
}
