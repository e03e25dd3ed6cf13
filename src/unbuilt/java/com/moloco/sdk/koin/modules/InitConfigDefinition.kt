/*
 * Builds an InitTrackingApi for a Koin scope from the Android package name and the shared
 * persistent transport, ignoring the scope and parameters it receives; the companion holds one
 * reusable instance.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.xenoss.sdkdevkit.android.core.AndroidContextProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder
import com.moloco.sdk.internal.services.init.InitTrackingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InitConfigDefinition : (Scope, ParametersHolder) -> InitTrackingApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitTrackingApi {
        // The transport value is cast to PersistentTransport, so any other type throws
        // ClassCastException here.
        return InitTrackingApi(
            AndroidContextProvider.get(null).packageName,
            PersistentTransportHolder.lazyTransport.value as PersistentTransport
        )
    }

    companion object {
        val instance = InitConfigDefinition()
    }
}
