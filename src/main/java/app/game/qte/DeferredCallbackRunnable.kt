package app.game.qte

class DeferredCallbackRunnable(
  private val owner: DeferredCallback
) : Runnable {
  // Fires the timeout callback only while the owner is still active.
  override fun run() {
    // Clearing isActive cancels a timeout whose post is still queued.
    if (owner.isActive) {
      owner.onTimeout()
    }
  }
}
