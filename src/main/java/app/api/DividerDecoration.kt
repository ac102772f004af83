/*
 * Draws a drawable as a horizontal divider under each visible RecyclerView child, spanning the
 * list's width inside its left and right padding. onDrawOver runs after the children are drawn, so
 * the dividers paint on top of item content.
 */
package app.api

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context?, resId: Int) : RecyclerView.ItemDecoration() {
    /**
     * Loaded once from resId; context must be non-null here or construction throws.
     */
    private val drawable: Drawable? = ContextCompat.getDrawable(context!!, resId)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft: Int = parent.getPaddingLeft()
        val dividerRight: Int = parent.getWidth() - parent.getPaddingRight()

        val childCount: Int = parent.getChildCount()
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)

            val params: RecyclerView.LayoutParams = child.getLayoutParams() as RecyclerView.LayoutParams

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height. A child ending at 200 with bottomMargin 8 and a 2-pixel drawable
            // gets bounds 208 to 210.
            val dividerTop: Int = child.getBottom() + params.bottomMargin
            val dividerBottom: Int = dividerTop + drawable!!.intrinsicHeight

            drawable!!.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            drawable!!.draw(c)
        }
    }
}
