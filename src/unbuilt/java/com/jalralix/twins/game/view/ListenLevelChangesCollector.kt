package com.jalralix.twins.game.view

import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import level.Level

suspend fun Flow<Level>.ListenLevelChangesCollector(fragment: GameFragment) {
    collect {
        // Every level republishes its index on the activity's manager; requireActivity throws if
        // detached.
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult( "levelIndex",
             Bundle().apply { putInt("levelIndex", it.index) }
            )
    }
}
