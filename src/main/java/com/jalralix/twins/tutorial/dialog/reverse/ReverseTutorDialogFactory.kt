/*
 * Supplies the dialog request for the reverse tutorial: createFragment returns a new
 * ReverseTutorDialogFragment that carries the tutorial's open source in its arguments bundle.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class ReverseTutorDialogFactory(
    val source: TutorOpenSource,
) : DialogRequest(DialogType.ReverseTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return ReverseTutorDialogFragment().apply {
            // A fresh bundle is built on each call, so each fragment gets its own arguments.
            arguments = Bundle().apply {
                putTutorOpenSource(this, source)
            }
        }
    }
}
