/*
 * Each invoke packs app key, mediation info and bid-token config into a Koin ParametersHolder in
 * that order, so definitions reading parameters by position receive them as given.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.publisher.MediationInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class BidTokenParametersFactory(
    private val appKey: String,
    private val mediationInfo: MediationInfo,
    private val bidTokenConfig: SDKInitResponse.BidTokenConfig,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(appKey, mediationInfo, bidTokenConfig)
}
