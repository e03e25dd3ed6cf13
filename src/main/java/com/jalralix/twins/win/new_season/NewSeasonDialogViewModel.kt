/*
 * Backs the new-season dialog. On creation it logs a win-screen-show event for the Season stored
 * under the dialog's argument key, which may be null if absent. It then registers a
 * FireworkPluginState under its class key.
 */
package com.jalralix.twins.win.new_season

import analytics.EventsManager
import androidx.lifecycle.SavedStateHandle
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.seasons.Season
import firework.FireworkPluginState
import javax.inject.Inject

class NewSeasonDialogViewModel @Inject constructor(
    savedState: SavedStateHandle,
    eventsManager: EventsManager,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    init {
        eventsManager.trackWinScreenShow(
            season = savedState.get<Season>(NewSeasonDialog.ARG_SEASON)
        )
        plugins[FireworkPluginState::class] = FireworkPluginState()
    }

}
