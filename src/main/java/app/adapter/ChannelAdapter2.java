/*
 * Shows channel entries as RecyclerView rows and reports taps on a row back through a callback.
 * The caller fills the adapter with addAll and empties it with clear, and each tells RecyclerView
 * the exact range that changed. onCreateViewHolder inflates a CreatorInfoBinding row, and
 * onBindViewHolder passes the position to ChannelViewHolder.setItem, which reads the outer
 * adapter's items list. Tapping the row, the picture, the nickname or the follower text each make
 * the same callback call with the item's customer number and channel type. Taps do nothing until
 * setAdaptCallback has stored a callback.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.CreatorInfoBinding;

import app.model.ChannelItem;

public final class ChannelAdapter2
  extends RecyclerView.Adapter<ChannelAdapter2.ChannelViewHolder>
{
  /**
   * Read only in setItem, to fetch the label string put in front of the follower count.
   */
  private final Activity activity;
  /**
   * Stays null until setAdaptCallback is called, and while it is null every row tap is ignored.
   */
  private AppUtils.DalvoiceCallback callback;
  /**
   * Backing list shared with the view holders, which read it by adapter position on every bind.
   */
  private final List<ChannelItem> items;
  
  public ChannelAdapter2(Activity paramActivity)
  {

    activity = paramActivity;
    items = new ArrayList();
  }
  
  public final void addAll(List<ChannelItem> paramList)
  {
    // The old size is taken before appending, so it is the position of the first new row: with 5
    // rows and 3 new ones, RecyclerView is told of an insert at 5 with a count of 3. A null list
    // changes nothing and sends no notice.
    int i = items.size();
    if (paramList != null)
    {
      items.addAll(paramList);
      notifyItemRangeInserted(i, paramList.size());
    }
  }
  
  public final void clear()
  {
    // The size must be read before clear(), or the removal notice would cover 0 rows while the
    // views still show the old ones.
    int i = items.size();
    items.clear();
    notifyItemRangeRemoved(0, i);
  }
  
  public final ChannelItem getItem(int paramInt)
  {
    // Positions outside 0..size-1 return null instead of throwing, so callers must handle a null
    // result.
    if ((paramInt > -1) && (paramInt < items.size()))
    {
      ChannelItem localChannelItem = (ChannelItem)items.get(paramInt);
      return localChannelItem;
    }
    return null;
  }
  
  public int getItemCount()
  {
    return items.size();
  }
  
  public final void setAdaptCallback(AppUtils.DalvoiceCallback paramDalvoiceCallback)
  {
    // Replaces any earlier callback; passing null turns tap handling off again.
    callback = paramDalvoiceCallback;
  }
  
  public final void updateItem(int paramInt)
  {
    // Only asks RecyclerView to rebind the row, so any change must already be made to the
    // ChannelItem in items before this is called.
    notifyItemChanged(paramInt);
  }
  
  @Override
  public void onBindViewHolder(ChannelViewHolder paramChannelViewHolder, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramChannelViewHolder, "holder");
    // The holder takes the item from items by this position.
    paramChannelViewHolder.setItem(paramInt);
  }

  @Override
  public ChannelViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramViewGroup, "parent");
    // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
    // parent is passed only so the row's layout params resolve against it.
    CreatorInfoBinding binding = CreatorInfoBinding.inflate(LayoutInflater.from(paramViewGroup.getContext()), paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new ChannelViewHolder(binding);
  }

  public final class ChannelViewHolder
    extends RecyclerView.ViewHolder
  {
    private ImageView profileImage;
    private TextView nickText;
    private TextView channelText;
    private TextView descText;
    private ImageView creatorIcon;
    private LinearLayout contentLayout;

    public ChannelViewHolder(CreatorInfoBinding binding)
    {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");

      ImageView ivProfile = binding.ivProfile;
      Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
      profileImage = ivProfile;
      
      TextView tvNick = binding.tvNick;
      Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
      nickText = tvNick;
      
      TextView tvChannel = binding.tvChannel;
      Intrinsics.checkNotNullExpressionValue(tvChannel, "tvChannel");
      channelText = tvChannel;
      
      TextView tvDesc = binding.tvDesc;
      Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
      descText = tvDesc;
      
      ImageView ivCreator = binding.ivCreator;
      Intrinsics.checkNotNullExpressionValue(ivCreator, "ivCreator");
      creatorIcon = ivCreator;
      
      LinearLayout linear = binding.linear;
      Intrinsics.checkNotNullExpressionValue(linear, "linear");
      contentLayout = linear;
    }

    /**
     * All four click handlers build the same map, holding customer_num as a string and
     * channel_type, and send it with the type "callback_type_move_profile", so every tapped view
     * gives the same result; the view argument is not read.
     */
    private static final void onLayoutClick(ChannelAdapter2 adapter, ChannelItem item, View view)
    {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(item, "item");
      if (adapter.callback != null)
      {
        HashMap<String, String> localHashMap = new HashMap();
        // The customer number goes in as its decimal string, e.g. 1024 becomes "1024", because the
        // map holds only strings.
        localHashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
        localHashMap.put("channel_type", item.getChannel_type());
        AppUtils.DalvoiceCallback callback = adapter.callback;
        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_move_profile", localHashMap);
        }
      }
    }

    /**
     * Same payload as onLayoutClick, sent for a tap on the profile picture.
     */
    private static final void onImageClick(ChannelAdapter2 adapter, ChannelItem item, View view)
    {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(item, "item");
      if (adapter.callback != null)
      {
        HashMap<String, String> localHashMap = new HashMap();
        localHashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
        localHashMap.put("channel_type", item.getChannel_type());
        AppUtils.DalvoiceCallback callback = adapter.callback;
        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_move_profile", localHashMap);
        }
      }
    }

    /**
     * Same payload as onLayoutClick, sent for a tap on the nickname.
     */
    private static final void onNickClick(ChannelAdapter2 adapter, ChannelItem item, View view)
    {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(item, "item");
      if (adapter.callback != null)
      {
        HashMap<String, String> localHashMap = new HashMap();
        localHashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
        localHashMap.put("channel_type", item.getChannel_type());
        AppUtils.DalvoiceCallback callback = adapter.callback;
        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_move_profile", localHashMap);
        }
      }
    }

    /**
     * Same payload as onLayoutClick, sent for a tap on the follower text.
     */
    private static final void onDescClick(ChannelAdapter2 adapter, ChannelItem item, View view)
    {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(item, "item");
      if (adapter.callback != null)
      {
        HashMap<String, String> localHashMap = new HashMap();
        localHashMap.put("customer_num", String.valueOf(item.getCustomer_num()));
        localHashMap.put("channel_type", item.getChannel_type());
        AppUtils.DalvoiceCallback callback = adapter.callback;
        if (callback != null) {
          callback.dalvoiceCallBack("callback_type_move_profile", localHashMap);
        }
      }
    }

    /**
     * Holders are reused for other positions, so every view, listener and the icon visibility are
     * set again here; otherwise values from the previously bound item would remain.
     */
    public final void setItem(int paramInt)
    {
      ChannelItem localChannelItem = (ChannelItem)ChannelAdapter2.this.items.get(paramInt);
      // Corners are rounded by 6.7dp converted to pixels for this screen, and the same drawable is
      // shown while loading and when the load fails.
      Glide.with(itemView.getContext())
              .load(localChannelItem.getImg_src())
              .apply(new RequestOptions().placeholder(2131231658).error(2131231658))
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 6.7f))))
              .into(profileImage);
      // Each lambda captures the item from this bind, so a tap reports the item shown now, not one
      // bound to this holder earlier.
      contentLayout.setOnClickListener(view -> onLayoutClick(ChannelAdapter2.this, localChannelItem, view));
      profileImage.setOnClickListener(view -> onImageClick(ChannelAdapter2.this, localChannelItem, view));
      nickText.setOnClickListener(view -> onNickClick(ChannelAdapter2.this, localChannelItem, view));
      descText.setOnClickListener(view -> onDescClick(ChannelAdapter2.this, localChannelItem, view));
      nickText.setText(localChannelItem.getNickname());
      channelText.setText(localChannelItem.getChannel_name());
      StringBuilder followerText = new StringBuilder();
      followerText.append(ChannelAdapter2.this.activity.getResources().getString(2131952527));
      // NumberFormat.getInstance() groups digits for the default locale, e.g. 12345 becomes
      // "12,345" in an English locale, and the result is appended directly after the label with no
      // separator.
      followerText.append(NumberFormat.getInstance().format(localChannelItem.getFollower_count()));
      descText.setText(followerText.toString());
      // Intrinsics.areEqual is null-safe, so a null flag or any value other than exactly "y" leads
      // to the hidden icon; the early return skips that step.
      if (Intrinsics.areEqual(localChannelItem.isCreator(), "y"))
      {
        creatorIcon.setVisibility(View.VISIBLE);
        return;
      }
      // INVISIBLE, so the icon keeps its space and the row layout does not shift.
      creatorIcon.setVisibility(View.INVISIBLE);
    }
  }
}
