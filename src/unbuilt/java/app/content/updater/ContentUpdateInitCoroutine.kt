package app.content.updater

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import mm.e_2

suspend fun ContentUpdateManager.initContentUpdates() {
    // update on each return to foreground and on each event of the remote content flow
    combine(
        e_2.a(foregroundObserver.foregroundEvents.filter { it }),
        remoteRepository.contentFlow.onStart { emit(Unit) }
    ) { _, _ -> }
        .collect(EnabledFilterCollector(UpdateCollector(this), this))
}
