/*
 * Turns each emitted QTE status into updates of the fragment's qteViewManager, comparing it with
 * the stored state so that only changes do work: showing, hiding, pausing or resuming. Every path
 * ends by storing the new status as state for the next comparison.
 */
package com.jalralix.twins.game.view

import android.graphics.drawable.BitmapDrawable
import animation.cancelAndClear
import app.booster2.BoosterType
import kotlinx.coroutines.flow.FlowCollector
import app.game.qte.QteStatus
import tile.connect.matching.game.R

class QteStatusCollector(private val fragment: GameFragment) : FlowCollector<QteStatus> {
    override suspend fun emit(value: QteStatus) {
        display(value)
    }

    private fun display(qteStatus: QteStatus) {
        with(fragment.qteViewManager) {
            // Shown after being hidden or never seen: slide in, fill in title, badge and progress,
            // and start the animations only when not paused.
            if (qteStatus.isVisible && (state == null || !state!!.isVisible)) {
                animateSlide(qteStatus.isVisible)
                // A missing product or bonus shows +0.
                titleView?.text = "+${qteStatus.product?.productBonus?.totalAmount ?: 0}"
                iconView?.let {
                    // A null booster yields null here and falls through to the hint badge.
                    val resId = when (qteStatus.booster?.ordinal?.plus(1)) {
                        BoosterType.SHUFFLE.ordinal.plus(1) -> R.drawable.shuffle_badge_bg
                        BoosterType.THEME.ordinal.plus(1) -> R.drawable.theme_badge_bg
                        BoosterType.WAND.ordinal.plus(1) -> R.drawable.ticker_badge_bg
                        BoosterType.FREEZE.ordinal.plus(1) -> R.drawable.freeze_badge_bg
                        else -> R.drawable.hint_badge_bg
                    }
                    it.setImageResource(resId)
                    // Only bitmap drawables get filtering and anti-aliasing; other drawable types
                    // are left as they are.
                    val drawable = it.drawable as? BitmapDrawable
                    drawable?.isFilterBitmap = true
                    drawable?.setAntiAlias(true)
                }
                progressView?.setProgress(1f)
                if (!qteStatus.isPaused) {
                    startIdleAnimation()
                    startCountdown(qteStatus)
                }
                state = qteStatus
                return
            } else if (!qteStatus.isVisible && state?.isVisible == true) {
                animateSlide(qteStatus.isVisible)
                countdownAnimator?.cancelAndClear()
                countdownAnimator = null
                idleAnimatorSet?.cancelAndClear()
                idleAnimatorSet = null
                state = qteStatus
                return
            } else if (qteStatus.isPaused && state?.isPaused == false && state?.isVisible == true) {
                countdownAnimator?.cancelAndClear()
                countdownAnimator = null
                idleAnimatorSet?.cancelAndClear()
                idleAnimatorSet = null
                state = qteStatus
                return
            } else if (!qteStatus.isPaused && state?.isPaused == true && state?.isVisible == true) {
                startIdleAnimation()
                startCountdown(qteStatus)
            }
            state = qteStatus
        }
    }


}
