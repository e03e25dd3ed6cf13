/*
 * Shows the freeze booster tutorial: a dialog whose extra content holds a timer, a freeze button
 * and a pointing hand over a game view. After super.onViewCreated, onViewCreated routes button
 * clicks to the view model and collects two view-model flows. Each startFreezeLogic signal goes to
 * FreezeLogicCollector, which animates the hand and fake-clicks the button. Each timerInfo value
 * goes to TimerInfoCollector, which feeds the timer view. Once the show animation ends, the hand
 * is placed over the button and viewModel.onHandShown() is reported.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.game.view.field.GameView
import com.jalralix.twins.game.view.timer.GameTimerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class FreezeTutorDialogFragment :
    Hilt_FreezeTutorDialogFragment<FreezeTutorDialogViewModel>(FreezeTutorDialogViewModel::class) {

    /**
     * Bound through the delegate from the fragment's view, so it is valid only while that view
     * exists.
     */
    internal val extraBinding by viewBinding(ExtraBindingFunction)

    override val contentLayoutId: Int =
        R.layout.dialog_freeze_tutor_extra_content_view

    override val gameTimerView: GameTimerView
        get() = extraBinding.timerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Real taps and the collector's fakeClick both end up at this listener.
        extraBinding.freezeBtn.onButtonClickListener = {
            viewModel.freezeClicked()
        }

        // Each flow gets its own coroutine because collect suspends until the flow ends, so a
        // second collect in the same coroutine would never start; both stop with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.startFreezeLogic
                .collect(FreezeLogicCollector(this@FreezeTutorDialogFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timerInfo
                .collect(TimerInfoCollector(this@FreezeTutorDialogFragment))
        }

        // The snowflakes view gets the button and the extra content container as references.
        gameViewsBinding.snowflakesView.freezeBtn = extraBinding.freezeBtn
        gameViewsBinding.snowflakesView.rootContainer = binding.extraContent
    }

    override fun afterAnimation(shown: Boolean) {
        super.afterAnimation(shown)
        if (shown) {
            with(extraBinding.freezeBtn) {
                visibility = View.VISIBLE
                // Uses the button's coordinates at once only if they are final; otherwise it waits
                // for the next layout pass.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    // Place the hand over the freeze button
                    extraBinding.imvHand.apply {
                        // Example: a button with x=100, width=200, y=500 and height=80 puts the
                        // hand at 120 and 544.
                        translationX = this@with.x + (this@with.width * 0.1f)
                        translationY = this@with.y + (this@with.height * 0.55f)
                        visibility = View.VISIBLE
                    }
                    viewModel.onHandShown()

                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so the hand is placed and onHandShown is reported only
                            // once, not on every later relayout.
                            removeOnLayoutChangeListener(this)

                            extraBinding.imvHand.apply {
                                translationX = v.x + (v.width * 0.1f)
                                translationY = v.y + (v.height * 0.55f)
                                visibility = View.VISIBLE
                            }
                            viewModel.onHandShown()
                        }
                    })
                }
            }
        }
    }

    override fun setupGameViewMargins(layout: ViewGroup?) {
        super.setupGameViewMargins(layout)
        (layout?.findViewById<GameView>(R.id.gameView))?.let { gameView ->

            (gameView.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                val shiftInPx =
                    resources.getDimensionPixelSize(R.dimen.freeze_tutor_game_view_margin_top)
                // Only the top margin is replaced, and the other three are kept as they were.
                lp.setMargins(lp.leftMargin, shiftInPx, lp.rightMargin, lp.bottomMargin)

                // Setting the params again makes the view request a new layout, so the new margin
                // takes effect.
                gameView.layoutParams = lp
            }
        }
    }

    override val title: String
        get() = getString(R.string.booster_freeze_tutorial_title)

    override val message: String
        get() = getString(R.string.booster_freeze_tutorial_subtitle)

    companion object {
        const val TAG = "FreezeTutorDialogFragment"
    }
}
