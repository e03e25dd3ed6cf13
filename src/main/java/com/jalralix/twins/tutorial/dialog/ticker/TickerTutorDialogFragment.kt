/*
 * Shows the ticker booster tutorial as a dialog, giving the base dialog its title, message and
 * extra content layout, and wiring a ticker button and a timer view from that layout. After the
 * view is created, button clicks go to the view model, and two flows drive the UI: one plays the
 * hand animation and fakes a button click, the other feeds timer info to the timer view. When the
 * show animation ends, the button appears and the hand is placed over it. Only then is the view
 * model told the hand is shown.
 */
package com.jalralix.twins.tutorial.dialog.ticker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogTickerTimerTutorExtraContentViewBinding
import com.jalralix.twins.game.view.field.GameView
import com.jalralix.twins.game.view.timer.GameTimerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tile.connect.matching.game.R

@AndroidEntryPoint
class TickerTutorDialogFragment :
    Hilt_TickerTutorDialogFragment<TickerTutorDialogViewModel>(TickerTutorDialogViewModel::class) {

    override val title: String get() = getString(R.string.booster_ticker_tutorial_title)

    override val message: String get() = getString(R.string.booster_ticker_tutorial_subtitle)

    override val contentLayoutId: Int = R.layout.dialog_ticker_timer_tutor_extra_content_view

    /**
     * Binds the layout named by contentLayoutId, so the timer view, ticker button and hand image
     * all come from it.
     */
    private val extraBinding by viewBinding(DialogTickerTimerTutorExtraContentViewBinding::bind)

    override val gameTimerView: GameTimerView get() = extraBinding.timerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        extraBinding.tickerBtn.onButtonClickListener = {
            viewModel.tickerClicked()
        }

        with(viewModel) {
            // Both collectors run in the view lifecycle scope, so they stop when the dialog's view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                startTickerLogic.collect {
                    extraBinding.imvHand.playAnimation()
                    extraBinding.tickerBtn.fakeClick()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                getTimerInfo().collect {
                    extraBinding.timerView.handleTimerInfo(it)
                }
            }
        }

        // The snowflakes view gets the real button and the extra content container.
        gameViewsBinding.snowflakesView.tickerBtn = extraBinding.tickerBtn
        gameViewsBinding.snowflakesView.rootContainer = binding.extraContent
    }

    override fun afterAnimation(show: Boolean) {
        super.afterAnimation(show)

        if (show) {
            extraBinding.tickerBtn.isVisible = true
            // Place the hand over the ticker button once the button has been laid out
            extraBinding.tickerBtn.doOnLayout {
                // Example: a button at x=100 with width 200 and y=50 with height 80 puts the hand
                // at (240, 90), right of centre and at mid height.
                extraBinding.imvHand.translationX =
                    it.x + (it.width * 0.7f)
                extraBinding.imvHand.translationY =
                    it.y + (it.height * 0.5f)
                extraBinding.imvHand.isVisible = true

                // This runs only after the hand is placed, so the view model never acts on a
                // hidden or unplaced hand.
                viewModel.onHandShown()
            }
        }
    }

    override fun setupGameViewMargins(container: ViewGroup?) {
        super.setupGameViewMargins(container)
        // Does nothing if the container or the game view is null. The cast below throws if the
        // game view's parent is not a ConstraintLayout.
        val gameView: GameView? = container?.findViewById(R.id.gameView)
        gameView?.apply {
            val params: ConstraintLayout.LayoutParams =
                layoutParams as ConstraintLayout.LayoutParams
            val szTickerTopMargin =
                resources.getDimensionPixelSize(R.dimen.freeze_tutor_game_view_margin_top)
            // Keeps the left and right margins and sets the top and bottom margins to the same
            // value.
            params.setMargins(
                params.leftMargin,
                szTickerTopMargin,
                params.rightMargin,
                szTickerTopMargin
            )
            layoutParams = params
        }
    }

    companion object {
        const val TAG = "TickerTimerTutorDialogFragment"
    }
}
