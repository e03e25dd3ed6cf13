/*
 * Turns game Change objects into child views and animations on a grid-shaped playing field, and
 * turns tile clicks back into game events. applyChange is the single entry point: it dispatches on
 * the change type, edits the items grid and the two id lookup maps, and builds AnimatorSets. Every
 * animator it starts is recorded through addAnimator in animatorInfos. onTileClick reads those
 * records to refuse clicks, and onMeasure and onLayout read them to skip passes while tiles are
 * mid-animation. setEffectViews must run before any change that shows explosions, lines, stars or
 * failure labels, because those views are lateinit. selectedPosition and hintState are shared by
 * most methods and are kept consistent by unselectTile, resetHint and hideHint.
 */
package com.jalralix.twins.game.view.field

import svg.render.SvgBitmapRenderer
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.game.view.effects.ExplosionView
import com.jalralix.twins.game.view.effects.FailureLabelsView
import com.jalralix.twins.game.view.effects.StarsView
import com.jalralix.twins.game.view.effects.TimeAnimationView
import com.jalralix.twins.game.view.effects.line.LineContainerView
import com.jalralix.twins.game.view.field.tile.HammerFlashView
import com.jalralix.twins.game.view.field.tile.HammerView
import com.jalralix.twins.game.view.timer.GameTimerView
import game.event.IdleChange
import game.event.Bomb
import game.event.ExplodeBomb
import app.geometry.EmptyTile
import game.event.Change
import game.event.ConnectTilesChange
import game.event.FailConnectionChange
import game.event.FinishGameChange
import game.event.UndoChange
import game.event.Event2
import game.event.Hammer
import game.event.UnchangedChange
import game.event.HintChange
import game.event.NewPairChange
import game.event.NoneChange
import game.event.RemoveReason
import game.event.SelectTileChange
import game.event.ShuffleChange
import game.event.SlideChange
import game.event.StartGameChange
import game.event.ThemeChange
import game.event.TileClickEvent
import game.event.TileTransition
import game.event.UnselectTileChange
import game.event.UpdateBombsChange
import game.event.UpdateHammersChange
import game.event.WrongConnectionCompleteEvent
import tiles.path.TilePath
import bomb.BombState
import javax.inject.Inject
import app.campaign.GandalfHolder
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToLong
import app.remoteconfig.RemoteConfigOption
import com.jalralix.twins.game.view.effects.TimeAnimationType
import app.view.ConnectionLineView
import app.geometry.Grid
import app.geometry.TilePosition
import game.view.listeners.ClickDispatcher
import game.view.listeners.DelayedHintListener
import game.view.listeners.FieldView
import game.view.listeners.FreezeAnimationEndListener
import game.view.listeners.FreezeTimerAction
import listeners.GameListener
import game.view.listeners.HammerEndLambda
import game.view.listeners.ItemClickListener
import game.view.listeners.ItemsLayoutListener
import game.view.listeners.NoOpEventLambda
import game.view.listeners.PostLayoutAction
import game.view.listeners.RefillAction
import game.view.listeners.RemoveTileAnimationListener
import game.view.listeners.ShuffleAction
import game.view.listeners.ThemeAnimationListener
import game.view.listeners.TileAnimationEndListener
import game.view.listeners.TilesLayoutListener
import game.view.listeners.WandAnimationListener
import game.view.listeners.findItemAt
import animation.cancelAndClear
import animation.durationAnimator
import animation.scaleAnimator
import app.animation3.AnimationCancelListener
import app.animation3.AnimatorPair
import app.animation3.AnimatorWithDuration
import app.animation3.DispatchUpdateListener
import app.animation3.ExplosionOnEndListener
import app.animation3.FailureLabelsClearListener
import app.animation3.HammerTranslateUpdateListener
import app.animation3.HideLineAtEndListener
import app.animation3.HideLineListener
import app.animation3.InvokeOnEndListener
import app.animation3.LabelSlideUpdateListener
import app.animation3.LineFadeUpdateListener
import app.animation3.LineHideListener
import app.animation3.StarAnimationStartListener
import app.animation3.StarsResetListener
import app.animation3.TileFlipUpdateListener
import app.animation3.TranslateUpdateListener
import app.animation3.createScaleOutAnimator
import app.animation3.createHintAnimator
import app.animation3.TimeAnimations
import app.animation3.frameDurationMs
import app.animation3.resetTileView
import app.animation3.scaleDuration
import tile.connect.matching.game.R
import game.tiles.view.BombHideListener
import game.tiles.view.BombView
import game.tiles.view.SwitchUpdateListener
import game.tiles.view.TileView
import game.tiles.view.createTypeAnimator
import app.field.AnimatorInfo
import app.field.BlockFieldViewItem
import app.field.BombViewItem
import app.field.FieldTileLayout
import app.field.HammerViewItem
import app.field.HintItemAnimation
import app.field.HintState
import app.field.TileFieldViewItem
import app.field.ViewItem
import app.field.hasLayoutBlocked
import game.view.listeners.SyncRunnable
import app.field.setElevationForPosition
import app.field.setTileElevation
import ui.animation.AnimationUpdateHandler
import java.util.LinkedList

/**
 * Children are not placed by a parent layout pass. onMeasure sizes every tile, bomb and hammer
 * view from one computed cell size, and onLayout positions them from their grid column and row.
 */
class GameView(
    context: Context,
    attributeSet: AttributeSet?
) : FieldView(context, attributeSet, 0) {

    /**
     * Holds the looping animations of the two hinted tiles, the hint line view and the hinted
     * path. It is null when no hint is shown. hideHint sets it to null, while resetHint only
     * empties the two tile slots and keeps the line and the path.
     */
    var hintState: HintState? = null

    /**
     * Filled by the injection call in the first init block. bindTile uses it to draw tile icons,
     * and the ThemeChange flip uses it too.
     */
    @Inject
    lateinit var tileIconFactory: SvgBitmapRenderer

    @Inject
    lateinit var gandalfHolder: GandalfHolder

    /**
     * Grid position of the tile drawn with the Selected background. changeItems moves it along
     * with its tile, and unselectTile clears it.
     */
    var selectedPosition: TilePosition? = null

    /**
     * Every assignment repaints all tiles, not only the ones that changed. A true cell gets the
     * Normal background and is disabled. Any other cell is enabled, and it gets Selected only when
     * it sits at selectedPosition.
     */
    var disabledItems: Grid<Boolean>? = null
        set(value) {
            field = value
            items.cells.forEachIndexed { x, column ->
                column.forEachIndexed { y, cell ->
                    if (cell != null) {
                        val tileItem = cell as? TileFieldViewItem
                        if (tileItem != null) {
                            val tileView = tileItem.view
                            // A null grid, or a null cell in it, does not equal true, so a null
                            // assignment enables every tile.
                            if (value?.cellAt(x, y) == true) {
                                tileView.changeBackground(TileView.BackgroundType.Normal, true)
                                tileView.isEnabled = false
                            } else {
                                val selected = selectedPosition
                                if (selected != null && selected.x == x && selected.y == y) {
                                    tileView.changeBackground(TileView.BackgroundType.Selected, true)
                                    tileView.isEnabled = true
                                } else {
                                    tileView.changeBackground(TileView.BackgroundType.Normal, true)
                                    tileView.isEnabled = true
                                }
                            }
                        }
                    }
                }
            }
        }

    /**
     * Only onMeasure and onLayout write this field, and only to true, when they skip a pass
     * because a layout-blocking animator is registered.
     */
    var needsLayout = false

    /**
     * The effect views are lateinit and are assigned only in setEffectViews. Reading one before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var explosionView: ExplosionView
    private lateinit var lineContainerView: LineContainerView
    private lateinit var starsView: StarsView
    private lateinit var failureLabelsView: FailureLabelsView
    /**
     * Public so that other code can reach it, and it is passed to the flying time animations for
     * IdleChange and UndoChange.
     */
    lateinit var timeAnimationView: TimeAnimationView
    /**
     * Nullable: IdleChange and UndoChange skip their animation when it is absent, and unfreeze
     * uses a safe call on it.
     */
    var gameTimerView: GameTimerView? = null

    /**
     * The flag is set before the component call, so any later run of this block sees it set and
     * skips injection.
     */
    init {
        if (!injected) {
            injected = true
            (generatedComponent() as GameListener).injectGameView(this)
        }
    }

    /**
     * Starts as a 1x1 grid, so an onMeasure before the first StartGameChange divides by one column
     * and one row instead of zero.
     */
    var items: Grid<ViewItem> = Grid(1, 1)
    /**
     * Bomb id to the tile that carries that bomb. addBombTimer adds entries, clearTimeRefill
     * removes them and StartGameChange empties the map. Each entry mirrors a non-null item.bomb.
     */
    val itemsByBombId = HashMap<Int, TileFieldViewItem>()
    /**
     * Hammer id to the tile that carries that hammer. addHammer adds entries, removeItemAt removes
     * them unless keepHammer is set, and StartGameChange empties the map.
     */
    val itemsByHammerId = HashMap<Int, TileFieldViewItem>()
    /**
     * Registry of running animators with their blocking flags and the one or two positions they
     * affect. onTileClick and hasLayoutBlocked scan the whole list.
     */
    val animatorInfos = LinkedList<AnimatorInfo>()

    /**
     * Starts as NoOpEventLambda, so events sent before a real listener is assigned are passed to
     * it.
     */
    var gameEventsListener: (Event2) -> Unit = NoOpEventLambda

    /**
     * Computes tile rectangles and sizes for the grid. onMeasure writes its cellSize, and onLayout
     * and the animations read it back.
     */
    val layoutManager: FieldTileLayout

    /**
     * The compact flag is read from index 0 of the GameView styleable and is false when the view
     * is created without attributes.
     */
    init {
        var isCompact = false
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(attributeSet, R.styleable.GameView, 0, 0)
            isCompact = array.getBoolean(0, false)
            array.recycle()
        }
        layoutManager = FieldTileLayout(this, isCompact)
    }

    /**
     * Reads the remote value, falls back to the local one, and uses 0 when neither has a number.
     * Seconds become milliseconds: 1.5 gives 1500. Each read queries the resolver again,
     * so callers copy it into a local.
     */
    private val wrongPathAnimationDuration: Long
        get() {
            val key = RemoteConfigOption.ShowWrongPathDurationSec.key
            val state = gandalfHolder.campaignService.getCampaignState()
            state.checkInitialized(key)
            // remote value first, then the local one
            val seconds = ((state.remoteFeatures?.get(key) as? Number)
                ?: (state.localFeatures?.get(key) as? Number))?.toDouble() ?: 0.0
            return (seconds.toFloat() * 1000L).roundToLong()
        }

    /**
     * Wraps the animator with its flags in an AnimatorInfo and attaches a
     * RemoveTileAnimationListener built from the same info. With the defaults, the entry counts as
     * a field modification that blocks clicks but not layout. from and to become the positions
     * that onTileClick refuses while the animator is registered. Callers here start the animator
     * first and register it right after.
     */
    fun addAnimator(
        animator: Animator,
        isFieldModification: Boolean = true,
        isClickBlocked: Boolean = true,
        isLayoutBlocked: Boolean = false,
        from: TilePosition? = null,
        to: TilePosition? = null
    ) {
        val info = AnimatorInfo(animator, isFieldModification, isClickBlocked, isLayoutBlocked, from, to)
        animatorInfos.add(info)
        animator.addListener(RemoveTileAnimationListener(this, info, isFieldModification))
    }

    /**
     * Detaches everything drawn for one cell. The hammer views are stopped and removed unless
     * keepHammer is set, the bomb views go through clearTimeRefill, and the tile view is removed.
     * The cell is cleared even when no item was found there.
     */
    fun removeItemAt(position: TilePosition, keepHammer: Boolean = false) {
        val item = items.findItemAt(position)
        if (item != null) {
            if (!keepHammer) {
                // With keepHammer set, the hammer views stay as children and keep their
                // itemsByHammerId entry, although the cell is emptied below.
                val hammerItem = item.hammer
                if (hammerItem != null) {
                    with(hammerItem) {
                        hammerView.stopJump()
                        flashView.stopFlash()

                        removeView(hammerView)
                        removeView(flashView)
                        removeView(splitHammerView)
                    }
                    itemsByHammerId.remove(hammerItem.hammerId)
                    item.hammer = null
                }
            }

            // Does nothing when the tile has no bomb.
            clearTimeRefill(item)
            removeView(item.view)
        }

        items.setCell(position, null)
    }

    /**
     * Creates the bomb badge and a Lottie refill view with 1x1 placeholder params, and onMeasure
     * gives both their real size. Their z is the cell count plus one. On a 6x8 grid that is 49,
     * above the 0..47 that changeItems assigns to tiles. The tile is then linked both ways,
     * through item.bomb and itemsByBombId.
     */
    fun addBombTimer(item: TileFieldViewItem, bomb: Bomb, tiles: Grid<*>) {
        val bombView = BombView(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, 1)
            translationZ = (tiles.width * tiles.height + 1).toFloat()
        }
        addView(bombView)

        val timeRefillView = LottieAnimationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(1, 1)
            setAnimation("lottie/bomb_timer_refill.json")
            translationZ = (tiles.width * tiles.height + 1).toFloat()
        }
        addView(timeRefillView)

        item.bomb = BombViewItem(bomb.id, bombView, timeRefillView)
        itemsByBombId[bomb.id] = item
        // The badge starts pulsing as soon as it is attached.
        bombView.startPulse(true)
    }

    /**
     * Builds three views for one hammer: a flash, the jumping hammer, and a second hammer kept
     * invisible. ConnectTilesChange throws the second one at a target alongside the first. All
     * three start at 1x1, and onMeasure sizes them.
     */
    fun addHammer(
        item: TileFieldViewItem,
        hammer: Hammer,
        tiles: Grid<*>
    ) {
        val flashView = HammerFlashView(context).apply {
            setTileElevation(tiles)
        }
        addView(flashView, 1, 1)
        val hammerView = HammerView(context).apply {
            setTileElevation(tiles)
        }
        addView(hammerView, 1, 1)
        val splitHammerView = HammerView(context).apply {
            setTileElevation(tiles)
        }
        addView(splitHammerView, 1, 1)
        splitHammerView.visibility = INVISIBLE

        item.hammer =
            HammerViewItem(hammer.id, hammerView, flashView, splitHammerView)
        itemsByHammerId[hammer.id] = item

        // The jump is tied to the flash view. changeItems restarts it the same way, with an extra
        // false argument, after a tile moves.
        hammerView.startJump(flashView)
    }

    /**
     * Moves tiles along the given transitions. It first rewrites the items grid, and the selection
     * follows its tile. It then slides each moved view from its old layout box toward the new
     * cell's rectangle using translation only. When the set ends, it resets elevation, requests a
     * layout that bakes the new positions in, and calls onEnd.
     */
    fun changeItems(
        moves: List<TileTransition>,
        isAutoShuffle: Boolean,
        onEnd: (() -> Unit)?
    ) {
        // With no moves, nothing is animated and onEnd is not called. A SyncRunnable is posted
        // instead.
        if (moves.isEmpty()) {
            post(SyncRunnable(this))
            return
        }

        hideHint(true, true)

        // Snapshot taken before any cell is written, so the second pass below still reads each
        // tile from its old position.
        val oldItems = items.toMap()
        // When a move starts at the selected cell, the selection jumps to that move's destination.
        // Otherwise it stays where it was.
        selectedPosition?.also { position ->
            selectedPosition = moves.firstOrNull { it.from == selectedPosition }?.to ?: position
        }

        // Every source is cleared before any destination is written. With one pass, the moves
        // (0,0)->(0,1) and (0,1)->(0,2) would place tile A at (0,1) and then wipe it while
        // clearing the second move's source.
        moves.forEach {
            if (oldItems[it.from] == null)
                return@forEach
            items.setCell(it.from, null)
        }

        // A move whose source held nothing writes null into its destination.
        moves.forEach {
            val item = oldItems[it.from]
            items.setCell(it.to, item)
            if (item is TileFieldViewItem) {
                item.view.fieldPosition = it.to
                item.hammer?.let { hammerItem ->
                    val hammerView = hammerItem.hammerView
                    hammerView.stopJump()
                    hammerView.startJump(hammerItem.flashView, false)
                }
            }
        }

        // The direction comes from the first move that actually changes cell. When every move
        // stays in place, the ordering below is row-major.
        val singlePositionMove = moves.find { it.from != it.to }
        val isVerticalMove =
            // if the moved cell keeps its column -> we move only vertically
            singlePositionMove != null && singlePositionMove.from.x == singlePositionMove.to.x
        items.cells.forEach { column ->
            column.forEach { cell: ViewItem? ->
                if (cell is TileFieldViewItem) {
                    val to = cell.position
                    // Vertical moves order z column by column (x*height+y), and other moves order
                    // it row by row (y*width+x). For a tile at (2,3) on a 4x5 grid, that gives 13
                    // and 14 respectively.
                    val toZ =
                        if (isVerticalMove) to.x * items.height + to.y else to.y * items.width + to.x
                    cell.view.translationZ = toZ.toFloat()
                }
            }
        }

        // Slides keep the set running for an extra 500 ms. Auto shuffles add no extra time.
        val additionalDelay = if (isAutoShuffle) 0L else 500L
        val animators = LinkedList<Animator>()
        for (transition in moves) {
            if (transition.from == transition.to) continue
            val item = oldItems[transition.from] ?: continue

            //compute end rect by moving end position
            val endRect = layoutManager.tileRect(items, transition.to)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 350L
            animator.addUpdateListener(
                TranslateUpdateListener(
                    endRect.left - item.view.left,
                    endRect.top - item.view.top,
                    item
                )
            )
            animators.add(animator)
        }
        //we need some delay if we don't have real animation
        animators.add(durationAnimator(if (animators.isEmpty()) 1L else animators.first.duration + additionalDelay))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                //elevation can be changed by animator, we need to reset it
                items.cells.forEach { column ->
                    column.forEach {
                        if (it is TileFieldViewItem)
                            it.view.setElevationForPosition(items, it.position)
                    }
                }

                //invalidate layout bounds
                requestLayout()
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit
        })
        // Blocks clicks and layout until the set ends. The slides and the following requestLayout
        // depend on layout being blocked.
        addAnimator(animatorSet, isFieldModification = true, isClickBlocked = true, isLayoutBlocked = true)
    }

    /**
     * Copies each state's progress into the mask of the tile that carries that bomb. Ids with no
     * tracked tile are skipped.
     */
    fun updateDisabledStates(states: List<BombState>) {
        for (state in states) {
            val tileView: TileView = itemsByBombId[state.bombId]?.view ?: continue
            tileView.maskProgress = state.progress
        }
    }

    /**
     * Computed from the current items grid, so after changeItems it already reflects the
     * destination cells.
     */
    fun cellRect(position: TilePosition): Rect {
        return layoutManager.tileRect(items, position)
    }

    /**
     * Each coordinate is the midpoint of the rectangle with tileSize removed from its right and
     * bottom ends. For left 0, right 110 and tileSize 10, x is (0+110-10)/2 = 50.
     */
    fun centerOf(position: TilePosition): PointF {
        val rect = cellRect(position)
        return PointF((rect.left + rect.right - layoutManager.tileSize()).toFloat() / 2,
                (rect.top + rect.bottom - layoutManager.tileSize()).toFloat() / 2)
    }

    /**
     * Plays the wrong-connection feedback for two tiles and then sends
     * WrongConnectionCompleteEvent. The tiles bounce, shake and flash the Fail background. When
     * the change carries a path, it also fades in the path line, pops numbered coins or crosses,
     * shakes them, waits, and drops them off the bottom. It returns silently when either tile is
     * missing.
     */
    fun showFailedConnection(change: FailConnectionChange) {
        val fromItem = items.findItemAt(change.from) ?: return
        val toItem = items.findItemAt(change.to) ?: return
        // Both tiles are excluded from unselecting, and their positions are passed as keep to
        // resetHint, so their backgrounds are left to the Fail animation below.
        unselectTile(true, fromItem, toItem)
        resetHint(fromItem.position, toItem.position)
        val lineContainerView = lineContainerView
        val failureLabelsView = failureLabelsView
        val wrongPathAnimationDuration = wrongPathAnimationDuration

        val tileViewFrom = fromItem.view
        val tileViewTo = toItem.view
        // The target tile reacts first. The source tile's bounce starts 125 ms later, so the two
        // run 0..333 ms and 125..458 ms.
        val toScale = tileViewTo.scaleAnimator(1f, 1.14f, 0.95f, 1f).apply {
            duration = 333L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fromScale = tileViewFrom.scaleAnimator(1f, 1.14f, 0.95f, 1f).apply {
            startDelay = 125L
            duration = 333L
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The target shakes through more swings over 1167 ms, starting at 125 ms. The source
        // shakes through fewer swings over 875 ms, starting at 250 ms. Both end at rotation 0.
        val toShake = ObjectAnimator.ofFloat(
            tileViewTo, View.ROTATION,
            0f, 3.9f, -5.7f, 3.9f, -5.7f, 3.9f, -5.7f, 3.9f, -5.7f, 0f
        ).apply {
            startDelay = 125L
            duration = 1167L
            interpolator = AccelerateDecelerateInterpolator()
        }
        val fromShake = ObjectAnimator.ofFloat(
            tileViewFrom, View.ROTATION,
            0f, 3.9f, -5.7f, 3.9f, -5.7f, 3.9f, -5.7f, 0f
        ).apply {
            startDelay = 250L
            duration = 875L
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Fade to Fail for 167 ms, hold for 500 ms, then fade back to Normal for 83 ms, which is
        // 750 ms per tile.
        val toStates = AnimatorSet().apply {
            playSequentially(
                createTypeAnimator(tileViewTo, TileView.BackgroundType.Fail, 167L, 0f, 1f),
                durationAnimator(500L),
                createTypeAnimator(tileViewTo, TileView.BackgroundType.Normal, 83L, 0f, 1f)
            )
        }
        val fromStates = AnimatorSet().apply {
            playSequentially(
                createTypeAnimator(tileViewFrom, TileView.BackgroundType.Fail, 167L, 0f, 1f),
                durationAnimator(500L),
                createTypeAnimator(tileViewFrom, TileView.BackgroundType.Normal, 83L, 0f, 1f)
            )
        }
        val tilesAnimator = AnimatorSet().apply {
            playTogether(toScale, fromScale, toShake, fromShake, toStates, fromStates)
        }

        val path = change.path
        val labelsAnimation: AnimatorWithDuration?
        if (path != null) {
            val labels = LinkedList<FailureLabelsView.FailureLabel>()
            val positions = path.points
            // Chooses between two modes. When the flag is false, each segment gets a numbered coin
            // and some points get a cross. When it is true, only a single cross marks the first
            // occupied cell inside a straight segment.
            val isBlocked = path.isSingleLineForced
            if (!isBlocked) {
                // numbered coin between every two corners of the path
                var previous: TilePosition? = null
                // Each consecutive pair of points is one segment, and its coin shows the index of
                // the segment's end point. For points p0, p1 and p2, the coins read 1 and 2.
                for ((index, position) in positions.withIndex()) {
                    val prev = previous
                    if (prev != null) {
                        val prevCenter = failureLabelsView.gameView.centerOf(prev)
                        val center = failureLabelsView.gameView.centerOf(position)
                        val x: Float
                        val y: Float
                        // Same column means a vertical segment: the coin keeps the column's x and
                        // sits at the midpoint in y. Any other pair is placed as a horizontal
                        // segment.
                        if (prev.x == position.x) {
                            x = center.x
                            y = (center.y + prevCenter.y) / 2
                        } else {
                            x = (center.x + prevCenter.x) / 2
                            y = center.y
                        }
                        val coinSize = failureLabelsView.resources.getDimensionPixelSize(R.dimen.connection_coin_size)
                        // Hidden TextView children are reused before a new coin is created, so
                        // coins from earlier failures are recycled.
                        var label = failureLabelsView.children
                            .firstOrNull { it.visibility != View.VISIBLE && it is TextView } as? TextView
                        if (label == null) {
                            label = TextView(failureLabelsView.context)
                            label.layoutParams = FrameLayout.LayoutParams(coinSize, coinSize)
                            label.setBackgroundResource(R.drawable.failure_coin)
                            label.gravity = Gravity.CENTER
                            label.setTextAppearance(R.style.FailureCoinAppearance)
                            label.includeFontPadding = false
                            failureLabelsView.addView(label)
                        }
                        label.visibility = View.VISIBLE
                        label.text = index.toString()
                        val halfSize = coinSize / 2f
                        // Converts from game-view coordinates to failureLabelsView coordinates by
                        // adding the difference of their left and top edges, then centers the coin
                        // by subtracting half its size.
                        label.translationX =
                            x - halfSize + (failureLabelsView.gameView.left - failureLabelsView.left)
                        label.translationY =
                            y - halfSize + (failureLabelsView.gameView.top - failureLabelsView.top)
                        // The flag is true for coins on vertical segments.
                        labels.add(FailureLabelsView.FailureLabel(label, prev.x == position.x))
                    }
                    previous = position
                }
            }

            val crosses = LinkedList<FailureLabelsView.FailureLabel>()
            if (isBlocked) {
                // cross on the first tile that blocks a straight segment of the path
                var blocker: TilePosition? = null
                var previous: TilePosition? = null
                search@ for (position in positions) {
                    val prev = previous
                    if (prev != null) {
                        // Only straight segments that span at least two cells have cells strictly
                        // between their ends. From (1,1) to (1,5), the cells y=2,3,4 are checked
                        // in that order, and from (1,5) to (1,1), the order is 4,3,2.
                        if (position.x == prev.x && abs(position.y - prev.y) >= 2) {
                            val range = if (prev.y < position.y) {
                                (prev.y + 1) until position.y
                            } else {
                                (prev.y - 1) downTo (position.y + 1)
                            }
                            for (y in range) {
                                val candidate = TilePosition(position.x, y)
                                if (failureLabelsView.gameView.items.cellAt(candidate) != null) {
                                    blocker = candidate
                                    // The labelled break leaves both loops, so at most one blocker
                                    // is found: the first occupied cell in path order.
                                    break@search
                                }
                            }
                        } else if (position.y == prev.y && abs(position.x - prev.x) >= 2) {
                            val range = if (prev.x < position.x) {
                                (prev.x + 1) until position.x
                            } else {
                                (prev.x - 1) downTo (position.x + 1)
                            }
                            for (x in range) {
                                val candidate = TilePosition(x, position.y)
                                if (failureLabelsView.gameView.items.cellAt(candidate) != null) {
                                    blocker = candidate
                                    break@search
                                }
                            }
                        }
                    }
                    previous = position
                }
                // When no occupied cell lies inside any segment, no cross is shown.
                if (blocker != null) {
                    val center = failureLabelsView.gameView.centerOf(blocker)
                    val cross = failureLabelsView.showLabel(center.x, center.y)
                    crosses.add(FailureLabelsView.FailureLabel(cross, false))
                }
            } else {
                // Crosses go on points with index above 2, except the last point. With five
                // points, only the point at index 3 gets one.
                positions.forEachIndexed { index, position ->
                    if (index > 2 && index != positions.size - 1) {
                        val center = failureLabelsView.gameView.centerOf(position)
                        val cross = failureLabelsView.showLabel(center.x, center.y)
                        crosses.add(FailureLabelsView.FailureLabel(cross, false))
                    }
                }
            }

            val appearAnimators = LinkedList<Animator>()
            // Coins start at zero scale and pop in 208 ms plus 67 ms per index, capped at 400 ms.
            // Indices 0 to 3 start at 208, 275, 342 and 400 ms.
            labels.forEachIndexed { index, label ->
                label.view.scaleX = 0f
                val labelView = label.view
                labelView.scaleY = 0f
                val animator = labelView.scaleAnimator(0f, 1.1f, 1f)
                animator.startDelay = (index * 67L + 208L).coerceAtMost(400L)
                animator.duration = 250L
                appearAnimators.add(animator)
            }
            // Crosses pop with no start delay and last 200 ms.
            for (cross in crosses) {
                cross.view.scaleX = 0f
                val crossView = cross.view
                crossView.scaleY = 0f
                val animator = crossView.scaleAnimator(0f, 1f)
                animator.duration = 200L
                appearAnimators.add(animator)
            }
            val appearAnimator = AnimatorSet()
            appearAnimator.playTogether(appearAnimators)

            val shakeAnimator: Animator
            if (labels.isNotEmpty()) {
                // Each coin swings by 5% of the first coin's width. A repeatCount of 3 gives four
                // 250 ms runs, which is 1000 ms. When there are no coins, a fixed 500 ms pause
                // takes the place of the shake.
                val shift = 0.05f * labels.first().view.layoutParams.width
                val shakes = labels.map { label ->
                    val animator = ValueAnimator.ofFloat(0f, shift, 0f)
                    animator.duration = 250L
                    animator.repeatCount = 3
                    animator.repeatMode = ValueAnimator.RESTART
                    // The starting translations are captured so that the update listener offsets
                    // each coin from its resting place.
                    val translationX = label.view.translationX
                    val translationY = label.view.translationY
                    animator.addUpdateListener(LabelSlideUpdateListener(label, translationY, translationX))
                    animator
                }
                shakeAnimator = AnimatorSet().apply { playTogether(shakes) }
            } else {
                shakeAnimator = durationAnimator(500L)
            }

            val waitAnimator = durationAnimator(wrongPathAnimationDuration)
            val allLabels = crosses + labels
            // All labels fall by the same distance: the largest gap between a label's top offset
            // and the panel's bottom. That carries the highest label out of view, and the labels
            // keep their spacing while falling.
            val fallDistance = allLabels.maxOf { failureLabelsView.height - it.view.translationY }
            val fallAnimators = allLabels.map { label ->
                val labelView = label.view
                ObjectAnimator.ofFloat(
                    labelView, View.TRANSLATION_Y,
                    labelView.translationY, label.view.translationY + fallDistance
                ).apply {
                    duration = 458L
                }
            }
            val fallAnimator = AnimatorSet()
            fallAnimator.playTogether(fallAnimators)

            // The time until the last label has fully appeared. With three coins and no crosses,
            // that is 342+250 = 592 ms. The line fade-out is timed from it.
            val appearDuration = appearAnimators.maxOf { it.startDelay + it.duration }
            val labelsAnimator = AnimatorSet()
            // Appear, shake, wait, then fall. FailureLabelsClearListener receives both the coins
            // and the crosses.
            labelsAnimator.playSequentially(appearAnimator, shakeAnimator, waitAnimator, fallAnimator)
            labelsAnimator.addListener(FailureLabelsClearListener(failureLabelsView, labels, crosses))
            labelsAnimation = AnimatorWithDuration(labelsAnimator, appearDuration)
        } else {
            labelsAnimation = null
        }

        val lineAnimator: AnimatorSet?
        if (path != null) {
            val labelsDuration = labelsAnimation?.duration ?: 0L
            val lineView = lineContainerView.obtainLineView(path, false)
            lineView.alpha = 0f
            // The line fades in for 250 ms, waits for the remote duration, then fades out for 125
            // ms.
            val fadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(DispatchUpdateListener(lineView, 0))
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
            }
            val fadeOut = ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(DispatchUpdateListener(lineView, 0))
                duration = 125L
                // Fade-out delay is labels time + 750 - 125 - 250, with a minimum of 500 ms. With
                // 592 ms of labels, that is 967 ms, and with no labels, the formula's 375 ms is
                // raised to 500 ms.
                startDelay = (labelsDuration + 750L - duration - fadeIn.duration).coerceAtLeast(500L)
                interpolator = AccelerateDecelerateInterpolator()
            }
            val waitAnimator = durationAnimator(wrongPathAnimationDuration)
            lineAnimator = AnimatorSet()
            lineAnimator.playSequentially(fadeIn, waitAnimator, fadeOut)
            // HideLineListener receives the container and this line view.
            lineAnimator.addListener(HideLineListener(lineContainerView, lineView))
        } else {
            lineAnimator = null
        }

        val failAnimator: AnimatorSet
        // Without labels, meaning no path, only the tile animation plays. Otherwise the tiles, the
        // line and the labels play together.
        if (labelsAnimation == null) {
            failAnimator = tilesAnimator
        } else {
            failAnimator = AnimatorSet()
            failAnimator.playTogether(tilesAnimator, lineAnimator, labelsAnimation.animator)
        }
        failAnimator.start()
        // The listener is attached after start. On end, it sends WrongConnectionCompleteEvent with
        // the change's own from, to and path.
        failAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator) {
                sendEvent(WrongConnectionCompleteEvent(change.from, change.to, change.path))
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator) = Unit
        })
        // Clicks elsewhere stay allowed, but the two failed tiles are refused by onTileClick until
        // this entry is gone.
        addAnimator(failAnimator, isClickBlocked = false, from = change.from, to = change.to)
    }

    /**
     * Applies one game change to the views.
     */
    fun applyChange(change: Change) {
        when (change) {
            is StartGameChange -> {
                // Restart: every registered animator is cancelled, then all child views, lookup
                // maps, the selection, the hint and the freeze are cleared, and the grid is
                // rebuilt from the new field.
                for (info in animatorInfos) {
                    info.animator.cancelAndClear()
                }
                animatorInfos.clear()
                // This also removes bomb, hammer and bush views, so the lookup maps are emptied
                // right after to match.
                removeAllViews()
                itemsByBombId.clear()
                itemsByHammerId.clear()
                unselectTile(true)
                // With animate false, the old hint line is hidden at once, not faded.
                hideHint(true, false)
                unfreeze()

                val field = change.field
                val newItems = Grid<ViewItem>(field.width, field.height)
                field.cells.forEachIndexed { x, column ->
                    column.forEachIndexed { y, cell ->
                        if (cell != null) {
                            val item: ViewItem
                            // Cells with EmptyTile state become bush images at z equal to the cell
                            // count. Other cells become tile views with their bomb and hammer
                            // badges.
                            if (cell.state is EmptyTile) {
                                val view = ImageView(context)
                                view.setImageResource(R.drawable.bush)
                                view.scaleType = ImageView.ScaleType.FIT_XY
                                view.adjustViewBounds = true
                                view.layoutParams = ViewGroup.LayoutParams(1, 1)
                                addView(view)
                                item = BlockFieldViewItem(view, TilePosition(x, y))
                                view.translationZ = (field.width * field.height).toFloat()
                            } else {
                                val tileView = TileView(context)
                                tileView.layoutParams = ViewGroup.LayoutParams(1, 1)
                                addView(tileView)
                                val tileItem = TileFieldViewItem(cell.state, tileView)
                                item = tileItem
                                tileView.fieldPosition = TilePosition(x, y)
                                cell.bomb?.let { addBombTimer(tileItem, it, field) }
                                cell.hammer?.let { addHammer(tileItem, it, field) }
                                tileView.bindTile(cell.state, tileIconFactory)
                                tileView.setOnClickListener(ClickDispatcher(0, this, item))
                                // Elevation is computed against the new field, because items still
                                // refers to the old grid until the loop ends.
                                tileView.setElevationForPosition(field, tileItem.position)
                            }
                            newItems.setCell(x, y, item)
                        }
                    }
                }
                // The new grid replaces the old one only after every view exists. requestLayout
                // and the layout listener then size and place it.
                items = newItems
                requestLayout()
                addOnLayoutChangeListener(TilesLayoutListener(this))
            }
            is NewPairChange -> {
                // Adds the two tiles of a new pair at their positions, writes them into the grid,
                // and hands them to ItemsLayoutListener after the next layout.
                val pairs = listOf(change.firstItem, change.secondItem)
                val newTiles = ArrayList<TileFieldViewItem>()
                for ((position, cell) in pairs) {
                    val tileView = TileView(context)
                    tileView.layoutParams = ViewGroup.LayoutParams(1, 1)
                    addView(tileView)
                    val tileItem = TileFieldViewItem(cell.state, tileView)
                    tileView.fieldPosition = position
                    cell.bomb?.let { addBombTimer(tileItem, it, items) }
                    cell.hammer?.let { addHammer(tileItem, it, items) }
                    tileView.bindTile(cell.state, tileIconFactory)
                    tileView.setOnClickListener(ItemClickListener(this, tileItem))
                    tileView.setElevationForPosition(items, tileItem.position)
                    newTiles.add(tileItem)
                    items.setCell(position, tileItem)
                }
                requestLayout()
                addOnLayoutChangeListener(ItemsLayoutListener(this, newTiles))
            }
            is SelectTileChange -> {
                // The previous selection is dropped first. If the newly selected tile is one of
                // the hinted tiles, only that tile's hint loop stops, and the other hint and the
                // line stay. Otherwise the whole hint is hidden, with the line made invisible at
                // once.
                unselectTile(true)
                val position = change.position
                if (hintState?.firstHint?.fieldViewItem?.position == position) {
                    cancelHintAnimation(hintState?.firstHint)
                } else if (hintState?.secondHint?.fieldViewItem?.position == position) {
                    cancelHintAnimation(hintState?.secondHint)
                } else {
                    hideHint(true, false)
                }
                selectedPosition = position
                items.findItemAt(position)?.view?.changeBackground(TileView.BackgroundType.Selected, false)
            }
            is UnselectTileChange -> {
                unselectTile(true)
            }
            is ConnectTilesChange -> {
                // Removes a matched pair. Optional hammers are thrown at their targets, then both
                // tiles and their bomb badges scale out. Unless a hint caused the removal, stars
                // run along the path while the path line fades in and out. The removal and hammers
                // form one set, and the line and stars form another that does not block.
                val fromItem = items.findItemAt(change.from) ?: return
                val toItem = items.findItemAt(change.to) ?: return
                unselectTile(true, fromItem, toItem)

                val hint = hintState
                val path = change.path
                // the hint line is reused when the hint showed the same path
                val hintLineView: ConnectionLineView? = if (hint != null) {
                    if (path != null && hint.tilePath != path &&
                        hint.tilePath != TilePath(path.points.reversed(), path.isSingleLineForced)
                    ) {
                        hideHint(true, true)
                        null
                    } else {
                        // Feedback is off, so the reused line stays visible while the hint state
                        // is cleared.
                        hideHint(false, true)
                        hint.hintDisplay
                    }
                } else {
                    null
                }

                val animators = LinkedList<Animator>()
                val hammeredPositions = LinkedList<TilePosition>()
                // Each group of hammer targets starts 900 ms after the previous one: group 0 at 0
                // ms and group 1 at 900 ms.
                change.hammerTargets?.forEachIndexed { index, targets ->
                    val tiles = items
                    val delay = index * 900L
                    val explosionView = explosionView
                    val onHit = HammerEndLambda(this, change, hammeredPositions)
                    for (target in targets) {
                        // Bombs on the source and on both targets are marked triggered, so
                        // UpdateBombsChange leaves their views in place while the hammers fly.
                        tiles.findItemAt(target.from)?.bomb?.isTriggered = true
                        tiles.findItemAt(target.from)
                        tiles.findItemAt(target.target1)?.bomb?.isTriggered = true
                        tiles.findItemAt(target.target1)
                        tiles.findItemAt(target.target2)?.bomb?.isTriggered = true
                        tiles.findItemAt(target.target2)
                    }

                    // Each distinct source contributes both its hammer and its hidden second
                    // hammer. These are handed out in order, one per target cell (target1 then
                    // target2). A single target with one source sends one hammer to each target
                    // cell. Cells left over when views run out get no flying hammer.
                    val hammerViews = LinkedList<HammerView>()
                    for (position in targets.map { it.from }.distinct()) {
                        val hammerItem = tiles.findItemAt(position)?.hammer
                        if (hammerItem != null) {
                            hammerViews.add(hammerItem.hammerView)
                            hammerViews.add(hammerItem.splitHammerView)
                        }
                    }
                    val targetPositions = ArrayList<TilePosition>()
                    for (target in targets) {
                        targetPositions.add(target.target1)
                        targetPositions.add(target.target2)
                    }
                    for (position in targetPositions) {
                        val hammerView = if (hammerViews.isEmpty()) null else hammerViews.removeAt(0)
                        if (hammerView != null) {
                            // Twice the cell count plus 2 puts a thrown hammer above the bomb
                            // badges at cell count plus 1.
                            hammerView.translationZ = (tiles.width * 2 * tiles.height + 2).toFloat()
                            hammerView.visibility = View.VISIBLE
                            hammerView.stopJump()
                            val targetItem = tiles.findItemAt(position)
                            if (targetItem != null) {
                                val moveAnimator = ValueAnimator.ofFloat(0f, 1f)
                                moveAnimator.duration = 500L
                                moveAnimator.startDelay = delay
                                moveAnimator.interpolator = DecelerateInterpolator()
                                val targetView = targetItem.view
                                // Moves the hammer so that it is centered on the target's face,
                                // the area left after removing tileSize. With target left 200,
                                // width 110, tileSize 10, hammer left 0 and width 60, dx is
                                // (110-10-60)/2+200 = 220.
                                val dx = (targetView.width - layoutManager.tileSize() - hammerView.width) / 2 +
                                    targetView.left - hammerView.left
                                val dy = (targetView.height - layoutManager.tileSize() - hammerView.height) / 2 +
                                    targetView.top - hammerView.top
                                moveAnimator.addUpdateListener(HammerTranslateUpdateListener(hammerView, dx, dy))
                                val hitAnimator = hammerView.scaleAnimator(1f, 1.3f, 0.5f, 0f)
                                hitAnimator.duration = 200L
                                hitAnimator.interpolator = AccelerateInterpolator()
                                // The hit starts 50 ms before the move ends. In group 0, the move
                                // runs 0..500 ms and the hit runs 450..650 ms.
                                hitAnimator.startDelay = moveAnimator.duration - 50L + delay
                                val hammerAnimator = AnimatorSet()
                                hammerAnimator.playTogether(moveAnimator, hitAnimator)
                                hammerAnimator.addListener(ExplosionOnEndListener(explosionView, targetItem, hammerView))
                                // The explosion listener is added before the hit callback. Each
                                // hit appends to hammeredPositions, the same list that
                                // TileAnimationEndListener later receives.
                                hammerAnimator.addListener(InvokeOnEndListener(onHit, position))
                                animators.add(hammerAnimator)
                            }
                        }
                    }
                }

                val explosionView = explosionView
                val lineContainerView = lineContainerView
                val starsView = starsView
                // Stars and the line are shown for every removal except one caused by a hint.
                val showStars = change.removeReason != RemoveReason.HINT
                fromItem.bomb?.isTriggered = true
                toItem.bomb?.isTriggered = true
                val fromView = fromItem.view
                fromView.changeBackground(TileView.BackgroundType.Selected, false)
                val toView = toItem.view
                toView.changeBackground(TileView.BackgroundType.Selected, false)
                explosionView.showExplosion(fromItem.view, fromItem.position, ExplosionView.ExplosionKind.Connection)
                explosionView.showExplosion(toItem.view, toItem.position, ExplosionView.ExplosionKind.Connection)

                // Both tiles and any bomb badges scale out together. Bomb badge animators also get
                // AnimationCancelListener for their tile.
                val removeAnimators = LinkedList<Animator>()
                createScaleOutAnimator(fromView, removeAnimators)
                createScaleOutAnimator(toView, removeAnimators)
                fromItem.bomb?.view?.let {
                    createScaleOutAnimator(it, removeAnimators).addListener(AnimationCancelListener(fromItem))
                }
                toItem.bomb?.view?.let {
                    createScaleOutAnimator(it, removeAnimators).addListener(AnimationCancelListener(toItem))
                }
                val removeAnimator = AnimatorSet()
                removeAnimator.playTogether(removeAnimators)

                val animatorPair: AnimatorPair
                // One star on the first point, then one on every cell of each straight segment,
                // excluding its start cell, which already has a star. The path (0,0)->(0,2)->(3,2)
                // gives six stars.
                if (showStars && path != null) {
                    // a star on every cell the path goes through
                    val stars = LinkedList<View>()
                    var previous: TilePosition? = null
                    for (position in path.points) {
                        val prev = previous
                        if (prev == null) {
                            stars.add(starsView.showStar(position))
                        } else if (position.x == prev.x) {
                            val range = if (prev.y < position.y) {
                                (prev.y + 1)..position.y
                            } else {
                                (prev.y - 1) downTo position.y
                            }
                            for (y in range) {
                                stars.add(starsView.showStar(TilePosition(position.x, y)))
                            }
                        } else if (position.y == prev.y) {
                            val range = if (prev.x < position.x) {
                                (prev.x + 1)..position.x
                            } else {
                                (prev.x - 1) downTo position.x
                            }
                            for (x in range) {
                                stars.add(starsView.showStar(TilePosition(x, position.y)))
                            }
                        }
                        previous = position
                    }

                    val starScale = floatArrayOf(0f, 1.18f, 0.88f, 1f)
                    val edgeStarScale = floatArrayOf(0f, 2.12f, 0.88f, 1f)
                    val starAnimators = LinkedList<Animator>()
                    stars.forEachIndexed { index, star ->
                        star.scaleX = 0f
                        star.scaleY = 0f
                        // The first and last stars overshoot further (2.12 against 1.18). Start
                        // delays grow by 67 ms per index, capped at 400 ms, except that the last
                        // star always starts at 67 ms. Six stars start at 0, 67, 134, 201, 268 and
                        // 67 ms before scaleDuration.
                        val isEdge = index == 0 || index == stars.size - 1
                        val scale = if (isEdge) edgeStarScale else starScale
                        val delay = if (index == stars.size - 1) 67L else (index * 67L).coerceAtMost(400L)
                        val scaleAnimator = star.scaleAnimator(*scale)
                        scaleAnimator.startDelay = delay.scaleDuration()
                        scaleAnimator.duration = (if (isEdge) 1167L else 1067L).scaleDuration()
                        scaleAnimator.interpolator = AccelerateDecelerateInterpolator()
                        starAnimators.add(scaleAnimator)
                        val rotateAnimator = ObjectAnimator.ofFloat(star, View.ROTATION, 0f, 359.9f)
                        rotateAnimator.startDelay = delay.scaleDuration()
                        rotateAnimator.duration = 1100L.scaleDuration()
                        rotateAnimator.interpolator = AccelerateDecelerateInterpolator()
                        starAnimators.add(rotateAnimator)
                    }
                    val starsHideAnimator = ValueAnimator.ofFloat(1f, 0f)
                    starsHideAnimator.duration = 300L.scaleDuration()
                    starsHideAnimator.interpolator = AccelerateDecelerateInterpolator()
                    starsHideAnimator.addUpdateListener(AnimationUpdateHandler(stars, AnimationUpdateHandler.TYPE_ITEMS_DISAPPEARING))
                    starsHideAnimator.addListener(StarsResetListener(stars, starsView))
                    val hideAnimators = listOf(starsHideAnimator)
                    val starsAppear = AnimatorSet()
                    starsAppear.playTogether(starAnimators)
                    val starsHide = AnimatorSet()
                    starsHide.playTogether(hideAnimators)
                    starsHide.addListener(StarAnimationStartListener(hideAnimators))
                    val starsAnimator = AnimatorSet()
                    starsAnimator.playSequentially(starsAppear, starsHide)
                    // The moment the last star finishes appearing. The line fade-out is timed to
                    // end there.
                    val starsDuration = starAnimators.maxOf { it.startDelay + it.duration }

                    val lineView: ConnectionLineView
                    // A reused hint line fades in from its current alpha. A new line fades in from
                    // 0.
                    if (hintLineView == null) {
                        lineView = lineContainerView.obtainLineView(path, true)
                        lineView.alpha = 0f
                    } else {
                        lineView = hintLineView
                    }
                    val lineIn = ValueAnimator.ofFloat(hintLineView?.alpha ?: 0f, 1f)
                    lineIn.addUpdateListener(LineFadeUpdateListener(lineView))
                    lineIn.duration = 200L.scaleDuration()
                    lineIn.interpolator = AccelerateDecelerateInterpolator()
                    val lineOut = ValueAnimator.ofFloat(1f, 0f)
                    lineOut.addUpdateListener(LineFadeUpdateListener(lineView))
                    lineOut.duration = 300L.scaleDuration()
                    // Fade-out delay is the stars time minus the fade-out and fade-in lengths,
                    // with a minimum of 0. With six stars and scaleDuration leaving values
                    // unchanged, the stars time is 268+1100 = 1368 ms and the delay is
                    // 1368-300-200 = 868 ms.
                    lineOut.startDelay =
                        (starsDuration - lineOut.duration - lineIn.duration - lineIn.startDelay).coerceAtLeast(0L)
                    lineOut.interpolator = AccelerateDecelerateInterpolator()
                    val lineWait = durationAnimator(0L.scaleDuration())
                    val lineAnimator = AnimatorSet()
                    lineAnimator.playSequentially(lineIn, lineOut, lineWait)
                    lineAnimator.addListener(LineHideListener(lineContainerView, lineView))
                    animatorPair = AnimatorPair(listOf(removeAnimator), listOf(lineAnimator, starsAnimator))
                } else {
                    animatorPair = AnimatorPair(listOf(removeAnimator), emptyList())
                }

                // Hammer animators and the removal share one set. The line and stars run in their
                // own set, registered as not modifying the field and blocking nothing.
                animators.addAll(animatorPair.firstAnimators)
                val effectAnimators: Collection<Animator> = animatorPair.secondAnimators
                if (effectAnimators.isNotEmpty()) {
                    val effectsAnimator = AnimatorSet()
                    effectsAnimator.playTogether(effectAnimators)
                    effectsAnimator.start()
                    addAnimator(effectsAnimator, false, false, false)
                }
                val connectAnimator = AnimatorSet()
                connectAnimator.playTogether(animators)
                // TileAnimationEndListener receives the change and the positions the hammers hit.
                // The set blocks layout while tiles scale out but leaves clicks open except on the
                // two connected tiles.
                connectAnimator.addListener(TileAnimationEndListener(this, change, hammeredPositions))
                connectAnimator.start()
                addAnimator(
                    connectAnimator,
                    isClickBlocked = false,
                    isLayoutBlocked = true,
                    from = change.from,
                    to = change.to
                )
            }
            is FailConnectionChange -> showFailedConnection(change)
            is SlideChange -> changeItems(change.transitions, false, null)
            is UpdateBombsChange -> {
                // Syncs bomb badges with the given id-to-bomb map. Tracked bombs missing from the
                // map lose their views unless triggered, because triggered bombs still belong to a
                // running connect animation. Bombs in the map with no badge get one when a tile
                // sits at the bomb's position.
                val bombs = change.bombs
                // The keys are copied because clearTimeRefill removes entries from the map during
                // the loop.
                for (bombId in itemsByBombId.keys.toList()) {
                    if (bombs[bombId] == null) {
                        val item = itemsByBombId[bombId]
                        if (item != null) {
                            val bombItem = item.bomb
                            if (bombItem != null && bombItem.isTriggered) continue
                            clearTimeRefill(item)
                        }
                    }
                }
                for ((bombId, bomb) in bombs) {
                    val item = itemsByBombId[bombId]
                    // This also re-adds a badge when the id is still mapped but the tile's bomb
                    // slot is empty.
                    if (item?.bomb == null) {
                        val tileItem = items.findItemAt(bomb.position) ?: continue
                        addBombTimer(tileItem, bomb, items)
                    }
                }
            }
            is UpdateHammersChange -> {
                // Only adds hammers that have no view yet. Hammers absent from the list are not
                // removed here.
                for (hammer in change.hammers) {
                    val item = itemsByHammerId[hammer.id]
                    if (item?.hammer == null) {
                        val tileItem = items.findItemAt(hammer.position) ?: continue
                        addHammer(tileItem, hammer, items)
                    }
                }
            }
            is HintChange -> {
                // Shows a hint for two tiles. A hint with a different path is hidden first. For
                // the same path, only the tile animations are reset, so the line carries over.
                // Then both tiles get looping hint animators, and a new HintState replaces the old
                // one.
                unselectTile(true)
                val fromItem = items.findItemAt(change.from) ?: return
                val toItem = items.findItemAt(change.to) ?: return
                val hint = hintState
                val path = change.path
                if (hint != null && hint.tilePath != path) {
                    hideHint(true, true)
                } else {
                    resetHint()
                }
                var lineView = hintState?.hintDisplay
                val lineContainerView = lineContainerView
                val explosionView = explosionView
                // A new line fades in over frameDurationMs(5). A carried-over line is reused as it
                // is.
                if (lineView == null) {
                    lineView = lineContainerView.obtainLineView(path, true)
                    lineView.alpha = 0f
                    val fadeIn = ObjectAnimator.ofFloat(lineView, View.ALPHA, 0f, 1f)
                    fadeIn.duration = frameDurationMs(5)
                    fadeIn.interpolator = AccelerateDecelerateInterpolator()
                    fadeIn.start()
                } else {
                    durationAnimator(1L)
                }
                val fromAnimator = createHintAnimator(explosionView, fromItem)
                val toAnimator = createHintAnimator(explosionView, toItem)
                fromAnimator.start()
                toAnimator.start()
                hintState = HintState(
                    HintItemAnimation(fromItem, fromAnimator),
                    HintItemAnimation(toItem, toAnimator),
                    lineView,
                    path
                )
                // The DelayedHintListener is attached only to the source tile's animator.
                fromAnimator.addListener(DelayedHintListener(fromAnimator, this, change))
            }
            is UnchangedChange -> hideHint(true, true)
            is ShuffleChange -> changeItems(change.transitions, true, ShuffleAction(this, change))
            is IdleChange -> {
                // The flying animation plays only when the timer view exists and reports bounds.
                // Without them, the change has no effect.
                val bounds = gameTimerView?.snowflakedViewBounds()
                if (bounds != null) {
                    val animator = TimeAnimations.createFlyingAnimation(
                        TimeAnimationType.TICKER,
                        timeAnimationView,
                        bounds,
                        1f,
                        RefillAction(this)
                    )
                    // WandAnimationListener is added to the animator, and RefillAction is passed
                    // as its action. It is registered as blocking neither clicks nor layout.
                    animator.addListener(WandAnimationListener(this))
                    animator.start()
                    addAnimator(animator, false, false, false)
                }
            }
            is UndoChange -> {
                // Same flow as IdleChange, but with the freeze type, FreezeTimerAction and
                // FreezeAnimationEndListener.
                val bounds = gameTimerView?.snowflakedViewBounds()
                if (bounds != null) {
                    val animator = TimeAnimations.createFlyingAnimation(
                        TimeAnimationType.FREEZE,
                        timeAnimationView,
                        bounds,
                        0.5405405f,
                        FreezeTimerAction(this)
                    )
                    animator.addListener(FreezeAnimationEndListener(this))
                    animator.start()
                    addAnimator(animator, false, false, false)
                }
            }
            is ThemeChange -> {
                val currentItems = items
                val tileIconFactory = tileIconFactory
                val newItems = change.field
                // A 300 ms flip redraws tiles from the new field. The boolean holder is shared
                // across the listener's frame updates, and the default registration blocks clicks
                // during the flip.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 300L
                animator.interpolator = AccelerateDecelerateInterpolator()
                val flipState = kotlin.jvm.internal.Ref.BooleanRef()
                animator.addUpdateListener(TileFlipUpdateListener(flipState, currentItems, newItems, tileIconFactory))
                animator.start()
                animator.addListener(ThemeAnimationListener(this))
                addAnimator(animator)
            }
            is ExplodeBomb -> {
                // Unknown bomb ids are ignored. Otherwise the badge and refill views go first, the
                // mask is cleared, and the bomb explosion runs PostLayoutAction when it stops.
                val item = itemsByBombId[change.bombId]
                if (item != null) {
                    clearTimeRefill(item)
                    item.view.maskProgress = 0f
                    explosionView.showExplosion(
                        item.view,
                        item.position,
                        ExplosionView.ExplosionKind.Bomb,
                        onStop = PostLayoutAction(this)
                    )
                }
            }
            is FinishGameChange -> unfreeze()
            is NoneChange -> Unit
        }
    }

    /**
     * A click is dropped while any registered animator blocks clicks, or while the tile's position
     * is one of an animator's affected positions. Otherwise the position goes out as
     * TileClickEvent.
     */
    fun onTileClick(item: TileFieldViewItem) {
        if (animatorInfos.any { it.isClickBlocked }) return
        if (animatorInfos.any { it.affectedPosition1 == item.position || it.affectedPosition2 == item.position }) return
        sendEvent(TileClickEvent(item.position))
    }

    /**
     * Stores the effect views and gives the explosion, line, stars and failure-label views a
     * back-reference to this view. The time animation view and the timer get no back-reference.
     */
    fun setEffectViews(
        explosionView: ExplosionView,
        lineContainerView: LineContainerView,
        starsView: StarsView,
        failureLabelsView: FailureLabelsView,
        timeAnimationView: TimeAnimationView,
        gameTimerView: GameTimerView?
    ) {
        this.explosionView = explosionView
        explosionView.gameView = this
        this.lineContainerView = lineContainerView
        lineContainerView.gameView = this
        this.starsView = starsView
        starsView.gameView = this
        this.failureLabelsView = failureLabelsView
        failureLabelsView.gameView = this
        this.timeAnimationView = timeAnimationView
        this.gameTimerView = gameTimerView
    }

    /**
     * All outgoing events pass through this method to the current listener.
     */
    fun sendEvent(event: Event2) {
        gameEventsListener(event)
    }

    /**
     * Removes everything a bomb added to a tile: it ends the badge animator, cancels the Lottie
     * refill, removes both views, zeroes the tile mask and unlinks the bomb from the map and the
     * item. A tile without a bomb is left unchanged.
     */
    fun clearTimeRefill(item: TileFieldViewItem) {
        val bombItem = item.bomb ?: return
        with(bombItem.view) {
            animator?.end()
            animator = null
            wasStarted = false
        }

        with(bombItem) {
            timeRefillView.cancelAnimation()
            removeView(view)
            removeView(timeRefillView)
        }

        item.view.maskProgress = 0f
        itemsByBombId.remove(bombItem.bombId)
        item.bomb = null
    }

    /**
     * Ends the hint. With feedback off, the line is left untouched for the caller to reuse. With
     * feedback and animation on, the line fades over 200 ms and is handed back to the container at
     * the end. With feedback on but no animation, the line is made invisible at once. In every
     * case the tile animations are reset and hintState becomes null.
     */
    fun hideHint(feedBackEnabled: Boolean, animate: Boolean) {
        hintState?.also {
            if (feedBackEnabled) {
                val lineView = it.hintDisplay
                if (animate) {
                    val lineContainerView = lineContainerView
                    ObjectAnimator.ofFloat(lineView, View.ALPHA, lineView.alpha, 0f).apply {
                        duration = 200
                        interpolator = AccelerateDecelerateInterpolator()
                        addListener(HideLineAtEndListener(lineContainerView, lineView))
                    }.apply {
                        start()
                        // Registered as neither a field modification nor click-blocking, so the
                        // fade does not hold up play.
                        addAnimator(this, isFieldModification = false, isClickBlocked = false)
                    }
                } else {
                    with(lineContainerView) {
                        lineView.visibility = View.GONE
                    }
                }
            }
        }

        resetHint()
        hintState = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels every registered animator and both hint loops when the view leaves the window.
        animatorInfos.forEach {
            it.animator.cancelAndClear()
        }

        hintState?.firstHint?.also {
            it.loopAnimator.cancelAndClear()
        }
        hintState?.secondHint?.also {
            it.loopAnimator.cancelAndClear()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // While an animator blocks layout, nothing is moved. This keeps the slide translations
        // from changeItems intact.
        if (animatorInfos.hasLayoutBlocked()) {
            needsLayout = true
        } else {
            val items = items
            val layout = layoutManager
            val fieldView = layout.gameView
            // Centers the grid. Columns are spaced cellSize - tileSize apart, and the last one
            // adds tileSize. For a width of 1000, cellSize 110, tileSize 10 and 8 columns, the
            // span is 100*8+10 = 810 and offsetX is 95.
            val offsetX = (fieldView.measuredWidth - (layout.cellSize - layout.tileSize()) * items.width -
                layout.tileSize()) / 2
            val offsetY = (fieldView.measuredHeight - (layout.cellSize - layout.tileSize()) * items.height -
                layout.tileSize()) / 2
            items.cells.forEachIndexed { x, column ->
                column.forEachIndexed { y, item ->
                    if (item != null && item.view.visibility == View.VISIBLE) {
                        // Translations left by animations are zeroed, because the new bounds
                        // already hold the final position.
                        item.view.translationX = 0f
                        item.view.translationY = 0f
                        if (item is TileFieldViewItem) {
                            item.bomb?.view?.translationX = 0f
                            item.bomb?.view?.translationY = 0f
                            item.hammer?.hammerView?.translationX = 0f
                            item.hammer?.hammerView?.translationY = 0f
                            item.hammer?.flashView?.translationX = 0f
                            item.hammer?.flashView?.translationY = 0f
                            item.hammer?.splitHammerView?.translationX = 0f
                            item.hammer?.splitHammerView?.translationY = 0f
                        }
                        // Each view is cellSize wide while the step is cellSize - tileSize, so
                        // neighbouring views overlap by tileSize.
                        val cellLeft = (layout.cellSize - layout.tileSize()) * x + offsetX
                        val cellTop = (layout.cellSize - layout.tileSize()) * y + offsetY
                        val cellSize = layout.cellSize
                        val cellRight = cellLeft + cellSize
                        val cellBottom = cellSize + cellTop
                        item.view.layout(cellLeft, cellTop, cellRight, cellBottom)
                        if (item is TileFieldViewItem) {
                            val bombItem = item.bomb
                            if (bombItem != null) {
                                // The bomb badge sits at the bottom-left of the face, the cell
                                // without its last tileSize pixels. The refill view covers that
                                // whole face.
                                val bottomEdge = cellBottom - layout.tileSize()
                                val bombView = bombItem.view
                                bombView.layout(
                                    cellLeft,
                                    bottomEdge - bombView.measuredHeight,
                                    bombView.measuredWidth + cellLeft,
                                    bottomEdge
                                )
                                val rightEdge = cellRight - layout.tileSize()
                                val refillBottom = cellBottom - layout.tileSize()
                                bombItem.timeRefillView.layout(cellLeft, cellTop, rightEdge, refillBottom)
                            }
                            val hammerItem = item.hammer
                            if (hammerItem != null) {
                                // The hammer and the hidden second hammer share the badge's
                                // bottom-left spot, and the flash sits at the face's top-right.
                                val bottomEdge = cellBottom - layout.tileSize()
                                val hammerView = hammerItem.hammerView
                                val hammerTop = bottomEdge - hammerView.measuredHeight
                                val hammerRight = hammerView.measuredWidth + cellLeft
                                hammerView.layout(cellLeft, hammerTop, hammerRight, bottomEdge)
                                hammerItem.splitHammerView.layout(cellLeft, hammerTop, hammerRight, bottomEdge)
                                val flashView = hammerItem.flashView
                                val flashBottom = flashView.measuredHeight + cellTop
                                val rightEdge = cellRight - layout.tileSize()
                                flashView.layout(rightEdge - flashView.measuredWidth, cellTop, rightEdge, flashBottom)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sizes cells to fit both the width and the height, with a cap. The cap is tutorialTileSize
     * when the layout is interactive and maxTileSize otherwise. Like onLayout, it skips the pass
     * while layout is blocked.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (animatorInfos.hasLayoutBlocked()) {
            needsLayout = true
        } else {
            val items = items
            val layout = layoutManager
            val fieldView = layout.gameView
            val availableWidth = fieldView.measuredWidth - layout.horizontalPadding * 2
            val columnCount = items.width
            // Solves (cell - tile) * n + tile = available for the cell size. With 810 available, a
            // tile of 10 and 8 columns, the cell size is (70+810)/8 = 110.
            val widthCellSize = (layout.tileSize() * (columnCount - 1) + availableWidth) / columnCount
            val availableHeight = fieldView.measuredHeight - layout.verticalPadding * 2
            val rowCount = items.height
            val cellSize = min(
                widthCellSize,
                min(
                    (layout.tileSize() * (rowCount - 1) + availableHeight) / rowCount,
                    if (layout.isInteractive) layout.tutorialTileSize else layout.maxTileSize
                )
            )
            layout.cellSize = cellSize
            val size = cellSize.toFloat()
            val tileWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY)
            val tileHeightSpec = MeasureSpec.makeMeasureSpec(layout.cellSize, MeasureSpec.EXACTLY)
            // Badge and flash sizes scale with the cell. For a 110-pixel cell, the badges are
            // 60x66 and the flash is 105x105.
            val badgeWidthSpec = MeasureSpec.makeMeasureSpec((30f * size / 55f).toInt(), MeasureSpec.EXACTLY)
            val badgeHeightSpec = MeasureSpec.makeMeasureSpec((33f * size / 55f).toInt(), MeasureSpec.EXACTLY)
            val flashSpec = MeasureSpec.makeMeasureSpec((size * 92f / 96f).toInt(), MeasureSpec.EXACTLY)
            items.cells.forEach { column ->
                column.forEach { item ->
                    if (item != null) {
                        item.view.measure(tileWidthSpec, tileHeightSpec)
                        if (item is TileFieldViewItem) {
                            item.bomb?.view?.measure(badgeWidthSpec, badgeHeightSpec)
                            // The refill view is measured as a square of the full cell size.
                            // onLayout then places it on the face only.
                            item.bomb?.timeRefillView?.measure(tileWidthSpec, tileWidthSpec)
                            item.hammer?.hammerView?.measure(badgeWidthSpec, badgeHeightSpec)
                            item.hammer?.flashView?.measure(flashSpec, flashSpec)
                        }
                    }
                }
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Hint loops are paused while this view is not visible and resumed when it becomes
        // visible. Without a hint, nothing happens.
        val hint = hintState ?: return
        if (visibility == View.VISIBLE) {
            hint.firstHint?.loopAnimator?.resume()
            hint.secondHint?.loopAnimator?.resume()
        } else {
            hint.firstHint?.loopAnimator?.pause()
            hint.secondHint?.loopAnimator?.pause()
        }
    }

    /**
     * The selected tile returns to Normal unless it is one of the excluded items. The selection is
     * cleared in every case.
     */
    fun unselectTile(animate: Boolean, vararg except: TileFieldViewItem) {
        val position = selectedPosition
        if (position != null) {
            val item = items.findItemAt(position)
            if (item != null && item !in except) {
                item.view.changeBackground(TileView.BackgroundType.Normal, animate)
            }
        }
        selectedPosition = null
    }

    /**
     * Stops one hinted tile's loop and resets its view, then empties whichever hint slot held it.
     * The line and the other hinted tile stay.
     */
    fun cancelHintAnimation(hintAnimation: HintItemAnimation?) {
        if (hintAnimation == null) return
        hintAnimation.loopAnimator.cancelAndClear()
        hintAnimation.fieldViewItem.view.resetTileView()
        if (hintState?.firstHint == hintAnimation) {
            hintState?.firstHint = null
        }
        if (hintState?.secondHint == hintAnimation) {
            hintState?.secondHint = null
        }
    }

    fun resetHint(vararg keep: TilePosition) {
        val hint = hintState
        // Returns early when there is no hint state or both slots are already empty.
        if (hint?.firstHint == null && hint?.secondHint == null) return
        if (hint != null) {
            hint.firstHint?.loopAnimator?.cancelAndClear()
            hint.secondHint?.loopAnimator?.cancelAndClear()
            hint.firstHint?.fieldViewItem?.view?.let { it.resetTileView() }
            hint.secondHint?.fieldViewItem?.view?.let { it.resetTileView() }
            // tiles that stay in play keep their current state
            if (keep.none { it == hint.firstHint?.fieldViewItem?.position }) {
                hint.firstHint?.fieldViewItem?.view?.changeBackground(TileView.BackgroundType.Normal, true)
            }
            if (keep.none { it == hint.secondHint?.fieldViewItem?.position }) {
                hint.secondHint?.fieldViewItem?.view?.changeBackground(TileView.BackgroundType.Normal, true)
            }
            // The slots are emptied, but the state object and its line survive, unlike in
            // hideHint.
            hint.firstHint = null
            hint.secondHint = null
        }
    }

    /**
     * Ends the freeze: the timer unfreezes, every tile's mask resets, and each bomb badge runs a
     * 200 ms hide animation.
     */
    fun unfreeze() {
        gameTimerView?.unfreeze()
        items.cells.forEach { column ->
            column.forEach { item ->
                if (item is TileFieldViewItem) {
                    item.view.resetMask()
                    val bombView = item.bomb?.view
                    if (bombView != null) {
                        // Any earlier hide animation is cancelled, and the new one is stored on
                        // the badge.
                        bombView.hideAnimator?.cancel()
                        val animator = ValueAnimator.ofFloat(1f, 0f)
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 200L
                        animator.addListener(BombHideListener(bombView))
                        animator.addUpdateListener(SwitchUpdateListener(bombView, 0))
                        bombView.hideAnimator = animator
                        animator.start()
                    }
                }
            }
        }
    }
}
