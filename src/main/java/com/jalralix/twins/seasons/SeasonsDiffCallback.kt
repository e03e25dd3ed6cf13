/*
 * Tells DiffUtil how to compare SeasonListItem lists for SeasonsAdapter. Rows match by season,
 * count as unchanged only when fully equal, and otherwise carry a map payload of the changed
 * fields and their new values. The adapter reads that map to redraw only those parts. Whenever a
 * cover or decor URL goes into the map, availability goes in with it, because the adapter's image
 * binds need it to choose the grayscale filter.
 */
package com.jalralix.twins.seasons

import androidx.recyclerview.widget.DiffUtil

class SeasonsDiffCallback : DiffUtil.ItemCallback<SeasonListItem>() {

    override fun areItemsTheSame(oldItem: SeasonListItem, newItem: SeasonListItem): Boolean {
        // Identity is the season alone, so other fields may change without the row being replaced.
        return oldItem.season == newItem.season
    }

    override fun areContentsTheSame(oldItem: SeasonListItem, newItem: SeasonListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Called only for matching items whose contents differ; if they differ only in fields not
     * checked here, the map is empty and the adapter applies nothing.
     */
    override fun getChangePayload(oldItem: SeasonListItem, newItem: SeasonListItem): Any {
        val payload = mutableMapOf<String, Any?>()

        if (oldItem.nameResId != newItem.nameResId) {
            payload[PAYLOAD_SEASON_NAME] = newItem.nameResId
        }

        if (oldItem.isAvailable != newItem.isAvailable) {
            // Both URLs are sent so the adapter re-tints and reloads both images.
            payload[PAYLOAD_COVER_URL] = newItem.coverUrl
            payload[PAYLOAD_DECOR_URL] = newItem.topDecorUrl
            payload[PAYLOAD_IS_AVAILABLE] = newItem.isAvailable
        }

        if (oldItem.coverUrl != newItem.coverUrl) {
            payload[PAYLOAD_COVER_URL] = newItem.coverUrl
            payload[PAYLOAD_IS_AVAILABLE] = newItem.isAvailable
        }

        if (oldItem.topDecorUrl != newItem.topDecorUrl) {
            payload[PAYLOAD_DECOR_URL] = newItem.topDecorUrl
            payload[PAYLOAD_IS_AVAILABLE] = newItem.isAvailable
        }

        if (oldItem.showOpenAnimation != newItem.showOpenAnimation) {
            payload[PAYLOAD_START_OPEN_ANIMATION] = newItem.showOpenAnimation
        }

        return payload
    }

    /**
     * Keys shared with SeasonsAdapter. Their values are an Int resource id for the name, nullable
     * String URLs, and Boolean flags.
     */
    companion object {

        const val PAYLOAD_SEASON_NAME: String = "payload_season_name"

        const val PAYLOAD_COVER_URL: String = "payload_cover_url"

        const val PAYLOAD_DECOR_URL: String = "payload_decor_url"

        const val PAYLOAD_IS_AVAILABLE: String = "payload_is_available"

        const val PAYLOAD_START_OPEN_ANIMATION: String = "payload_start_open_animation"
    }
}
