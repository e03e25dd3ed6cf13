package app.booster.animation

import app.inapps.ProductBonusController
import com.jalralix.twins.dialogs.BaseDialogViewModel

/**
 * Stores the booster state in a dialog view model's plugin map keyed by its class, replacing any
 * earlier entry; the lookup returns null when absent.
 */
fun BaseDialogViewModel.installBoosterState(bonusController: ProductBonusController) {
    plugins[BoosterPluginState::class] = BoosterPluginState(bonusController)
}

fun BaseDialogViewModel.getBoosterState() =
    plugins[BoosterPluginState::class] as? BoosterPluginState
