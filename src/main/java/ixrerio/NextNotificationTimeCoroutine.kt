package ixrerio

import kotlinx.coroutines.flow.first
import app.prefs.IxreRioTimeFlow

/**
 * Reads only the first emitted value, giving a one-time snapshot rather than ongoing updates.
 */
internal class NextNotificationTimeCoroutine(
    private val ixreRioManager: IxreRioManager
) {

    /**
     * Возвращает сохранённое время выдачи следующего ежедневного подарка.
     */
    suspend operator fun invoke() =
        IxreRioTimeFlow(
            ixreRioManager.generalDataStore.dataStore.data,
            ixreRioManager.generalDataStore
        )
            .first()
}
