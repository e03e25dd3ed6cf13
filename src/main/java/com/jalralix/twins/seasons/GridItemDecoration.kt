/*
 * Spaces a RecyclerView grid by setting each item's offsets from its adapter position and the
 * column count. Horizontal gaps are shared between neighbouring columns, and vertical gaps are
 * halved between rows, with no outer spacing on the first or last row.
 */
package com.jalralix.twins.seasons

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    // Number of columns in grid
    private val columnsCount: Int = 1,
    // Vertical space in pixels between items
    private val verticalSpace: Int = 0,
    // Horizontal space in pixels between items
    private val horizontalSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return

        val itemCount = adapter.itemCount
        val itemPosition = parent.getChildAdapterPosition(view)
        val column = itemPosition % columnsCount

        // A third of the gap goes to each shared side. For example, horizontalSpace 30 gives 10:
        // the first column keeps 20 on its right and the next column 10 on its left, making 30 in
        // total.
        val space = horizontalSpace / 3

        outRect.left = when {
            isLastColumn(column) -> space * 2
            column == 0 -> 0
            else -> space
        }

        outRect.right = when {
            isLastColumn(column) -> 0
            column == 0 -> space * 2
            else -> space
        }

        // Items in the last row get no bottom offset. With 10 items in 3 columns, only position 9
        // qualifies; with 9 items, a full row of 3 is assumed, so positions 6 to 8 qualify.
        val lastColumnSize = itemCount % columnsCount
        outRect.bottom = when {
            itemPosition >= itemCount - (if (lastColumnSize == 0) columnsCount else lastColumnSize) -> 0
            else -> verticalSpace / 2
        }

        outRect.top = when {
            itemPosition < columnsCount -> 0
            else -> verticalSpace / 2
        }
    }

    private fun isLastColumn(position: Int): Boolean =
        position == columnsCount - 1
}
