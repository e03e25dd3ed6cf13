/*
 * Holds state for a delayed timeout on the main thread: active and paused flags, timing values and
 * the callback to run.
 */
package app.game.qte

import android.os.Handler
import android.os.Looper

class DeferredCallback {
  var isActive: Boolean = false
  var isPaused: Boolean = false
  var onTimeout: () -> Unit = EmptyAction
  var showTime: Long = 0L
  var delayTime: Long = 0L
  var pausedTime: Long = 0L

  val handler: Handler = Handler(Looper.getMainLooper())

  private object EmptyAction : () -> Unit {
    override fun invoke() {}
  }
}
