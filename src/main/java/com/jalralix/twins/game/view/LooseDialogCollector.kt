/*
 * Builds a new GameLooseDialog for each GameOverReason and shows it in the fragment's child
 * fragment manager through showIfAllowed.
 */
package com.jalralix.twins.game.view

import android.os.Bundle
import com.jalralix.twins.dialogs.showIfAllowed
import com.jalralix.twins.loose.GameLooseDialog
import game.event.GameOverReason
import kotlinx.coroutines.flow.FlowCollector

class LooseDialogCollector(
    private val fragment: GameFragment
) : FlowCollector<GameOverReason> {

    override suspend fun emit(value: GameOverReason) {
        val manager = fragment.childFragmentManager
        val dialog = GameLooseDialog().apply {
            val args = Bundle()
            // The reason travels as its enum ordinal, so reordering the GameOverReason constants
            // changes what the dialog reads.
            args.putInt("GameLooseDialog", value.ordinal)
            arguments = args
        }
        // LooseDialogCloser looks the dialog up by this tag.
        dialog.showIfAllowed(manager, "GameLooseDialog")
    }
}
