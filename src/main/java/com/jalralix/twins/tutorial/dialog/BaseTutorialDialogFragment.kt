/*
 * Runs a tutorial dialog that shows a small live game board next to an optional title, message and
 * action button. In onCreateView the subclass's contentLayoutId layout is inflated into
 * extraContent, and then the shared game views are inflated into the gameViewsContainer that
 * layout must provide. onViewCreated then sets up the close button, the texts, the board size, the
 * game state stream and the bottom button. The view model drives the board through its
 * gameStateChange flow and receives the board's events back. The view model is told the field is
 * ready once the opening animation finishes.
 */
package com.jalralix.twins.tutorial.dialog

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jalralix.twins.databinding.DialogTemplateTutorialBinding
import com.jalralix.twins.databinding.DialogTutorGameViewsBinding
import com.jalralix.twins.dialogs.BaseDialogFragment
import com.jalralix.twins.game.view.timer.GameTimerView
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import tile.connect.matching.game.R

/**
 * Subclasses supply the view model class, which the base dialog uses to create the view model, and
 * override the open properties to fill in the template.
 */
abstract class BaseTutorialDialogFragment<VM : BaseTutorialDialogViewModel>(clazz: KClass<VM>) :
    BaseDialogFragment<VM>(clazz) {

    @Inject
    lateinit var inGameTutorialManager: InGameTutorialManager

    override val layoutId: Int = R.layout.dialog_template_tutorial

    override val isDialogCancelable: Boolean = true

    /**
     * Only the dialog content card takes part in the open and close transition, not the whole
     * root.
     */
    override val transitionAnimateViews: List<View> by lazy {
        listOf(binding.dialogContent)
    }

    /**
     * The binding is resolved against the fragment's root view, so it is only valid between
     * onCreateView and view destruction.
     */
    open val binding: DialogTemplateTutorialBinding by viewBinding(
        DialogTemplateTutorialBinding::bind
    )

    /**
     * This binding is also resolved from the root view, so the game views must already be inflated
     * under it by onCreateView before this is first read.
     */
    val gameViewsBinding: DialogTutorGameViewsBinding by viewBinding(
        DialogTutorGameViewsBinding::bind
    )

    /**
     * This holds 0 until the game view's first layout pass, after which the layout listener in
     * setupGameView sets it once.
     */
    var gameViewLeft: Int = 0

    var gameViewTop: Int = 0

    /**
     * The value is read lazily so the view model is touched only when setupButton needs it for
     * PAUSE.
     */
    private val tutorType: TutorialType by lazy { viewModel.tutorType }

    open val title: CharSequence? = null

    open val message: CharSequence? = null

    /**
     * When set, this is handed to the game view along with the effect views; it stays null by
     * default.
     */
    open val gameTimerView: GameTimerView? = null

    open val contentLayoutId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Extra content and game views are inflated only when a subclass gives a content
            // layout.
            contentLayoutId?.let { layoutId ->
                val extraContent = it?.findViewById<FrameLayout>(R.id.extraContent)
                // With attachToRoot set to true, the inflated layout becomes a child of
                // extraContent, which makes gameViewsContainer findable in the next step.
                inflater.inflate(layoutId, extraContent, true)
                val gameViewsContainer = extraContent?.findViewById<FrameLayout>(R.id.gameViewsContainer)
                inflater.inflate(R.layout.dialog_tutor_game_views, gameViewsContainer, true)
                // Runs after both inflations so that subclasses can adjust the container's margins
                // once it holds the game views.
                setupGameViewMargins(gameViewsContainer)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        setupTitle()
        setupMessage()
        setupExtraContent()
        setupGameView()
        setupButton()
    }

    private fun setupCloseButton() {
        // The "TutorOpenSource" argument must be a TutorOpenSource. If it is absent, the
        // cast throws. Only PAUSE shows the close button.
        if (requireArguments().getSerializable("TutorOpenSource")
            as TutorOpenSource == TutorOpenSource.PAUSE
        ) {
            binding.btnClose.visibility = View.VISIBLE
        } else {
            binding.btnClose.visibility = View.GONE
        }
        binding.btnClose.setOnClickListener {
            viewModel.onCloseClicked()
        }
    }

    override fun afterAnimation(isOpening: Boolean) {
        super.afterAnimation(isOpening)
        if (isOpening) {
            // Game logic starts only after the open animation, so the board does not react while
            // it is still moving in.
            viewModel.onGameFieldReady()
        }
    }

    open fun setupTitle() {
        title?.let {
            binding.tvDialogTitle.text = it
        }
        // Visibility follows whether a title is given at all.
        binding.tvDialogTitle.isVisible = title != null
    }

    open fun setupMessage() {
        message?.let {
            binding.tvDialogMessage.text = it
        }
        binding.tvDialogMessage.isVisible = message != null
    }

    open fun setupExtraContent() {
        binding.extraContent.isVisible = contentLayoutId != null
    }

    open fun setupGameViewMargins(view: ViewGroup?) = Unit

    open fun setupButton() {
        // Example: PAUSE with a later tutorial after this type shows the "next" label, and PAUSE
        // on the last one shows "got it"; LEVEL and DEBUG always show the booster label.
        val buttonRes = when (requireArguments().getSerializable(
            "TutorOpenSource") as TutorOpenSource) {
            TutorOpenSource.LEVEL,
            TutorOpenSource.DEBUG -> R.string.booster_tutorial_button
            TutorOpenSource.PAUSE -> {
                if (inGameTutorialManager.nextTutorial(tutorType) != null) {
                    R.string.tutor_button_next_twins
                } else {
                    R.string.tutor_button_got_twins
                }
            }
        }
        binding.btnCenterGreen.text = getString(buttonRes)
        // Every source closes the dialog the same way; only the label differs.
        binding.btnCenterGreen.setSoundClickListener { closeDialog() }
    }

    open fun setupGameView() {
        with(gameViewsBinding.gameView) {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            val fragmentResources = this@BaseTutorialDialogFragment.resources
            val tileSize = fragmentResources.getDimensionPixelSize(R.dimen.max_tile_size)
            val horPadding =
                fragmentResources.getDimensionPixelSize(R.dimen.field_horizontal_padding)
            val verPadding = fragmentResources.getDimensionPixelSize(R.dimen.field_vertical_padding)
            val tileOverlap = fragmentResources.getDimensionPixelSize(R.dimen.game_tile_overlap)
            // The tiles overlap, so each gap between tiles removes one overlap. For example, with
            // 4 tiles of 100 px, 10 px padding and 20 px overlap, the width is 20 + 400 - 60 =
            // 360.
            params.width =
                2 * horPadding + viewModel.tilesWidth * tileSize - (viewModel.tilesWidth - 1) * tileOverlap
            params.height =
                2 * verPadding + viewModel.tilesHeight * tileSize - (viewModel.tilesHeight - 1) * tileOverlap
            this.layoutParams = params
        }

        val gameStateFlow = viewModel.gameStateChange
        // Collection is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            gameStateFlow.collect {
                gameViewsBinding.gameView.applyChange(it)
            }
        }
        gameViewsBinding.gameView.gameEventsListener = {
            viewModel.gameEvent(it)
        }
        gameViewsBinding.gameView.setEffectViews(
            gameViewsBinding.explosionView,
            gameViewsBinding.lineView,
            gameViewsBinding.starsView,
            gameViewsBinding.failureLabelsView,
            gameViewsBinding.snowflakesView,
            gameTimerView
        )
        gameViewsBinding.gameView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself first, so only the position from the first layout is
                // recorded.
                v.removeOnLayoutChangeListener(this)
                gameViewLeft = v.left
                gameViewTop = v.top
            }
        })
    }

    /**
     * Simulates a tap on this view: a down event after 500 ms, then an up event 100 ms later.
     */
    fun View.fakeClick() {
        // Both events share this down time, and their event times are taken now, at creation, not
        // when they are dispatched.
        val downTime = SystemClock.uptimeMillis()
        val boardMotionEventDownToClick: MotionEvent? =
            MotionEvent.obtain(
                downTime,
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN,
                this@fakeClick.x,
                this@fakeClick.y,
                0
            )

        val boardMotionEventUpToClick: MotionEvent? =
            MotionEvent.obtain(
                downTime,
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP,
                this@fakeClick.x,
                this@fakeClick.y,
                0
            )
        // The launch runs in the fragment's lifecycleScope, so the delayed dispatch is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch {
            delay(500)
            this@fakeClick.dispatchTouchEvent(boardMotionEventDownToClick)
            delay(100)
            this@fakeClick.dispatchTouchEvent(boardMotionEventUpToClick)
        }
    }
}
