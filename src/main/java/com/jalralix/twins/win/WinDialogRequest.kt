/*
 * Builds the win dialog fragment, passing the level id under the "arg_level_id" key that
 * GameWinViewModel reads from its saved state.
 */
package com.jalralix.twins.win

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType

class WinDialogRequest(val levelId: String) : DialogRequest(DialogType.Win) {

    override fun createFragment(): BaseDialogFragment<*> {
        return GameWinDialog().apply {
            arguments = Bundle().apply {
                putString("arg_level_id", levelId)
            }
        }
    }
}
