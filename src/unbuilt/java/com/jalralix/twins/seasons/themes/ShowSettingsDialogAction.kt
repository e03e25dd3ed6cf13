package com.jalralix.twins.seasons.themes

import androidx.fragment.app.FragmentManager
import com.jalralix.twins.settings.SettingsDialogFragment

class ShowSettingsDialogAction(
    private val fragmentManager: FragmentManager
) : () -> Unit {
    override fun invoke() {
        val alreadyExist = fragmentManager.findFragmentByTag(SettingsDialogFragment.TAG) != null

        if (alreadyExist) return

        runCatching {
            SettingsDialogFragment().show(fragmentManager, SettingsDialogFragment.TAG)
        }.fold({}) { error ->
            rn.a_2.a.c(error)
        }
    }
}
