/*
 * Shows history records in a RecyclerView, one row per record, and turns a tap on a row into a
 * callback request that carries ids taken from the record. Records enter through addAll and leave
 * through clear, and both tell the view which range changed. onCreateViewHolder inflates one row
 * layout for every position, and onBindViewHolder passes the position to the holder's setItem,
 * which reads the adapter's shared items list. setItem picks both row texts and a click handler
 * from the record's type string. A handler sends a string map to adaptCallback only when a
 * callback has been set through setAdaptCallback.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.api.AppUtils;

import app.binding.HistoryItemBinding;

import app.model.HistoryRecord;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Used at bind time to resolve string resources into the amount and label texts, so bound rows
     * follow this activity's resources.
     */
    private final Activity activity;
    /**
     * The adapter owns this list, and list order is display order; holders read it directly by
     * position, so it has to be changed only through addAll and clear to keep the view's
     * notifications in step with it.
     */
    private final List items;
    /**
     * Null until setAdaptCallback is called, and while it is null every row click does nothing.
     * Handlers read this field when the click happens, not when the row is bound.
     */
    private AppUtils.DalvoiceCallback adaptCallback;

    /**
     * Rejects a null activity straight away, before any field is set, and starts with an empty
     * list.
     */
    public HistoryAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList();
    }

    /**
     * Appends the new records after the current ones and reports them as one inserted range that
     * starts at the old size. For example, 10 existing records plus a list of 5 reports positions
     * 10 to 14. A null list is ignored without any notification, and an empty list reports a range
     * of zero items.
     */
    public final void addAll(List<HistoryRecord> list) {
        int i = items.size();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(i, list.size());
        }
    }

    public final void clear() {
        // The old size has to be captured before clearing, because it is the count of positions
        // reported as removed, starting at position 0.
        int i = items.size();
        items.clear();
        notifyItemRangeRemoved(0, i);
    }

    @Override
    public int getItemCount() {
        // Counts the records in the list, which is also the range of positions setItem may be
        // asked for.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Hands off to the typed overload below. The cast holds only because onCreateViewHolder
        // creates nothing but ItemViewHolder instances.
        onBindViewHolder((ItemViewHolder) holder, i);
    }

    /**
     * May be called before or after rows are bound, because handlers look up the callback on the
     * adapter only when a row is clicked. Passing null turns row clicks off again.
     */
    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.adaptCallback = callback;
    }

    /**
     * Throws if holder is null; otherwise all row content comes from setItem for this position.
     */
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        HistoryItemBinding inflate = HistoryItemBinding.inflate(
            LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ItemViewHolder(inflate);
    }

    /**
     * Inner class, so it can read the adapter's items list and activity while binding. One holder
     * is reused for many records as rows scroll, which is why setItem must overwrite both texts
     * and the click listener on every path.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private LinearLayout itemLayout;
        private TextView messageView;
        private TextView dateView;

        /**
         * Caches the row root's click target and three text views from the binding once, so
         * binding a record does no further view lookups. Each field is checked as non-null when it
         * is stored.
         */
        public ItemViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView textView = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(textView, "tvDesc");
            this.descriptionView = textView;
            TextView textView2 = binding.tvMsg;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvMsg");
            this.messageView = textView2;
            TextView textView3 = binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvDate");
            this.dateView = textView3;
            LinearLayout linearLayout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layout");
            this.itemLayout = linearLayout;
        }

        /**
         * Used by the cash_9, point_9 and cash_10 rows. It sends a profile move for the record's
         * own customer_num, tagged with the story channel type. Nothing is built or sent while no
         * callback is set.
         */
        private static final void onDefaultProfileClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(historyRecord.getCustomer_num()));
                hashMap.put("channel_type", historyRecord.getStory_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Used by cash_1 payment rows and sends the same profile payload as onDefaultProfileClick:
         * the record's own customer_num and its story channel type.
         */
        private static final void onCashProfileClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(historyRecord.getCustomer_num()));
                hashMap.put("channel_type", historyRecord.getStory_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Used by the point_5, point_24, point_29, cash_24 and cash_29 rows, with the same
         * customer_num and story channel type payload.
         */
        private static final void onPointProfileClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(historyRecord.getCustomer_num()));
                hashMap.put("channel_type", historyRecord.getStory_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Used by cash_50 rows. Unlike the handlers above it sends target_customer_num, while
         * still taking the channel type from the story channel field.
         */
        private static final void onCash50TargetClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(historyRecord.getTarget_customer_num()));
                hashMap.put("channel_type", historyRecord.getStory_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Used by cash_51 rows, with the same target customer and story channel payload as
         * onCash50TargetClick.
         */
        private static final void onCash51TargetClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("customer_num", String.valueOf(historyRecord.getTarget_customer_num()));
                hashMap.put("channel_type", historyRecord.getStory_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Installed on untyped rows and cash_52 rows, so a recycled holder cannot keep a handler
         * from the record it showed before.
         */
        private static final void onNoActionClick(View view) {
        }

        /**
         * Used by point_60 and cash_60 rows and asks for a story move keyed only by story_num,
         * with no customer id.
         */
        private static final void onStoryClick(HistoryAdapter adapter, HistoryRecord historyRecord, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            if (adapter.adaptCallback != null) {
                HashMap hashMap = new HashMap();
                hashMap.put("story_num", String.valueOf(historyRecord.getStory_num()));
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", hashMap);
                }
            }
        }

        /**
         * Fallback handler for types that no case matches. It prefers the story: a positive
         * story_num sends a story move, otherwise a positive target_customer_num sends a profile
         * move using the target channel type, and otherwise nothing is sent.
         */
        private static final void onRecordClick(HistoryRecord historyRecord, HistoryAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(historyRecord, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            HashMap hashMap = new HashMap();
            // With story_num 12 and target_customer_num 7, only the story move for 12 is sent, and
            // the method returns whether or not a callback is set.
            if (historyRecord.getStory_num() > 0) {
                hashMap.put("story_num", String.valueOf(historyRecord.getStory_num()));
                AppUtils.DalvoiceCallback callback = adapter.adaptCallback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", hashMap);
                    return;
                }
                return;
            }
            // Reached only when story_num is zero or negative. This branch, unlike the typed
            // handlers, takes the channel from target_channel_type.
            if (historyRecord.getTarget_customer_num() > 0) {
                hashMap.put("customer_num", String.valueOf(historyRecord.getTarget_customer_num()));
                hashMap.put("channel_type", historyRecord.getTarget_channel_type());
                AppUtils.DalvoiceCallback callback2 = adapter.adaptCallback;
                if (callback2 != null) {
                    callback2.dalvoiceCallBack("callback_type_move_profile", hashMap);
                }
            }
        }

        /**
         * Binds the record at position i, which must be a valid index into the adapter's current
         * list. It first sets the date and clears the message, then chooses the layout of texts
         * and one click handler by exact, case-sensitive match on the type string.
         */
        public final void setItem(int i) {
            HistoryRecord item = (HistoryRecord) items.get(i);
            this.dateView.setText((CharSequence)item.getDate());
            // The message is cleared first because several branches below set only the
            // description, and without this a reused row would keep the previous record's message.
            this.messageView.setText((CharSequence)"");
            // A record with no type shows only its date and gets a no-op listener, no
            // type-specific text or action.
            if (item.getType() == null) {
                this.descriptionView.setText((CharSequence)"");
                this.itemLayout.setOnClickListener(v -> onNoActionClick(v));
                return;
            }
            // Amounts are shown without their sign in most branches, so a cash amount of -300 is
            // shown as 300. These strings are built once and shared by every branch that uses
            // them.
            String cashAmountText = String.valueOf(Math.abs(item.getCash_amount()));
            String pointAmountText = String.valueOf(Math.abs(item.getPoint_amount()));
            String type = item.getType();
            if (type != null) {
                switch (type) {
                    case "point_5":
                    case "point_24":
                    case "point_29":
                    case "cash_24":
                    case "cash_29": {
                        // The five types in this group differ only in the message resource:
                        // point_5 gets one string and the other four get another. The description
                        // and the profile handler are the same for all of them.
                        if (Intrinsics.areEqual(item.getType(), "point_5")) {
                            this.messageView.setText((CharSequence)activity.getString(2131951945));
                        } else {
                            this.messageView.setText((CharSequence)activity.getString(2131951948));
                        }
                        this.descriptionView.setText((CharSequence)"");
                        // A zero amount leaves out its whole part. With cash 1000 and points 50
                        // the text is the cash prefix, a space, 1000, the cash suffix, then " + ",
                        // 50 and the point suffix. With cash 0 and points 50 only the point part
                        // is shown, with no separator.
                        if (item.getCash_amount() != 0) {
                            this.descriptionView.append(activity.getString(2131952054));
                            this.descriptionView.append(" ");
                            this.descriptionView.append(cashAmountText);
                            this.descriptionView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            // The separator is added only when a cash part is already in front of
                            // the point part.
                            if (item.getCash_amount() != 0) {
                                this.descriptionView.append(" + ");
                            }
                            this.descriptionView.append(pointAmountText);
                            this.descriptionView.append(activity.getString(2131952522));
                        }
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onPointProfileClick(adapter, item, v));
                        return;
                    }
                    case "cash_9":
                    case "point_9":
                    case "cash_10": {
                        this.descriptionView.setText((CharSequence)"");
                        this.messageView.setText((CharSequence)activity.getString(2131951942));
                        // These types show the signed amounts, not the absolute ones
                        if (item.getCash_amount() != 0) {
                            this.descriptionView.append(activity.getString(2131952054));
                            this.descriptionView.append(" ");
                            this.descriptionView.append(String.valueOf(item.getCash_amount()));
                            this.descriptionView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.descriptionView.append(" + ");
                            }
                            this.descriptionView.append(String.valueOf(item.getPoint_amount()));
                            this.descriptionView.append(activity.getString(2131952522));
                        }
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onDefaultProfileClick(adapter, item, v));
                        return;
                    }
                    case "point_60":
                    case "cash_60": {
                        this.descriptionView.setText((CharSequence)"");
                        // The story title replaces the cleared description only when it is
                        // non-empty; otherwise the description stays blank. The amounts go to the
                        // message view in this branch rather than to the description.
                        if (item.getStory_title() != null) {
                            CharSequence title = item.getStory_title();
                            if (title != null && title.length() > 0) {
                                this.descriptionView.setText((CharSequence)item.getStory_title());
                            }
                        }
                        this.messageView.setText((CharSequence)"");
                        if (item.getCash_amount() != 0) {
                            this.messageView.append(activity.getString(2131952054));
                            this.messageView.append(" ");
                            this.messageView.append(cashAmountText);
                            this.messageView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.messageView.append(" + ");
                            }
                            this.messageView.append(pointAmountText);
                            this.messageView.append(activity.getString(2131952522));
                        }
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onStoryClick(adapter, item, v));
                        return;
                    }

                    // The amounts go to the message view in this branch. The description is then
                    // fully replaced with a resource string followed by the target nickname.
                    case "cash_50": {
                        this.messageView.setText((CharSequence)"");
                        if (item.getCash_amount() != 0) {
                            this.messageView.append(activity.getString(2131952054));
                            this.messageView.append(" ");
                            this.messageView.append(cashAmountText);
                            this.messageView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.messageView.append(" + ");
                            }
                            this.messageView.append(pointAmountText);
                            this.messageView.append(activity.getString(2131952522));
                        }
                        // This call resets the description to the resource text, which removes
                        // anything a previous record left there, and the nickname is appended
                        // after it.
                        this.descriptionView.setText(2131951852);
                        this.descriptionView.append(item.getTarget_nickname());
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onCash50TargetClick(adapter, item, v));
                        return;
                    }
                    case "cash_51": {
                        // The message here is a fixed resource text, and the amounts are written
                        // to the description in the same format as the other branches.
                        this.messageView.setText(2131952526);
                        this.descriptionView.setText((CharSequence)"");
                        if (item.getCash_amount() != 0) {
                            this.descriptionView.append(activity.getString(2131952054));
                            this.descriptionView.append(" ");
                            this.descriptionView.append(cashAmountText);
                            this.descriptionView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.descriptionView.append(" + ");
                            }
                            this.descriptionView.append(pointAmountText);
                            this.descriptionView.append(activity.getString(2131952522));
                        }
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onCash51TargetClick(adapter, item, v));
                        return;
                    }
                    case "cash_52": {
                        // Laid out like cash_51 with a different message resource. Clicking it
                        // does nothing.
                        this.messageView.setText(2131951873);
                        this.descriptionView.setText((CharSequence)"");
                        if (item.getCash_amount() != 0) {
                            this.descriptionView.append(activity.getString(2131952054));
                            this.descriptionView.append(" ");
                            this.descriptionView.append(cashAmountText);
                            this.descriptionView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.descriptionView.append(" + ");
                            }
                            this.descriptionView.append(pointAmountText);
                            this.descriptionView.append(activity.getString(2131952522));
                        }
                        // No handler is attached for cash_52, so the no-op listener takes the
                        // place of any listener left by an earlier record.
                        this.itemLayout.setOnClickListener(v -> onNoActionClick(v));
                        return;
                    }

                    case "cash_1": {
                        this.descriptionView.setText((CharSequence)"");
                        if (item.getCash_amount() != 0) {
                            this.descriptionView.append(activity.getString(2131952054));
                            this.descriptionView.append(" ");
                            this.descriptionView.append(cashAmountText);
                            this.descriptionView.append(activity.getString(2131952053));
                        }
                        if (item.getPoint_amount() != 0) {
                            if (item.getCash_amount() != 0) {
                                this.descriptionView.append(" + ");
                            }
                            this.descriptionView.append(pointAmountText);
                            this.descriptionView.append(activity.getString(2131952522));
                        }
                        // The payment code chooses the message: known codes map to fixed labels,
                        // some of them in Korean, and any other non-null code is shown as it is.
                        String payment_type_code = item.getPayment_type_code();
                        if (payment_type_code != null) {
                            switch (payment_type_code) {
                                case "iche": {
                                    this.messageView.setText((CharSequence)"계좌이체");
                                    break;
                                }
                                case "card": {
                                    this.messageView.setText((CharSequence)"카드결제");
                                    break;
                                }
                                case "hp": {
                                    this.messageView.setText((CharSequence)"핸드폰결제");
                                    break;
                                }
                                case "paypal": {
                                    this.messageView.setText((CharSequence)"Paypal");
                                    break;
                                }
                                case "virtual": {
                                    this.messageView.setText((CharSequence)"가상계좌");
                                    break;
                                }
                                case "google": {
                                    this.messageView.setText((CharSequence)"Google InApp");
                                    break;
                                }
                                case "direct": {
                                    this.messageView.setText((CharSequence)"무통장입금");
                                    break;
                                }
                                case "apple": {
                                    this.messageView.setText((CharSequence)"Apple InApp");
                                    break;
                                }
                                // A code that matches no label is shown raw, so adding a payment
                                // method still shows something readable.
                                default: {
                                    this.messageView.setText((CharSequence)item.getPayment_type_code());
                                }
                            }
                        } else {
                            // A null payment code is passed straight to setText, so no label is
                            // chosen for it.
                            this.messageView.setText((CharSequence)item.getPayment_type_code());
                        }
                        HistoryAdapter adapter = HistoryAdapter.this;
                        this.itemLayout.setOnClickListener(v -> onCashProfileClick(adapter, item, v));
                        return;
                    }

                    default:
                        break;
                }
            }
            // Any other type: amounts plus the code description
            this.descriptionView.setText((CharSequence)"");
            // The message is set only for a non-empty code description; otherwise it keeps the
            // empty text set at the top of setItem.
            if (item.getCode_desc() != null) {
                CharSequence codeDesc = item.getCode_desc();
                if (codeDesc != null && codeDesc.length() > 0) {
                    this.messageView.setText((CharSequence)item.getCode_desc());
                }
            }
            if (item.getCash_amount() != 0) {
                this.descriptionView.append(activity.getString(2131952054));
                this.descriptionView.append(" ");
                this.descriptionView.append(cashAmountText);
                this.descriptionView.append(activity.getString(2131952053));
            }
            if (item.getPoint_amount() != 0) {
                if (item.getCash_amount() != 0) {
                    this.descriptionView.append(" + ");
                }
                this.descriptionView.append(pointAmountText);
                this.descriptionView.append(activity.getString(2131952522));
            }
            HistoryAdapter adapter = HistoryAdapter.this;
            // The fallback handler reads story_num and target_customer_num from the record when
            // clicked, so a row of unknown type can still open a story or a profile.
            this.itemLayout.setOnClickListener(v -> onRecordClick(item, adapter, v));
        }
    }

}
