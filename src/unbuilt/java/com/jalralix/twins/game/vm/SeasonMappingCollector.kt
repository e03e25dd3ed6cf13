package com.jalralix.twins.game.vm

import levels.Level2
import com.jalralix.twins.seasons.Season
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonMappingCollector(
    private val collector: FlowCollector<Season>,
    private val viewModel: GameViewModel
) : FlowCollector<Level2> {
    override suspend fun emit(value: Level2) {
        // Levels whose season id has no known season are skipped, not emitted.
        val season = viewModel.seasonsManager.findSeason(value.seasonId) ?: return
        collector.emit(season)
    }
}
