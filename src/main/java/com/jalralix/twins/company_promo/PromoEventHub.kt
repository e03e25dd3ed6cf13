/*
 * Holds two app-wide shared flows that replay their latest value to each new collector.
 */
package com.jalralix.twins.company_promo

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow

@Singleton
class PromoEventHub @Inject constructor() {
    val events = MutableSharedFlow<Boolean>(replay = 1)
    val actions = MutableSharedFlow<Unit>(replay = 1)
}
