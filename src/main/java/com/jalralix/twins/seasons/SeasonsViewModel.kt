/*
 * Combines the season config, all stored levels, the season just opened by level completion and
 * the last season the list scrolled to. From these it either asks the view to scroll or rebuilds
 * the season list. A newly opened season first yields ScrollData. The view then calls
 * onScrollCompleted, which lets the list rebuild with that season's open animation.
 * onSeasonOpenHandled clears both values afterwards. Taps log analytics and open the themes list
 * only for available seasons.
 */
package com.jalralix.twins.seasons

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.levelcomplete.LevelCompleteManager
import app.navigation.NavigationManager
import app.navigation.ScreenRouter
import app.navigation.THEMES_LIST
import app.levels.entities.Level2
import com.jalralix.twins.debug.DebugTweaks
import app.stats.LevelRepository
import analytics.AnalyticsEvents
import analytics.EnableFlagEventLambda
import analytics.EventsManager
import analytics.SeasonStateEventLambda
import navigation.NavigationCommand
import com.jalralix.twins.core.fragments.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import content.ContentServerManager

class SeasonsViewModel @Inject constructor(
    private val seasonsManager: SeasonsManager,
    private val levelRepository: LevelRepository,
    val contentServerManager: ContentServerManager,
    private val router: ScreenRouter,
    private val levelCompleteManager: LevelCompleteManager,
    private val eventsManager: EventsManager,
    private val navigationManager: NavigationManager,
) : BaseViewModel() {

    /**
     * Holds the last built list, so a view that observes late still receives it.
     */
    val seasons = MutableLiveData<List<SeasonListItem>>()
    val scrollTo = MutableLiveData<ScrollData>()

    /**
     * Stays null until the view reports that it has scrolled to a season.
     */
    private val scrollCompleted = MutableStateFlow<Season?>(null)

    init {
        fetchSeasons()
    }

    private fun fetchSeasons() {
        viewModelScope.launch {
            // combine emits only after every source has emitted once, then runs again whenever any
            // of them changes.
            combine(
                seasonsManager.seasonsState,
                levelRepository.levelDao.observeAllLevels(),
                levelCompleteManager.seasonState.asStateFlow(),
                scrollCompleted
            ) { seasonsConfig,
                levels,
                newSeason,
                scrolledTo ->
                FetchSeasonsData(
                    seasonsConfig,
                    levels,
                    newSeason,
                    scrolledTo
                )
            }.collect { (seasonsConfig, levels, newSeason, scrolledTo) ->
                Log.d("TEST", "scrolledTo - $scrolledTo")
                // For example, seasonState becomes Nature while scrolledTo is null, so a scroll is
                // requested. After onScrollCompleted(Nature), both values match and the list is
                // built instead.
                if (newSeason != null && newSeason != scrolledTo) {
                    val index =
                        seasonsConfig.seasons.map { it.season }.indexOf(newSeason)
                    // A season missing from the config triggers no scroll and no list rebuild.
                    if (index != -1) {
                        scrollTo.value = ScrollData(newSeason, index)
                    }
                } else {
                    seasons.value = seasonsConfig.seasons.map { seasonLevelRange ->
                        val showOpenAnimation = seasonLevelRange.season == newSeason
                        val nameResId = seasonLevelRange.season.titleResId
                        val coverUrl = contentServerManager.getAssetUrl(
                            seasonLevelRange.season.id + "_season_cover"
                        )
                        val decorUrl = contentServerManager.getAssetUrl(
                            seasonLevelRange.season.id + "_top_decor"
                        )
                        // The season is unlocked once the last level of the previous season is completed
                        val lastLevelPrevGroup = levels.firstOrNull {
                            // For fromLevel 21 this matches the level whose levelIndex is 19.
                            it.levelIndex == seasonLevelRange.fromLevel - 2
                        }
                        // If no stored level matches, the season counts as unlocked.
                        val isAvailable = (lastLevelPrevGroup == null || lastLevelPrevGroup.isComplete) &&
                            !showOpenAnimation

                        SeasonListItem(
                            seasonLevelRange.season,
                            nameResId,
                            coverUrl,
                            decorUrl,
                            isAvailable,
                            seasonLevelRange.fromLevel,
                            seasonLevelRange.toLevel,
                            showOpenAnimation
                        )
                    }
                }
            }
        }
    }

    fun onDevScreenClicked() {
        navigationManager.router.openScreen(
            NavigationCommand(DebugTweaks(), "DEBUG SCREEN", true)
        )
    }

    /**
     * Feeding this into the combined flow moves the next emission from the scroll branch to the
     * list branch.
     */
    fun onScrollCompleted(season: Season) {
        scrollCompleted.value = season
    }

    fun onSeasonClicked(listItem: SeasonListItem) {
        val season = listItem.season
        with(AnalyticsEvents) {
            // This is logged for locked seasons as well, before the early return.
            eventsManager.analytics.logEvent("season_screen_tap", SeasonStateEventLambda(season, listItem.isAvailable))
        }
        if (!listItem.isAvailable) {
            return
        }
        router.openScreen(NavigationCommand(THEMES_LIST(season), "THEMES LIST", true))
    }

    /**
     * Clearing seasonState makes newSeason null, so the list rebuilds with no open animation and
     * with that season unlocked if its levels allow it.
     */
    fun onSeasonOpenHandled() {
        levelCompleteManager.seasonState.value = null
        scrollCompleted.value = null
    }

    override fun onViewCreated() {
        super.onViewCreated()
        with(AnalyticsEvents) {
            eventsManager.analytics.logEvent("season_screen", EnableFlagEventLambda.ENABLE)
        }
    }

    /**
     * Gives the combine result a shape that collect can destructure.
     */
    data class FetchSeasonsData(
        val config: SeasonsConfig,
        val levels: List<Level2>,
        val newSeason: Season?,
        val scrolledTo: Season?
    )

    /**
     * position is the index in seasonsConfig.seasons, which matches the order of the built list.
     */
    data class ScrollData(
        val season: Season,
        val position: Int
    )

}
