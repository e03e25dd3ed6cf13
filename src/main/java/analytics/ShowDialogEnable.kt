/*
 * Setter for dialog options that sets waitResumedActivity to true on the options it is given.
 */
package analytics

import dialogs.DialogOptions

object ShowDialogEnable : (DialogOptions) -> Unit {
    override fun invoke(options: DialogOptions) {
        options.waitResumedActivity = true
    }
}
