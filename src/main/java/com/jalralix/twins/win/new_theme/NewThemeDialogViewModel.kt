/*
 * Backs the new-theme dialog. On creation it registers a FireworkPluginState under its class key.
 * It then logs a win-screen-show event for the ThemeCategory stored under the dialog's argument
 * key. That value is null if the key is absent.
 */
package com.jalralix.twins.win.new_theme

import analytics.EventsManager
import androidx.lifecycle.SavedStateHandle
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.seasons.themes.ThemeCategory
import firework.FireworkPluginState
import javax.inject.Inject

class NewThemeDialogViewModel @Inject constructor(
    dialogBackgroundManager: DialogBackgroundManager,
    savedState: SavedStateHandle,
    eventsManager: EventsManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    init {
        plugins[FireworkPluginState::class] = FireworkPluginState()
        eventsManager.trackWinScreenShow(
            theme = savedState.get<ThemeCategory>(NewThemeDialog.ARG_THEME)
        )
    }

}
