/*
 * Runs the game screen: when the view is created it wires each part of the UI by launching
 * collectors of view model flows in the view's lifecycle scope and sending clicks and game events
 * back to the view model. The dialogs it hosts get their callbacks from this fragment through
 * provider interfaces, and each callback forwards to one view model method. The injected QTE
 * controller and banner manager keep references to this fragment's views, and those references are
 * cleared when the view is destroyed. The view model is told that setup is done only after every
 * collector and listener is in place. A top-level helper shows a tip message through the injected
 * highlighter or clears all highlights.
 */
package com.jalralix.twins.game.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsComponents
import analytics.ReviveScreen
import app.banner.BannerHolder
import app.banner.BannerManager
import app.booster2.BoosterAmount
import app.booster2.BoosterType
import app.campaign.EventResult
import app.campaign.FlagPair
import app.dalrovel.ShowTip
import app.dalrovel.TipAction
import app.ui.animation.QteAnimationController
import com.jalralix.twins.game.view.tips.TipsDimView
import ads.inter.InterVideoManager
import dialogs.showDialog
import game.event.GameOverReason
import hints.HintHighlighter
import pause.PauseOptions
import launch.LaunchType
import svg.render.SvgBitmapRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R
import com.jalralix.twins.utils.doOnDestroy
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog
import com.jalralix.twins.databinding.FragmentGameBinding
import com.jalralix.twins.databinding.ViewGameBottomToolsPanelBinding
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.game.vm.GameViewModel
import com.jalralix.twins.loose.GameLooseDialog
import com.jalralix.twins.pause.GamePauseDialog
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.tools.BaseToolButtonView
import com.jalralix.twins.win.GameWinDialog
import com.jalralix.twins.win.new_season.NewSeasonDialog
import com.jalralix.twins.win.new_theme.NewThemeDialog

/**
 * Implements the callbacks-provider interface of each dialog it hosts so those dialogs can get
 * callbacks from it, and acts as a BannerHolder by exposing the banner container from its binding.
 */
@AndroidEntryPoint
class GameFragment : Hilt_GameFragment<GameViewModel>(R.layout.fragment_game, GameViewModel::class),
    GamePauseDialog.PauseDialogCallbackProvider,
    GameLooseDialog.LooseDialogCallbacksProvider,
    GameWinDialog.WinDialogCallbacksProvider,
    LevelChestBoxDialog.ChestCallbacksProvider,
    NewThemeDialog.NewThemeDialogCallbacksProvider,
    NewSeasonDialog.NewSeasonDialogCallbacksProvider,
    BannerHolder {

    companion object {
        const val ARG_LEVEL_INDEX = "levelIndex"
        const val ARG_LEVEL_ID = "levelId"
        const val ARG_LEVEL_OPEN_SOURCE = "levelOpenSource"
        const val ARG_SHOW_PAUSE_ON_START = "showPauseOnStart"
    }

    @Inject
    lateinit var analytics: AnalyticsComponents

    @Inject
    internal lateinit var tipsHelper: HintHighlighter

    @Inject
    lateinit var qteViewManager: QteAnimationController

    @Inject
    lateinit var interVideoManager: InterVideoManager

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var bannerManager: BannerManager

    @Inject
    lateinit var tileIconFactory: SvgBitmapRenderer

    /**
     * Bound to the fragment's view, so it is read only between view creation and view destruction.
     */
    val binding by viewBinding(FragmentGameBindFunction)
    /**
     * An included panel: the wand, hint, shuffle and spin buttons are in here, while the theme and
     * freeze buttons are on the main binding.
     */
    val bottomToolsBinding: ViewGameBottomToolsPanelBinding get() = binding.bottomToolsPanel

    // Use only for pause handling.
    private val pausePreventDialogTags: List<String> = listOf(
        "GameLooseDialog",
        "GameWinDialog",
        "FortuneWheelDialogFragment",
        "HintTutorDialogFragment",
        "ShuffleTutorDialogFragment",
        "ThemeTutorDialogFragment",
        "FreezeTutorDialogFragment",
        "TickerTimerTutorDialogFragment",
        "BombTutorDialogFragment",
        "HammerTutorDialogFragment",
        "BlockTutorDialogFragment",
        "RandomShuffleTutorDialogFragment",
        "ReverseTutorDialogFragment",
        "NewThemeDialog",
        "NewSeasonDialog",
    )

    /**
     * Always returns true, so the back press counts as handled even when showPauseDialog decides
     * not to open the dialog.
     */
    override fun onBackPressed(): Boolean {
        showPauseDialog(LaunchType.MANUAL)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPause()
        setupLoose()
        setupBanner()
        setupToolsButtons()
        setupTips()
        setupTimer()
        setupGameView()
        setupSnowflakesView()
        setupBombs()
        setupDailyGift()
        listenForLevelChanges()
        setupQte()

        // Bound to the view lifecycle rather than the fragment's, so the rain view stops when the
        // view goes even if the fragment stays.
        binding.seasonRainView.bindToLifecycle(viewLifecycleOwner.lifecycle)

        // Runs last, after every setup call, so the view model is told only once the collectors
        // are launched.
        viewModel.onViewCreationCompleted()
    }

    /**
     * The block has no receiver, so inside it `this` is the fragment, which the collect jobs and
     * extension collectors are given. Work in the view lifecycle scope is cancelled when the view
     * is destroyed, so no collector outlives the binding.
     */
    private fun launchInView(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    private fun setupGameView() {
        // The game view draws its effects on these sibling views, so all six must be set before
        // the game changes start.
        binding.gameView.setEffectViews(
            binding.explosionView,
            binding.lineView,
            binding.starsView,
            binding.failureLabelsView,
            binding.snowflakesView,
            binding.timerView
        )
        binding.gameView.gameEventsListener = { viewModel.handleGameEvent(it) }
        // Game changes reach the view only through this job, which holds the flow and the
        // fragment.
        launchInView { GameViewCollectJob(viewModel.getGameChanges(), this).run() }
        // The frost goes when the freeze booster's hold ends.
        launchInView { viewModel.levelTimeManager.frozenFlow.collect { frozen -> if (!frozen) binding.gameView.unfreeze() } }
    }

    private fun setupLoose() {
        launchInView { LooseCollectJob(viewModel.getShowLooseDialog(), this).run() }
        // A used revive closes the lose dialog if it is open under its tag.
        launchInView { LooseCloseCollectJob(viewModel.getReviveUsed(), this).run() }
    }

    private fun setupPause() {
        launchInView { PauseCollectJob(viewModel.getShowPauseDialog(), this).run() }
        binding.btnPause.setOnClickListener { showPauseDialog(LaunchType.MANUAL) }
    }

    private fun setupQte() {
        qteViewManager.targetView = binding.qte
        qteViewManager.titleView = binding.qteCounter
        qteViewManager.iconView = binding.qteIcon
        qteViewManager.progressView = binding.qteProgress
        // Called with the fragment as argument, after the four QTE views are handed to the
        // controller.
        viewModel.getQteStatus().setupQteCoroutine(this)
        binding.qte.setOnClickListener { viewModel.qteClicked() }
        // The controller holds this view's QTE views from setup, so they are released together
        // with the view.
        viewLifecycleOwner.lifecycle.doOnDestroy { ->
            qteViewManager.targetView = null
            qteViewManager.titleView = null
            qteViewManager.iconView = null
            qteViewManager.progressView = null
        }
    }

    private fun setupSnowflakesView() {
        // The snowflakes view keeps these buttons and the root; its tickerBtn is the wand button
        // from the bottom panel.
        binding.snowflakesView.freezeBtn = binding.freezeBtn
        binding.snowflakesView.tickerBtn = bottomToolsBinding.wandBtn
        binding.snowflakesView.rootContainer = binding.root
    }

    private fun setupTimer() {
        launchInView { viewModel.getTimerInfo().SetupTimerCollector(this) }
        launchInView { viewModel.getTimerVisibility().SetupTimerVisibilityCollector(this) }
        launchInView { viewModel.getShowTimerHint().SetupTipsVisibilityCollector(this) }
    }

    private fun setupTips() {
        val hotSeatIcon = bottomToolsBinding.wandBtn
        // Before its first layout, or while a layout is pending, the wand button's left is not
        // final, so the anchor waits for the next layout pass.
        if (!ViewCompat.isLaidOut(hotSeatIcon) || hotSeatIcon.isLayoutRequested) {
            hotSeatIcon.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so it runs once and later relayouts do
                    // not move the anchor again.
                    v.removeOnLayoutChangeListener(this)
                    binding.wandBubbleAnchorStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // The anchor's start margin copies the button's left, which is relative to
                        // the button's own parent. For example, a button at left 48 px gives a
                        // margin of 48 px.
                        marginStart = v.left
                    }
                }
            })
        } else {
            binding.wandBubbleAnchorStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = hotSeatIcon.left
            }
        }

        launchInView { viewModel.getShowWandBubbleHint().SetupWandTipCollector(this) }
        launchInView { viewModel.getShowFreezeBubbleHint().SetupFreezeTipCollector(this) }
        launchInView { viewModel.getShowFailureStepTip().SetupFailureStepTipCollector(this) }

        // A tap on the dim layer clears every highlight, whatever tip put it there.
        binding.hintDimView.setOnClickListener { tipsHelper.clearHighlights() }
    }

    /**
     * Inside this with block, unqualified names resolve to the bottom panel, so the theme and
     * freeze buttons are reached through binding.
     */
    private fun setupToolsButtons() = with(bottomToolsBinding) {
        fun BaseToolButtonView.observeBooster(
            boosterState: Flow<BoosterAmount?>,
            flagPair: Flow<FlagPair>
        ) {
            // combine emits only after both flows have emitted once. A button stays unchanged
            // until its campaign flow delivers a value.
            val counterFlow = boosterState.filterNotNull().combine(flagPair) { booster, flags -> booster to flags }
            val button = this
            // Each pair of a booster amount and its campaign flags goes to a collector for this
            // one button.
            launchInView { counterFlow.collect(ToolButtonCounterCollector(button)) }
        }

        wandBtn.observeBooster(viewModel.getWandsState(), viewModel.observeCampaignInfoForBooster(BoosterType.WAND))
        hintBtn.observeBooster(viewModel.getHintsState(), viewModel.observeCampaignInfoForBooster(BoosterType.HINT))
        shuffleBtn.observeBooster(viewModel.getShufflesState(), viewModel.observeCampaignInfoForBooster(BoosterType.SHUFFLE))
        binding.themeBtn.observeBooster(viewModel.getThemesState(), viewModel.observeCampaignInfoForBooster(BoosterType.THEME))
        binding.freezeBtn.observeBooster(viewModel.getFreezeState(), viewModel.observeCampaignInfoForBooster(BoosterType.FREEZE))

        // Spins have a counter but no campaign flags, and nulls are dropped before collection.
        launchInView { spinCounterCoroutine(viewModel.getSpinsState().filterNotNull()) }

        launchInView { themeButtonVisibilityCoroutine(viewModel.getThemeVisibility()) }
        launchInView { wandButtonVisibilityCoroutine(viewModel.getWandVisibility()) }
        launchInView { freezeButtonVisibilityCoroutine(viewModel.getFreezeVisibility()) }
        launchInView { hintButtonVisibilityCoroutine(viewModel.getHintVisibility()) }
        launchInView { shuffleButtonVisibilityCoroutine(viewModel.getShuffleVisibility()) }
        // `this` here is the panel binding because of the with block, so the fragment is named
        // explicitly.
        launchInView { ToolsButtonsCollectJob(viewModel.getSpinVisibility(), this@GameFragment).run() }

        binding.themeBtn.setOnClickListener { viewModel.themeClicked() }
        wandBtn.setOnClickListener { viewModel.wandClicked() }
        hintBtn.setOnClickListener { viewModel.hintClicked() }
        shuffleBtn.setOnClickListener { viewModel.shuffleClicked() }
        binding.freezeBtn.setOnClickListener { viewModel.freezeClicked() }
        spinBtn.setOnClickListener { viewModel.spinClicked() }
    }

    private fun setupDailyGift() {
        launchInView { DailyGiftCollectJob(viewModel.getShowDailyGift(), this).run() }
        // A click on the ixreRio view goes to the view model as a daily gift click.
        binding.ixreRio.setOnClickListener { viewModel.onDailyGiftClicked() }
    }

    private fun setupBombs() {
        launchInView { SetupBombsCollectJob(viewModel.getBombsProgressEvent(), this).run() }
    }

    private fun setupBanner() {
        // Any holder that is still registered is detached first, so the manager holds only this
        // fragment.
        bannerManager.holder?.let { bannerManager.detachHolder(it) }
        bannerManager.holder = this
        bannerManager.bannerContainer = bannerContainer
        viewModel.onBannerSetup()
        // The holder is detached when the view is destroyed, not the fragment, in step with the
        // container taken from the binding.
        viewLifecycleOwner.lifecycle.doOnDestroy { ->
            bannerManager.detachHolder(this)
        }
        // The view model learns when the banner space has been measured.
        launchInView { bannerVisibilityCoroutine(viewModel.getCanShowBannerFlow()) }
    }

    private fun listenForLevelChanges() {
        launchInView { viewModel.getLevel().ListenLevelChangesCollector(this) }
        // The season flow has its own coroutine, separate from the level collector above.
        launchInView { listenForLevelChangesCoroutine(viewModel.getSeason()) }
    }

    fun showPauseDialog(launchType: LaunchType) {
        // This dialog is looked up in the activity's fragment manager, while the blocking tags
        // below are looked up in this fragment's child manager.
        val welcomeBackDialog =
            requireActivity().supportFragmentManager.findFragmentByTag("WelcomeBackDialog")
        val showPause =
            welcomeBackDialog == null && !pausePreventDialogTags.map { tag -> childFragmentManager.findFragmentByTag(tag) != null }.any { it }
        if (showPause) {
            dialogManager.showDialog(PauseOptions(launchType))
        }
    }

    /**
     * Returns null for a null type and for any type with no button on this screen.
     */
    fun boosterButton(boosterType: BoosterType?): View? = when (boosterType) {
        BoosterType.THEME -> binding.themeBtn
        BoosterType.WAND -> bottomToolsBinding.wandBtn
        BoosterType.HINT -> bottomToolsBinding.hintBtn
        BoosterType.SHUFFLE -> bottomToolsBinding.shuffleBtn
        BoosterType.FREEZE -> binding.freezeBtn
        else -> null
    }

    /**
     * Each call builds a new callbacks object, and onDismissed does nothing here.
     */
    override fun pauseDialogCallbacks(): GamePauseDialog.PauseDialogCallbacks = object : GamePauseDialog.PauseDialogCallbacks {
        override fun onDismissed() {}
        override fun onContinueClicked() = viewModel.onResumeClicked()
        override fun onRestartClicked() = viewModel.onPauseRestartClicked()
        override fun onTutorialsClicked() = viewModel.onTutorialsClicked()
        override fun onBackToLevelsClicked() = viewModel.onExitClicked()
    }

    override fun looseDialogCallbacks(): GameLooseDialog.LooseDialogCallbacks = object : GameLooseDialog.LooseDialogCallbacks {
        override fun onDismissed() {}

        override fun onReviveClicked(
            finishReason: GameOverReason,
            source: ReviveScreen,
            eventResult: EventResult?
        ) {
            // The dialog's finish reason, screen and optional event result are passed on
            // unchanged.
            viewModel.onReviveButtonClicked(finishReason, source, eventResult)
        }

        override fun onReviveGranted(finishReason: GameOverReason, source: ReviveScreen) {
            // Sent once the dialog reports that the rewarded watch is done, which is separate from
            // the button click above.
            viewModel.onReviveRewardedWatched(finishReason, source)
        }

        override fun onRestartClicked() {
            // Restarting after a loss uses its own view model entry, apart from the restart in the
            // pause dialog.
            viewModel.onLostRestartClicked()
        }
    }

    override fun winDialogCallbacks(): GameWinDialog.WinDialogCallback = object : GameWinDialog.WinDialogCallback {
        override fun onDismissed() {}

        override fun onNextLevel() {
            // The win, new theme and new season dialogs all lead to this same next-level call.
            viewModel.onNextLevelClicked()
        }
    }

    override fun levelChestBoxCallbacks(): LevelChestBoxDialog.ChestBoxCallback = object : LevelChestBoxDialog.ChestBoxCallback {
        override fun onDismissed() {}

        override fun onShown() {
            // The view model is told when the chest box is shown and again when it is hidden.
            viewModel.onLevelChestBoxOpened()
        }

        override fun onHidden() {
            viewModel.onLevelChestBoxClosed()
        }
    }

    override fun newThemeDialogCallbacks(): NewThemeDialog.NewThemeDialogCallbacks = object : NewThemeDialog.NewThemeDialogCallbacks {
        override fun onDismissed() {}

        override fun onThemeChosen(theme: ThemeCategory) {
            // The chosen theme is not passed on; choosing one only moves to the next level.
            viewModel.onNextLevelClicked()
        }
    }

    override fun newSeasonDialogCallbacks(): NewSeasonDialog.NewSeasonDialogCallbacks = object : NewSeasonDialog.NewSeasonDialogCallbacks {
        override fun onDismissed() {}

        override fun onSeasonChosen(season: Season) {
            // The chosen season is not passed on; choosing one only moves to the next level.
            viewModel.onNextLevelClicked()
        }
    }

    /**
     * Read from the binding on each access, so it is valid only while the view exists.
     */
    override val bannerContainer: FrameLayout get() = binding.bannerContainer
}

/**
 * Shows a tip: the message gets the tip's text, and the button (if any) is raised above the dim
 * layer with the message and any extra views. Any action other than ShowTip clears every
 * highlight, not just the one for this source.
 */
internal fun handleTipState(
    fragment: GameFragment,
    tipAction: TipAction,
    button: View?,
    dimView: TipsDimView?,
    message: TextView,
    vararg additionalViews: View
) {
    if (tipAction !is ShowTip) {
        fragment.tipsHelper.clearHighlights()
        return
    }
    // The tip carries a string resource id, which is resolved through the fragment.
    message.text = fragment.getString(tipAction.msgResId)
    // A button is passed as a one-item list, or as null when there is none, together with the
    // fragment's hint dim view.
    fragment.tipsHelper.highlight(
        button?.let { listOf(it) },
        dimView,
        fragment.binding.hintDimView,
        message,
        *additionalViews
    )
}
