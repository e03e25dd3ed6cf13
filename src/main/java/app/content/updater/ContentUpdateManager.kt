/*
 * Holds the dependencies shared by an update run, plus the updating flag that UpdateCollector sets
 * during a run and EnabledFilterCollector reads.
 */
package app.content.updater

import app.di2.AppScope
import app.lifecycle.ForegroundObserver
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentUpdateManager @Inject constructor(
    val appScope: AppScope,
    val foregroundObserver: ForegroundObserver,
    val bundledUpdater: BundledContentUpdater,
    val remoteRepository: RemoteContentUpdater
) {
    val updating = AtomicBoolean(false)
}
