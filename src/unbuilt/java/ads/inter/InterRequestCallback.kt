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
import com.obnenor.advertizer.ads.FullscreenAd
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsError
import com.jalralix.twins.utils.isFirstDay
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.internal.LoaderSplash
import com.talvotix.sdk.model.internal.PopupSplash
import com.talvotix.sdk.model.internal.Splashscreen
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InterRequestCallback(
    private val splashscreen: Splashscreen,
    private val videoManager: InterVideoManager,
    private val event: CampaignEvent,
    timeout: Long
) : FullscreenAd.RequestCallback(timeout) {

    override fun onAddToQueue() {
        if (splashscreen is LoaderSplash) {
            videoManager.splashViewController?.show((splashscreen.minTime * 1000L).roundToLong())
        }
    }

    override fun onCanceled(cause: AdsCancel) {
        if (splashscreen is LoaderSplash) {
            videoManager.splashViewController?.hide()
        }

        videoManager.gandalfAnalytics.trackImpressionFail(CampaignType.INTERSTITIAL, cause.message)
    }

    override fun onClick() {
        videoManager.gandalfAnalytics.trackClick(CampaignType.INTERSTITIAL)
    }

    override fun onClosed(isComplete: Boolean) {

    }

    override fun onCompleteShown() {
        videoManager.appScope.launch {
            var watchedIntersAmount =
                videoManager.generalDataStore.watchedIntersCount.first()
            videoManager.generalDataStore.setWatchedIntersCount(++watchedIntersAmount)

            val analytics = videoManager.analytics
            val isFirstDay = videoManager.generalDataStore.isFirstDay()
            val appLaunchLabel = videoManager.appLaunchInfoHolder.label
            analytics.logEvent("", SourceEventBuilder(event, appLaunchLabel))
            val checkpointCount = CheckpointCountBuilder(watchedIntersAmount)
            listOf(5, 10, 15, 20).forEach { count ->
                val postfix = "" + count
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
                    goldCounterName?.let { analytics.logEvent(it, GoldFlagEvent) }
                } else {
                    analytics.logEvent("" + watchedIntersAmount, EmptyEventReset)
                }
            }
            videoManager.userPropertiesManager.updateUserProperties()
        }
    }

    override fun onError(error: AdsError) {
        if (splashscreen is LoaderSplash) {
            videoManager.splashViewController?.hide()
        }

        videoManager.gandalfAnalytics.trackImpressionFail(
            CampaignType.INTERSTITIAL,
            error.message
        )

        videoManager.appScope.launch {
            val number = videoManager.generalDataStore.watchedIntersCount.first()
            val eventInfo = InterFailedInfo(
                count = number,
                event = event,
                initialEvent = event,
                error = error.message,
                notificationId = videoManager.appLaunchInfoHolder.label
            )
            videoManager.failureFlow.emit(eventInfo)
        }
    }

    override fun onReady(preCached: Boolean, action: Runnable?) {
        if (splashscreen is LoaderSplash) {
            videoManager.splashViewController?.hide()
        }

        if (splashscreen is PopupSplash && (splashscreen.isForced || !preCached)) {
            // The popup stays for the splash time before the ad is shown
            videoManager.pendingAction = action
            videoManager.loadingPopupController?.show()
            videoManager.appScope.launch {
                delay((splashscreen.time * 1000L).roundToLong())
                videoManager.loadingPopupController?.hide()
                videoManager.pendingAction?.run()
                videoManager.pendingAction = null
            }
        } else {
            action?.run()
        }
    }
}
