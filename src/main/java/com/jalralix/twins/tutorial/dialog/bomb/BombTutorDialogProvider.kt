/*
 * Builds the bomb tutorial dialog request. When asked for a fragment, it creates a
 * BombTutorDialogFragment whose arguments carry the tutorial's open source.
 */
package com.jalralix.twins.tutorial.dialog.bomb

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource

class BombTutorDialogProvider(
    val source: TutorOpenSource,
) : DialogRequest(DialogType.BombTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return BombTutorDialogFragment().apply {
            // Each call makes a new Bundle, so every fragment gets its own arguments.
            arguments = Bundle().also {
                putTutorOpenSource(it, source)
            }
        }
    }
}
