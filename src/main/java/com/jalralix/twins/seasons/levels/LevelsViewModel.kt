/*
 * Drives a level list screen. It reads the season, theme and level range from saved state, turns
 * the repository's observed levels into list items with availability and corner icons, and
 * publishes them through LiveData. When the current level changes, it updates the season. On a
 * theme change it also switches to the new range and restarts its single collection job. Clicks
 * open the game for available items and a locked-level screen for the rest.
 */
package com.jalralix.twins.seasons.levels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.logEvent
import analytics.EventsManager
import analytics.LevelSource
import analytics.SeasonThemeEvent
import app.navigation.GAME
import app.navigation.ScreenRouter
import app.stats.LevelRepository
import navigation.NavigationCommand
import com.jalralix.twins.seasons.levels.locked.LockedLevel
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import com.jalralix.twins.seasons.themes.ThemeCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger2
import javax.inject.Inject
import tile.connect.matching.game.R

class LevelsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val levelsRepository: LevelRepository,
    val router: ScreenRouter,
    private val eventsManager: EventsManager,
    private val seasonsManager: SeasonsManager,
) : BaseViewModel() {

    val seasonData: MutableLiveData<Season> = MutableLiveData()
    val themeData: MutableLiveData<ThemeCategory> = MutableLiveData()
    val levelsData: MutableLiveData<List<LevelListItem>> = MutableLiveData()

    /**
     * Each of these four keys must be present in the saved state, or construction fails with a
     * NullPointerException from !!.
     */
    private var season: Season = savedStateHandle.get("season")!!
    private var theme: ThemeCategory = savedStateHandle.get("theme")!!
    private var from: Int = savedStateHandle.get("fromIndex")!!
    private var to: Int = savedStateHandle.get("toIndex")!!
    /**
     * Holds the running collection so a new range can replace it, and only one range feeds
     * levelsData at a time.
     */
    private var fetchJob: Job? = null

    /**
     * Runs after the property initializers above, so season, theme, the range and fetchJob are all
     * set before the first fetch.
     */
    init {
        seasonData.value = season
        themeData.value = theme
        fetchLevels()
    }

    private fun fetchLevels() {
        // Cancelling first keeps late emissions from the old range from overwriting the list for
        // the new one.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            levelsRepository
                .levelDao
                .observeLevelRange(from, to)
                .flowOn(Dispatchers.IO)
                .map { levels ->
                    levels.mapIndexed { i, level ->
                        // A level is available once the previous one is completed
                        val previous = levels.getOrNull(i - 1)
                        // The first item has no predecessor in the range and is treated as
                        // available. For example, with [done, open, open], items 0 and 1 are
                        // available and item 2 is locked.
                        val isAvailable = previous?.isComplete ?: true
                        // A completed level stays clickable even when its predecessor is not
                        // complete.
                        val isAvailableCompleted = isAvailable || level.isComplete
                        // Completion takes priority, so a completed level never shows the lock
                        // icon, while available unfinished levels get no icon.
                        val cornerIconResId = when {
                            level.isComplete -> R.drawable.ic_level_completed
                            !isAvailable -> R.drawable.ic_level_locked_small
                            else -> null
                        }
                        // `levelIndex` counts from zero, so level 0 is labelled "1".
                        LevelListItem(
                            id = level.id,
                            text = (level.levelIndex + 1).toString(),
                            isAvailable = isAvailableCompleted,
                            cornerIconResId = cornerIconResId,
                            level = level
                        )
                    }
                }
                .flowOn(Dispatchers.IO)
                .catch { e -> Logger2.forest.errorMessage(e, "Failed to fetch levels for season $season") }
                .collect {
                    // Collection runs on viewModelScope's main dispatcher, so the LiveData value
                    // can be set directly. If an upstream error is caught, the flow ends and the
                    // last published list stays.
                    levelsData.value = it
                }
        }
    }

    fun onLevelChanged(level: Int) {
        // If either lookup returns null, nothing is updated and no fetch happens.
        val nextSeason = seasonsManager.getSeasonInfoForLevel(level) ?: return
        val nextTheme = seasonsManager.getThemeConfigForLevel(level) ?: return

        val newSeason = season != nextSeason
        val newTheme = theme != nextTheme.theme

        // A season change on its own only updates seasonData, and the list is refetched only when
        // the theme differs.
        if (newSeason) {
            season = nextSeason
            seasonData.value = nextSeason
        }

        if (newTheme) {
            theme = nextTheme.theme
            themeData.value = nextTheme.theme
            // The new theme's range replaces from and to before fetchLevels reads them.
            from = nextTheme.fromLevel
            to = nextTheme.toLevel
            fetchLevels()
        }
    }

    fun onListItemClicked(listItem: LevelListItem) {
        viewModelScope.launch {
            // Routes on the item's isAvailable, which already counts completed levels as
            // available.
            if (listItem.isAvailable) {
                val gameScreen = GAME(
                    levelId = listItem.level.id,
                    showPauseOnStart = false,
                    levelOpenSource = LevelSource.LEVEL_LIST
                )
                router.openScreen(NavigationCommand(gameScreen, "GAME", true))
            } else {
                val lockedScreen = LockedLevel()
                router.openScreen(NavigationCommand(lockedScreen, "LOCKED LEVEL", false))
            }
        }
    }

    override fun onViewCreated() {
        // Logs whichever season and theme are held at this moment, which onLevelChanged may have
        // replaced since construction.
        eventsManager.analytics.logEvent("theme_screen", SeasonThemeEvent(season, theme))
    }
}
