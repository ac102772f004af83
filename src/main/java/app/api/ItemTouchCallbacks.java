/*
 * Drives a RecyclerView's ItemTouchHelper in two modes. Drags report adapter positions to
 * ItemTouchListener and leave the data move to it. Swipes become a sliding reveal: onChildDraw
 * moves only the row's swipe view, bounded between -clamp and 0, and records the drawn offset in
 * currentDx. clearView and getSwipeThreshold read that offset to tag the view as open, and
 * clearView stores the row as previousPosition so removePreviousClamp can close it later. setClamp
 * must be given a positive width before swiping shows anything.
 */
package app.api;

// ItemTouchHelper callback for reorderable lists: drags move items (the listener is told), and a
// left swipe on a row with a swipe_view slides that view open by at most the clamp width and
// keeps it there, revealing the buttons under it, until removePreviousClamp closes it.

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallbacks extends ItemTouchHelper.Callback {

    /** The adapter side: told about moves and swipes. */
    public interface ItemTouchListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSwiped(int position);
    }

    /** SWIPE_VIEW_ID (pinned in public.xml), the sliding part of a row, as in SwipeItemBinding. */
    private static final int SWIPE_VIEW_ID = 2131363109;

    private final ItemTouchListener listener;
    /**
     * Stays 0 until setClamp, and a clamp of 0 bounds the drawn offset to 0, so rows cannot slide.
     */
    private float clamp;
    private int currentPosition = RecyclerView.NO_POSITION;
    private int previousPosition = RecyclerView.NO_POSITION;
    /**
     * The offset actually drawn, already bounded, not the raw finger distance.
     */
    private float currentDx;

    public ItemTouchCallbacks(ItemTouchListener listener) {
        this.listener = listener;
    }

    public void setClamp(float clamp) {
        this.clamp = clamp;
    }

    /** Slides the row swiped open before back, unless it is the row being swiped now. */
    public void removePreviousClamp(RecyclerView recyclerView) {
        if (previousPosition == RecyclerView.NO_POSITION || previousPosition == currentPosition) {
            return;
        }
        // A row that is off screen has no holder, so nothing is animated, but the position is
        // still forgotten.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(previousPosition);
        if (holder != null) {
            View view = swipeView(holder);
            if (view != null) {
                view.animate().translationX(0f).setDuration(100L).start();
                setClamped(view, false);
            }
        }
        previousPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Lists drag only vertically; grids also drag sideways.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Rows without a swipe view get no swipe flags, so only drags apply to them.
        int swipeFlags = swipeView(viewHolder) != null ? ItemTouchHelper.LEFT : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        // Returning true for every hover makes the helper treat each one as a completed move, so
        // the listener must move the data and notify the adapter itself.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The helper calls this with null when a gesture ends, so only the start of a gesture
        // records the position.
        if (viewHolder != null) {
            currentPosition = viewHolder.getAdapterPosition();
            View view = swipeView(viewHolder);
            if (view != null) {
                // Only the swipe view is lifted, leaving the buttons underneath in place.
                getDefaultUIUtil().onSelected(view);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = swipeView(viewHolder);
        if (view != null) {
            // With clamp 200, a row released at -200 is marked open and stays there; one released
            // at -150 is marked closed and is drawn back to 0.
            setClamped(view, currentDx <= -clamp);
            getDefaultUIUtil().clearView(view);
        } else {
            super.clearView(recyclerView, viewHolder);
        }
        previousPosition = viewHolder.getAdapterPosition();
        currentPosition = RecyclerView.NO_POSITION;
        currentDx = 0f;
    }

    /** A swipe never completes: the row stays open at the clamp instead. */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        View view = swipeView(viewHolder);
        if (view != null) {
            setClamped(view, currentDx <= -clamp);
        }
        // 2f means the row must travel twice its width, and with the escape velocity raised
        // tenfold, a swipe rarely reaches onSwiped.
        return 2f;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return defaultValue * 10f;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = swipeView(viewHolder);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && view != null) {
            // With clamp 200: an open row moved 50 right while touched draws at -150; an open row
            // not touched holds at -200; a closed row follows dX.
            float x = isClamped(view) ? (isCurrentlyActive ? dX - clamp : -clamp) : dX;
            // Bounds the offset to [-clamp, 0]: a closed row dragged to -300 stops at -200, and a
            // rightward +40 stays at 0.
            x = Math.min(Math.max(-clamp, x), 0f);
            currentDx = x;
            getDefaultUIUtil().onDraw(c, recyclerView, view, x, dY, actionState, isCurrentlyActive);
            return;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private static boolean isClamped(View view) {
        // The tag travels with the view, so a recycled holder keeps its previous open state until
        // it is rewritten.
        return Boolean.TRUE.equals(view.getTag(SWIPE_VIEW_ID));
    }

    private static void setClamped(View view, boolean clamped) {
        view.setTag(SWIPE_VIEW_ID, clamped);
    }

    private static View swipeView(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewById(SWIPE_VIEW_ID);
    }
}
