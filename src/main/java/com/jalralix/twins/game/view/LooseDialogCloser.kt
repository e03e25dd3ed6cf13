/*
 * Closes the GameLooseDialog in the fragment's child fragment manager, found under the same tag
 * that LooseDialogCollector uses to show it.
 */
package com.jalralix.twins.game.view

import com.jalralix.twins.loose.GameLooseDialog
import kotlinx.coroutines.flow.FlowCollector

class LooseDialogCloser(
    private val fragment: GameFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val manager = fragment.childFragmentManager
        val dialog =
            manager.findFragmentByTag("GameLooseDialog") as? GameLooseDialog
        dialog?.closeDialog()
    }
}
