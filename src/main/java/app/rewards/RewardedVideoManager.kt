/*
 * Runs one rewarded-video request at a time and reports its progress as RewardedState values on
 * stateFlow. requestVideo cancels and clears the previous ad, stores the new reward, and then
 * either grants it at once when the debug skip flag is set or asks AdsManager for an ad. Ad
 * callbacks are moved to the main thread and turned into state emissions, and cancels and errors
 * are passed to their handlers. On completion, onRewardShown emits Complete, publishes the stored
 * reward on requestFlow for observers filtered by handlerId, then updates the watched count and
 * logs analytics in the background. reset clears the ad, the reward and the shown flag.
 */
package app.rewards

import android.annotation.SuppressLint
import androidx.annotation.MainThread
import com.obnenor.advertizer.ads.FullscreenAd
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsError
import com.jalralix.twins.ads.AdsManager
import com.jalralix.twins.ads.rewards.RvLoadingPopupController
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.utils.newSharedFlow
import com.jalralix.twins.utils.isFirstDay
import com.jalralix.twins.utils.runOnMainThread
import com.talvotix.sdk.model.CampaignType
import analytics.AnalyticsComponents
import analytics.AnalyticsEvents
import analytics.CallbackEventInit
import analytics.CheckpointCountEvent
import analytics.ClearFlagEvent
import analytics.ClearGiftFlagEvent
import analytics.ResetAdjustEvent
import analytics.ResetTenjinEvent
import analytics.ShowLevelEvent
import analytics.UserPropertiesManager
import app.campaign.CampaignAnalytics
import app.campaign.CampaignEvent
import app.campaign.CampaignHolder
import app.prefs.GeneralDataStore
import app.prefs.LastPlayedLevelIndexFlow
import app.prefs.SetWatchedRewardsCountCoroutine
import com.jalralix.twins.debug.SkipRewardsFlow
import app.di2.AppScope
import app.di2.AppState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@SuppressLint("CheckResult")
class RewardedVideoManager @Inject constructor(
	private val appScope: AppScope,
	internal val adsManager: AdsManager,
	private val debugDataStore: DebugDataStore,
	internal val generalDataStore: GeneralDataStore,
	private val gandalfAnalytics: CampaignAnalytics,
	internal val analytics: AnalyticsComponents,
	internal val appLaunchInfoHolder: AppState,
	internal val campaignAnalyticsInfoHolder: CampaignHolder,
	private val rvLoadingPopupController: RvLoadingPopupController,
	private val userPropertiesManager: UserPropertiesManager,
) {

	/**
	 * Ad from the latest request, kept so the next requestVideo can cancel it.
	 */
	internal var ad: FullscreenAd? = null

	/**
	 * Reward of the current request; onRewardShown publishes it only while non-null, so a
	 * completion arriving after reset publishes nothing.
	 */
	private var requestHandle: RewardSpec? = null

	/**
	 * True once Showing has been emitted; from then until reset, onCanceled does nothing.
	 */
	internal var shown: Boolean = false

	internal var request: RewardRequest? = null

	/**
	 * Replay of one lets a late collector see the current state; tryEmit never suspends, and the
	 * extra buffer holds pending values for slow collectors.
	 */
	internal val stateFlow = MutableSharedFlow<RewardedState>(replay = 1, extraBufferCapacity = 10)

	/**
	 * Carries granted rewards, or null after reset; the null replaces the replayed value so stale
	 * rewards are not replayed.
	 */
	internal val requestFlow = MutableSharedFlow<RewardSpec?>(replay = 1, extraBufferCapacity = 10)

	internal val queueFlow = newSharedFlow<RvFailedInfo>()

	/**
	 * Public alias of the same flow object as queueFlow.
	 */
	val retryFlow = queueFlow

	/**
	 * Logs every state for as long as appScope lives.
	 */
	init {
		appScope.launch {
			stateFlow.collect { state ->
				Timber.d("rewarded state : ${state.code}")
			}
		}
	}

	fun emitState(state: RewardedState) {
		if (state.code == RewardState.Showing) {
			shown = true
		}
		stateFlow.tryEmit(state)
	}

	/**
	 * A null emission fails the handlerId comparison, so only real rewards for this handler pass;
	 * clearing the replay cache on start keeps a new observer from receiving an earlier request's
	 * reward.
	 */
	fun observeRewards(handlerId: String): Flow<RewardSpec?> {
		return requestFlow.asSharedFlow()
			.filter { it?.handlerId == handlerId }
			.onStart { requestFlow.resetReplayCache() }
	}

	fun onRewardShown(event: CampaignEvent) {
		emitState(RewardedState(RewardState.Complete, null))
		requestHandle?.let { reward ->
			requestFlow.tryEmit(reward)
		}

		// Read now, before the coroutine runs, so the analytics use the value current at
		// completion.
		val pendingEvent = campaignAnalyticsInfoHolder.pendingEvent

		appScope.launch {
			// Stored count plus this view, e.g. 9 stored becomes 10 and is written back below.
			val rewardCount = generalDataStore.getWatchedRewardsCount() + 1
			// Falls back to level 0 when no last played level is stored.
			val lvl = LastPlayedLevelIndexFlow(generalDataStore.dataStore.data, generalDataStore).first() ?: 0
			with(SetWatchedRewardsCountCoroutine(generalDataStore, rewardCount)) { invoke() }
			val isFirstDay = isFirstDay(generalDataStore)
			val iteration = appLaunchInfoHolder.label
			with(AnalyticsEvents) {
				val checkpoints = listOf(5, 10, 15, 20)
				val checkpointCount = CheckpointCountEvent(rewardCount)

				// Every dividing threshold fires, e.g. count 20 logs thresholds 5, 10 and 20, and
				// count 15 logs 5 and 15.
				for (threshold in checkpoints) {
					val event = "ua_rv_view_$threshold"
					if (rewardCount % threshold == 0) {
						analytics.logEvent(event, CallbackEventInit(checkpointCount, threshold))

						// Attribution event token for this checkpoint
						val token = when (threshold) {
							5  -> "sb9r2s"
							10 -> "5v3y3k"
							15 -> "2s52bc"
							20 -> "56n288"
							else -> ""
						}
						analytics.logEvent(token, ResetAdjustEvent)
					}
				}

				if (rewardCount % 5 == 0) {
					// Install Day
					if (isFirstDay) {
						analytics.logEvent("rv_view_d0_${rewardCount}", ClearFlagEvent)
						// Only counts 5 to 35 have a token, so count 40 logs the d0 event without
						// a token event.
						val token = when (rewardCount) {
							5    -> "go4cgk"
							10   -> "17ge8s"
							15   -> "lyeo89"
							20   -> "bve079"
							25   -> "5pwn57"
							30   -> "qct7mr"
							35   -> "p7f1kg"
							else -> null
						}
						if (token != null) {
							analytics.logEvent(token, ResetTenjinEvent)
						}
						// Regular day
					} else {
						analytics.logEvent("rv_view_${rewardCount}", ClearGiftFlagEvent)
					}
				}
				// Logged on every completion, whatever the count.
				analytics.logEvent(
					"rewarded_video_watched",
					ShowLevelEvent(lvl, event, pendingEvent, iteration)
				)

				userPropertiesManager.updateUserProperties()
			}
		}
	}

	/**
	 * Callbacks are also posted to the main thread, so the shared fields are only touched there.
	 */
	@MainThread
	fun requestVideo(request: RewardRequest) {
		// NEW_REQUEST makes the old callback skip its Canceled emission and reset, which would
		// otherwise wipe the request stored below.
		ad?.cancel(AdsCancel.NEW_REQUEST)
		reset()
		reset()

		// Stored before any ad event so completion can find the reward.
		requestHandle = request.reward
		this@RewardedVideoManager.request = request

		emitState(RewardedState(RewardState.Idle, null))
		// Waits for the first value of the debug skip flag before continuing.
		val skipRewards = runBlocking {
			SkipRewardsFlow(debugDataStore.dataStore.data, debugDataStore).first()
		}

		// Grants the reward without requesting an ad, so ad stays null.
		if (skipRewards) {
			onRewardShown(request.event)
			return
		}

		val adsCallback = object : FullscreenAd.RequestCallback() {
			override fun onAddToQueue() {
				runOnMainThread {
					// The loading popup appears only for resumable requests and is hidden again in
					// onStartShow.
					if (request.isResumable) rvLoadingPopupController.show(500L)
					emitState(RewardedState(RewardState.Loading, null))
					appScope.launch {
						RequestCounterLogger(this@RewardedVideoManager, request)()
					}
				}
			}

			override fun onStartShow() {
				runOnMainThread {
					emitState(RewardedState(RewardState.Showing, null))

					if (request.isResumable) rvLoadingPopupController.hide()
				}
			}

			override fun onClick() {
				gandalfAnalytics.trackProductClick(CampaignType.REWARDED_VIDEO, request.reward.product.productId)
			}

			// Cancellations after showing are ignored; with NEW_REQUEST the newer request owns the
			// state, but the handler and the failure tracking still run.
			override fun onCanceled(cause: AdsCancel) {
				runOnMainThread {
					if (!shown) {
						if (cause != AdsCancel.NEW_REQUEST) {
							emitState(RewardedState(RewardState.Canceled, cause))
							reset()
						}
						appScope.launch {
							CancelledRequestHandler(this@RewardedVideoManager, request, cause).handle()
						}
						gandalfAnalytics.trackImpressionFail(CampaignType.REWARDED_VIDEO, cause.message)
					}
				}
			}

			override fun onError(error: AdsError) {
				runOnMainThread {
					// NoNetwork or NetworkTimeout map to NoInternet; NoFill, AdLoadFailed or
					// InternalTimeout map to NoFill; anything else maps to Unknown.
					val code = when {
						error == AdsError.NoNetwork || error == AdsError.NetworkTimeout -> {
							RewardError.NoInternet
						}
						error == AdsError.NoFill || error == AdsError.AdLoadFailed
								|| error == AdsError.InternalTimeout -> {
							RewardError.NoFill
						}
						else -> RewardError.Unknown
					}
					emitState(RewardedState(RewardState.Error, code))
					reset()

					if (request.isResumable) rvLoadingPopupController.show()

					appScope.launch {
						ErrorRequestHandler(this@RewardedVideoManager, request, error).handle()
					}

					gandalfAnalytics.trackImpressionFail(CampaignType.REWARDED_VIDEO, error.message)
				}
			}

			// Must run before any reset, since onRewardShown reads the stored reward.
			override fun onCompleteShown() {
				runOnMainThread {
					onRewardShown(request.event)
				}
			}

			// A watched close emits nothing here because onCompleteShown handles the grant; an
			// unwatched close reports Unwatched and clears the request.
			override fun onClosed(watched: Boolean) {
				runOnMainThread {
					if (!watched) {
						emitState(RewardedState(RewardState.Error, RewardError.Unwatched))
						reset()
					}
				}
			}
		}
		ad = adsManager.requestRewardedVideo(adsCallback)
	}

	/**
	 * The null emission also replaces requestFlow's replay value, and observers filter it out.
	 */
	fun reset() {
		ad = null
		requestHandle = null
		requestFlow.tryEmit(null)
		shown = false
	}
}
