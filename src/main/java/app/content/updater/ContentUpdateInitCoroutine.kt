package app.content.updater

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx3.asFlow

suspend fun ContentUpdateManager.initContentUpdates() {
    // update on each return to foreground and on each event of the remote content flow
    combine(
        foregroundObserver.foregroundEvents.filter { it }.asFlow(),
        remoteRepository.contentFlow.onStart { emit(Unit) }
    ) { _, _ -> }
        .collect(EnabledFilterCollector(UpdateCollector(this), this))
}
