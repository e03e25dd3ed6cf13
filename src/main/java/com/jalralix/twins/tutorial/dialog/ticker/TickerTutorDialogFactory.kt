/*
 * Builds the ticker tutorial dialog on request: each createFragment call makes a new
 * TickerTutorDialogFragment and stores the given TutorOpenSource in its arguments Bundle.
 */
package com.jalralix.twins.tutorial.dialog.ticker

import android.os.Bundle
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource
import dialogs.DialogRequest
import dialogs.DialogType

class TickerTutorDialogFactory(private val source: TutorOpenSource) : DialogRequest(DialogType.TickerTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return TickerTutorDialogFragment()
            .apply {
                // Arguments are set before the fragment is shown, so the source comes back with
                // them if the system recreates the fragment.
                val args = Bundle()
                putTutorOpenSource(args, source)
                arguments = args
            }
    }
}
