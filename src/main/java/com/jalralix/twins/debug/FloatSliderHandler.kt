package com.jalralix.twins.debug

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launched in the fragment's lifecycleScope, so the suspend call is cancelled when that scope
 * ends.
 */
class FloatSliderHandler(private val fragment: DebugTweaksFragment) : (Number) -> Unit {
    override fun invoke(value: Number) {
        fragment.lifecycleScope.launch {
            fragment.debugDataStore.setLevelTimeMultiplier(value.toFloat())
        }
    }
}
