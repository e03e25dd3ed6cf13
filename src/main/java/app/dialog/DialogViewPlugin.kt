package app.dialog

/**
 * State a dialog view model keeps for one plugin of its dialog, keyed by the plugin class.
 */
abstract class DialogViewPlugin
