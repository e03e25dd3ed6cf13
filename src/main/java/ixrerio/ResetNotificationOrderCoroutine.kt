package ixrerio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SetIxreRioOrderAction

internal class ResetNotificationOrderCoroutine(
    private val ixreRioManager: IxreRioManager
) {

    suspend operator fun invoke() =
        withContext(Dispatchers.IO) {
            // Restarts the gift order at 1; the write runs on the IO dispatcher, off the caller's
            // thread.
            SetIxreRioOrderAction(
                ixreRioManager.generalDataStore,
                1
            )()
        }
}
