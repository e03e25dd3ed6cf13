/*
 * Appends UserTracker to a definition's secondary types, so lookups of that type resolve it.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UserTracker
import org.koin.core.definition.BeanDefinition

val UserTrackerSingleBinding: BeanDefinition<*>.() -> Unit = {
    secondaryTypes = secondaryTypes + UserTracker::class
}
