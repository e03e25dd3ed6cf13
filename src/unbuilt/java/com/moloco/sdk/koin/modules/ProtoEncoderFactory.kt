package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.proto.UserAdInteractionEncoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a new UserAdInteractionEncoder on every call. It needs nothing from the scope and
 * ignores any parameters.
 */
internal object ProtoEncoderFactory : (Scope, ParametersHolder) -> UserAdInteractionEncoder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserAdInteractionEncoder {
        return UserAdInteractionEncoder()
    }
}
