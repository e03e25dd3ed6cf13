/*
 * Mutable display flags, false by default; construction and copy are module-internal.
 */
package dialogs

@ConsistentCopyVisibility
data class DialogOptions internal constructor(
    var showInFragment: Boolean = false,
    var singleInstance: Boolean = false,
    var waitResumedActivity: Boolean = false,
)
