/*
 * Shows a list of payment and point history records in a RecyclerView and reports taps on a row to
 * a single externally supplied callback. Records are appended or cleared through the adapter,
 * which keeps the list and sends matching change notifications. Each recycled holder rebuilds its
 * row in setItem, choosing the description text, message text and click target from the record's
 * type string. Click handlers turn a record into a string map of story or customer numbers and
 * hand it to the callback with a move-story or move-profile key; with no callback set, taps do
 * nothing.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.AppUtils;
import app.binding.HistoryItemBinding;
import app.model.HistoryRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kr.co.rendarix.dalvoice.R;

/**
 * Owns the record list that the holders read by position, the activity used to resolve string
 * resources, and the callback that every row click goes through.
 */
public final class PointHistoryAdapter extends RecyclerView.Adapter<PointHistoryAdapter.HistoryViewHolder> {

    private final Activity activity;
    /**
     * Holds HistoryRecord objects. setItem casts each entry back to HistoryRecord, so only records
     * should be added here, which addAll does.
     */
    private final List items = new ArrayList();

    /**
     * Stays null until setAdaptCallback is called. Every click handler checks it at click time,
     * not at bind time, so a callback set after binding still receives later taps.
     */
    private AppUtils.DalvoiceCallback callback;

    public PointHistoryAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Appends after the current end and notifies only the new range. For example, with 10 rows and
     * a list of 5, it reports an insert at 10 with count 5. A null list is ignored and sends no
     * notification.
     */
    public final void addAll(List<HistoryRecord> list) {
        int itemCount = this.items.size();
        if (list != null) {
            this.items.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    /**
     * The size is read before clearing because afterwards it would be zero and the removal notice
     * would cover no rows.
     */
    public final void clear() {
        int count = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces any earlier callback. Passing null turns off row navigation for every handler.
     */
    public final void setAdaptCallback(AppUtils.DalvoiceCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the position is passed on; the holder looks up its record in the adapter's list itself.
     */
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HistoryItemBinding binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HistoryViewHolder(binding);
    }

    /**
     * Caches the row's views once per holder. Holders are reused across positions, so setItem must
     * reset every text and the click listener on each bind.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView descriptionView;
        private TextView messageView;
        private TextView dateView;
        private LinearLayout layoutView;

        public HistoryViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            TextView tvDesc = binding.tvDesc;
            Intrinsics.checkNotNullExpressionValue(tvDesc, "tvDesc");
            this.descriptionView = tvDesc;

            TextView tvMsg = binding.tvMsg;
            Intrinsics.checkNotNullExpressionValue(tvMsg, "tvMsg");
            this.messageView = tvMsg;

            TextView tvDate = binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(tvDate, "tvDate");
            this.dateView = tvDate;

            LinearLayout linearLayout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layout");
            this.layoutView = linearLayout;
        }

        /**
         * Sends the record's customer_num with the story channel type under the move-profile key.
         * onPayerProfileClick and onChannelProfileClick build the same map; only the row types
         * that use them differ.
         */
        private static final void onOwnerProfileClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("customer_num", String.valueOf(record.getCustomer_num()));
                map.put("channel_type", record.getStory_channel_type());
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_profile", map);
                }
            }
        }

        private static final void onPayerProfileClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("customer_num", String.valueOf(record.getCustomer_num()));
                map.put("channel_type", record.getStory_channel_type());
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_profile", map);
                }
            }
        }

        private static final void onChannelProfileClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("customer_num", String.valueOf(record.getCustomer_num()));
                map.put("channel_type", record.getStory_channel_type());
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_profile", map);
                }
            }
        }

        /**
         * Unlike the customer_num handlers above, this reads target_customer_num, so the profile
         * opened is the other party's. It still sends the story channel type.
         */
        private static final void onTargetProfileClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("customer_num", String.valueOf(record.getTarget_customer_num()));
                map.put("channel_type", record.getStory_channel_type());
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_profile", map);
                }
            }
        }

        /**
         * Used for cash_51 rows. It sends the same map as onTargetProfileClick: the target
         * customer number and the story channel type.
         */
        private static final void onTargetChannelClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("customer_num", String.valueOf(record.getTarget_customer_num()));
                map.put("channel_type", record.getStory_channel_type());
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_profile", map);
                }
            }
        }

        /**
         * Set on cash_52 rows so that the listener from an earlier binding of this holder is
         * replaced and a tap does nothing.
         */
        private static final void onNoopClick(View v) {
        }

        /**
         * Sends only story_num under the move-story key, with no check on its value.
         */
        private static final void onStoryClick(PointHistoryAdapter adapter, HistoryRecord record, View v) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(record, "$data");
            if (adapter.callback != null) {
                HashMap map = new HashMap();
                map.put("story_num", String.valueOf(record.getStory_num()));
                AppUtils.DalvoiceCallback adapterCallBack = adapter.callback;
                if (adapterCallBack != null) {
                    adapterCallBack.dalvoiceCallBack("callback_type_move_story", map);
                }
            }
        }

        /**
         * Picks one target. A positive story_num opens the story; otherwise a positive
         * target_customer_num opens that profile with the target channel type, not the story one.
         * If neither is positive, no callback is made. For example, story_num 0 and target 42
         * sends customer_num "42".
         */
        private static final void onStoryOrTargetClick(HistoryRecord record, PointHistoryAdapter adapter, View v) {
            Intrinsics.checkNotNullParameter(record, "$data");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            HashMap<String, String> args = new HashMap<>();
            if (record.getStory_num() > 0) {
                args.put("story_num", String.valueOf(record.getStory_num()));
                AppUtils.DalvoiceCallback callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_story", args);
                }
            } else if (record.getTarget_customer_num() > 0) {
                args.put("customer_num", String.valueOf(record.getTarget_customer_num()));
                args.put("channel_type", record.getTarget_channel_type());
                AppUtils.DalvoiceCallback callback = adapter.callback;
                if (callback != null) {
                    callback.dalvoiceCallBack("callback_type_move_profile", args);
                }
            }
        }

        /**
         * Sets the date and code_desc defaults first, then lets the type switch overwrite them.
         * Every switch case returns early, so the code after the switch runs only for types not
         * listed.
         */
        public final void setItem(int position) {
            String paymentTypeCode;
            HistoryRecord record = (HistoryRecord) PointHistoryAdapter.this.items.get(position);
            dateView.setText(record.getDate());
            descriptionView.setText(record.getCode_desc());
            // Cleared here because the holder may still show a message from an earlier record.
            messageView.setText("");
            // A null type leaves only the date and code_desc shown, with the message cleared, and
            // any listener from an earlier binding is removed.
            if (record.getType() == null) {
                layoutView.setOnClickListener(null);
                return;
            }
            // The signs are dropped, so charges and refunds show the same number. Whether an
            // amount is shown still depends on the signed value being non-zero.
            String cashAmountText = String.valueOf(Math.abs(record.getCash_amount()));
            String pointAmountText = String.valueOf(Math.abs(record.getPoint_amount()));
            String type = record.getType();
            // The type is read again from the record, so it is checked for null a second time
            // before the string switch, which would throw on null.
            if (type != null) {
                switch (type) {
                    case "cash_1":
                        descriptionView.setText("");
                        // Builds the amount text as the cash label, a space, the number and the
                        // won label, then " + ", the number and the point label. For example, cash
                        // -1500 and points 300 gives the cash label, "1500", the won label, " +
                        // 300" and the point label. A zero amount leaves out its part.
                        if (record.getCash_amount() != 0) {
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            descriptionView.append(" ");
                            descriptionView.append(cashAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            // The separator is added only when a cash part was written before it,
                            // so a point-only row does not start with " + ".
                            if (record.getCash_amount() != 0) {
                                descriptionView.append(" + ");
                            }
                            descriptionView.append(pointAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        // Maps known payment codes to a fixed label. An unknown code is shown as
                        // it is.
                        paymentTypeCode = record.getPayment_type_code();
                        if (paymentTypeCode != null) {
                            switch (paymentTypeCode) {
                                case "google":
                                    messageView.setText("Google InApp");
                                    break;
                                case "virtual":
                                    messageView.setText("가상계좌");
                                    break;
                                case "hp":
                                    messageView.setText("핸드폰결제");
                                    break;
                                case "paypal":
                                    messageView.setText("Paypal");
                                    break;
                                case "direct":
                                    messageView.setText("무통장입금");
                                    break;
                                case "apple":
                                    messageView.setText("Apple InApp");
                                    break;
                                case "iche":
                                    messageView.setText("계좌이체");
                                    break;
                                case "card":
                                    messageView.setText("카드결제");
                                    break;
                                default:
                                    messageView.setText(record.getPayment_type_code());
                                    break;
                            }
                        } else {
                            messageView.setText(record.getPayment_type_code());
                        }

                        // Each branch sets a listener that captures this record, replacing the one
                        // from the holder's previous position.
                        View.OnClickListener payerClickListener = view -> onPayerProfileClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(payerClickListener);
                        return;

                    case "cash_9":
                    case "point_9":
                    case "cash_10":
                        descriptionView.setText("");
                        // All three types share this message resource and put the amounts in the
                        // description. The owner-profile handler sends the record's own customer
                        // number.
                        messageView.setText(PointHistoryAdapter.this.activity.getString(2131951942));
                        if (record.getCash_amount() != 0) {
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            descriptionView.append(" ");
                            descriptionView.append(cashAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                descriptionView.append(" + ");
                            }
                            descriptionView.append(pointAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        View.OnClickListener ownerProfileClickListener = view -> onOwnerProfileClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(ownerProfileClickListener);
                        return;

                    case "point_5":
                    case "point_24":
                    case "point_29":
                    case "cash_24":
                    case "cash_29":
                        // point_5 gets its own message resource; the other four types in this
                        // group share a second one.
                        if (Intrinsics.areEqual(record.getType(), "point_5")) {
                            messageView.setText(PointHistoryAdapter.this.activity.getString(2131951945));
                        } else {
                            messageView.setText(PointHistoryAdapter.this.activity.getString(2131951948));
                        }
                        descriptionView.setText("");
                        if (record.getCash_amount() != 0) {
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            descriptionView.append(" ");
                            descriptionView.append(cashAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                descriptionView.append(" + ");
                            }
                            descriptionView.append(pointAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        View.OnClickListener channelClickListener = view -> onChannelProfileClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(channelClickListener);
                        return;

                    case "point_60":
                    case "cash_60":
                        descriptionView.setText("");
                        // The description, already cleared, takes the story title only when it is
                        // non-empty. Otherwise it stays blank rather than falling back to
                        // code_desc.
                        if (record.getStory_title() != null) {
                            CharSequence storyTitle = record.getStory_title();
                            if (storyTitle != null && storyTitle.length() > 0) {
                                descriptionView.setText(record.getStory_title());
                            }
                        }
                        // For story rows the amount goes into the message line instead of the
                        // description, the reverse of the cash_1 layout.
                        messageView.setText("");
                        if (record.getCash_amount() != 0) {
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            messageView.append(" ");
                            messageView.append(cashAmountText);
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                messageView.append(" + ");
                            }
                            messageView.append(pointAmountText);
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        View.OnClickListener storyClickListener = view -> onStoryClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(storyClickListener);
                        return;

                    case "cash_51":
                        // Uses the int overload, so the message is loaded from the string resource
                        // rather than shown as a number.
                        messageView.setText(R.string.channel_payment);
                        descriptionView.setText("");
                        if (record.getCash_amount() != 0) {
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            descriptionView.append(" ");
                            descriptionView.append(cashAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                descriptionView.append(" + ");
                            }
                            descriptionView.append(pointAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        View.OnClickListener channelPayerClickListener = view -> onTargetChannelClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(channelPayerClickListener);
                        return;

                    // Amounts go into the message line, and the description becomes a resource
                    // prefix followed by the target's nickname. Tapping opens the target's
                    // profile.
                    case "cash_50":
                        messageView.setText("");
                        if (record.getCash_amount() != 0) {
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            messageView.append(" ");
                            messageView.append(cashAmountText);
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                messageView.append(" + ");
                            }
                            messageView.append(pointAmountText);
                            messageView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        descriptionView.setText(2131951852);
                        descriptionView.append(record.getTarget_nickname());
                        View.OnClickListener targetPayerClickListener = view -> onTargetProfileClick(PointHistoryAdapter.this, record, view);
                        layoutView.setOnClickListener(targetPayerClickListener);
                        return;

                    case "cash_52":
                        messageView.setText(2131951873);
                        descriptionView.setText("");
                        if (record.getCash_amount() != 0) {
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                            descriptionView.append(" ");
                            descriptionView.append(cashAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
                        }
                        if (record.getPoint_amount() != 0) {
                            if (record.getCash_amount() != 0) {
                                descriptionView.append(" + ");
                            }
                            descriptionView.append(pointAmountText);
                            descriptionView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
                        }
                        // The amounts are shown, but the row has no destination.
                        View.OnClickListener noopClickListener = view -> onNoopClick(view);
                        layoutView.setOnClickListener(noopClickListener);
                        return;
                }
            }

            // Any other type: story title plus amounts, opening the story or the target profile
            if (record.getStory_title() != null) {
                // Here code_desc from the start of setItem stays as the description when the title
                // is null or empty.
                CharSequence storyTitle = record.getStory_title();
                if (storyTitle != null && storyTitle.length() > 0) {
                    descriptionView.setText(record.getStory_title());
                }
            }

            // The message was cleared before the switch, so appending builds it from empty just as
            // the cleared branches above do.
            if (record.getCash_amount() != 0) {
                messageView.append(PointHistoryAdapter.this.activity.getString(R.string.cash));
                messageView.append(" ");
                messageView.append(cashAmountText);
                messageView.append(PointHistoryAdapter.this.activity.getString(R.string.won));
            }

            if (record.getPoint_amount() != 0) {
                if (record.getCash_amount() != 0) {
                    messageView.append(" + ");
                }
                messageView.append(pointAmountText);
                messageView.append(PointHistoryAdapter.this.activity.getString(R.string.point_alone_eng));
            }

            // Defers the choice between story and profile to click time, based on which number in
            // the record is positive.
            View.OnClickListener ownerClickListener = view -> onStoryOrTargetClick(record, PointHistoryAdapter.this, view);
            layoutView.setOnClickListener(ownerClickListener);
        }
    }
}
