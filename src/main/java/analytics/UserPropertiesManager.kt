/*
 * Builds a map of user properties and emits it on userPropertiesFlow. The map holds the max level
 * reached, the stored level count, the interstitial and rewarded-video counts, and the attribution
 * network and campaign. The init block starts a rebuild once the app has come to foreground and
 * consent is granted. updateUserProperties can also be called directly to rebuild.
 */
package analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import app.di2.AppScope
import app.lifecycle.ForegroundObserver
import app.consent.ConsentManager
import app.prefs.GeneralDataStore
import app.prefs.WatchedIntersCountFlow
import app.stats.LevelRepository
import com.jalralix.twins.utils.newSharedFlow
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow

@Singleton
class UserPropertiesManager
@Inject
constructor(
    private val appScope: AppScope,
    private val generalDataStore: GeneralDataStore,
    private val levelRepository: LevelRepository,
    private val foregroundManager: ForegroundObserver,
    private val gdpr: ConsentManager,
) {
    // Receives each rebuilt property map; nothing is emitted until updateUserProperties runs.
    val userPropertiesFlow = newSharedFlow<Map<String, Any>>()

    // Starts from the attribution the SDK holds; AttributionChangedListener replaces it on each
    // change. A null attribution sends empty network and campaign strings.
    var adjustAttribution: AdjustAttribution? = Adjust.getAttribution()

    init {
        // combine waits until both a true foreground event and a true consent value have arrived.
        // After that it fires again on each later true from either, so the properties refresh on
        // every return to foreground after consent.
        appScope.launch {
            foregroundManager
                .foregroundEvents
                .filter { it }
                .asFlow()
                .combine(gdpr.granted.asFlow().filter { it }) { _, _ -> Unit }
                .collect {
                    updateUserProperties()
                }
        }
    }

    private suspend fun getUserProperties(): Map<String, Any> {
        val maxLevel = getMaxLevel()
        val levelTotal = levelRepository.levelDao.countLevels()
        val interTotal = WatchedIntersCountFlow(generalDataStore.dataStore.data, generalDataStore).first()
        val rvTotal = generalDataStore.getWatchedRewardsCount()
        val network = adjustAttribution?.network ?: ""
        val campaign = adjustAttribution?.campaign ?: ""

        return mapOf(
            "level_max" to maxLevel,
            "level_total" to levelTotal,
            "inter_total" to interTotal,
            "rv_total" to rvTotal,
            "source_network" to network,
            "source_campaign" to campaign,
        )
    }

    private suspend fun getMaxLevel(): Int {
        // With no stored last level this gives 1; a last levelIndex of 4 gives 5.
        return 1 + (levelRepository.levelDao.getLastLevel()?.levelIndex ?: 0)
    }

    fun updateUserProperties() {
        // Runs the suspending database and DataStore reads off the caller's thread; tryEmit itself
        // does not suspend.
        appScope.launch(Dispatchers.Default) {
            userPropertiesFlow.tryEmit(getUserProperties())
        }
    }
}
