package app.campaign2

import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.Limits

/**
 * The display limits in force: those of the latest context, or of the default config until one
 * arrives. Null while neither gave any.
 */
internal class LimitsHolder(private val storage: GeneralStorage) {
    var limits: Limits? = null
        private set

    fun initLocal(limits: Limits) {
        this.limits = limits
    }
}
