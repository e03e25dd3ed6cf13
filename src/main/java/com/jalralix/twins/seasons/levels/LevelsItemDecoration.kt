/*
 * Sets grid cell spacing for a RecyclerView with columnsCount columns. Horizontal space is split
 * in thirds so the outer columns touch the edges, and vertical space is halved between rows, with
 * none above the first row or below the last.
 */
package com.jalralix.twins.seasons.levels

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LevelsItemDecoration(
    private val columnsCount: Int,
    private val verticalSpace: Int,
    private val horizontalSpace: Int
) : RecyclerView.ItemDecoration() {

    private fun isLastColumn(column: Int) = column == columnsCount - 1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)
        val column: Int = position % columnsCount
        // With horizontalSpace 30 the offset is 10, so column 0 gets left 0 and right 20, a middle
        // column 10 and 10, and the last 20 and 0; three columns then meet with 30 between them.
        val offset = horizontalSpace / 3
        outRect.left = when {
            isLastColumn(column) -> offset * 2
            column == 0 -> 0
            else -> offset
        }
        outRect.right = when {
            isLastColumn(column) -> 0
            column == 0 -> offset * 2
            else -> offset
        }
        val lastRowItemsCount = itemCount % columnsCount
        // Ten items in three columns leave 1 in the last row, so positions 9 and up get no bottom
        // space; nine items fill it, so positions 6 and up.
        outRect.bottom = if (position >= itemCount - if (lastRowItemsCount == 0) columnsCount else lastRowItemsCount) {
            0
        } else {
            verticalSpace / 2
        }
        outRect.top = if (position >= columnsCount) verticalSpace / 2 else 0
    }
}
