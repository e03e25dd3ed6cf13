/*
 * Applies each emitted season to the game screen: the rain view receives it through a property
 * assignment, and the decor view is asked to animate to it.
 */
package com.jalralix.twins.game.view

import com.jalralix.twins.seasons.Season
import kotlinx.coroutines.flow.FlowCollector

class SeasonCollector constructor(
    private val fragment: GameFragment
) : FlowCollector<Season> {
    override suspend fun emit(value: Season) {
        val season = value
        fragment.binding.seasonRainView.season = season
        fragment.binding.seasonDecorView.animateSeason(season)
    }
}
