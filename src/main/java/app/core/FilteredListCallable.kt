/*
 * Returns the subset of the manager's tracked app ids that are currently installed on the device,
 * checked one by one.
 */
package app.core

import app.util.isPackageInstalled
import java.util.concurrent.Callable

internal class FilteredListCallable(private val manager: CampaignSdk) : Callable<Set<String>> {

    override fun call(): Set<String> {
        val app = manager.application
        val filtered = mutableListOf<String>()
        manager.trackedAppIds.forEach { packageName ->
            if (app.isPackageInstalled(packageName)) {
                filtered.add(packageName)
            }
        }
        return filtered.toSet()
    }

}
