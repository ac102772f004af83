/*
 * Passes drag requests from the story list adapter to an ItemTouchHelper, starting a drag on the
 * given view holder and ignoring a null holder.
 */
package kr.co.rendarix.dalvoice.main;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryListAdapter3;

public final class DragStartListener implements StoryListAdapter3.DragListener
{
    final ItemTouchHelper itemTouchHelper;

    DragStartListener(ItemTouchHelper itemTouchHelper)
    {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder)
    {
        if (holder != null)
            this.itemTouchHelper.startDrag(holder);

    }
}
