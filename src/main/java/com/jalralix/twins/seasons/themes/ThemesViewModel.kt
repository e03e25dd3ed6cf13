/*
 * Builds the theme list for one season and handles navigation from it. It combines three flows:
 * season configs, stored level progress and the theme waiting to play its open animation. From
 * these it maps each theme range to a ThemeListItem with availability and cover URL, and posts the
 * list to themes. When the level changes to another season, the collection is restarted. Clicking
 * an available theme replaces this screen with the levels list for that theme's range.
 */
package com.jalralix.twins.seasons.themes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.EventsManager
import analytics.SeasonEvent
import analytics.logEvent
import app.levelcomplete.LevelCompleteManager
import app.navigation.LEVELS
import app.navigation.ScreenRouter
import app.stats.LevelRepository
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import content.ContentServerManager
import com.jalralix.twins.seasons.themes.coverName
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject
import navigation.NavigationCommand
import navigation.Replace

class ThemesViewModel
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val seasonsManager: SeasonsManager,
    private val levelRepository: LevelRepository,
    private val contentServerManager: ContentServerManager,
    private val router: ScreenRouter,
    private val levelCompleteManager: LevelCompleteManager,
    private val eventsManager: EventsManager
) : BaseViewModel() {

    // The !! makes construction fail if "season" is missing. It is a var because onLevelChanged
    // can switch seasons.
    private var season: Season = savedStateHandle["season"]!!

    val themes = MutableLiveData<List<ThemeListItem>>()

    // Holds the running collection so that a refetch can cancel it.
    private var themesJob: Job? = null

    init {
        fetchSeasonThemes()
    }

    private fun fetchSeasonThemes() {
        // Cancelling first stops an old season's collector from overwriting themes after the
        // switch.
        themesJob?.cancel()
        themesJob = viewModelScope.launch {
            // Combine only emits once each flow has emitted at least once, and then again whenever
            // any one of them emits.
            combine(
                seasonsManager.seasonsState,
                levelRepository.levelDao.observeAllLevels(),
                levelCompleteManager.themeState.asStateFlow()
            ) {
                    seasonsState,
                    levels,
                    selectedTheme
                ->
                Triple(seasonsState, levels, selectedTheme)
            }.collect { (seasonsState, levels, selectedTheme) ->
                val seasonConfig = seasonsState.seasons.firstOrNull {
                    it.season == season
                } ?: return@collect
                // A null themes list in the config gives an empty grid.
                themes.value = seasonConfig.themes?.map { themeRange ->
                    val isThemeSelected = selectedTheme != null && themeRange.theme == selectedTheme

                    // The level right before the theme's first one decides whether the theme is unlocked
                    val lastLevelInSeason = levels.firstOrNull { level ->
                        level.levelIndex == themeRange.fromLevel - 2
                    }

                    // A theme waiting for its open animation is shown as unavailable, so it cannot
                    // be clicked until onThemeOpenHandled runs.
                    val isAvailable = (lastLevelInSeason == null || lastLevelInSeason.isComplete) && !isThemeSelected

                    val listItem = ThemeListItem(
                        theme = themeRange.theme,
                        nameResId = themeRange.theme.titleResId,
                        coverUrl = contentServerManager.getAssetUrl(themeRange.theme.coverName),
                        topDecorTileId = themeRange.topDecorTileId,
                        bottomDecorTileId = themeRange.bottomDecorTileId,
                        isAvailable = isAvailable,
                        fromLevel = themeRange.fromLevel,
                        toLevel = themeRange.toLevel,
                        showOpenAnimation = isThemeSelected
                    )
                    listItem
                } ?: emptyList()
            }
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Logs the themes screen with the season shown at view creation; a later switch does not
        // log again.
        eventsManager.analytics.logEvent("themes_screen", SeasonEvent(season))
    }

    fun onLevelChanged(level: Int) {
        // If the level maps to no season, or to the one already shown, nothing happens.
        val newSeason = seasonsManager.getSeasonInfoForLevel(level) ?: return
        if (season != newSeason) {
            season = newSeason
            fetchSeasonThemes()
        }
    }

    fun onThemeClicked(listItem: ThemeListItem) {
        // Locked themes, including one mid-animation, ignore clicks.
        if (!listItem.isAvailable) {
            return
        }

        // The levels screen gets the theme's own level range from the list item.
        val screen = LEVELS(
            season = season,
            theme = listItem.theme,
            fromIndex = listItem.fromLevel,
            toIndex = listItem.toLevel
        )
        // Replace removes the themes screen from the back stack when the levels list opens.
        router.dispatch(
            Replace(
                NavigationCommand(
                    fragmentProvider = screen,
                    tag = "LEVELS LIST",
                    allowStateLoss = true
                )
            )
        )
    }

    fun onThemeOpenHandled() {
        // Setting this to null makes the combine emit again, so the theme becomes available and
        // stops showing its open animation.
        levelCompleteManager.themeState.value = null
    }
}
