/*
 * Bundles one level's label, clickability and optional corner icon for display in the level list.
 */
package com.jalralix.twins.seasons.levels

import androidx.annotation.DrawableRes
import app.levels.entities.Level2

data class LevelListItem(
    val id: String,
    val text: String,
    val isAvailable: Boolean,
    @DrawableRes val cornerIconResId: Int?,
    val level: Level2,
)
