/*
 * Shows a list of emoticons as round thumbnails with a radio button, where the selected emoticon
 * is tracked in a list of 0/1 flags that is kept separately from the items. addAll and clear
 * change the items together with the emoticon numbers and the flags, and they also send the
 * matching insert and remove notifications. When a row is bound, the adapter loads its image and
 * shows its checked state from the flag at that position. Tapping a row marks only that position
 * as selected, redraws the list, and passes the item's message to the registered callback as an
 * emoji-send event.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.api.AppUtils;

import app.binding.EmoticonLayout;

import app.model.EmoticonItem;

public final class EmoticonAdapter extends RecyclerView.Adapter {
   /**
    * Emoticon numbers collected from the items. addAll reads them only to decide how many
    * selection flags to append.
    */
   private ArrayList emoticonNums;
   private final Context context;
   private final List items;
   private AppUtils.DalvoiceCallback callback;
   /**
    * Integer flags read by setItem by adapter position. A value of 1 means checked, and any other
    * value, including null, means unchecked.
    */
   private ArrayList selected;

   public EmoticonAdapter(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.items = new ArrayList();
      this.selected = new ArrayList();
      this.emoticonNums = new ArrayList();
   }

   /**
    * Appends the items and tells the RecyclerView about the new range, then extends the number and
    * flag lists. A null list adds no items, but the flag loop below still runs.
    */
   public final void addAll(List<EmoticonItem> list) {
      int oldSize = this.items.size();
      Integer zero = 0;
      Integer num;
      if(list != null) {
         this.items.addAll(list);
         int index = 0;
         int count = this.items.size();

         // Starts at index 0, so the number of every item now held is appended, not only the
         // numbers of the new ones.
         for(; index < count; ++index) {
            this.emoticonNums.add(((EmoticonItem)this.items.get(index)).getEmoticon_num());
         }

         // The start is the old size and the count is only the new list's size. For example, with
         // 4 items held and 3 added, positions 4 to 6 are inserted.
         this.notifyItemRangeInserted(oldSize, list.size());
      }

      // every emoticon starts unselected
      ArrayList nums = this.emoticonNums;
      // Appends one 0 for each stored emoticon number. Both branches append the same value.
      Iterator numIterator = nums.iterator();
      for(; numIterator.hasNext();) {
         num = (Integer)numIterator.next();
         if(num != null && num == 1){
            this.selected.add(zero);
         } else {
            this.selected.add(zero);
         }
      }

   }

   /**
    * The size is read before clearing so that the remove notification can cover every old
    * position, from 0 to oldSize - 1.
    */
   public final void clear() {
      int oldSize = this.items.size();
      this.items.clear();
      this.selected.clear();
      this.emoticonNums.clear();
      this.notifyItemRangeRemoved(0, oldSize);
   }

   /**
    * Returns null instead of throwing when the position is out of range. For example, position -1
    * or a position equal to the size gives null.
    */
   public final EmoticonItem getItem(int position) {
      EmoticonItem item;
      if(0 <= position && position < this.items.size()) {
         item = (EmoticonItem)this.items.get(position);
      } else {
         item = null;
      }

      return item;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * The cast holds because onCreateViewHolder is the only place holders for this adapter are
    * made.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.onBindViewHolder((EmoticonAdapter.EmoticonViewHolder)holder, position);
   }

   public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
      this.callback = callback;
   }

   /**
    * Rebinds one row, so setItem reads that position's flag again.
    */
   public final void updateItem(int position) {
      this.notifyItemChanged(position);
   }

   public void onBindViewHolder(EmoticonAdapter.EmoticonViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.setItem(position);
   }

   @Override
   public EmoticonAdapter.EmoticonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      EmoticonLayout binding = EmoticonLayout.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new EmoticonAdapter.EmoticonViewHolder(binding);
   }

   /**
    * Caches the image, radio button and clickable container from the inflated binding, so that
    * setItem does not look them up again on each bind.
    */
   public final class EmoticonViewHolder extends RecyclerView.ViewHolder {
      private ConstraintLayout linear;
      private ImageView profile;
      private RadioButton radio;

      public EmoticonViewHolder(EmoticonLayout binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         ImageView profileView = binding.ivProfile;
         Intrinsics.checkNotNullExpressionValue(profileView, "ivProfile");
         this.profile = profileView;
         RadioButton radioButton = binding.radio;
         Intrinsics.checkNotNullExpressionValue(radioButton, "radio");
         this.radio = radioButton;
         ConstraintLayout layout = binding.linear;
         Intrinsics.checkNotNullExpressionValue(layout, "linear");
         this.linear = layout;
      }

      public final ConstraintLayout getLinear() {
         return this.linear;
      }

      public final ImageView getProfile() {
         return this.profile;
      }

      public final RadioButton getRadio() {
         return this.radio;
      }

      /**
       * Binds the item at this position and attaches its click handler. It reads items and
       * selected by index, so both lists must hold an entry at this position.
       */
      @SuppressLint({"NotifyDataSetChanged"})
      public final void setItem(int position) {
         EmoticonItem item = (EmoticonItem)EmoticonAdapter.this.items.get(position);
         String thumbnail = item.getThumbnail_src();
         String thumbnailSrc = item.getThumbnail_src();
         // Falls back to the second read only when the first is null or empty.
         String source = thumbnailSrc != null && thumbnailSrc.length() > 0 ? thumbnailSrc : thumbnail;
         // Uses the same drawable for the placeholder and for the error image, and crops the
         // picture to a circle.
         Glide.with(itemView.getContext())
                 .load(source)
                 .apply(new RequestOptions().placeholder(2131231422).error(2131231422).circleCrop())
                 .into(this.profile);
         RadioButton radioButton = this.radio;
         // Only a flag equal to 1 checks the button. A flag of 0 or null leaves it unchecked.
         Integer state = (Integer)EmoticonAdapter.this.selected.get(position);
         radioButton.setChecked(state != null && state == 1);
         // A checked button gets a drawable background, and an unchecked one gets color 0, which
         // is fully transparent.
         if(this.radio.isChecked()) {
            this.radio.setBackgroundResource(2131231107);
         } else {
            this.radio.setBackgroundColor(0);
         }

         // The lambda captures the position from bind time, so the index marked is the one this
         // row had when it was last bound.
         this.linear.setOnClickListener(v -> {
            // This only schedules a rebind of every row. The rebind runs on a later layout pass
            // after the listener returns, so it sees the flags set below.
            notifyDataSetChanged();

            int index = 0;
            int count = selected.size();

            // mark only the clicked emoticon as selected
            for (; index < count; ++index) {
               if (index == position) {
                  selected.set(index, 1);
               } else {
                  selected.set(index, 0);
               }
            }
            // The callback receives the message under the key "message", converted to a string.
            HashMap<String, String> params = new HashMap<>();
            params.put("message", String.valueOf(item.getMessage()));
            AppUtils.DalvoiceCallback callback = EmoticonAdapter.this.callback;
            // With no callback registered, the click still changes the selection but sends
            // nothing.
            if (callback != null) {
               callback.dalvoiceCallBack("callback_type_send_emoji", params);
            }
         });
      }

      public final void setLinear(ConstraintLayout linear) {
         Intrinsics.checkNotNullParameter(linear, "<set-?>");
         this.linear = linear;
      }

      public final void setProfile(ImageView profile) {
         Intrinsics.checkNotNullParameter(profile, "<set-?>");
         this.profile = profile;
      }

      public final void setRadio(RadioButton radio) {
         Intrinsics.checkNotNullParameter(radio, "<set-?>");
         this.radio = radio;
      }
   }
}
