/*
 * Lets the adapter start drags through an ItemTouchHelper: the adapter calls onStartDrag with a
 * holder, and the stored helper starts the drag.
 */
package app.dialog4;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReorderableAdapter;

public final class DragStartListener implements ReorderableAdapter.DragListener {
    final ItemTouchHelper helper;

    DragStartListener(ItemTouchHelper helper) {
        this.helper = helper;
    }

    @Override // app.adapter.ReorderableAdapter.DragListener
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // A null holder is ignored and never reaches the helper.
        if (viewHolder != null) {
            this.helper.startDrag(viewHolder);
        }
    }
}
