/*
 * Collects season values until the flow ends, handing each one to a SeasonCollector.
 */
package com.jalralix.twins.game.view

import com.jalralix.twins.seasons.Season
import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.listenForLevelChangesCoroutine(flow: Flow<Season>) {
    flow.collect(SeasonCollector(this))
}
