/*
 * Builds the request for the shuffle tutorial dialog; when asked for its fragment, it creates a
 * ShuffleTutorDialogFragment and stores the given open source in that fragment's argument Bundle.
 */
package com.jalralix.twins.tutorial.dialog.shuffle

import android.os.Bundle

import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.tutorial.dialog.TutorOpenSource
import com.jalralix.twins.tutorial.dialog.putTutorOpenSource

import dialogs.DialogRequest
import dialogs.DialogType

class ShuffleTutorDialogFactory(
    val source: TutorOpenSource,
): DialogRequest(dialog = DialogType.ShuffleTutorial) {

    override fun createFragment(): BaseDialogFragment<*> {
        return ShuffleTutorDialogFragment()
            .apply {
                // Arguments are attached before the fragment is returned, so the source is kept
                // through fragment recreation.
                arguments = Bundle().also { b ->
                    putTutorOpenSource(b, source)
                }
            }
    }
}
