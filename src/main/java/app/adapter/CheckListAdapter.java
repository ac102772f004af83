/*
 * Shows a list of option strings as rows, each with a radio button or a check box, and keeps a
 * parallel list of "y"/"n" flags that records which rows are selected. addAll and clear change the
 * titles and the flags together, so position i in one list always matches position i in the other.
 * setItem picks the control from multipleYn: "n" means single choice, where selecting a row
 * rewrites every flag so only one is "y"; any other value means independent check boxes. The flags
 * are what callers read back through getChecklist. When a survey is set, each row also shows a
 * count taken from the survey result at the same position.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.api.AppUtils;
import app.binding.ItemCheckBinding;

import app.model.GroupItem;
import app.model.Survey;
import kr.co.rendarix.dalvoice.R;

public final class CheckListAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Row titles in display order. Index i here and index i in checklist describe the same row.
     */
    private final List items;
    private AppUtils.DalvoiceCallback adaptCallback;
    private Survey survey;
    /**
     * One "y" or "n" per row. Only addAll, clear and the two row handlers change it, and setItem
     * reads it with the row's position, so it must never be shorter than items.
     */
    private List checklist;

    /**
     * Starts as "", which is not "n", so rows use check boxes until a caller sets "n".
     */
    private String multipleYn;
    /**
     * Set by setItem to the position of the row bound most recently. It follows binding order, not
     * the user's choice.
     */
    private int locate;
    /**
     * Starts at -1. This class only reads and writes it through its accessors.
     */
    private int selectedItem;

    public CheckListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        items = new ArrayList();
        this.checklist = new ArrayList();

        this.multipleYn = "";

        this.selectedItem = -1;
    }

    public final void addAll(List<String> list) {
        // The size is read before appending, so it is where the new rows begin. For example, with
        // 3 rows, adding 2 inserts at positions 3 and 4.
        int count = this.getItemCount();
        if (list != null) {
            items.addAll(list);
            notifyItemRangeInserted(count, list.size());

            // Every new item starts unchecked
            int x = 0;
            // Appending one "n" per added string keeps checklist the same length as items.
            int sizeCount = list.size();
            while (x < sizeCount) {
                checklist.add("n");
                x++;
            }
        }
    }

    public final void clear() {
        // The old size is read before clearing so the removal notice covers every row that was
        // shown.
        int count = this.getItemCount();
        items.clear();
        checklist.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemCheckBinding binding = ItemCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new CheckViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((CheckViewHolder) holder, position);
    }

    public void onBindViewHolder(CheckViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.setItem(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setAdaptCallback(AppUtils.DalvoiceCallback adaptCallback) {
        this.adaptCallback = adaptCallback;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later changes and any edits they
     * make change the adapter's state.
     */
    public final List<String> getChecklist() {
        return checklist;
    }

    public final void setMultipleYn(String multipleYn) {
        Intrinsics.checkNotNullParameter(multipleYn, "<set-?>");
        this.multipleYn = multipleYn;
    }

    public final String getMultipleYn() {
        return multipleYn;
    }
    public final int getLocate() {
        return locate;
    }

    public final void setLocate(int i) {
        this.locate = i;
    }

    public final int getMSelectedItem() {
        return selectedItem;
    }

    public final void setMSelectedItem(int i) {
        this.selectedItem = i;
    }


    public final class CheckViewHolder extends RecyclerView.ViewHolder {
        private TextView checkTitle;
        private CheckBox checkBox;
        private RadioButton radioButton;
        private ConstraintLayout rowLayout;
        private TextView countText;
        private ProgressBar progressBar2;


        public CheckViewHolder(ItemCheckBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView tvCheck4 = binding.tvCheck4;
            Intrinsics.checkNotNullExpressionValue(tvCheck4, "tvCheck4");
            checkTitle = tvCheck4;
            CheckBox check4 = binding.check4;
            Intrinsics.checkNotNullExpressionValue(check4, "check4");
            checkBox = check4;
            RadioButton radio = binding.radio;
            Intrinsics.checkNotNullExpressionValue(radio, "radio");
            radioButton = radio;
            ConstraintLayout layout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(layout, "layout");
            rowLayout = layout;
            TextView tvCheckNum4 = binding.tvCheckNum4;
            Intrinsics.checkNotNullExpressionValue(tvCheckNum4, "tvCheckNum4");
            countText = tvCheckNum4;
            ProgressBar checkBar4 = binding.checkBar4;
            Intrinsics.checkNotNullExpressionValue(checkBar4, "checkBar4");
            progressBar2 = checkBar4;
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void setItem(int position) {
            String item;
            // If there are no titles, the title and selection controls are left as they are; only
            // the survey count below can still change.
            if (items.size() > 0) {
                item = (String) items.get(position);
                setLocate(position);

                checkTitle.setText(item + "");

                // In check box mode a row tap flips the check box. The radio branch replaces this
                // listener straight away.
                rowLayout.setOnClickListener((view) -> onRowClickToggle(this, view));
                // "n" means single choice: radio buttons instead of check boxes
                if (Intrinsics.areEqual(getMultipleYn(),"n")) {
                    radioButton.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.INVISIBLE);

                    // The radio state comes only from the flag, so a recycled holder shows the
                    // flag of its new position.
                    radioButton.setChecked(Intrinsics.areEqual(checklist.get(position), "y"));

                    // The position is captured in the lambda, so tapping a row selects that row's
                    // index even after the holder has been bound elsewhere.
                    rowLayout.setOnClickListener((view) -> onRadioRowSelect(CheckListAdapter.this, position, view));
                } else {
                    radioButton.setVisibility(View.INVISIBLE);
                    checkBox.setVisibility(View.VISIBLE);

                    // The old listener is removed first. Otherwise setChecked on a recycled holder
                    // would run the previous position's listener and write this row's state into
                    // another row's flag.
                    checkBox.setOnCheckedChangeListener(null);
                    boolean checked = Intrinsics.areEqual(checklist.get(position), "y");
                    checkBox.setChecked(checked);
                    // The background follows the same checked/unchecked pair of resources that
                    // onCheckBoxChanged uses, so bind and toggle look the same.
                    checkBox.setBackgroundResource(checked ? 2131231003 : 2131231002);

                    checkBox.setOnCheckedChangeListener((button,  isChecked) -> onCheckBoxChanged(this, CheckListAdapter.this, position, button, isChecked));
                }

            }

            // The count label is filled only when a survey is present; otherwise it keeps its
            // previous text.
            if ( survey != null) {
                TextView countView = countText;
                Survey currentSurvey = survey;
                Integer num = null;
                Intrinsics.checkNotNull(currentSurvey);
                GroupItem result;
                List surveyResult = currentSurvey.getSurvey_result();
                if (surveyResult != null) {
                    // The survey result is indexed by the row position, so it must have at least
                    // as many entries as there are rows.
                    result = (GroupItem)surveyResult.get(position);
                    if (result != null) {
                        num = result.getCnt();
                    }
                }

                String suffix = context.getString(R.string.people);
                // The count is shown with the localized "people" string appended after it.
                countView.setText(num + suffix);

            }
        }

        /**
         * Marks only the tapped position as "y" and every other as "n". For example, with 3 rows
         * and a tap on position 1, the flags become n, y, n. notifyDataSetChanged comes first, but
         * RecyclerView rebinds on a later layout pass, so the rebind sees the new flags.
         */
        private static final void onRadioRowSelect(CheckListAdapter adapter, int position, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");

            adapter.notifyDataSetChanged();
            int x = 0;
            int sizeCount = adapter.checklist.size();
            while (x < sizeCount) {
                if (x == position) {
                    adapter.checklist.set(x, "y");
                } else {
                    adapter.checklist.set(x, "n");
                }
                x++;
            }
        }

        /**
         * Writes the flag from the check box's current state, which equals isChecked at this
         * point, and swaps the background to match.
         */
        private static final void onCheckBoxChanged(CheckViewHolder adapter, CheckListAdapter this$1, int position, CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(this$1, "this$1");

            if (adapter.checkBox.isChecked()) {
                this$1.checklist.set(position, "y");
                adapter.checkBox.setBackgroundResource(2131231003);
            } else {
                this$1.checklist.set(position, "n");
                adapter.checkBox.setBackgroundResource(2131231002);
            }
        }

        /**
         * Flipping the check box fires its change listener, so the flag is updated through
         * onCheckBoxChanged and not here.
         */
        private static final void onRowClickToggle(CheckViewHolder adapter, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            CheckBox checkBox = adapter.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }
}
