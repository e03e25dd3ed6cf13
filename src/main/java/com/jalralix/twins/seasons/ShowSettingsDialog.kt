/*
 * Callable that shows the settings dialog unless one with the same tag is already attached,
 * logging any exception thrown while showing it.
 */
package com.jalralix.twins.seasons

import androidx.fragment.app.FragmentManager
import com.jalralix.twins.settings.SettingsDialogFragment
import timber.log.Timber

class ShowSettingsDialog(val fragmentManager: FragmentManager) : () -> Unit {

    override fun invoke() {
        if (fragmentManager.findFragmentByTag("SettingsDialogFragment") == null) {
            try {
                SettingsDialogFragment().show(fragmentManager, "SettingsDialogFragment")
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }
}
