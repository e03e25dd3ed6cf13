/*
 * Builds the hammer tutorial dialog request. It creates a HammerTutorDialogFragment and passes
 * source into a new Bundle that is set as the fragment's arguments, so the value survives fragment
 * recreation.
 */
package com.jalralix.twins.tutorial.dialog.hammer

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class HammerTutorDialogFactory(
    val source: TutorOpenSource
    ) : DialogRequest(DialogType.HammerTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return HammerTutorDialogFragment().apply {
            arguments = Bundle().apply { putTutorOpenSource(this, source) }
        }
    }
}
