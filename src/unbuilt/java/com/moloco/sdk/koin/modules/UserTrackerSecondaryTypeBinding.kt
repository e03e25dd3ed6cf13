/*
 * Adds UserIdSource to a definition's secondary types, keeping existing ones, so it also resolves
 * that type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UserIdSource
import org.koin.core.definition.BeanDefinition

val UserTrackerSecondaryTypeBinding: BeanDefinition<*>.() -> Unit = {
    secondaryTypes = secondaryTypes + UserIdSource::class
}
