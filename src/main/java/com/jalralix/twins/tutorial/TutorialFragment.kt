/*
 * Drives a tutorial screen by collecting the view model's flows into the views: the title, body,
 * skip button, hand pointer, game view state, disabled items and the completion dialog. Game view
 * events go back to the view model through a listener, while state changes flow from the view
 * model into the game view. The game view's offset in its parent is captured at its first layout,
 * and only then is the view model told the game view is ready. The hand pointer uses that offset
 * to sit over a tile.
 */
package com.jalralix.twins.tutorial

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.FragmentTutorialBinding
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.utils.runOnMainThread
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import logging.Logger
import tile.connect.matching.game.R
import com.jalralix.twins.dialogs.BaseDialogFragment

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment<TutorialViewModel>(
    R.layout.fragment_tutorial,
    TutorialViewModel::class),
    TutorialCompleteDialog.TutorialCompleteCallbacksProvider {

    private val binding by viewBinding(FragmentTutorialBinding::bind)
    /**
     * Offset of the game view within its parent, set at first layout; until then both stay 0, so a
     * highlight handled earlier would be placed without the offset.
     */
    private var gameViewLeft = 0
    private var gameViewTop = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.titleFlow.collect { title ->
                binding.tvTitle.setText(title)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bodyFlow.collect { body ->
                binding.tvBody.setText(body)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showSkipBtnFlow.collect { showBtn ->
                binding.btnSkip.isInvisible = !showBtn
                binding.btnSkip.isClickable = showBtn
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.clickHighlightChange.collect {
                handleClickHighLight(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.showTutorialCompleteDialog.collect {
                val fm = childFragmentManager
                // The tag lookup stops a second dialog from being stacked if the flow emits again,
                // and any failure from show is logged rather than thrown.
                runOnMainThread {
                    // Show the dialog only if it is not already shown
                    if (fm.findFragmentByTag("TutorialCompleteDialog") == null) {
                        try {
                            TutorialCompleteDialog().show(fm, "TutorialCompleteDialog")
                        } catch (e: Throwable) {
                            Logger.error(e)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.gameStateChange.collect {
                binding.gameView.applyChange(it)
            }
        }

        binding.gameView.gameEventsListener = { event ->
            viewModel.gameEvent(event)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.disabledItemsFlow.collect {
                binding.gameView.disabledItems = it
            }
        }

        binding.gameView.setEffectViews(
            binding.explosionView,
            binding.lineView,
            binding.starsView,
            binding.failureLabelsView,
            binding.snowflakesView,
            null
        )

        // After view layout
        binding.gameView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself, so the offset capture and onGameViewReady run once,
                // on the first layout pass only.
                view.removeOnLayoutChangeListener(this)
                gameViewLeft = view.left
                gameViewTop = view.top
                viewModel.onGameViewReady()
            }
        })

        binding.seasonDecorView.season = Season.Summertime
        binding.btnSkip.setSoundClickListener { viewModel.onSkipClicked() }
        // Called last, after every collector is launched and both listeners are set, so the view
        // model starts with the fragment already wired to receive its updates.
        viewModel.onViewCreationCompleted()
    }

    override fun tutorialCompleteDialogCallbacks() = object : TutorialCompleteDialog.TutorialCompleteCallback {
        // Dismissing the dialog falls back to the shared default cancel handling, while a close
        // request starts play through the view model.
        override fun onDismissed() = BaseDialogFragment.DismissCallback.DefaultCallbacks.onCancelDialog()
        override fun onCloseRequested() = viewModel.onPlayClicked()
    }

    /**
     * TutorialDefaults hides the hand and returns early. For a tile highlight, centerOf gives the
     * tile centre inside the game view, and the stored offset shifts it out by the game view's
     * position: a centre of (120, 80) in a game view at left 16, top 200 yields a translation of
     * (136, 280).
     */
    private fun handleClickHighLight(highlight: TutorialHighlight) {
        binding.imvHand.isInvisible = highlight is TutorialDefaults
        if (binding.imvHand.isInvisible) {
            return
        }
        // The hand is placed relative to the game view's offset in its parent
        val point = when (highlight) {
            is TileClickHighlight -> {
                binding.gameView.centerOf(highlight.tilePosition).let {
                    Point(it.x.toInt() + gameViewLeft, it.y.toInt() + gameViewTop)
                }
            }
            is TutorialDefaults -> Point()
        }
        binding.imvHand.translationX = point.x.toFloat()
        binding.imvHand.translationY = point.y.toFloat()
    }
}
