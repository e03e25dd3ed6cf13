/*
 * Builds the request for the hint tutorial dialog by creating a HintTutorDialogFragment whose
 * arguments carry the tutor open source.
 */
package com.jalralix.twins.tutorial.dialog.hint

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class HintTutorDialogProvider(
    private val source: TutorOpenSource,
) : DialogRequest(DialogType.HintTutorial) {

    override fun createFragment(): BaseDialogFragment<*> = HintTutorDialogFragment().apply {
        arguments = Bundle().apply {
            // Fragment arguments are kept when the fragment is recreated, so the source stays
            // available after a configuration change.
            putTutorOpenSource(this, source)
        }
    }

}
