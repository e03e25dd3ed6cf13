/*
 * Queues navigation commands until a Navigator is attached, then replays them in order. dispatch
 * posts each batch to the main looper, so queuing or delivery happens after the caller returns.
 * setNavigator flushes the queue at once, and removeNavigator makes later batches queue again.
 */
package navigation

import android.os.Handler
import android.os.Looper

class CommandBuffer: NavigatorHolder {

    private var navigator: Navigator? = null

    private val pending = arrayListOf<Array<out Command?>>()

    private val handler = Handler(Looper.getMainLooper())

    fun dispatch(vararg commands: Command?) {
        // Commands are kept until a navigator is attached
        handler.post { navigator?.navigate(commands) ?: pending.add(commands) }
    }

    override fun setNavigator(newNavigator: Navigator) {
        navigator = newNavigator
        pending.forEach {
            newNavigator.navigate(it)
        }
        pending.clear()
    }

    override fun removeNavigator() {
        navigator = null
    }

}
