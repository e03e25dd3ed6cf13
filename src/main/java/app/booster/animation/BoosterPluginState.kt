/*
 * Shared state for the booster plugin: the pending bonus, the active flag checked before
 * animating, and the controller that removes the bonus.
 */
package app.booster.animation

import app.dialog.DialogViewPlugin
import app.inapps.ProductBonusController
import com.jalralix.twins.inapps.model.ProductBonus

class BoosterPluginState(
    val bonusController: ProductBonusController
) : DialogViewPlugin() {
    var active: Boolean = false
    var bonus: ProductBonus? = null
}
