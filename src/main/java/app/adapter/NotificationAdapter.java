/*
 * Shows cash ranking entries as RecyclerView rows, each with a small cash badge and a larger badge
 * that a tap opens. Rows arrive through addAll and leave through clear, with RecyclerView told the
 * exact range that changed. CashViewHolder.setItem reads the shared items list by position, loads
 * the profile picture into both image views and fills both amount texts. The menu string from
 * setMenu decides whether the badges get a tier background from getColorForCash, so setMenu has to
 * run before rows are bound to take effect on them. getColor applies the same tier table to the
 * largest amount a customer has in the list.
 */
package app.adapter;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import java.util.List;

import app.api.AppUtils;

import app.binding.CashItemBinding;

import app.model.CashRankItem;

/**
 * Adapter for a live room's ranking lists (setMenu: "dona" cash, "like" recommendations, "live"
 * or "" feed). Each row has a small amount badge and a larger one; on the cash list both are
 * coloured by the amount's tier.
 */
public final class NotificationAdapter
  extends RecyclerView.Adapter<NotificationAdapter.CashViewHolder>
{
  private final Activity activity;
  private AppUtils.DalvoiceCallback callback;
  /**
   * Starts as "", so every row is bound with the layout's own badge backgrounds until
   * setMenu("dona") is called.
   */
  private String menu = "";
  /**
   * Backing list that the holders read by adapter position on every bind.
   */
  private final List<CashRankItem> items = new ArrayList();
  
  public NotificationAdapter(Activity paramActivity)
  {

    activity = paramActivity;
  }
  
  public final void addAll(List<CashRankItem> paramList)
  {
    // The old size marks where the appended block starts: 4 rows plus 2 new ones gives an insert
    // at 4 with a count of 2. A null list is ignored.
    int i = items.size();
    if (paramList != null)
    {
      items.addAll(paramList);
      notifyItemRangeInserted(i, paramList.size());
    }
  }
  
  public final void clear()
  {
    // The size is read before clearing, so the removal notice covers every old row.
    int i = items.size();
    items.clear();
    notifyItemRangeRemoved(0, i);
  }
  
  // Colour tier of the highest cash amount listed for the given customer
  public final String getColor(int paramInt)
  {
    // Scans all rows, because one customer may appear more than once, and keeps the largest amount
    // in k. k starts at 0, so a customer with no rows, or with only amounts of 0 or less, ends at
    // 0 and gets "". For example, rows of 20 and 150 for customer 7 give k = 150 and "green".
    int j = items.size();
    int k = 0;
    int i = k;
    while (i < j)
    {
      if ((paramInt == ((CashRankItem)items.get(i)).getCustomer_num()) && (k < ((CashRankItem)items.get(i)).getCash_amount())) {
        k = ((CashRankItem)items.get(i)).getCash_amount();
      }
      i += 1;
    }
    return getColorForCash(k);
  }
  
  // Maps a cash amount to its colour tier; amounts outside all tiers give ""
  public final String getColorForCash(int paramInt)
  {
    // Each range includes its lower bound and excludes its upper one: 29 is "sky", 30 is "yellow"
    // and 9999 is "red". Anything below 10, negatives included, or from 10000 up returns "".
    if ((paramInt >= 10) && (paramInt < 30)) {
      return "sky";
    }
    if ((paramInt >= 30) && (paramInt < 100)) {
      return "yellow";
    }
    if ((paramInt >= 100) && (paramInt < 500)) {
      return "green";
    }
    if ((paramInt >= 500) && (paramInt < 1000)) {
      return "rightBlue";
    }
    if ((paramInt >= 1000) && (paramInt < 3000)) {
      return "blue";
    }
    if ((paramInt >= 3000) && (paramInt < 10000)) {
      return "red";
    }
    return "";
  }
  
  public final CashRankItem getItem(int paramInt)
  {
    // Out-of-range positions return null rather than throwing.
    if ((paramInt > -1) && (paramInt < items.size())) {
      return (CashRankItem)items.get(paramInt);
    }
    return null;
  }
  
  public int getItemCount()
  {
    return items.size();
  }
  
  public final void setMenu(String menu)
  {
    // Read only in setItem, so rows already on screen keep their old backgrounds until they are
    // bound again, for example through updateItem.
    this.menu = menu;
  }

  public final void setAdaptCallback(AppUtils.DalvoiceCallback paramDalvoiceCallback)
  {
    callback = paramDalvoiceCallback;
  }
  
  public final void updateItem(int paramInt)
  {
    // Only triggers a rebind, which rereads the row's item and the current menu.
    notifyItemChanged(paramInt);
  }
  
  @Override
  public void onBindViewHolder(CashViewHolder paramCashViewHolder, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramCashViewHolder, "holder");
    paramCashViewHolder.setItem(paramInt);
  }

  @Override
  public CashViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    Intrinsics.checkNotNullParameter(paramViewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches the row itself.
    CashItemBinding binding = CashItemBinding.inflate(LayoutInflater.from(paramViewGroup.getContext()), paramViewGroup, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new CashViewHolder(binding);
  }

  public final class CashViewHolder
    extends RecyclerView.ViewHolder
  {
    private ImageView bigProfileImage;
    private TextView bigCashText;
    private TextView nickText;
    private LinearLayout bigCashBg;
    private LinearLayout cashBg;
    private ImageView profileImage;
    private TextView cashText;
    /**
     * Both defaults are captured from the freshly inflated layout before any bind changes them, so
     * the switch's default case can restore the original look on a recycled holder that showed a
     * tier colour.
     */
    private final Drawable defaultCashBg;
    private final Drawable defaultBigCashBg;

    public CashViewHolder(CashItemBinding binding)
    {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");

      ImageView ivProfile = binding.ivProfile;
      Intrinsics.checkNotNullExpressionValue(ivProfile, "ivProfile");
      profileImage = ivProfile;
      
      TextView tvCash = binding.tvCash;
      Intrinsics.checkNotNullExpressionValue(tvCash, "tvCash");
      cashText = tvCash;
      
      LinearLayout layoutBg = binding.layoutBg;
      Intrinsics.checkNotNullExpressionValue(layoutBg, "layoutBg");
      cashBg = layoutBg;
      
      ImageView ivBigProfile = binding.ivBigProfile;
      Intrinsics.checkNotNullExpressionValue(ivBigProfile, "ivBigProfile");
      bigProfileImage = ivBigProfile;
      
      TextView tvBigCash = binding.tvBigCash;
      Intrinsics.checkNotNullExpressionValue(tvBigCash, "tvBigCash");
      bigCashText = tvBigCash;
      
      TextView tvNick = binding.tvNick;
      Intrinsics.checkNotNullExpressionValue(tvNick, "tvNick");
      nickText = tvNick;
      
      LinearLayout layoutBigBg = binding.layoutBigBg;
      Intrinsics.checkNotNullExpressionValue(layoutBigBg, "layoutBigBg");
      bigCashBg = layoutBigBg;

      defaultCashBg = cashBg.getBackground();
      defaultBigCashBg = bigCashBg.getBackground();
    }

    /**
     * Takes the holder as an argument so the lambda built in setItem acts on the holder it was
     * created for; the view argument is not read.
     */
    private static final void showBigBackground(CashViewHolder holder, View it)
    {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bigCashBg.setVisibility(View.VISIBLE);
    }

    private static final void hideBigBackground(CashViewHolder holder, View it)
    {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // GONE, so the hidden big badge takes no space.
      holder.bigCashBg.setVisibility(View.GONE);
    }
    
    public final void setItem(int paramInt)
    {
      CashRankItem rankItem = (CashRankItem)NotificationAdapter.this.items.get(paramInt);
      String imageUrl = rankItem.getImg_src();
      // Both image views load the same URL, the small one with 33.3dp corners and the big one
      // below with 3.3dp, each converted to pixels. The same drawable serves as placeholder and
      // error image.
      Glide.with(itemView.getContext())
              .load(imageUrl)
              .apply(new RequestOptions().placeholder(2131231422).error(2131231422))
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 33.3f))))
              .into(profileImage);
      // Both badges show the plain integer without digit grouping, e.g. 1500 as "1500".
      cashText.setText(String.valueOf(rankItem.getCash_amount()));
      bigCashText.setText(String.valueOf(rankItem.getCash_amount()));
      Glide.with(itemView.getContext())
              .load(imageUrl)
              .apply(new RequestOptions().placeholder(2131231422).error(2131231422))
              .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.convertDpToPixels(itemView.getContext(), 3.3f))))
              .into(bigProfileImage);
      nickText.setText(String.valueOf(rankItem.getNickname()));
      // An empty tier restores both backgrounds from the layout. Only honey amounts
      // (the "dona" list) have tiers.
      switch("dona".equals(menu) ? getColorForCash(rankItem.getCash_amount()) : "")
      {
        // Each tier sets a matching pair of drawables, one for the small badge and one for the big
        // badge.
        case "rightBlue":
          cashBg.setBackgroundResource(2131230885);
          bigCashBg.setBackgroundResource(2131230886);
          break;
        case "yellow":
          cashBg.setBackgroundResource(2131230889);
          bigCashBg.setBackgroundResource(2131230890);
          break;
        case "green":
          cashBg.setBackgroundResource(2131230881);
          bigCashBg.setBackgroundResource(2131230882);
          break;
        case "blue":
          cashBg.setBackgroundResource(2131230879);
          bigCashBg.setBackgroundResource(2131230880);
          break;
        case "red":
          cashBg.setBackgroundResource(2131230883);
          bigCashBg.setBackgroundResource(2131230884);
          break;
        case "sky":
          cashBg.setBackgroundResource(2131230887);
          bigCashBg.setBackgroundResource(2131230888);
          break;
        default:
          cashBg.setBackground(defaultCashBg);
          bigCashBg.setBackground(defaultBigCashBg);
          break;
      }
      // Tapping the small badge shows the big one, and tapping the big one hides it again.
      // Listeners are set on every bind so they act on this holder.
      // The big badge starts hidden on every bind.
      bigCashBg.setVisibility(View.GONE);
      CashViewHolder holder = this;
      cashBg.setOnClickListener(view -> showBigBackground(holder, view));
      bigCashBg.setOnClickListener(view -> hideBigBackground(holder, view));
    }
  }
}
