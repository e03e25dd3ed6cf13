package com.jalralix.twins.game.view

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector
import level.Level

class LevelIndexResultCollector(
    private val fragment: GameFragment,
) : FlowCollector<Level> {
    override suspend fun emit(value: Level) {
        val it = value
        // Request key and bundle key are both "levelIndex", so listeners must use them;
        // requireActivity throws when detached.
        fragment.requireActivity().supportFragmentManager
            .setFragmentResult(
                "levelIndex",
                Bundle().apply { putInt("levelIndex", it.index) },
            )
    }
}
