/*
 * Builds a BidTokenInfoProvider for a Koin definition. AppInfo and ClockSource are taken from the
 * container, while a MediationInfo and a String must come from the parameters supplied at lookup
 * time.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.bidtoken.BidTokenInfoProvider
import com.moloco.sdk.publisher.MediationInfo
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import si.ClockSource

object BidTokenFactory : Function2<Scope, ParametersHolder, BidTokenInfoProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): BidTokenInfoProvider {
        // No qualifier and no parameters are passed, so the unnamed definitions of these types are
        // used.
        val appInfo = scope.get<AppInfo>(AppInfo::class, null, null)
        val clockSource = scope.get<ClockSource>(ClockSource::class, null, null)
        // A missing parameter throws DefinitionParameterException naming the expected type,
        // instead of passing null to the constructor.
        val manager = params.getOrNull<MediationInfo>(MediationInfo::class)
            ?: throw DefinitionParameterException("No value found for type '" + MediationInfo::class.getFullName() + "'")
        val identifier = params.getOrNull<String>(String::class)
            ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
        return BidTokenInfoProvider(appInfo, clockSource, manager, identifier)
    }
}
