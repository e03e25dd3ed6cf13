/*
 * DiffUtil identifies a theme row by its ThemeCategory and counts it as unchanged only when the
 * whole item is equal; the constants name the keys that ThemesAdapter reads from a Map payload.
 */
package com.jalralix.twins.seasons.themes

import androidx.recyclerview.widget.DiffUtil

class ThemesDiffCallback : DiffUtil.ItemCallback<ThemeListItem>() {

    override fun areItemsTheSame(oldItem: ThemeListItem, newItem: ThemeListItem): Boolean {
        // Comparing only the category keeps a row's position through changes in lock state or
        // cover, so those changes become updates rather than a removal and an insertion.
        return oldItem.theme == newItem.theme
    }

    override fun areContentsTheSame(oldItem: ThemeListItem, newItem: ThemeListItem): Boolean {
        return oldItem == newItem
    }

    companion object {
        const val PAYLOAD_IS_AVAILABLE = "payload_is_available"
        const val PAYLOAD_THEME = "payload_theme"
        const val PAYLOAD_COVER_URL = "payload_cover_url"
        const val PAYLOAD_THEME_NAME = "payload_theme_name"
        const val PAYLOAD_TOP_DECOR_TILE = "payload_top_decor_tile"
        const val PAYLOAD_BOTTOM_DECOR_TILE = "payload_bottom_decor_tile"
        const val PAYLOAD_START_OPEN_ANIMATION = "payload_start_open_animation"
    }
}
