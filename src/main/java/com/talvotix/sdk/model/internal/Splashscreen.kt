/*
 * Picks a splash subclass from the model's type string: loader, popup or no, each built from its
 * own context fields. When the model has no attributes, DefaultRules.defaultAttributes is used
 * instead.
 */
package com.talvotix.sdk.model.internal

import com.talvotix.sdk.model.SplashscreenModel


sealed class Splashscreen {
    abstract val attributes: Map<String, Any>

    companion object {
        // Any other type string returns null, so callers must handle an unknown splash type.
        internal fun createFromModel(model: SplashscreenModel): Splashscreen? = when (model.type) {
            "loader" ->
                LoaderSplash(model.context.minTime, model.context.maxTime, model.attributes ?: DefaultRules.defaultAttributes)
            "popup" ->
                PopupSplash(model.context.time, model.context.timeout, model.context.maxTime, model.context.isForced, model.attributes ?: DefaultRules.defaultAttributes)
            "no" ->
                NoSplash(model.context.timeout, model.attributes ?: DefaultRules.defaultAttributes)
            else -> null
        }
    }
}
