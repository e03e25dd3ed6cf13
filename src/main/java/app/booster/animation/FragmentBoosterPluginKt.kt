package app.booster.animation

import com.jalralix.twins.dialogs.BaseDialogFragment

/**
 * Registers and looks up the booster animation plugin in a dialog fragment's plugin map, keyed by
 * its class; the lookup returns null when absent.
 */
fun BaseDialogFragment<*>.installBoosterPlugin() {
    plugins[BoosterAnimationPlugin::class] = BoosterAnimationPlugin()
}

fun BaseDialogFragment<*>.getBoosterPlugin() =
    plugins[BoosterAnimationPlugin::class] as? BoosterAnimationPlugin
