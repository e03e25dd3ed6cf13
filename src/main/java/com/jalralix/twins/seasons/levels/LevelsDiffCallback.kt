/*
 * Tells ListAdapter whether two level rows are the same entry, by id, and whether their contents
 * differ, by equality, and lists which fields changed.
 */
package com.jalralix.twins.seasons.levels

import androidx.recyclerview.widget.DiffUtil

class LevelsDiffCallback : DiffUtil.ItemCallback<LevelListItem>() {

    companion object {
        const val PAYLOAD_LEVEL_TEXT = "payload_level_text"
        const val PAYLOAD_LEVEL_IS_AVAILABLE = "payload_level_is_available"
        const val PAYLOAD_CORNER_ICON = "payload_corner_icon"
    }

    override fun areItemsTheSame(oldItem: LevelListItem, newItem: LevelListItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LevelListItem, newItem: LevelListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this only for pairs with the same id whose contents differ, and the map holds
     * each changed field's new value. For example, if only availability goes from false to true,
     * the map is {PAYLOAD_LEVEL_IS_AVAILABLE: true}, and LevelsAdapter applies that field alone.
     */
    override fun getChangePayload(
        oldItem: LevelListItem,
        newItem: LevelListItem
    ): Any {
        return mutableMapOf<String, Any?>().apply {
            if (oldItem.text != newItem.text) {
                put(PAYLOAD_LEVEL_TEXT, newItem.text)
            }
            if (oldItem.isAvailable != newItem.isAvailable) {
                put(PAYLOAD_LEVEL_IS_AVAILABLE, newItem.isAvailable)
            }
            if (oldItem.cornerIconResId != newItem.cornerIconResId) {
                put(PAYLOAD_CORNER_ICON, newItem.cornerIconResId)
            }
        }
    }
}
