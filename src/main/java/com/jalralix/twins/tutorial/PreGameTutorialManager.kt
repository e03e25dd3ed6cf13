package com.jalralix.twins.tutorial

import analytics.EventsManager
import analytics.ProgressState
import app.geometry.Grid
import app.geometry.Tile2
import app.geometry.TilePosition
import app.prefs.GeneralDataStore
import com.jalralix.twins.utils.newSharedFlow
import game.event.Change
import game.event.EventDispatcher
import game.event.FailConnectionChange
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import tile.connect.matching.game.R
import tiles.path.TilePath
import tiles.theme.TileTheme

// Forces a valid path for a failed connection that starts at (1, 0).
private class MappedTutorialFlow(private val source: Flow<Change>) : Flow<Change> {
    /**
     * Every collection of this flow starts a new collection of the source, and each one gets its
     * own mapping wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Change>) {
        source.collect(MappingCollector(collector))
    }

    private class MappingCollector(private val collector: FlowCollector<Change>) : FlowCollector<Change> {
        override suspend fun emit(value: Change) {
            // Only a FailConnectionChange is rewritten. Every other change is passed on unchanged
            // and in its original order.
            val mapped = when (value) {
                is FailConnectionChange -> {
                    val f = value.from
                    // Only a failure that starts at (1, 0) is rewritten. Its target stays as it
                    // was, and only the path is replaced by the straight (1, 0) to (1, 4) line,
                    // not forced to a single line, so it counts as short.
                    if (f == TilePosition(x = 1, y = 0)) {
                        val t = value.to
                        val fixedPath = TilePath(
                            points = listOf(
                                TilePosition(x = 1, y = 0),
                                TilePosition(x = 1, y = 4)
                            ),
                            isSingleLineForced = false
                        )
                        FailConnectionChange(f, t, fixedPath)
                    } else {
                        value
                    }
                }
                else -> value
            }
            collector.emit(mapped)
        }
    }
}

class PreGameTutorialManager @Inject constructor(
    private val generalDataStore: GeneralDataStore,
    val sessionState: EventDispatcher,
    val eventsManager: EventsManager
) {
    /**
     * This is a 0-based step counter with no upper bound. Steps come in pairs: an even step points
     * at the first tile of a pair, and the odd step after it points at that tile's partner.
     */
    private var stepIndex = 0

    private val titleText = newSharedFlow<Int>()
    val titleTextRef: MutableSharedFlow<Int> = titleText

    private val subtitleText = newSharedFlow<Int>()
    val subtitleTextRef: MutableSharedFlow<Int> = subtitleText

    private val stepVisible = newSharedFlow<Boolean>()
    val stepVisibleRef: MutableSharedFlow<Boolean> = stepVisible

    /**
     * This is a StateFlow rather than a shared flow, so a new subscriber gets the current
     * highlight at once. It starts at TutorialDefaults.
     */
    val highlightedTile = MutableStateFlow<TutorialHighlight>(TutorialDefaults)
    val highlightedTileRef: MutableStateFlow<TutorialHighlight> = highlightedTile

    val completionEvent = newSharedFlow<Unit>()
    val completionEventRef: MutableSharedFlow<Unit> = completionEvent

    private val highlightedTiles = newSharedFlow<Grid<Boolean>>()
    val highlightedTilesRef: MutableSharedFlow<Grid<Boolean>> = highlightedTiles

    /**
     * All consumers of tutorial changes see the (1, 0) failure already replaced by a valid path.
     */
    val eventFlow: Flow<Change> = MappedTutorialFlow(
        source = sessionState.changes
    )

    suspend fun completeTutorial(isSkipped: Boolean) {
        // The completed flag is stored whether the tutorial was finished or skipped, and it is set
        // before any analytics call.
        generalDataStore.setTutorialCompleted(true)

        if (isSkipped) {
            // A missing board counts as 0 completed moves, so skipping with no board is reported
            // as NOT_STARTED.
            val isPlayed = (sessionState.board?.moveCount ?: 0) != 0

            eventsManager.tutorialSkip(
                if (isPlayed) ProgressState.STARTED else ProgressState.NOT_STARTED
            )
        }
    }


    /**
     * The step moves forward before the UI is refreshed, so every emission reflects the new step.
     */
    fun advanceStep() {
        stepIndex++
        refreshStepUi()
    }

    fun refreshStepUi() {
        // There are two steps per title: for example, steps 4 and 5 both show the third title.
        // Step 14 and everything after it use the eighth title.
        titleText.tryEmit(when (stepIndex) {
            in 0..1    -> R.string.tutorial_1_title_twins
            in 2..3    -> R.string.tutorial_2_title_twins
            in 4..5    -> R.string.tutorial_3_title_twins
            in 6..7    -> R.string.tutorial_4_title_twins
            in 8..9    -> R.string.tutorial_5_title_twins
            in 10..11  -> R.string.tutorial_6_title_twins
            in 12..13  -> R.string.tutorial_7_title_twins
            else       -> R.string.tutorial_8_title_twins
        })
        // Only the first pair, steps 0 and 1, has its own subtitle.
        subtitleText.tryEmit(when (stepIndex) {
            0, 1 -> R.string.tutorial_1_subtitle_twins
            else -> R.string.tutorial_2_subtitle_twins
        })

        // Step 24 and later fall back to TutorialDefaults, so no tile is pointed at.
        highlightedTile.value = when (stepIndex) {
            0 -> TileClickHighlight(tilePosition = TilePosition(x=2, y=2))
            1 -> TileClickHighlight(tilePosition = TilePosition(x=3, y=2))
            2 -> TileClickHighlight(tilePosition = TilePosition(x=3, y=1))
            3 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=2))
            4 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=0))
            5 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=2))
            6 -> TileClickHighlight(tilePosition = TilePosition(x=3, y=0))
            7 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=3))
            8 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=1))
            9 -> TileClickHighlight(tilePosition = TilePosition(x=0, y=4))
            10 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=0))
            11 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=4))
            12 -> TileClickHighlight(tilePosition = TilePosition(x=0, y=3))
            13 -> TileClickHighlight(tilePosition = TilePosition(x=0, y=4))
            14 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=1))
            15 -> TileClickHighlight(tilePosition = TilePosition(x=0, y=2))
            16 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=0))
            17 -> TileClickHighlight(tilePosition = TilePosition(x=1, y=4))
            18 -> TileClickHighlight(tilePosition = TilePosition(x=2, y=1))
            19 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=3))
            20 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=1))
            21 -> TileClickHighlight(tilePosition = TilePosition(x=3, y=4))
            22 -> TileClickHighlight(tilePosition = TilePosition(x=3, y=3))
            23 -> TileClickHighlight(tilePosition = TilePosition(x=4, y=4))
            else -> TutorialDefaults
        }

        // Every cell is dimmed except the two tiles of the current pair.
        val grid = when (stepIndex) {
            in 0..1    -> Grid<Boolean>(true).apply {
                setCell(x=2, y=2, item=false)
                setCell(x=3, y=2, item=false)
            }
            in 2..3    -> Grid<Boolean>(true).apply {
                setCell(x=4, y=2, item=false)
                setCell(x=3, y=1, item=false)
            }
            in 4..5    -> Grid<Boolean>(true).apply {
                setCell(x=1, y=2, item=false)
                setCell(x=4, y=0, item=false)
            }
            in 6..7    -> Grid<Boolean>(true).apply {
                setCell(x=3, y=0, item=false)
                setCell(x=1, y=3, item=false)
            }
            in 8..9    -> Grid<Boolean>(true).apply {
                setCell(x=4, y=1, item=false)
                setCell(x=0, y=4, item=false)
            }
            in 10..11  -> Grid<Boolean>(true).apply {
                setCell(x=1, y=0, item=false)
                setCell(x=1, y=4, item=false)
            }
            in 12..13  -> Grid<Boolean>(true).apply {
                setCell(x=0, y=3, item=false)
                setCell(x=0, y=4, item=false)
            }
            in 14..15    -> Grid<Boolean>(true).apply {
                setCell(x=1, y=1, item=false)
                setCell(x=0, y=2, item=false)
            }
            in 16..17    -> Grid<Boolean>(true).apply {
                setCell(x=1, y=0, item=false)
                setCell(x=1, y=4, item=false)
            }
            in 18..19    -> Grid<Boolean>(true).apply {
                setCell(x=2, y=1, item=false)
                setCell(x=4, y=3, item=false)
            }
            in 20..21  -> Grid<Boolean>(true).apply {
                setCell(x=4, y=1, item=false)
                setCell(x=3, y=4, item=false)
            }
            else    -> Grid<Boolean>(false)
        }

        // From step 22 on, the grid is all false, so nothing is dimmed.
        highlightedTiles.tryEmit(grid)

        // Visibility is sent last, so the texts, highlight and grid for this step have already
        // been sent.
        stepVisible.tryEmit(true)
    }

    companion object {
        private const val SWEETS_THEME = "sweets"
        private const val SWEETS_THEME_SIZE = 30

        /**
         * Builds a tile of the given kind in the "sweets" theme, which has 30 tiles like every theme.
         */
        fun createSweetsReward(id: Int) = Tile2(
            kind = id, overlay = TileTheme(id = SWEETS_THEME, size = SWEETS_THEME_SIZE)
        )
    }
}
