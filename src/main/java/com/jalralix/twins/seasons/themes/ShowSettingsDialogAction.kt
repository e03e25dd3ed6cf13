/*
 * Shows the settings dialog through the given FragmentManager. It skips the call when a dialog
 * with that tag is already attached, and logs any failure from show.
 */
package com.jalralix.twins.seasons.themes

import androidx.fragment.app.FragmentManager
import com.jalralix.twins.settings.SettingsDialogFragment
import timber.log.Timber

class ShowSettingsDialogAction(
    private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        val alreadyExist = fragmentManager.findFragmentByTag(SettingsDialogFragment.TAG) != null

        if (alreadyExist) return

        // show can throw, for example after the fragment state is saved, so the error is logged
        // instead of crashing.
        runCatching {
            SettingsDialogFragment().show(fragmentManager, SettingsDialogFragment.TAG)
        }.fold({}) { error ->
            Timber.e(error)
        }
    }
}
