/*
 * Handles the lifecycle events of one interstitial request through the controllers, analytics and
 * app scope that InterVideoManager shares. A LoaderSplash is shown on queueing and hidden on
 * cancel, error or ready. A PopupSplash delays the show action. Errors become an InterFailedInfo
 * emitted on the failure flow, and a completed show launches OnInterShownSuspend.
 */
package ads.inter

import app.campaign.CampaignEvent
import app.prefs.WatchedIntersCountFlow
import com.obnenor.advertizer.ads.FullscreenAd
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsError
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
            // The minimum time is multiplied by 1000 and rounded, so 1.5 gives 1500.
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
        videoManager.appScope.launch(block = OnInterShownSuspend(videoManager, event))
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
            val generalDataStore = videoManager.generalDataStore
            // Suspends until the watched-inters count flow yields its first value.
            val number = WatchedIntersCountFlow(generalDataStore.dataStore.data, generalDataStore).first()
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

        // The popup path runs when the splash is forced or the ad was not pre-cached; otherwise
        // the action runs at once.
        if (splashscreen is PopupSplash && (splashscreen.isForced || !preCached)) {
            // The popup stays for the splash time before the ad is shown
            videoManager.pendingAction = action
            videoManager.loadingPopupController?.show()
            videoManager.appScope.launch {
                // A time of 2.0 waits 2000 ms.
                delay((splashscreen.time * 1000L).roundToLong())
                videoManager.loadingPopupController?.hide()
                videoManager.pendingAction?.run()
                // The action is cleared after running, so a later run of this block does not
                // repeat it.
                videoManager.pendingAction = null
            }
        } else {
            action?.run()
        }
    }
}
