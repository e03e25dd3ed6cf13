/*
 * Exposes FragmentGameBinding.bind as a View-to-binding function object for callers that expect a
 * function value.
 */
package com.jalralix.twins.game.view

import android.view.View
import com.jalralix.twins.databinding.FragmentGameBinding

object FragmentGameBindFunction : (View) -> FragmentGameBinding {
    override fun invoke(p1: View): FragmentGameBinding = FragmentGameBinding.bind(p1)
}
