package com.jalralix.twins.debug

import android.view.View
import com.jalralix.twins.databinding.FragmentDebugTweaksBinding

/**
 * Wraps the generated binding's static bind so it can be passed where a function from View is
 * expected.
 */
private object DebugTweaksBindFunction : (View) -> FragmentDebugTweaksBinding {
    override fun invoke(p1: View): FragmentDebugTweaksBinding = FragmentDebugTweaksBinding.bind(p1)
}
