/*
 * Handles the result of a remote config fetch, activating fetched values on success and logging
 * either outcome.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.Logger2

class FetchCompleteListener(
    private val remoteConfig: RemoteConfig,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            remoteConfig.firebaseConfig.activate()
            // Signals OptionFlow collectors to re-read; tryEmit never suspends.
            remoteConfig.updates.tryEmit(Unit)
            Logger2.forest.debug("Firebase: remote config fetched and activated.")
        } else {
            Logger2.forest.debug("Firebase: failed to fetch remote config.")
        }
    }
}
