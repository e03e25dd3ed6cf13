/*
 * Collects QTE statuses into a QteStatusCollector in the fragment's lifecycle scope, only while
 * resumed.
 */
package com.jalralix.twins.game.view

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import app.game.qte.QteStatus

fun Flow<QteStatus>.setupQteCoroutine(fragment: GameFragment) = fragment.lifecycleScope.launchWhenResumed {
    this@setupQteCoroutine.collect(
            QteStatusCollector(fragment)
    )
}
