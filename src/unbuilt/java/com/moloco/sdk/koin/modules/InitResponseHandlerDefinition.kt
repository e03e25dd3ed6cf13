/*
 * Creates an InitResponseHandler from the SDKInitResponse and CoreServices found in the given
 * scope, both looked up by class with no qualifier or parameters. Because the object is private,
 * only this file can reference it.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.internal.InitResponseHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object InitResponseHandlerDefinition : (Scope, ParametersHolder) -> InitResponseHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitResponseHandler {
        return InitResponseHandler(
            scope.get(SDKInitResponse::class, null, null),
            scope.get(CoreServices::class, null, null)
        )
    }
}
