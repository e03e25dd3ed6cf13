/*
 * Publishes the level index of each emitted level as a fragment result on the activity's fragment
 * manager, under "levelIndex" for both the request key and the bundle key.
 */
package com.jalralix.twins.game.view

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import app.levels.entities.Level2

class LevelIndexResultCollector(
    private val fragment: GameFragment,
) : FlowCollector<Level2> {
    override suspend fun emit(value: Level2) {
        val it = value
        // requireActivity throws if the fragment is not attached to an activity, so collection has
        // to stop before the fragment detaches.
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult(
                "levelIndex",
                Bundle().apply { putInt("levelIndex", it.levelIndex) },
            )
    }
}
