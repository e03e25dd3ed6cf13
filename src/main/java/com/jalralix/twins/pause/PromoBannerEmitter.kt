/*
 * Hands each promo banner event to the view model's promoBannerData with postValue, which may be
 * called off the main thread.
 */
package com.jalralix.twins.pause

import com.jalralix.twins.gandalf.PromoFlowEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PromoBannerEmitter(private val model: GamePauseViewModel) : FlowCollector<PromoFlowEvent> {
    override suspend fun emit(value: PromoFlowEvent) {
        model.promoBannerData.postValue(value)
    }
}
