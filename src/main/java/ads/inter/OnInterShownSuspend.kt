/*
 * Runs as a suspend job after an interstitial ends. It reads the stored watched-interstitial
 * count, saves it plus one, and then logs analytics events keyed to that new count. Every check
 * after the save tests the updated number, so the checkpoint events for 5, 10, 15 and 20 and the
 * milestone events all see it. Whether it is the user's first day decides which milestone events
 * go out. User properties are refreshed last, after the count is stored.
 */
package ads.inter

import analytics.BareEventReset
import analytics.CallbackEventInit
import analytics.CheckpointCountBuilder
import analytics.EmptyEventReset
import analytics.GoldFlagEvent
import analytics.ResetAdjustEvent
import analytics.SourceEventBuilder
import analytics.logEvent
import app.campaign.CampaignEvent
import app.prefs.SetWatchedIntersCountAction
import app.prefs.WatchedIntersCountFlow
import com.jalralix.twins.utils.isFirstDay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * What follows a shown interstitial, and a skipped one alike: the watched count goes up by one,
 * the checkpoint and milestone events are logged and the user properties are refreshed.
 */
class OnInterShownSuspend(
    private val videoManager: InterVideoManager,
    private val event: CampaignEvent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val generalDataStore = videoManager.generalDataStore
        var watchedIntersAmount =
            WatchedIntersCountFlow(generalDataStore.dataStore.data, generalDataStore).first()
        // The prefix increment updates the local before it is saved, so a stored 9 is written as
        // 10, and 10 is the value every check below tests.
        SetWatchedIntersCountAction(generalDataStore, ++watchedIntersAmount)()

        val analytics = videoManager.analytics
        val isFirstDay = isFirstDay(videoManager.generalDataStore)
        val appLaunchLabel = videoManager.appLaunchInfoHolder.label
        analytics.logEvent("", SourceEventBuilder(event, appLaunchLabel))
        val checkpointCount = CheckpointCountBuilder(watchedIntersAmount)
        listOf(5, 10, 15, 20).forEach { count ->
            val postfix = "" + count
            // One count can match several divisors: 20 matches 5, 10 and 20, which gives three
            // checkpoint events and three counter events, while 15 matches 5 and 15.
            if (watchedIntersAmount % count == 0) {
                analytics.logEvent(postfix, CallbackEventInit(checkpointCount, count))
                val counterName = when (count) {
                    5 -> ""
                    10 -> ""
                    15 -> ""
                    20 -> ""
                    else -> ""
                }
                analytics.logEvent(counterName, ResetAdjustEvent)
            }
        }
        // Milestone events every fifth watched interstitial
        if (watchedIntersAmount % 5 == 0) {
            if (isFirstDay) {
                analytics.logEvent("" + watchedIntersAmount, BareEventReset)
                val goldCounterName = when (watchedIntersAmount) {
                    5 -> ""
                    10 -> ""
                    15 -> ""
                    20 -> ""
                    25 -> ""
                    30 -> ""
                    35 -> ""
                    40 -> ""
                    45 -> ""
                    50 -> ""
                    else -> null
                }
                // Counts past 50 map to null, so from 55 on a first-day milestone logs only the
                // reset event above.
                goldCounterName?.let { analytics.logEvent(it, GoldFlagEvent) }
            } else {
                analytics.logEvent("" + watchedIntersAmount, EmptyEventReset)
            }
        }
        videoManager.userPropertiesManager.updateUserProperties()
    }
}
