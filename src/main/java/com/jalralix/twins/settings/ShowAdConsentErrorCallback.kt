/*
 * Adapts consent-form completion into an event on the settings error flow.
 */
package com.jalralix.twins.settings

import consent.ConsentFormError
import kotlinx.coroutines.flow.MutableSharedFlow

class ShowAdConsentErrorCallback(
    private val showAdConsentError: MutableSharedFlow<Unit>
) : (ConsentFormError?) -> Unit {

    override fun invoke(error: ConsentFormError?) {
        // Emits for any argument, null included.
        showAdConsentError.tryEmit(Unit)
    }
}
