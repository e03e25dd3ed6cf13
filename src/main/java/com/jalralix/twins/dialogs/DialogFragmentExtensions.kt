package com.jalralix.twins.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog only once per tag: nothing happens while a fragment with the tag is present,
 * or when the manager has already saved its state.
 */
fun DialogFragment.showIfAllowed(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
    show(manager, tag)
}

/**
 * Shows the dialog even after the manager saved its state; the dialog may then be lost on restore.
 */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    manager.beginTransaction()
        .add(this, tag)
        .commitAllowingStateLoss()
}

/**
 * Shows the dialog unless the manager already saved its state, when a commit would throw.
 */
fun DialogFragment.launchDialog(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved) return
    show(manager, tag)
}
