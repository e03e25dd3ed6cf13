/*
 * Flow collector that, on every emitted value, reloads the seasons config into the manager's state
 * and queues image preloads for each season's cover and top decor and each theme's cover.
 */
package com.jalralix.twins.seasons

import com.jalralix.twins.seasons.themes.coverName
import kotlinx.coroutines.flow.FlowCollector

class SeasonsCollector(val manager: SeasonsManager) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        preloadSeasonAssets()
    }

    suspend fun preloadSeasonAssets() {
        // The state is replaced before the loop, so the loop reads the freshly loaded config.
        manager.seasonsState.value = manager.loadConfig()
        manager.seasonsState.value.seasons.forEach { seasonConfig ->
            val seasonInfo = seasonConfig.season
            manager.preloadAsset("${seasonInfo.id}_season_cover")
            manager.preloadAsset("${seasonInfo.id}_top_decor")
            seasonConfig.themes?.forEach { themeInfo ->
                manager.preloadAsset(themeInfo.theme.coverName)
            }
        }
    }
}
