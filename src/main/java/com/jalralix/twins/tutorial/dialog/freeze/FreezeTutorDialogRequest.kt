/*
 * Builds the request for the freeze tutorial dialog: each createFragment call makes a new
 * FreezeTutorDialogFragment and passes it tutorialSource through the argument Bundle.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import dialogs.DialogRequest
import dialogs.DialogType
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource

class FreezeTutorDialogRequest(
    val tutorialSource: TutorOpenSource
) : DialogRequest(DialogType.FreezeTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return FreezeTutorDialogFragment().apply {
            val args = Bundle()
            // Arguments in a Bundle survive fragment recreation, which constructor parameters
            // would not.
            putTutorOpenSource(args, tutorialSource)
            arguments = args
        }
    }
}
