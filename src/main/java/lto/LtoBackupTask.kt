/*
 * Saves the given offer list as one cache model through the manager's storage; backupState runs it
 * on the io scheduler. The list is held by reference, so what gets saved is whatever the list
 * contains when call runs.
 */
package lto

import com.talvotix.sdk.model.LtoCacheModel
import com.talvotix.sdk.model.LtoInfo
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

internal class LtoBackupTask(val manager: LtoManager, state: CopyOnWriteArrayList<LtoInfo>) : Callable<Unit> {

    val state: List<LtoInfo> = state

    override fun call() {
        manager.storage.save(LtoCacheModel(state))
    }
}
