/*
 * Edits a list of images in two modes chosen by the moved flag. With moved off, each row shows a
 * delete button; with it on, the row shows an edit marker, and pressing its image starts a drag
 * through the DragListener given to startDrag. Moves and swipes arrive through the
 * ItemTouchListener methods. Rows come from add, which also records a name and a file, or from
 * addAll, which records only images. getItemLst and getFileItemLst hand out copies, so callers can
 * keep the result while the adapter changes.
 */
package app.adapter;

import app.api.AppUtils.DalvoiceCallback;
import app.api.ItemTouchCallbacks;
import app.binding.EditImageItemBinding;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kr.co.rendarix.dalvoice.R;

/**
 * Image list whose order can be changed by dragging. items, names and files are parallel lists,
 * and add, delete, onItemMoved and clear change all three together to keep indices aligned.
 */
public final class ReorderableAdapter extends RecyclerView.Adapter<ReorderableAdapter.ReorderHolder> implements ItemTouchCallbacks.ItemTouchListener {
    private DalvoiceCallback adaptCallback;
    private final List items;
    private final List names;
    private final List files;
    /**
     * Scratch lists that the getters refill before each copy is returned; clear empties them too.
     */
    private final ArrayList itemSnapshot;
    private final ArrayList nameSnapshot;
    private final ArrayList fileSnapshot;
    /**
     * Drag mode flag, read by setItem on each bind. setMoved sends no notice, so rows must be
     * rebound before the change shows.
     */
    private boolean moved;
    /**
     * Set by startDrag and dropped by any bind in delete mode, so drags start only while it is
     * set.
     */
    private DragListener dragListener;

    public interface DragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public final class ReorderHolder extends RecyclerView.ViewHolder {
        private final EditImageItemBinding binding;
        private ConstraintLayout layout;
        private ImageView image;
        /**
         * Removes row i from items, and from names and files only where they reach that far. Every
         * row is then rebound because delete listeners hold the position from their last bind.
         * Deleting row 1 of 3 moves the old row 2 to index 1; without the rebind, its button would
         * still remove index 2.
         */
        private static final void onDeleteClicked(ReorderableAdapter adapter, int i, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            adapter.items.remove(i);
            if (i < adapter.names.size()) {
                adapter.names.remove(i);
            }
            if (i < adapter.files.size()) {
                adapter.files.remove(i);
            }
            adapter.notifyItemRemoved(i);
            int itemCount = adapter.getItemCount();
            adapter.notifyItemRangeChanged(0, itemCount);
        }

        /**
         * Starts a drag on the first touch of the image. It returns false so the touch is not
         * consumed and the view still handles it.
         */
        private static final boolean onTouchStartDrag(ReorderableAdapter adapter, ReorderHolder holder, View view, MotionEvent event) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            if (event.getAction() == MotionEvent.ACTION_DOWN && adapter.dragListener != null) {
                adapter.dragListener.onStartDrag(holder);
            }
            return false;
        }

        public ReorderHolder(EditImageItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            ConstraintLayout constraintLayout = binding.layout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "layout");
            this.layout = constraintLayout;
            ImageView imageView = binding.ivImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivImage");
            this.image = imageView;
        }

        public final ConstraintLayout getLinear() {
            return this.layout;
        }

        public final void setLinear(ConstraintLayout constraintLayout) {
            Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
            this.layout = constraintLayout;
        }

        public final ImageView getImage() {
            return this.image;
        }

        public final void setImage(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "<set-?>");
            this.image = imageView;
        }

        /**
         * Binds row i from items, which must hold index i, and wires the delete button with that
         * position.
         */
        public final void setItem(int i) {
            String item = (String) ReorderableAdapter.this.items.get(i);
            RequestOptions options = new RequestOptions().placeholder(R.drawable.thumb_empty_default).error(R.drawable.thumb_empty_default);
            Glide.with(this.itemView.getContext())
                    .load(item)
                    .apply(options)
                    .into(binding.ivImage);

            View view = binding.ivDelete;
            ReorderableAdapter eventAdapter = ReorderableAdapter.this;
            view.setOnClickListener(view2 -> onDeleteClicked(eventAdapter, i, view2));
            // In delete mode the image is made non-clickable and the drag listener dropped. A
            // touch listener left from an earlier drag-mode bind then finds no listener and starts
            // nothing. startDrag has to be called again after switching back to drag mode.
            if (!ReorderableAdapter.this.isMoved()) {
                binding.ivDelete.setVisibility(View.VISIBLE);
                binding.ivEdit.setVisibility(View.GONE);
                this.image.setClickable(false);
                ReorderableAdapter.this.dragListener = null;
                return;
            }
            View image = this.image;
            ReorderableAdapter eventAdapter2 = ReorderableAdapter.this;
            image.setOnTouchListener((view12, event) -> onTouchStartDrag(eventAdapter2, this, view12, event));
            binding.ivDelete.setVisibility(View.GONE);
            binding.ivEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same drag start as onTouchStartDrag, attached by onBindViewHolder while drag mode is on. It
     * also returns false, leaving the touch unconsumed.
     */
    private static final boolean onDragTouch(ReorderableAdapter adapter, ReorderHolder holder, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_with");
        if (event.getAction() == MotionEvent.ACTION_DOWN && adapter.dragListener != null) {
            adapter.dragListener.onStartDrag(holder);
        }
        return false;
    }

    public final boolean isMoved() {
        return this.moved;
    }

    public final void setMoved(boolean moved) {
        this.moved = moved;
    }

    public final void setAdaptCallback(DalvoiceCallback dalvoiceCallback) {
        this.adaptCallback = dalvoiceCallback;
    }

    public final void startDrag(DragListener dragListener) {
        Intrinsics.checkNotNullParameter(dragListener, "listener");
        this.dragListener = dragListener;
    }

    @Override
    public void onBindViewHolder(ReorderHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (moved) {
            holder.getImage().setOnTouchListener((view, event) -> onDragTouch(this, holder, view, event));
        }
        holder.setItem(position);
    }

    @Override
    public ReorderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        EditImageItemBinding binding = EditImageItemBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ReorderHolder(binding);
    }

    public final void updateItem(int index) {
        this.notifyItemChanged(index);
    }

    /**
     * Adds one row only when item is non-null, appending to all three lists together. name and
     * file are checked first, so they must be non-null even when item is null.
     */
    public final void add(String item, String name, File file) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(file, "file");
        int previousCount = this.items.size();
        if (item != null) {
            items.add(item);
            names.add(name);
            files.add(file);
            notifyItemRangeInserted(previousCount, 1);
        }
    }

    /**
     * Returns null outside 0 to size-1 instead of throwing.
     */
    public final String getItem(int position) {
        return position > -1 && position < items.size()
                ? (String) this.items.get(position) : null;
    }

    /**
     * Returns a new list, so later changes to the adapter don't show in it.
     */
    public final ArrayList<String> getItemLst() {
        this.itemSnapshot.clear();
        this.itemSnapshot.addAll(this.items);
        return new ArrayList(this.itemSnapshot);
    }

    /**
     * Returns a copy of files, which can be shorter than the list from getItemLst.
     */
    public final ArrayList<File> getFileItemLst() {
        this.fileSnapshot.clear();
        this.fileSnapshot.addAll(this.files);
        return new ArrayList(this.fileSnapshot);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Adds images only; names and files are left as they were.
     */
    public final void addAll(List<String> results) {
        int previousCount = this.items.size();
        if (results != null) {
            this.items.addAll(results);
            notifyItemRangeInserted(previousCount, results.size());
        }
    }

    /**
     * Reads the count before emptying, so the removal notice covers all previous rows.
     */
    public final void clear() {
        int totalCount = this.items.size();
        items.clear();
        names.clear();
        files.clear();
        itemSnapshot.clear();
        nameSnapshot.clear();
        fileSnapshot.clear();
        notifyItemRangeRemoved(0, totalCount);
    }

    /**
     * Swipes change nothing; only moves reorder rows.
     */
    @Override
    public void onItemSwiped(int position) {
    }

    /**
     * All three lists move the entry alike so that a name and file stay with their image. Rows
     * from addAll have no name or file, so, as in delete, those lists move only within their
     * length.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Remove then insert shifts the rows in between: items [A, B, C] moved from 0 to 2 becomes
        // [B, C] and then [B, C, A].
        this.items.add(toPosition, this.items.remove(fromPosition));
        if (fromPosition < this.names.size() && toPosition < this.names.size()) {
            this.names.add(toPosition, this.names.remove(fromPosition));
        }
        if (fromPosition < this.files.size() && toPosition < this.files.size()) {
            this.files.add(toPosition, this.files.remove(fromPosition));
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public ReorderableAdapter() {
        this.items = new ArrayList();
        this.names = new ArrayList();
        this.files = new ArrayList();
        this.itemSnapshot = new ArrayList();
        this.nameSnapshot = new ArrayList();
        this.fileSnapshot = new ArrayList();
    }
}
