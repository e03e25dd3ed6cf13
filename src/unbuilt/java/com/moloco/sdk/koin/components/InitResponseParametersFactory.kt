/*
 * Wraps one SDKInitResponse as the only Koin parameter; each invoke returns a new holder for the
 * same response.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.Init.SDKInitResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class InitResponseParametersFactory(
    private val response: SDKInitResponse,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(response)
}
