/*
 * A callable action that closes the Pause dialog first and then opens the given tutorial, with
 * LEVEL recorded as where it was opened from.
 */
package com.jalralix.twins.tutorial

import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import dialogs.DialogType

class ShowTutorialAction(
    private val manager: InGameTutorialManager,
    private val type: TutorialType
) : () -> Unit {
    override fun invoke() {
        manager.dialogManager.close(DialogType.Pause)
        manager.openTutorial(type, TutorOpenSource.LEVEL)
    }
}
