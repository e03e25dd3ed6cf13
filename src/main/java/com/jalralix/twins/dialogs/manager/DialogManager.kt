/*
 * Shows dialog fragments on the activity that ActivityDepended currently supplies, either at once
 * or queued until that activity resumes. show builds DialogOptions from the caller's block and
 * either queues the request or passes it to showImmediate. onActivityResume shows the queued
 * requests in insertion order, and onDestroy drops them. close removes a dialog from the queue and
 * closes any fragment with its tag.
 */
package com.jalralix.twins.dialogs.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.dialogs.showAllowingStateLoss
import com.jalralix.twins.dialogs.showIfAllowed
import dialogs.DialogOptions
import dialogs.DialogRequest
import dialogs.DialogType
import tile.connect.matching.game.R
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogManager @Inject constructor() : ActivityDepended() {

    // Dialogs postponed until the activity is resumed
    private val pendingDialogs = LinkedList<PendingDialog>()

    override fun onActivityResume() {
        super.onActivityResume()
        pendingDialogs.forEach { pending ->
            showImmediate(pending.dialog, pending.dialogCreator, pending.options)
        }
        // The queue is cleared even for entries that showImmediate skipped, such as when
        // fragmentContainer holds no fragment, so those requests are dropped rather than retried.
        pendingDialogs.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingDialogs.clear()
    }

    fun close(dialog: DialogType) {
        // Matches by identity, so queued requests for this exact DialogType instance are removed,
        // while equal but distinct instances stay.
        pendingDialogs.removeAll { it.dialog === dialog }
        activity?.supportFragmentManager?.let {
            closeDialogIn(it, dialog)
        }
        // showInFragment decides which manager received the dialog, so both managers are searched
        // by tag.
        activity?.supportFragmentManager
            ?.findFragmentById(R.id.fragmentContainer)
            ?.childFragmentManager
            ?.let {
                closeDialogIn(it, dialog)
            }
    }

    private fun closeDialogIn(manager: FragmentManager, dialog: DialogType) {
        val fragment = manager.findFragmentByTag(dialog.tag)
        if (fragment is BaseDialogFragment<*>) {
            fragment.closeDialog()
        }
    }

    private fun showImmediate(dialog: DialogType, dialogCreator: DialogRequest, options: DialogOptions) {
        val activity = this.activity ?: return

        val fragmentManager = if (options.showInFragment) {
            // With showInFragment, the dialog goes to the child manager of the fragment in
            // fragmentContainer; if that container is empty, nothing is shown.
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) ?: return
            fragment.childFragmentManager ?: return
        } else {
            activity.supportFragmentManager
        }

        val baseDialog = dialogCreator.createFragment()
        if (options.singleInstance) {
            baseDialog.showIfAllowed(fragmentManager, dialog.tag)
        } else {
            baseDialog.showAllowingStateLoss(fragmentManager, dialog.tag)
        }
    }

    fun show(
        dialogCreator: DialogRequest,
        block: (DialogOptions.() -> Unit)? = null
    ) {
        // Without an activity the request is neither shown nor queued.
        val activity = this.activity ?: return
        val options = DialogOptions().apply {
            block?.invoke(this)
        }

        val waitResumedActivity = options.waitResumedActivity
        val dialog = dialogCreator.dialog
        // Queues only when waiting was requested and the lifecycle is below RESUMED, for example
        // STARTED.
        if (waitResumedActivity && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingDialogs.add(PendingDialog(dialog, dialogCreator, options))
        } else {
            showImmediate(dialog, dialogCreator, options)
        }
    }

    data class PendingDialog(
        val dialog: DialogType,
        val dialogCreator: DialogRequest,
        val options: DialogOptions
    )
}
