package dialogs

import com.jalralix.twins.dialogs.manager.DialogManager

/**
 * Extension for show dialog with default settings
 */
fun DialogManager.showDialog(request: DialogRequest) {
    show(request) {
        singleInstance = true
        showInFragment = true
    }
}
