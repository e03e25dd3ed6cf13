/*
 * Builds the spin tutorial dialog request: createFragment makes a new SpinTutorDialogFragment
 * whose arguments carry the source given to the constructor.
 */
package com.jalralix.twins.tutorial.dialog.spin

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class SpinTutorDialogFactory(
    val source: TutorOpenSource
) : DialogRequest(DialogType.SpinTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return SpinTutorDialogFragment().apply {
            arguments = Bundle().apply {
                // Each call builds a fresh fragment and Bundle holding the same source.
                putTutorOpenSource(this, source)
            }
        }
    }
}
