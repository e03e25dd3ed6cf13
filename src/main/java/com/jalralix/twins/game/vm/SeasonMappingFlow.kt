/*
 * Turns a stream of levels into a stream of seasons by wrapping each downstream collector in a
 * SeasonMappingCollector.
 */
package com.jalralix.twins.game.vm

import app.levels.entities.Level2
import com.jalralix.twins.seasons.Season
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonMappingFlow(
    private val flow: Flow<Level2>,
    private val viewModel: GameViewModel
) : Flow<Season> {
    override suspend fun collect(collector: FlowCollector<Season>) {
        flow.collect(SeasonMappingCollector(collector, viewModel))
    }
}
