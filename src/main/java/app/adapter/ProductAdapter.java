/*
 * Shows a list of products as selectable radio rows in a RecyclerView. Each row is labelled with
 * the product's price and its cash and point amounts, plus bonus amounts computed from the first
 * cash bonus and first point bonus added. Callers feed data through addAll, add2 and add3, and a
 * per-index list of 0/1 selection flags lives in the adapter; ProductViewHolder.setItem reads all
 * of these whenever a row binds. Tapping a row stores its product number in itemNum, marks only
 * that index as selected, redraws the list and relays a "callback_type_reload" event through
 * ViewHolderCallback to the callback set by setAdaptCallback. Binding needs at least one bonus of
 * each kind already added.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;
import app.binding.ProductItemBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.model.CashBonus;
import app.model.PointBonus;
import app.model.Product;

public final class ProductAdapter extends RecyclerView.Adapter {
   private final List products;
   private final List cashBonuses;
   private final List pointBonuses;
   private final Context context;
   /**
    * Product number of the row last tapped; it is read back by getItemNum and sent as "itemNum" in
    * the reload event.
    */
   private int itemNum;
   /**
    * 0/1 flags read by row position in setItem, so index i belongs to the product at position i;
    * only selectItem ever writes a 1.
    */
   private ArrayList selectedFlags;
   /**
    * Product numbers gathered in addAll; the only use is sizing selectedFlags.
    */
   private ArrayList productNums;
   /**
    * Outer listener. ViewHolderCallback reads it at click time, so setting it after rows are bound
    * still takes effect.
    */
   AppUtils.DalvoiceCallback callback;

   public ProductAdapter(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.products = new ArrayList();
      this.cashBonuses = new ArrayList();
      this.pointBonuses = new ArrayList();
      this.selectedFlags = new ArrayList();
      this.productNums = new ArrayList();
   }

   public final void add2(CashBonus cashBonus) {
      if (cashBonus != null) {
         this.cashBonuses.add(cashBonus);
         // A bonus is no row of its own: the product rows that read it are drawn again.
         this.notifyItemRangeChanged(0, this.products.size());
      }

   }

   public final void add3(PointBonus pointBonus) {
      if (pointBonus != null) {
         this.pointBonuses.add(pointBonus);
         this.notifyItemRangeChanged(0, this.products.size());
      }

   }

   public final void addAll(List<Product> newItems) {
      // The size before the append is where the new rows start, e.g. 3 existing plus 2 new reports
      // an insertion at positions 3 and 4.
      int startSection = this.products.size();
      if (newItems != null) {
         this.products.addAll(newItems);

         // Walks every product from index 0, not only the new ones, appending each product's
         // number.
         for(int index = 0, count = this.products.size(); index < count; ++index) {
            this.productNums.add(((Product)this.products.get(index)).getProduct_num());
         }

         this.notifyItemRangeInserted(startSection, newItems.size());
      }

      // One selection flag per product number; every entry starts unselected.
      for(Object element : this.productNums) {
         Integer productNum = (Integer)element;
         if (productNum != null && productNum == 1) {
            this.selectedFlags.add(0);
         } else {
            this.selectedFlags.add(0);
         }
      }

   }

   public final void clear() {
      // The size is read before clearing so the removal notice covers every row that was shown.
      int startSection = this.products.size();
      this.products.clear();
      this.notifyItemRangeRemoved(0, startSection);
   }

   /**
    * Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
    * throwing.
    */
   public final Product getItem(int position) {
      return position > -1 && position < this.products.size() ? (Product)this.products.get(position) : null;
   }

   @Override
   public int getItemCount() {
      return this.products.size();
   }

   public final int getItemNum() {
      return this.itemNum;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // RecyclerView calls this untyped overload; the cast holds because onCreateViewHolder only
      // creates ProductViewHolder instances.
      this.onBindViewHolder((ProductViewHolder)holder, position);
   }

   public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
      this.callback = callback;
   }

   public final void setItemNum(int itemNum) {
      this.itemNum = itemNum;
   }

   /**
    * Rebinds one row so setItem reads the current products, bonuses and flags.
    */
   public final void updateItem(int position) {
      this.notifyItemChanged(position);
   }

   public void onBindViewHolder(ProductViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.setItem(position);
   }

   @Override
   public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ProductItemBinding binding = ProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      return new ProductViewHolder(binding);
   }

   public final class ProductViewHolder extends RecyclerView.ViewHolder {
      private ConstraintLayout layout;
      private TextView priceText;
      private TextView bonusText;
      private RadioButton radioButton;
      /**
       * Created per holder; it forwards row clicks to the adapter's callback field.
       */
      private final ViewHolderCallback callbackRelay;

      public ProductViewHolder(ProductItemBinding binding) {
         super(binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         ConstraintLayout layout = binding.layout;
         Intrinsics.checkNotNullExpressionValue(layout, "layout");
         this.layout = layout;
         RadioButton tvShop1 = binding.tvShop1;
         Intrinsics.checkNotNullExpressionValue(tvShop1, "tvShop1");
         this.radioButton = tvShop1;
         TextView tvName = binding.tvName;
         Intrinsics.checkNotNullExpressionValue(tvName, "tvName");
         this.priceText = tvName;
         TextView tvMsg = binding.tvMsg;
         Intrinsics.checkNotNullExpressionValue(tvMsg, "tvMsg");
         this.bonusText = tvMsg;
         this.callbackRelay = new ViewHolderCallback(ProductAdapter.this);
      }

      @SuppressLint({"NotifyDataSetChanged"})
      public final void setItem(int position) {
         ProductAdapter adt = ProductAdapter.this;
         Product data = (Product)adt.products.get(position);
         // Only the first bonus in each list is used; get(0) throws if add2 or add3 has not run
         // yet.
         CashBonus cashBonus = (CashBonus)adt.cashBonuses.get(0);
         PointBonus pointBonus = (PointBonus)adt.pointBonuses.get(0);
         this.priceText.setText((CharSequence)NumberFormat.getInstance(Locale.getDefault()).format(data.getPrice()));
         // Integer arithmetic truncates: cash 300 with a cash rate of 10 gives 3000/100 = 30.
         int cashSum = data.getCash() * cashBonus.getCash() / 100;
         // The division happens before the times-ten, so cash 150 with a point rate of 5 gives
         // 750/100 = 7, then 70 rather than 75.
         int pointTransCashSum = data.getCash() * cashBonus.getPoint() / 100 * 10;
         int partnerCashSum = data.getCash() * pointBonus.getCash() / 100;
         int partnerPointTransCashSum = data.getCash() * pointBonus.getPoint() / 100 * 10;
         SpannableStringBuilder productTname;
         // A product with both cash and point gets a "cash + point" label, otherwise only cash;
         // getTextStyle colors it using a "#"-prefixed hex string of the resource color.
         if (data.getCash() > 0 && data.getPoint() > 0) {
            StringBuilder label = new StringBuilder();
            label.append(data.getCash()).append(ProductAdapter.this.context.getString(2131952053)).append(" + ").append(data.getPoint()).append(ProductAdapter.this.context.getString(2131952522));
            productTname = AppUtils.INSTANCE.getTextStyle(label.toString(), "#" + Integer.toHexString(ContextCompat.getColor(ProductAdapter.this.context, 2131100383)), false);
         } else {
            productTname = AppUtils.INSTANCE.getTextStyle(data.getCash() + ProductAdapter.this.context.getString(2131952053), "#" + Integer.toHexString(ContextCompat.getColor(ProductAdapter.this.context, 2131100383)), false);
         }

         // Bonus amounts are appended only when positive, so a zero rate adds nothing to the
         // label.
         if (cashSum > 0) {
            productTname.append(" + " + cashSum + ProductAdapter.this.context.getString(2131952053));
         } else {
            productTname.append("");
         }

         if (pointTransCashSum > 0) {
            productTname.append(" + " + pointTransCashSum + ProductAdapter.this.context.getString(2131952522));
         } else {
            productTname.append("");
         }

         // The partner bonus line appears only for products costing at most 500 cash; the
         // point-based amount wins over the cash-based one when both are positive.
         if (data.getCash() <= 500) {
            if (partnerPointTransCashSum > 0) {
               String format = ProductAdapter.this.context.getString(2131951987);
               Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
               String text = String.format(format, partnerPointTransCashSum);
               Intrinsics.checkNotNullExpressionValue(text, "format(...)");
               this.bonusText.setVisibility(View.VISIBLE);
               this.bonusText.setText((CharSequence)text);
            } else if (partnerCashSum > 0) {
               String format = ProductAdapter.this.context.getString(2131951988);
               Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
               String text = String.format(format, partnerCashSum);
               Intrinsics.checkNotNullExpressionValue(text, "format(...)");
               this.bonusText.setVisibility(View.VISIBLE);
               this.bonusText.setText((CharSequence)text);
            } else {
               // Hiding and emptying the text matters because holders are recycled and would
               // otherwise keep another row's bonus line.
               this.bonusText.setVisibility(View.GONE);
               this.bonusText.setText((CharSequence)"");
            }
         } else {
            this.bonusText.setVisibility(View.GONE);
            this.bonusText.setText((CharSequence)"");
         }

         this.radioButton.setText((CharSequence)productTname);
         CompoundButton button = this.radioButton;
         // The checked state comes from the flag list, not from the button's own state, so
         // recycled buttons show the right selection.
         Integer selectedFlag = (Integer)adt.selectedFlags.get(position);
         button.setChecked(selectedFlag != null && selectedFlag == 1);
         ConstraintLayout itemLayout = this.layout;
         ProductViewHolder holder = this;
         // The listener captures this binding's position and product; the next bind replaces it.
         itemLayout.setOnClickListener((view) -> {
            selectItem(adt, data, position, holder, view);
         });
      }

      private static final void selectItem(ProductAdapter adt, Product data, int position, ProductViewHolder holder, View view) {
         Intrinsics.checkNotNullParameter(adt, "this$0");
         Intrinsics.checkNotNullParameter(data, "$data");
         Intrinsics.checkNotNullParameter(holder, "this$1");
         adt.setItemNum(data.getProduct_num());
         // The rebind this schedules runs after the click handler returns, so the rows see the
         // flags written by the loop below.
         adt.notifyDataSetChanged();

         // Exactly one flag ends as 1: tapping position 2 with four flags yields 0, 0, 1, 0.
         for(int index = 0, count = adt.selectedFlags.size(); index < count; ++index) {
            if (index == position) {
               adt.selectedFlags.set(index, 1);
            } else {
               adt.selectedFlags.set(index, 0);
            }
         }

         // The event carries the tapped product number as a string under "itemNum".
         HashMap<String, String> params = new HashMap<>();
         params.put("itemNum", String.valueOf(adt.getItemNum()));
         holder.callbackRelay.dalvoiceCallBack("callback_type_reload", params);
      }
   }
}
