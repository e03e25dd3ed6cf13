/*
 * Dialog view model that exposes the revive state stream from GameToolsController and hands the
 * background manager to BaseDialogViewModel.
 */
package com.jalralix.twins.game.loose

import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import k.b.p3.e_2
import shared.game.core.revive.ReviveState
import shared.game.core.tools.GameToolsController
import javax.inject.Inject

class GameLooseViewModel @Inject constructor(private val gameToolsController: GameToolsController,
                                             dialogBackgroundManager: DialogBackgroundManager
): BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * A getter, so every read asks the controller again instead of caching one stream.
     */
    val reviveState: e_2<ReviveState> get() = gameToolsController.observeReviveState()
}
