/*
 * Suspends while collecting the level flow and, for every level, sets the "levelIndex" fragment
 * result carrying that level's index.
 */
package com.jalralix.twins.game.view

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import app.levels.entities.Level2

suspend fun Flow<Level2>.ListenLevelChangesCollector(fragment: GameFragment) {
    collect {
        // The result goes to the activity's fragment manager, so listeners registered there
        // receive it, not listeners on this fragment's child manager.
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult( "levelIndex",
             Bundle().apply { putInt("levelIndex", it.levelIndex) }
            )
    }
}
