/*
 * Holds one theme list row. Data class equality lets list code compare rows field by field.
 */
package com.jalralix.twins.seasons.themes

data class ThemeListItem(
    val theme: ThemeCategory,
    val nameResId: Int,
    val coverUrl: String?,
    val topDecorTileId: Int,
    val bottomDecorTileId: Int,
    val isAvailable: Boolean,
    val fromLevel: Int,
    val toLevel: Int,
    val showOpenAnimation: Boolean,
)
