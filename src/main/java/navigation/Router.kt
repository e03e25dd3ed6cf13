package navigation

import app.navigation.ScreenRouter

/**
 * Commands are not run here; they go to this router's own buffer.
 */
abstract class Router {
    private val buffer = CommandBuffer()
    private val holders: MutableMap<ScreenRouter, RouterHolder<Router>> = mutableMapOf()

    /**
     * The buffer seen as the holder the activity attaches its navigator to.
     */
    val navigatorHolder: NavigatorHolder
        get() = buffer

    fun dispatch(vararg commands: Command?) {
        buffer.dispatch(*commands)
    }
}
