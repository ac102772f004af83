/*
 * Shows users as RecyclerView rows of a round profile picture and a nickname, and reports taps on
 * either one through a callback. addAll and clear change the shared items list and tell
 * RecyclerView the range that changed. onBindViewHolder passes the position to
 * UserViewHolder.setItem, which reads items directly. Both tap handlers send
 * "callback_type_move_profile" with the customer number and channel type, and do nothing until
 * setAdaptCallback has stored a callback.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.AppUtils;

import app.binding.UserItemBinding;

import app.model.ChannelItem2;

public final class UserAdapter
  extends RecyclerView.Adapter<UserAdapter.UserViewHolder>
{
  /**
   * Null until setAdaptCallback is called, and taps are ignored while it is null.
   */
  private AppUtils.DalvoiceCallback callback;
  private final List<ChannelItem2> items = new ArrayList();
  
  public final void addAll(List<ChannelItem2> paramList)
  {
    // The old size is the insert position of the appended block, e.g. 3 rows plus 5 new ones gives
    // an insert at 3 with a count of 5. A null list is ignored.
    int i = items.size();
    if (paramList != null)
    {
      items.addAll(paramList);
      notifyItemRangeInserted(i, paramList.size());
    }
  }
  
  public final void clear()
  {
    // The size is read before clearing, so the removal notice covers all old rows.
    int i = items.size();
    items.clear();
    notifyItemRangeRemoved(0, i);
  }
  
  public final ChannelItem2 getItem(int paramInt)
  {
    // There is no range check here: a position outside 0..size-1 makes List.get throw
    // IndexOutOfBoundsException instead of returning null.
    return (ChannelItem2)items.get(paramInt);
  }
  
  public int getItemCount()
  {
    return items.size();
  }
  
  public final void setAdaptCallback(AppUtils.DalvoiceCallback paramDalvoiceCallback)
  {
    callback = paramDalvoiceCallback;
  }
  
  public final void updateItem(int paramInt)
  {
    // Only triggers a rebind, so the item in items must already hold the new data.
    notifyItemChanged(paramInt);
  }
  
  @Override
  public void onBindViewHolder(UserViewHolder paramUserViewHolder, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramUserViewHolder, "holder");
    paramUserViewHolder.setItem(paramInt);
  }

  @Override
  public UserViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramViewGroup, "parent");
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    UserItemBinding binding = UserItemBinding.inflate(LayoutInflater.from(paramViewGroup.getContext()), paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new UserViewHolder(binding);
  }

  public final class UserViewHolder
    extends RecyclerView.ViewHolder
  {
    private ImageView profileImage;
    private TextView nickText;

    public UserViewHolder(UserItemBinding binding)
    {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");

      ImageView ivProfile = binding.ivProfile;
      Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
      profileImage = ivProfile;
      
      TextView tvNick = binding.tvNick;
      Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
      nickText = tvNick;
    }

    /**
     * Builds a map of customer_num, as a decimal string, and channel_type. onNickClick sends the
     * same payload, so tapping either view reports the same user.
     */
    private static final void onImageClick(UserAdapter adapter, ChannelItem2 item, View view)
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

    private static final void onNickClick(UserAdapter adapter, ChannelItem2 item, View view)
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
    
    public final void setItem(int paramInt)
    {
      ChannelItem2 localChannelItem = (ChannelItem2)UserAdapter.this.items.get(paramInt);
      // circleCrop crops the picture to a circle, and the same drawable is shown while loading and
      // when the load fails.
      Glide.with(itemView.getContext()).load(localChannelItem.getImg_src()).apply(new RequestOptions().placeholder(2131231422).error(2131231422).circleCrop()).into(profileImage);
      // Listeners are set again on each bind and capture this bind's item, so a recycled holder
      // reports the user it shows now.
      profileImage.setOnClickListener(view -> onImageClick(UserAdapter.this, localChannelItem, view));
      nickText.setOnClickListener(view -> onNickClick(UserAdapter.this, localChannelItem, view));
      nickText.setText(localChannelItem.getNickname());
    }
  }
}
