/*
 * Resolves a TokenSource from Koin on each call, passing the init response as parameters. It uses
 * the component's own scope when the context is a KoinScopeComponent, otherwise its Koin root
 * scope.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.internal.TokenSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition

internal class KoinServiceLambda(
    context: MolocoSDKKoinContext,
    parametersFactory: InitResponseParametersFactory,
) : Function0<TokenSource> {
    private val component: KoinComponent = context
    /**
     * The factory serves directly as the ParametersDefinition because it is a function returning a
     * ParametersHolder.
     */
    private val parameters: ParametersDefinition = parametersFactory

    override fun invoke(): TokenSource {
        return when (component) {
            is KoinScopeComponent -> component.scope.get(parameters = parameters)
            else -> component.getKoin().scopeRegistry.rootScope.get(parameters = parameters)
        }
    }
}
