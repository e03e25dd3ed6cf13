/*
 * Loads the context storage from the manager and saves the given campaigns context to it when
 * called.
 */
package app.core

import com.talvotix.sdk.model.CampaignsContext
import java.util.concurrent.Callable

internal class ContextStoreCallable(private val manager: CampaignSdk, private val context: CampaignsContext) : Callable<Unit> {

    override fun call() {
        val contextStorage = manager.contextStorage.value
        contextStorage.save(context)
    }
}
