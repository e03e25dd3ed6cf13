/*
 * Assembles a BidTokenService from a BidTokenConfig passed in the lookup parameters, plus a
 * generator, store, repository and service context resolved from the scope. The config is the only
 * value read from the parameters here, and every other collaborator comes from the container.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.Init
import com.moloco.sdk.internal.bidtoken.BidTokenRepository
import com.moloco.sdk.internal.services.ServiceContext
import com.moloco.sdk.internal.services.bidtoken.BidTokenGenerator
import com.moloco.sdk.internal.services.bidtoken.BidTokenService
import com.moloco.sdk.internal.services.bidtoken.BidTokenStore
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

object BidTokenServiceFactory : Function2<Scope, ParametersHolder, BidTokenService> {
    override fun invoke(scope: Scope, params: ParametersHolder): BidTokenService {
        // Throws DefinitionParameterException naming the type when no BidTokenConfig was passed,
        // before any other dependency is resolved.
        val config = params.getOrNull<Init.SDKInitResponse.BidTokenConfig>(Init.SDKInitResponse.BidTokenConfig::class)
            ?: throw DefinitionParameterException("No value found for type '" + Init.SDKInitResponse.BidTokenConfig::class.getFullName() + "'")
        // The generator is resolved with the same parameters this definition received.
        val generator = scope.get<BidTokenGenerator>(BidTokenGenerator::class, null) { params }
        val store = scope.get<BidTokenStore>(BidTokenStore::class, null, null)
        val repository = scope.get<BidTokenRepository>(BidTokenRepository::class, null, null)
        val serviceContext = scope.get<ServiceContext>(ServiceContext::class, null, null)
        // The constructor takes its arguments in a different order than they are resolved: the
        // repository comes before the store.
        return BidTokenService(generator, config, repository, store, serviceContext)
    }
}
