package com.jalralix.twins.game.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import analytics.AnalyticsComponents
import analytics.ReviveScreen
import app.banner.BannerHolder
import app.banner.BannerManager
import app.booster2.BoosterAmount
import app.booster2.BoosterType
import app.campaign.EventResult
import app.campaign.FlagPair
import app.game.qte.QteStatus
import app.dalrovel.ShowTip
import app.dalrovel.TipAction
import app.ui.animation.QteAnimationController
import ads.inter.InterVideoManager
import dialogs.showDialog
import game.event.GameOverReason
import hints.HintHighlighter
import pause.LaunchType
import pause.PauseOptions
import svg.render.SvgBitmapRenderer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import tile.connect.matching.game.R
import com.jalralix.twins.utils.collectInFragmentView
import com.jalralix.twins.utils.doOnDestroy
import com.jalralix.twins.chest.bonus.view.LevelChestBoxDialog
import com.jalralix.twins.databinding.FragmentGameBinding
import com.jalralix.twins.databinding.ViewGameBottomToolsPanelBinding
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.game.view.tips.TipsDimView
import com.jalralix.twins.game.vm.GameViewModel
import com.jalralix.twins.loose.GameLooseDialog
import com.jalralix.twins.pause.GamePauseDialog
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemeCategory
import com.jalralix.twins.tools.BaseToolButtonView
import com.jalralix.twins.tools.GameBottomToolButtonView
import com.jalralix.twins.tools.GameTopToolButtonView
import com.jalralix.twins.win.GameWinDialog
import com.jalralix.twins.win.new_season.NewSeasonDialog
import com.jalralix.twins.win.new_theme.NewThemeDialog

/**
 * Game screen host. It forwards view-model flows to the board, booster buttons, timer and
 * overlays, supplies the callbacks that pause, lose, win, chest, theme and season dialogs ask for,
 * and acts as the banner manager's holder while its view exists.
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
    lateinit var tipsHelper: HintHighlighter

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

    private val binding by viewBinding(FragmentGameBinding::bind)
    private val bottomToolsBinding by viewBinding(ViewGameBottomToolsPanelBinding::bind)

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
     * Back is always consumed, even when showPauseDialog declines to show anything because a
     * blocking dialog is already open.
     */
    override fun onBackPressed(): Boolean {
        showPauseDialog(LaunchType.MANUAL)
        return true
    }

    /**
     * Each setup step subscribes within the view lifecycle, so the subscriptions end with the
     * view, not the fragment.
     */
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
        setupIxreRio()
        listenForLevelChanges()
        setupQte()

        binding.seasonRainView.bindLifecycle(viewLifecycleOwner.lifecycle)

        // Called last, after every setup step has started collecting and wired its listeners.
        viewModel.onViewCreationCompleted()
    }

    private fun setupGameView() {
        viewModel.gameChanges.collectInFragmentView(this) { binding.gameView.onGameChange(it) }
        binding.gameView.setGameEventsListener { viewModel.handleGameEvent(it) }

        // These effect views are handed to the board once per view. They are the views of this
        // binding, so a recreated view attaches a fresh set.
        binding.gameView.attachEffects(
            binding.explosionView,
            binding.lineView,
            binding.starsView,
            binding.failureLabelsView,
            binding.snowflakesView,
            binding.timerView
        )
    }

    private fun setupLoose() {
        // When the view model asks for it, other open dialogs are dismissed without triggering
        // pause before the game-over dialog is shown.
        viewModel.showLooseDialog.collectInFragmentView(this) { reason ->
            if (viewModel.shouldPauseOnReviveDialog()) dismissAllDialogBySkippingPause()
            showDialog(
                dialogManager,
                GameOverOptions(reason = reason)
            )
        }
        // A used revive closes the lose dialog only if it is the current one. Any other dialog on
        // top is left open.
        viewModel.reviveUsed.collectInFragmentView(this) {
            if (currentDialog is GameLooseDialog) closeDialog()
        }
    }

    private fun setupPause() {
        viewModel.showPauseDialog.collectInFragmentView(this) { showPauseDialog(it) }
        binding.btnPause.onClick { showPauseDialog(LaunchType.MANUAL) }
    }

    private fun setupQte() {
        qteViewManager.setup(
            binding.qte,
            binding.qteCounter,
            binding.qteIcon,
            binding.qteProgress
        )
        viewModel.qteStatus
            .collectInFragmentView(this) { status ->
                when (status) {
                    // Inactive also closes a tutor dialog that is current. Skip only hides the
                    // panel.
                    QteStatus.Inactive -> {
                        if (qteViewManager.isQteVisible) {
                            qteViewManager.hideQte()
                        }
                        if (currentDialog is TutorDialog) {
                            closeDialog()
                        }
                    }
                    QteStatus.Skip -> if (qteViewManager.isQteVisible) qteViewManager.hideQte()
                    is QteStatus.Timer -> if (qteViewManager.isQteVisible) {
                        qteViewManager.setProgress(status.progress)
                    } else {
                        qteViewManager.setProgress(status.progress, animate = false)
                        qteViewManager.showQte()
                    }
                }
            }
        binding.qte.onClick { viewModel.qteClicked() }
        // The controller holds this view's QTE views from setup, so it is released together with
        // the view.
        viewLifecycleOwner.lifecycle.doOnDestroy {
            qteViewManager.destroy()
        }
    }

    private fun setupSnowflakesView() {
        binding.snowflakesView.setFreezeBtn(binding.freezeBtn)
        binding.snowflakesView.setTickerBtn(bottomToolsBinding.wandBtn)
        binding.snowflakesView.setRootContainer(binding.root)
    }

    private fun setupTimer() {
        viewModel.timerInfo
            .collectInFragmentView(this) { binding.timerView.setTime(it) }

        viewModel.timerVisibility
            .collectInFragmentView(this) { visible ->
                binding.timerView.isVisible = visible
            }

        viewModel.showTimerHint
            .collectInFragmentView(this) { visible ->
                binding.timerHintContainer.isVisible = visible
            }
    }

    private fun setupTips() = with(bottomToolsBinding) {
        fun handleTipState(
            tipAction: TipAction,
            icon: View?,
            dim: TipsDimView,
            tip: TextView,
            vararg additionalViews: View
        ) {
            // Any action other than ShowTip clears every highlight, not just the one for this
            // source.
            if (tipAction !is ShowTip) {
                tipsHelper.clearHighlights()
                return
            }

            tip.text = getString(tipAction.msgResId)
            val views = ArrayList<View>()
            views.add(tip)
            views.addAll(additionalViews.asList())
            // With no icon, null is passed instead of an empty list.
            tipsHelper.highlight(icon?.let { listOf(it) }, dim, *views.toTypedArray())
        }

        val hotSeatIcon = wandBtn
        // The wand button's left edge is valid only after layout. If it is not laid out yet, or a
        // layout is pending, the anchor margin is set on the next layout pass. Otherwise it is set
        // at once.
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
                    // The listener removes itself, so the anchor copies the wand position once.
                    // Later layout changes do not move it.
                    v.removeOnLayoutChangeListener(this)
                    binding.wandBubbleAnchorStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = v.left
                    }
                }
            })
        } else {
            binding.wandBubbleAnchorStart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = hotSeatIcon.left
            }
        }

        viewModel
            .showWandBubbleHint
            .collectInFragmentView(this@GameFragment) {
                handleTipState(it, wandBtn, binding.hintDimView, binding.hintTipSecondLine)
            }

        viewModel
            .showFreezeBubbleHint
            .collectInFragmentView(this@GameFragment) {
                // The freeze tip has no icon. The freeze button is highlighted as an extra view
                // beside the tip text.
                handleTipState(it, null, binding.hintDimView, binding.hintTipSecondLine, binding.freezeBtn)
            }

        viewModel
            .showFailureStepTip
            .collectInFragmentView(this@GameFragment) {
                // The hint button is highlighted only while it is visible. Otherwise only the dim
                // and tip text show.
                handleTipState(
                    it,
                    if (bottomToolsBinding.hintBtn.isVisible) bottomToolsBinding.hintBtn else null,
                    binding.hintDimView,
                    binding.hintTipSecondLine
                )
            }

        // Tapping the dim layer dismisses whatever tip is showing.
        binding.hintDimView.onClick { tipsHelper.clearHighlights() }
    }

    private fun setupToolsButtons() = with(bottomToolsBinding) {
        fun BaseToolButtonView.observeBooster(
            boosterState: Flow<BoosterAmount>,
            flagPair: Flow<FlagPair?>
        ) {
            // combine emits only after both flows have emitted once. A button stays unchanged
            // until its campaign flow delivers a value, even a null one.
            boosterState
                .combine(flagPair) { booster, flagPair -> booster to flagPair }
                .collectInFragmentView(this@GameFragment) { (booster, flagPair) ->
                    val currentAmount = booster.current
                    // Bottom buttons are always shown expanded. Any other BaseToolButtonView
                    // subtype ignores updates.
                    when (this@observeBooster) {
                        is GameBottomToolButtonView -> {
                            setExpanded(
                                expanded = true,
                                amount = currentAmount,
                                flagColor = flagPair?.dark
                            )
                        }
                        is GameTopToolButtonView -> {
                            setBottomFlag(color = flagPair?.dark)
                            setCounter(amount = currentAmount)
                        }
                    }
                }
        }

        wandBtn.observeBooster(
            boosterState = viewModel.wandsState,
            flagPair = viewModel.observeCampaignInfoForBooster(BoosterType.WAND)
        )
        hintBtn.observeBooster(
            boosterState = viewModel.hintsState,
            flagPair = viewModel.observeCampaignInfoForBooster(BoosterType.HINT)
        )
        shuffleBtn.observeBooster(
            boosterState = viewModel.shufflesState,
            flagPair = viewModel.observeCampaignInfoForBooster(BoosterType.SHUFFLE)
        )
        binding.themeBtn.observeBooster(
            boosterState = viewModel.themesState,
            flagPair = viewModel.observeCampaignInfoForBooster(BoosterType.THEME)
        )
        binding.freezeBtn.observeBooster(
            boosterState = viewModel.freezeState,
            flagPair = viewModel.observeCampaignInfoForBooster(BoosterType.FREEZE)
        )

        viewModel.spinsState.collectInFragmentView(this@GameFragment) {
            spinBtn.counter = it
        }

        viewModel.themeVisibility.collectInFragmentView(this@GameFragment) {
            binding.themeBtn.isVisible = it
        }
        viewModel.wandVisibility.collectInFragmentView(this@GameFragment) {
            wandBtn.isVisible = it
        }
        viewModel.freezeVisibility.collectInFragmentView(this@GameFragment) {
            binding.freezeBtn.isVisible = it
        }
        viewModel.hintVisibility.collectInFragmentView(this@GameFragment) {
            hintBtn.isVisible = it
        }
        viewModel.shuffleVisibility.collectInFragmentView(this@GameFragment) {
            shuffleBtn.isVisible = it
        }
        viewModel.spinVisibility.collectInFragmentView(this@GameFragment) {
            spinBtn.isVisible = it
        }

        // Booster taps are ignored while any tile is still falling. The spin button below is not
        // gated this way.
        binding.themeBtn.setOnButtonClickListener { if (!binding.gameView.anyTileInFall) viewModel.themeClicked() }
        bottomToolsBinding.wandBtn.setOnButtonClickListener { if (!binding.gameView.anyTileInFall) viewModel.wandClicked() }
        bottomToolsBinding.hintBtn.setOnButtonClickListener { if (!binding.gameView.anyTileInFall) viewModel.hintClicked() }
        bottomToolsBinding.shuffleBtn.setOnButtonClickListener { if (!binding.gameView.anyTileInFall) viewModel.shuffleClicked() }
        binding.freezeBtn.setOnButtonClickListener { if (!binding.gameView.anyTileInFall) viewModel.freezeClicked() }

        bottomToolsBinding.spinBtn.setOnButtonClickListener { viewModel.spinClicked() }
    }

    private fun setupIxreRio() {
        viewModel.showIxreRio.collectInFragmentView(this) {
            binding.ixreRio.isVisible = it
        }

        binding.ixreRio.onClick { viewModel.onIxreRioClicked() }
    }

    private fun setupBombs() {
        viewModel.bombsProgressEvent.collectInFragmentView(this) {
            binding.bombsContainerView.setBombsProgress(it)
        }
    }

    private fun setupBanner() {
        // Only one holder is registered at a time. Any previous holder is detached before this
        // fragment takes its place.
        val holder = bannerManager.holder
        if (holder != null) {
            bannerManager.detachHolder(holder)
        }
        bannerManager.holder = this
        val bannerContainer = getBannerContainer()
        bannerManager.bannerContainer = bannerContainer
        // The initial state follows the manager's current visibility, before canShowBannerFlow has
        // emitted.
        if (bannerManager.visible) {
            bannerManager.showBanner()
        } else {
            bannerContainer?.visibility = View.GONE
        }
        viewModel.onBannerSetup()
        // Detaching on view destruction leaves no holder pointing at a destroyed view.
        viewLifecycleOwner.lifecycle.doOnDestroy {
            bannerManager.detachHolder(this)
        }

        // Changes are ignored while no holder is attached.
        viewModel.canShowBannerFlow.collectInFragmentView(this) { canShow ->
            val holder = bannerManager.holder
            if (holder != null) {
                if (canShow) {
                    bannerManager.showBanner()
                } else {
                    bannerManager.hideBanner()
                }
            }
        }
    }

    private fun listenForLevelChanges() {
        viewModel.level.collectInFragmentView(this) { level ->
            binding.seasonRainView.setCurrentLevel(level)
        }
        viewModel.season.collectInFragmentView(this) { season ->
            binding.seasonRainView.setCurrentSeason(season)
        }
    }

    private fun showPauseDialog(launchType: LaunchType) {
        // The welcome-back dialog lives in the activity's fragment manager. The blocking tags are
        // looked up among this fragment's child fragments.
        val welcomeBackDialog =
            requireActivity().supportFragmentManager.findFragmentByTag("WelcomeBackDialog")
        val showPause =
            welcomeBackDialog == null && !pausePreventDialogTags.map { tag -> childFragmentManager.findFragmentByTag(tag) != null }.any { it }
        if (showPause) {
            showDialog(
                dialogManager,
                PauseOptions(launchType)
            )
        }
    }

    /**
     * Returns null for a null type and for any type without a button here.
     */
    fun boosterButton(boosterType: BoosterType?): View? = when (boosterType) {
        BoosterType.THEME -> binding.themeBtn
        BoosterType.WAND -> bottomToolsBinding.wandBtn
        BoosterType.HINT -> bottomToolsBinding.hintBtn
        BoosterType.SHUFFLE -> bottomToolsBinding.shuffleBtn
        BoosterType.FREEZE -> binding.freezeBtn
        else -> null
    }

    override fun pauseDialogCallbacks(): GamePauseDialog.PauseDialogCallbacks = object : GamePauseDialog.PauseDialogCallbacks {
        override fun onContinueClicked() = viewModel.onResumeClicked()
        override fun onRestartClicked() = viewModel.onPauseRestartClicked()
        override fun onTutorialsClicked() = viewModel.onTutorialsClicked()
        override fun onBackToLevelsClicked() = viewModel.onExitClicked()
    }

    override fun looseDialogCallbacks(): GameLooseDialog.LooseDialogCallbacks = object : GameLooseDialog.LooseDialogCallbacks {
        override fun onReviveClicked(
            finishReason: GameOverReason,
            source: ReviveScreen,
            eventResult: EventResult?
        ) {
            viewModel.onReviveButtonClicked(finishReason, source, eventResult)
        }

        override fun onReviveGranted(finishReason: GameOverReason, source: ReviveScreen) {
            viewModel.onReviveRewardedWatched(finishReason, source)
        }

        override fun onRestartClicked() {
            viewModel.onLostRestartClicked()
        }
    }

    override fun winDialogCallbacks(): GameWinDialog.WinDialogCallback = object : GameWinDialog.WinDialogCallback {
        override fun onNextLevel() {
            viewModel.onNextLevelClicked()
        }
    }

    override fun levelChestBoxCallbacks(): LevelChestBoxDialog.ChestBoxCallback = object : LevelChestBoxDialog.ChestBoxCallback {
        override fun onOpened() {
            viewModel.onLevelChestBoxOpened()
        }

        override fun onClosed() {
            viewModel.onLevelChestBoxClosed()
        }
    }

    /**
     * The chosen theme is not used here. Choosing one advances to the next level, the same as the
     * win dialog.
     */
    override fun newThemeDialogCallbacks(): NewThemeDialog.NewThemeDialogCallbacks = object : NewThemeDialog.NewThemeDialogCallbacks {
        override fun onThemeChosen(theme: ThemeCategory) {
            viewModel.onNextLevelClicked()
        }
    }

    /**
     * The chosen season is not used here. Choosing one advances to the next level.
     */
    override fun newSeasonDialogCallbacks(): NewSeasonDialog.NewSeasonDialogCallbacks = object : NewSeasonDialog.NewSeasonDialogCallbacks {
        override fun onSeasonChosen(season: Season) {
            viewModel.onNextLevelClicked()
        }
    }

    override fun getBannerContainer(): FrameLayout = binding.bannerContainer
}
