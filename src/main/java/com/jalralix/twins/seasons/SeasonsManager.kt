/*
 * Singleton holding the seasons config from the campaign remote config in a state flow, reloading
 * it each time the campaign holder's flow emits and warming the image cache for season assets.
 * Level lookups pick the first season whose range holds the level, then the first matching theme
 * inside that season.
 */
package com.jalralix.twins.seasons

import android.app.Application
import app.campaign.GandalfHolder
import com.jalralix.twins.seasons.themes.ThemeCategory
import content.ContentServerManager
import app.di2.AppScope
import app.remoteconfig.asFlow
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import app.remoteconfig.RemoteConfigOption

@Singleton
class SeasonsManager @Inject constructor(
    val application: Application,
    appScope: AppScope,
    val gandalfHolder: GandalfHolder,
    val contentServerManager: ContentServerManager
) {

    /**
     * Filled synchronously at construction, so lookups work before the background collection first
     * emits.
     */
    val seasonsState = MutableStateFlow(loadConfig())

    init {
        appScope.launch(context = Dispatchers.IO) {
            gandalfHolder.asFlow()
                .collect(SeasonsCollector(this@SeasonsManager))
        }
    }

    fun preloadAsset(name: String) {
        val url = contentServerManager.getAssetUrl(name)
        val imageLoader = application.imageLoader
        val request = ImageRequest.Builder(application)
            .data(url)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
        imageLoader.enqueue(request)
    }

    fun loadConfig(): SeasonsConfig {
        // A null value falls back to an empty config, so every level lookup then returns null.
        return gandalfHolder.campaignService.getCampaignState()
            .getValue(
                SeasonsConfig::class.java,
                RemoteConfigOption.SeasonsConfig.key
            ) as SeasonsConfig?
            ?: SeasonsConfig()
    }

    /**
     * Ranges are one-based and inclusive while level is zero-based: fromLevel 1 and toLevel 10
     * cover levels 0 through 9.
     */
    fun getSeasonForLevel(level: Int): SeasonConfig? {
        return seasonsState.value.seasons.firstOrNull { seasonConfig ->
            seasonConfig.fromLevel - 1 <= level && level <= seasonConfig.toLevel - 1
        }
    }

    fun getSeasonInfoForLevel(level: Int): Season? {
        val seasonConfig = getSeasonForLevel(level)
        return seasonConfig?.season
    }

    fun getThemeConfigForLevel(level: Int): ThemeConfig? {
        val seasonConfig = getSeasonForLevel(level)
        // Theme ranges use the same offset and are searched only within the matching season.
        return seasonConfig?.themes?.firstOrNull { themeConfig ->
            themeConfig.fromLevel - 1 <= level && level <= themeConfig.toLevel - 1
        }
    }

    fun getThemeForLevel(level: Int): ThemeCategory? {
        val themeConfig = getThemeConfigForLevel(level)
        return themeConfig?.theme
    }

}
