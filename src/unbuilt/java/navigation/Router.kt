package navigation

import app.navigation.ScreenRouter

/**
 * Commands are not run here; they go to this router's own buffer.
 */
internal abstract class Router {
    private val buffer = CommandBuffer()
    private val holders: MutableMap<ScreenRouter, RouterHolder<Router>> = mutableMapOf()

    fun dispatch(vararg commands: Command?) {
        buffer.dispatch(*commands)
    }
}
