/*
 * Shows story previews in a RecyclerView with an image, title, nickname and voice play time for
 * each row. Rows are appended through addAll and emptied through clear. getItem reads a row with a
 * bounds check, and updateItem rebinds one row. The holder loads the thumbnail when it is
 * non-empty and otherwise the main image. A row tap sends the story number, image, voice source
 * and a combined title to the callback under "callback_type_alarm_selected".
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.rendarix.dalvoice.R;

import app.api.AppUtils;

import app.binding.ItemPreviewBinding;

import app.model.StoryItem;

public final class StoryAdapter2 extends RecyclerView.Adapter<StoryAdapter2.StoryViewHolder> {
    /**
     * May be null, in which case row taps do nothing.
     */
    private AppUtils.DalvoiceCallback adaptCallback;
    private Context context;
    /**
     * Raw list holding StoryItem objects, cast back in setItem and getItem.
     */
    private final List items;

    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private LinearLayout rowLayout;
        private TextView descView;
        private TextView playtimeView;
        private TextView titleView;

        public StoryViewHolder(ItemPreviewBinding storyItemBinding) {
            super(storyItemBinding.getRoot());
            ImageView imageView = storyItemBinding.ivProfile;
            this.avatar = imageView;
            TextView textView = storyItemBinding.tvTitle;
            this.titleView = textView;
            TextView textView2 = storyItemBinding.tvDesc;
            this.descView = textView2;
            TextView textView3 = storyItemBinding.tvPlaytime;
            this.playtimeView = textView3;
            LinearLayout linearLayout = storyItemBinding.layout;
            this.rowLayout = linearLayout;
        }

        public final void setItem(int position) {
            StoryItem item = (StoryItem) items.get(position);
            String src = item.getImg_src();
            String thumb = item.getThumbnail_src();
            // Prefer the thumbnail when one is set
            String url = (thumb == null || thumb.length() <= 0) ? src : thumb;

            // Uses the context given to the adapter, not the row view's own context, for the Glide
            // request.
            Glide.with(context).load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.profile_gray_big)
                            .error(R.drawable.profile_gray_big))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                            AppUtils.convertDpToPixels(context, 6.7f))))
                    .into(avatar);

            titleView.setText(item.getStory_title());
            // Cleared before appending because the holder may show a previous story.
            descView.setText("");
            descView.append(AppUtils.INSTANCE.getTextStyle(item.getNickname(), "#ffffff", false));
            playtimeView.setText(item.getVoice_playtime());
            // The item is captured when the row is bound, so a tap reports the story shown at that
            // time.
            rowLayout.setOnClickListener(v -> onStoryClick(StoryAdapter2.this, item, v));
        }

        private void onStoryClick(StoryAdapter2 adapter, StoryItem item, View view) {
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("story_num", String.valueOf(item.getStory_num()));

                // Uses the same thumbnail-first choice as binding, but null becomes "", so the map
                // never holds null here. For example, image "a.jpg" with an empty thumbnail sends
                // "a.jpg".
                String img_src = "";
                if (item.getImg_src() != null) {
                    img_src = item.getImg_src();
                }
                String str = item.getThumbnail_src();
                if (!(str == null || str.length() <= 0)) {
                    img_src = str;
                }

                hashMap.put("img_src", img_src);
                // A missing voice source is sent as "" rather than null.
                String voice_src = "";
                if (item.getVoice_src() != null) {
                    voice_src = item.getVoice_src();
                }
                hashMap.put("voice_src", voice_src);
                // Combines title and nickname, so "Title" and "Nick" become "Title - Nick"; a null
                // part shows as the text null.
                hashMap.put("story_title", item.getStory_title() + " - " + item.getNickname());
                AppUtils.DalvoiceCallback dalvoiceCallback = adapter.adaptCallback;
                if (dalvoiceCallback != null) {
                    dalvoiceCallback.dalvoiceCallBack("callback_type_alarm_selected", hashMap);
                }
            }
        }
    }

    public StoryAdapter2(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(StoryViewHolder storyViewHolder, int position) {
        storyViewHolder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPreviewBinding inflate = ItemPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StoryViewHolder(inflate);
    }

    public final void addAll(List<? extends StoryItem> list) {
        int oldSize = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        }
    }

    /**
     * Returns null for any position outside the list, including -1, instead of throwing.
     */
    public final StoryItem getItem(int position) {
        if (-1 < position && position < items.size()) {
            return (StoryItem) items.get(position);
        }
        return null;
    }

    /**
     * Only sends a change notification, so the item must already be updated in place; the row is
     * then rebound through setItem.
     */
    public final void updateItem(int position) {
        notifyItemChanged(position);
    }

    public final void clear() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }
}
