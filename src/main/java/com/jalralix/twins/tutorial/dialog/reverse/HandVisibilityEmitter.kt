/*
 * Shows or removes the hand image for each emitted flag; false uses GONE, so the hidden hand takes
 * no layout space.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class HandVisibilityEmitter(
    private val fragment: ReverseTutorDialogFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.extraBinding.imvHand.visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
