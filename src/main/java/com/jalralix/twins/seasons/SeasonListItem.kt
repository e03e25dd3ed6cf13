/*
 * Describes one row of the season list, as SeasonsViewModel builds it from config, levels and
 * asset URLs.
 */
package com.jalralix.twins.seasons

data class SeasonListItem(
    val season: Season,
    val nameResId: Int,
    val coverUrl: String?,
    val topDecorUrl: String?,
    val isAvailable: Boolean,
    val fromLevel: Int,
    val toLevel: Int,
    val showOpenAnimation: Boolean
) {
}
