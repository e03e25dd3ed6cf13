/*
 * Creates a new BidTokenEncoder on every call and ignores both the scope and any lookup
 * parameters.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.bidtoken.BidTokenEncoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BidTokenHolderFactory : Function2<Scope, ParametersHolder, BidTokenEncoder> {
    override fun invoke(scope: Scope, params: ParametersHolder): BidTokenEncoder {
        return BidTokenEncoder()
    }
}
