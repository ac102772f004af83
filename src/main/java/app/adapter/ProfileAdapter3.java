/*
 * Shows channel profiles as cards whose width is one third of the usable window width, each with a
 * rounded image, a nickname and a hidden description. addAll and clear change the item list and
 * send the matching insert and remove notifications, and each bind sets the card's width again and
 * loads its content. Tapping the image, the nickname or the description sends the same
 * move-profile event to the registered callback, carrying the channel's customer number and
 * channel type.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.ProfileHeaderLayout;

import app.model.ChannelItem;

public final class ProfileAdapter3 extends RecyclerView.Adapter {
   private final Activity activity;
   /**
    * Channel items in display order. A position passed to setItem must be a valid index into this
    * list.
    */
   private final List items;
   private AppUtils.DalvoiceCallback callback;

   public ProfileAdapter3(Activity activity) {
      super();
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      this.items = new ArrayList();
   }

   /**
    * Appends the items and notifies only the new range. For example, with 5 items held and 2
    * added, positions 5 and 6 are inserted. A null list changes nothing.
    */
   public final void addAll(List<ChannelItem> items) {
      int oldSize = this.items.size();
      if (items != null) {
         this.items.addAll(items);
         this.notifyItemRangeInserted(oldSize, items.size());
      }

   }

   /**
    * The size is captured before clearing so that every old position is reported as removed.
    */
   public final void clear() {
      int oldSize = this.items.size();
      this.items.clear();
      this.notifyItemRangeRemoved(0, oldSize);
   }

   /**
    * Returns null for any position outside 0 to size - 1 instead of throwing.
    */
   public final ChannelItem getItem(int position) {
      ChannelItem e;
      if (0 <= position && position < this.items.size()) {
         e = (ChannelItem)this.items.get(position);
      } else {
         e = null;
      }

      return e;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Holders come only from onCreateViewHolder below, so the cast to ProfileViewHolder holds.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.onBindViewHolder((app.adapter.ProfileAdapter3.ProfileViewHolder)holder, position);
   }

   public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
      this.callback = callback;
   }

   /**
    * Rebinds one card, which also recomputes its width.
    */
   public final void updateItem(int pos) {
      this.notifyItemChanged(pos);
   }

   public void onBindViewHolder(app.adapter.ProfileAdapter3.ProfileViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.setItem(position);
   }

   @Override
   public app.adapter.ProfileAdapter3.ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ProfileHeaderLayout binding = ProfileHeaderLayout.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new ProfileViewHolder(binding);
   }

   /**
    * Keeps the image, the two text views and the outer layout from the binding. setItem resizes
    * the layout and binds the rest.
    */
   public final class ProfileViewHolder extends RecyclerView.ViewHolder {
      private TextView desc;
      private ImageView profile;
      private TextView nick;
      private LinearLayout layout;

      public ProfileViewHolder(ProfileHeaderLayout binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         ImageView profileView = binding.ivProfile;
         Intrinsics.checkNotNullExpressionValue(profileView, "ivProfile");
         this.profile = profileView;
         TextView textView = binding.tvNick;
         Intrinsics.checkNotNullExpressionValue(textView, "tvNick");
         this.nick = textView;
         textView = binding.tvDesc;
         Intrinsics.checkNotNullExpressionValue(textView, "tvDesc");
         this.desc = textView;
         LinearLayout layoutView = binding.linear;
         Intrinsics.checkNotNullExpressionValue(layoutView, "linear");
         this.layout = layoutView;
      }

      /**
       * Measures the window width on every bind, so cards follow the current window size.
       */
      public final void setItem(int position) {
         int width;
         // On API 30 and later, the width comes from WindowMetrics. Older versions use the default
         // display's metrics, because WindowMetrics does not exist there.
         if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentMetrics = ProfileAdapter3.this.activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(currentMetrics, "getCurrentWindowMetrics(...)");
            Insets insets = currentMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(insets, "getInsetsIgnoringVisibility(...)");
            // Subtracts the left and right system-bar insets, whether or not the bars are visible.
            // For example, a window 1080 pixels wide with no side insets gives 1080.
            width = currentMetrics.getBounds().width() - insets.left - insets.right;
         } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ProfileAdapter3.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
         }
         // each item takes a third of the usable window width
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)((float)width / 3.0F), -2);
         // The height of -2 is WRAP_CONTENT. A usable width of 1080 pixels gives each card
         // (int)(1080 / 3.0) = 360 pixels.
         this.layout.setLayoutParams(params);

         ChannelItem item = (ChannelItem)ProfileAdapter3.this.items.get(position);

         // Uses the same placeholder and error drawable, and rounds the corners by 3.3 dp,
         // converted to pixels for this context.
         Glide.with(itemView.getContext())
                 .load(item.getImg_src())
                 .apply(new RequestOptions().placeholder(2131231658).error(2131231658))
                 .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3F))))
                 .into(this.profile);

         // Each of the three views gets its own listener. All three send identical parameters
         // taken from the item captured at bind time.
         View clickTarget = this.profile;
         clickTarget.setOnClickListener(view -> {
            // The callback is read once here and read again before the call, and the event is sent
            // only when both reads are non-null.
            if (ProfileAdapter3.this.callback != null) {
               HashMap<String, String> paramsMap = new HashMap<>();
               paramsMap.put("customer_num", String.valueOf(item.getCustomer_num()));
               paramsMap.put("channel_type", item.getChannel_type());
               AppUtils.DalvoiceCallback callback = ProfileAdapter3.this.callback;
               if (callback != null) {
                  callback.dalvoiceCallBack("callback_type_move_profile", paramsMap);
               }
            }

         });
         // The nickname sends the same move-profile event as the image.
         clickTarget = this.nick;
         clickTarget.setOnClickListener(view -> {
            if (ProfileAdapter3.this.callback != null) {
               HashMap<String, String> paramsMap = new HashMap<>();
               paramsMap.put("customer_num", String.valueOf(item.getCustomer_num()));
               paramsMap.put("channel_type", item.getChannel_type());
               AppUtils.DalvoiceCallback callback = ProfileAdapter3.this.callback;
               if (callback != null) {
                  callback.dalvoiceCallBack("callback_type_move_profile", paramsMap);
               }
            }
         });
         // The description is given the same listener, but it is hidden below, so it never
         // receives taps.
         clickTarget = this.desc;
         clickTarget.setOnClickListener(view -> {
               if(ProfileAdapter3.this.callback != null){
                  HashMap<String, String> paramsMap = new HashMap();
                  paramsMap.put("customer_num", String.valueOf(item.getCustomer_num()));
                  paramsMap.put("channel_type", item.getChannel_type());
                  AppUtils.DalvoiceCallback callback = ProfileAdapter3.this.callback;
                  if(callback != null)
                     callback.dalvoiceCallBack("callback_type_move_profile", paramsMap);
               }
            }
         );
         // The nickname is the only text bound. The description's text is never set.
         this.nick.setText(item.getNickname());
         // GONE, so the description never shows and takes no space.
         this.desc.setVisibility(View.GONE);
      }
   }
}
