/*
 * Adds UserIdStorage as an additional type under which the definition can be resolved.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UserIdStorage
import org.koin.core.definition.BeanDefinition

internal val UserTrackerOptions: BeanDefinition<*>.() -> Unit = {
    secondaryTypes = secondaryTypes + UserIdStorage::class
}
