package com.jalralix.twins.game.vm

import app.levels.entities.Level2
import com.jalralix.twins.seasons.Season
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonMappingCollector(
    private val collector: FlowCollector<Season>,
    private val viewModel: GameViewModel
) : FlowCollector<Level2> {
    override suspend fun emit(value: Level2) {
        // Levels that fall in no configured season are skipped, not emitted.
        val season = viewModel.seasonsManager.getSeasonInfoForLevel(value.levelIndex) ?: return
        collector.emit(season)
    }
}
