/*
 * Waits for rewarded-ad availability from the advertiser stream and switches the QTE manager to
 * Visible when an ad appears while the manager is waiting for one.
 */
package app.game.qte

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.rx3.asFlow

class RewardedVideoWaiter(
  private val manager: QteManager
) {
  /**
   * Suspends until the observed stream completes or the calling coroutine is cancelled.
   */
  suspend fun waitRewardedVideo() {
    val flow = manager.rewardedVideoManager.adsManager.advertizer.observeRewardedAdStatus().asFlow()
    // Only "ad available" signals pass on, and only while the QTE waits for a rewarded video.
    flow.filter { it }.conflate()
      .collect(
        WaitingFilterCollector(
          VisibleStatusCollector(manager),
          manager
        )
      )
  }

  private class VisibleStatusCollector(
    private val manager: QteManager
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      // The emitted value is ignored; every value that reaches here is true, so it only triggers
      // the state change.
      manager.setState(QteManager.State.Visible)
    }
  }

  private class WaitingFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val manager: QteManager
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      if (manager.visibility == QteManager.State.WaitingRv) {
        downstream.emit(value)
      }
    }
  }
}
