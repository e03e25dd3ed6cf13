/*
 * Builds the dialog request for the theme tutorial: each createFragment call returns a new
 * ThemeTutorDialogFragment with a fresh arguments Bundle, which carries the constructor's
 * TutorOpenSource written through putTutorOpenSource.
 */
package com.jalralix.twins.tutorial.dialog.theme

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class ThemeTutorDialogFactory(
    val source: TutorOpenSource
) : DialogRequest(
    dialog = DialogType.ThemeTutorial
) {

    override fun createFragment(): BaseDialogFragment<*> {
        return ThemeTutorDialogFragment()
            .apply {
                arguments = Bundle().apply {
                    putTutorOpenSource(this, source)
                }
            }
    }
}
