/*
 * Empty dialog plugin type that FireworkViewPlugin uses as its view-model class.
 */
package firework

import app.dialog.DialogViewPlugin

class FireworkPluginState : DialogViewPlugin() {

}
