/*
 * Forwards each interface method to the one delegate, casting it to the type that method needs.
 * Casts happen per call, so a delegate of the wrong type throws ClassCastException only when that
 * method runs.
 */
package com.jalralix.twins.debug

import com.yandex.div.core.expression.ExpressionsRuntimeProvider
import com.yandex.div.core.expression.variables.VariableController
import com.yandex.div.evaluable.VariableProvider
import io.bidmachine.media3.exoplayer.trackselection.ExoTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.RandomTrackSelection
import io.bidmachine.media3.exoplayer.trackselection.TrackSelectionUtil
import xj.p_2

// One wrapper serves several interfaces; the delegate's actual type depends on which one is called.
class WrapperAdapter<T>(
    private val delegate: T,
) :
    p_2<Any?>,
    VariableProvider,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory {

    override fun createAdaptiveTrackSelection(
        definition: ExoTrackSelection.Definition
    ): ExoTrackSelection =
        RandomTrackSelection.Factory.a(delegate as RandomTrackSelection.Factory, definition)

    override fun get(name: String): Any? =
        ExpressionsRuntimeProvider.c(delegate as VariableController, name)

    /**
     * Generics are erased, so this cast checks only for Function1; a non-Boolean result fails when
     * returned.
     */
    override fun test(value: Any?): Boolean =
        (delegate as Function1<Any?, Boolean>).invoke(value)
}
