/*
 * Injectable dialog view model that only passes its DialogBackgroundManager to
 * BaseDialogViewModel.
 */
package com.jalralix.twins.dialogs

import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import javax.inject.Inject

class StubDialogViewModel @Inject constructor(
        dialogBackgroundManager: DialogBackgroundManager

) : BaseDialogViewModel(dialogBackgroundManager)
