/*
 * Fetches the BidTokenConfigProvider registered under the Koin qualifier "disabled" through the
 * SDK's Koin context; Koin throws if no such definition exists.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.internal.services.bidtoken.BidTokenConfigProvider
import org.koin.core.component.get
import org.koin.core.qualifier.named

internal object BidTokenServiceResolver {
    fun getDisabledBidTokenService(context: MolocoSDKKoinContext): BidTokenConfigProvider {
        val qualifier = named("disabled")
        return context.get(qualifier)
    }
}
