/*
 * Starts a delayed auto transition on the parent, aimed only at this view, so its next layout
 * change animates; without a ViewGroup parent nothing happens.
 */
package com.jalralix.twins.utils

import android.view.View
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

fun View.animateNextLayout() {
    val parent = parent as? ViewGroup
    if (parent != null) {
        val autoTransition = AutoTransition().also {
            it.addTarget(this)
        }
        TransitionManager.beginDelayedTransition(parent, autoTransition)
    }
}
