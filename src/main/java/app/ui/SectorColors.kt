/*
 * Groups three color resource ids for a sector's fill, decoration and border.
 */
package app.ui

import androidx.annotation.ColorRes

data class SectorColors(
    @ColorRes val sectorColorResId: Int,
    @ColorRes val sectorDecorColorResId: Int,
    @ColorRes val sectorBorderColorResId: Int,
)
