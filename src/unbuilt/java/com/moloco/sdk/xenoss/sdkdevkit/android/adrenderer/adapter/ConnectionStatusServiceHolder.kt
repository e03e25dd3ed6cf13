/*
 * Lazily builds one process-wide connection service on the application context and application
 * scope.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.adapter

import com.moloco.sdk.internal.scheduling.GlobalScopes
import com.moloco.sdk.xenoss.sdkdevkit.android.core.AndroidContextProvider

internal object ConnectionStatusServiceHolder {
    val service by lazy { ConnectionStatusServiceImpl(AndroidContextProvider.getApplicationContext(), GlobalScopes.applicationScope) }
}
