package dialogs

import com.jalralix.twins.dialogs.BaseDialogFragment

/**
 * Abstract representation of the dialog's request
 */
abstract class DialogRequest(
    val dialog: DialogType,
) {
    abstract fun createFragment(): BaseDialogFragment<*>
}
