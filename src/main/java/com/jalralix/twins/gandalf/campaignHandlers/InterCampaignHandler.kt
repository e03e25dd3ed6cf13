/*
 * Handles interstitial campaigns by first blocking on InterShouldSkipSuspend, then either
 * launching OnInterShownSuspend in the app scope or requesting an interstitial with a callback
 * whose timeout comes from the campaign's splash.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import app.campaign.CampaignEvent
import com.talvotix.sdk.model.InterstitialCampaign
import com.talvotix.sdk.model.internal.LoaderSplash
import com.talvotix.sdk.model.internal.NoSplash
import com.talvotix.sdk.model.internal.PopupSplash
import ads.inter.InterRequestCallback
import ads.inter.InterShouldSkipSuspend
import ads.inter.InterVideoManager
import ads.inter.OnInterShownSuspend
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class InterCampaignHandler(private val interVideoManager: InterVideoManager) :
    CampaignHandler<InterstitialCampaign>() {

    override fun handleCampaign(
        event: CampaignEvent,
        campaign: InterstitialCampaign,
        closeStrategy: Map<String, Any?>?,
        givenOutOfRange: (() -> Unit)?
    ) {
        val splash = campaign.splash
        // runBlocking holds the calling thread, which is the main thread under the base contract,
        // until the skip check finishes.
        val shouldSkipInter = runBlocking(
            EmptyCoroutineContext,
            InterShouldSkipSuspend(interVideoManager)
        )
        if (shouldSkipInter) {
            interVideoManager.appScope.launch(block = OnInterShownSuspend(interVideoManager, event))
        } else {
            // The timeout comes from maxTime for LoaderSplash and from timeout for the other two,
            // rounded to Long, so 2.6 becomes 3; any other splash type throws
            // NoWhenBranchMatchedException.
            val callback = InterRequestCallback(
                splash,
                interVideoManager,
                event,
                when (splash) {
                    is LoaderSplash -> splash.maxTime
                    is PopupSplash -> splash.timeout
                    is NoSplash -> splash.timeout
                    else -> throw NoWhenBranchMatchedException()
                }.roundToLong()
            )
            interVideoManager.adsManager.requestInterstitial(callback)
        }
    }
}
