/*
 * Picks the campaign to show for a placement or event name and launches limited-time offers (LTOs)
 * whose trigger fires. findSuitableCampaign walks the given campaigns in list order and returns
 * the first one that passes a chain of filters: referrer, nested items, purchases, placement, LTO
 * spot, user status and the counters held by the ImpressionStore. An LTO campaign that is not
 * running yet can be started on the same pass; that adds an entry to LtoManager's ltoList,
 * publishes the list through stateSubject and backs it up. updateActiveLtoState refreshes running
 * LTO entries when their campaign definitions change, and it is the only method here that sets
 * lastCampaigns. The public status fields are set from outside and read on every selection.
 */
package app.campaign2

import android.app.Application
import android.content.Context
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.Event
import com.talvotix.sdk.model.ILtoCampaign
import com.talvotix.sdk.model.ImpressionSource
import com.talvotix.sdk.model.Limits
import com.talvotix.sdk.model.LtoInfo
import com.talvotix.sdk.model.UnsupportedCampaign
import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.model.internal.isCorresponds
import com.talvotix.sdk.model.internal.match
import com.talvotix.sdk.model.keyCampaignTypeWithSourceType
import com.talvotix.sdk.model.keyCampaignWithSource
import com.talvotix.sdk.model.keyCampaignWithSourceType
import com.talvotix.sdk.model.rewardCampaignTypes
import com.talvotix.sdk.model.toMillis
import com.talvotix.sdk.utils.AppVersion
import com.talvotix.sdk.utils.LoggingConfig.log
import app.util.getAppVersionName
import counters.ActivationCounterScope
import counters.ActivationKeys
import counters.BonusCounterScope
import counters.CounterKeys
import counters.CounterScope
import counters.CounterScopeGlobal
import counters.CounterStore
import counters.EventCounterScope
import counters.PeriodCounterScope
import counters.RewardCounterScope
import counters.TriggerCounter
import lto.LtoManager
import java.util.concurrent.TimeUnit

/**
 * Keeps no counters of its own. Every limit check reads counts from tracker or from
 * ltoCampaignManager, and LTO launches change ltoCampaignManager's shared ltoList in place.
 */
internal class CampaignSelector(
    context: Application,
    val tracker: ImpressionStore,
    val ltoCampaignManager: LtoManager,
    val storage: GeneralStorage,
    val limitsHolder: LimitsHolder,
) {
    /**
     * Kept as a plain Context. It is passed to CampaignUtils when filtering nested campaigns and
     * when checking whether a campaign is available.
     */
    val context: Context = context
    var campaigns: List<Campaign> = emptyList()
    /**
     * Checked against each campaign's referrerLimits before anything else. A null value is passed
     * to isCorresponds as it is.
     */
    var referrer: String? = null
    /**
     * These status fields start at their defaults and are compared against each campaign's
     * optional subscription, in-app, paying and authorization rules during selection.
     */
    var subscriptionState: SubscriptionState = SubscriptionState.INACTIVE
    var inAppStatus = InAppStatus.NEVER_PURCHASED
    var authorizationStatus = AuthorizationStatus.UNKNOWN

    /**
     * Written only by updateActiveLtoState. While it is still null, findSuitableCampaign ignores
     * checkOnlyByPlacement. After the first update, even with an empty list, that flag blocks
     * every match that is not a placement match.
     */
    var lastCampaigns: List<Campaign>? = null

    companion object {

        /**
         * Adds the TRIGGER and EVENT impression counts for the campaign type within one scope and
         * requires the total to stay strictly below the limit. For example, with a limit of 3, one
         * trigger impression and two event impressions give 3 < 3, which fails. A null limit means
         * no restriction.
         */
        fun isWithinTypeLimit(
            counter: CounterStore,
            scope: CounterScope,
            type: CampaignType,
            limit: Int?,
        ): Boolean {
            if (limit == null) return true
            val triggerKey = type.keyCampaignTypeWithSourceType(ImpressionSource.SourceType.TRIGGER)
            val eventTypeKey = type.keyCampaignTypeWithSourceType(ImpressionSource.SourceType.EVENT)

            val triggerValue = counter.getCount(scope, triggerKey)
            val eventValue = counter.getCount(scope, eventTypeKey)
            return (triggerValue + eventValue < limit)
        }

        /**
         * Same rule as isWithinTypeLimit, but counted under keys built from the campaign name.
         * With a limit of 5 and counts of 2 and 2, the total is 4 < 5, so the check passes.
         */
        fun isWithinCampaignLimit(
            counter: CounterStore,
            scope: CounterScope,
            campaignName: String,
            limit: Int?,
        ): Boolean {
            if (limit == null) return true
            val triggerKey = campaignName.keyCampaignWithSourceType(ImpressionSource.SourceType.TRIGGER)
            val eventKey = campaignName.keyCampaignWithSourceType(ImpressionSource.SourceType.EVENT)

            val triggerValue = counter.getCount(scope, triggerKey)
            val eventValue = counter.getCount(scope, eventKey)
            return (triggerValue + eventValue < limit)
        }

        // Interval in seconds
        fun isIntervalElapsed(interval: Double?, lastShown: Long): Boolean {
            if (interval == null) return true
            val currentTime = System.currentTimeMillis()

            val diff = currentTime - lastShown
            return diff > interval.toMillis
        }
    }

    /**
     * Stores the campaigns, gives their LTO subset to the manager, then looks at each running
     * LtoInfo. An entry is rebuilt only when its campaign, matched by offerName against
     * campaignName, is still present and allows updates while active. The rebuilt entry is kept
     * only if it actually differs.
     */
    fun updateActiveLtoState(campaigns: List<Campaign>?) {
        lastCampaigns = campaigns
        // A null campaigns argument hands null to the manager. The orEmpty below then finds no
        // match for any running entry, so nothing is updated.
        val activeLtoList = campaigns?.filterIsInstance<ILtoCampaign>()
        ltoCampaignManager.ltoCampaigns = activeLtoList
        val ltoCampaigns = activeLtoList.orEmpty()
        log("Update active LTO state called.")
        val ltoList = ltoCampaignManager.ltoList
        val updatedLtoList = ArrayList<LtoInfo>()
        for (info in ltoList) {
            val campaign = ltoCampaigns.find { it.offerName == info.campaignName }
            if (campaign != null && campaign.ltoContext.canBeUpdatedWhileActive) {
                val launchedTrigger = info.launchedTrigger
                // When the entry remembers the trigger that launched it, that trigger's
                // isPriorityLaunch in the new campaign wins. If the trigger is gone, or its flag
                // is null, the stored priority is kept.
                val hasPriority = if (launchedTrigger != null) {
                    CampaignUtils.findTrigger(campaign, launchedTrigger)?.isPriorityLaunch ?: info.hasPriority
                } else {
                    info.hasPriority
                }
                // The end time is recomputed from the entry's original startTimeMillis, so a
                // changed duration moves the end without restarting the offer.
                val updatedInfo = info.copy(
                    campaign = campaign,
                    endTimeMillis = LtoManager.computeEndTime(campaign, info.startTimeMillis),
                    hasPriority = hasPriority,
                )
                // Only a change in badge creative, end time or priority counts. A campaign change
                // that leaves all three equal is not written back into ltoList.
                val isBadgeChanged = info.badgeCreative != updatedInfo.badgeCreative
                val isEndTimeChanged = info.endTimeMillis != updatedInfo.endTimeMillis
                val isPriorityChanged = info.hasPriority != updatedInfo.hasPriority
                if (isBadgeChanged || isEndTimeChanged || isPriorityChanged) {
                    log("Update LTO=${updatedInfo.campaignName}")
                    updatedLtoList.add(updatedInfo)
                }
            } else {
                // Also reached when the offer is no longer in the campaign list. In that case
                // campaign is null and the log shows a null name.
                log("Skip update LTO=${campaign?.offerName}")
            }
        }
        // Old entries are removed by name and the updated ones are appended at the end, so their
        // position in the list changes. The same mutable list is then published and persisted.
        // When nothing changed, nothing is published.
        if (updatedLtoList.isNotEmpty()) {
            val updatedNames = updatedLtoList.map { it.campaignName }
            ltoList.removeAll { it.campaignName in updatedNames }
            ltoList.addAll(updatedLtoList)
            ltoCampaignManager.stateSubject.onNext(ltoList)
            ltoCampaignManager.backupState(ltoList)
        }
    }

    /**
     * Returns the first campaign, in list order, that passes, with PLACEMENT, TRIGGER or EVENT as
     * the source, or null if none does. An LTO launch here is a side effect that stays in place
     * even when the method goes on to the next campaign or returns null.
     */
    fun findSuitableCampaign(
        campaigns: List<Campaign>,
        place: String,
        params: Map<String, Any>?,
        checkOnlyByPlacement: Boolean,
        isLtoActive: Boolean,
    ): CampaignResponse? {
        // When no limits have been loaded, a default Limits object is used, so the global and type
        // checks below still run.
        val limits = limitsHolder.limits ?: Limits()

        // The label lets the deeply nested LTO launch branches skip straight to the next campaign.
        campaignsCheckLoop@ for (campaign in campaigns) {
            // Unsupported campaigns are skipped without a log line.
            if (campaign is UnsupportedCampaign) continue@campaignsCheckLoop

            log("Check campaign: \"${campaign.name}\"")

            // The referrer filter comes before the placement check, so it also blocks campaigns
            // that sit on the requested placement.
            if (!campaign.info.referrerLimits.isCorresponds(referrer)) {
                log("Suitable: FALSE - restricted by referrer (=${referrer})")
                continue
            }
            // Only campaigns that define nested campaigns go through this step. At least one
            // nested entry must remain after filtering with the nested counters and the excluded
            // product IDs, otherwise the campaign is dropped.
            if (campaign.nestedCampaigns != null) {
                val addons = CampaignUtils.filterNestedCampaigns(
                    campaign,
                    context,
                    tracker.nestedCounters,
                    tracker.excludedProductIds()
                )
                if (addons.isNullOrEmpty()) {
                    log("Suitable: FALSE - no active nested products.")
                    continue@campaignsCheckLoop
                }
            }

            // Check the campaign's purchase limits against the purchased products
            val isPurchased = campaign.info.purchaseLimits.isCorresponds(tracker.purchases())

            // A placement match returns at once. It skips the user status rules, every impression,
            // reward, bonus and click limit, and event suitability.
            if (campaign.info.placements.contains(place)) {
                when (campaign.type) {
                    CampaignType.BANNER -> {
                        log(
                            if (isPurchased) "Suitable: TRUE - on placement."
                            else "Suitable: FALSE - restricted by purchased products."
                        )
                        // A banner that fails its purchase limits moves on to the next campaign
                        // without trying the LTO spot or event paths.
                        if (isPurchased) return CampaignResponse(campaign, ImpressionSource.SourceType.PLACEMENT)
                        continue@campaignsCheckLoop
                    }

                    else -> {
                        // Non-banner types on the placement ignore isPurchased completely.
                        log("Suitable: TRUE - on placement.")
                        return CampaignResponse(campaign, ImpressionSource.SourceType.PLACEMENT)
                    }
                }
            }

            // A running LTO entry for this campaign whose spot equals the requested place is
            // returned as a placement match. Like the check above, this bypasses all later limits.
            // find takes the first entry with this campaign name.
            if (campaign is ILtoCampaign && ltoCampaignManager.ltoList.find {
                    it.campaignName == campaign.name
                }?.spot == place) {
                log("Suitable: TRUE - on LTO spot.")
                return CampaignResponse(campaign, ImpressionSource.SourceType.PLACEMENT)
            }

            // Everything below this point requires the purchase limits to hold, including LTO
            // launches and event matches.
            if (!isPurchased) {
                log("Suitable: FALSE - restricted by purchased products.")
                continue@campaignsCheckLoop
            }
            // Once lastCampaigns has been set, a caller asking for placement-only matching gets no
            // trigger or event results.
            if (checkOnlyByPlacement && lastCampaigns != null) {
                log("Suitable: FALSE - checked only by placement.")
                continue@campaignsCheckLoop
            }

            //Check if the campaign has clickLimit for the global period.
            val clickCount = tracker.globalClicks.getCount(
                CounterScopeGlobal.GLOBAL,
                campaign.name
            )
            // The campaign-level click total uses the plain campaign name in the GLOBAL scope, and
            // reaching the limit rejects. For example, a clickLimit of 5 with 5 recorded clicks is
            // rejected.
            val clickLimit = campaign.info.clickLimit
            if (clickLimit != null && clickCount >= clickLimit.toInt()) {
                log("Suitable: FALSE - campaign click limits reached.")
                continue
            }

            // Comparing with false lets a campaign with no subscription rule pass, because the
            // safe call then yields null. Only an explicit mismatch rejects. The same applies to
            // the next three status checks.
            if (campaign.info.subscriptionStatus?.isCorresponded(subscriptionState) == false) {
                log("Suitable: FALSE - on subscription status.")
                continue
            }
            if (campaign.info.inAppStatus?.isCorresponded(inAppStatus) == false) {
                log("Suitable: FALSE - on inApp status.")
                continue
            }
            if (campaign.info.payingStatus?.isCorresponded(subscriptionState, inAppStatus) == false) {
                log("Suitable: FALSE - on paying status.")
                continue
            }
            if (campaign.info.authorizationStatus?.isCorresponded(authorizationStatus) == false) {
                log("Suitable: FALSE - on authorization status.")
                continue
            }

            // Depends on CampaignUtils.isAvailable, which receives the context. This check runs
            // after the status filters and before any counter is read.
            if (!CampaignUtils.isAvailable(campaign, context)) {
                log("Suitable: FALSE - is not relevant.")
                continue@campaignsCheckLoop
            }

            // Campaign-level reward grant limits: each non-null global, session and daily limit
            // must be strictly above the count for campaign.info.name. For example, a daily limit
            // of 2 with 2 rewards already granted fails, which reaches the "reward watched" log at
            // the end of the loop body.
            val rewardLimits = tracker.rewardLimits
            if (campaign.info.rewardGrantLimits.let {
                    (it.global == null || it.global.toInt() > rewardLimits.getCount(
                        RewardCounterScope.GLOBAL,
                        campaign.info.name
                    )) &&
                            (it.session == null || it.session.toInt() > rewardLimits.getCount(
                                RewardCounterScope.SESSION,
                                campaign.info.name
                            )) &&
                            (it.daily == null || it.daily.toInt() > rewardLimits.getCount(
                                RewardCounterScope.DAILY,
                                campaign.info.name
                            ))
                }
            ) {
                // The bonus grant limits follow the same pattern as the reward ones. A failure
                // here reaches the "free bonus" log at the end of the loop body.
                val bonusLimits = tracker.bonusLimits
                if (campaign.info.bonusGrantLimits.let {
                        (it.global == null || it.global.toInt() > bonusLimits.getCount(
                            BonusCounterScope.GLOBAL,
                            campaign.info.name
                        )) &&
                                (it.session == null || it.session.toInt() > bonusLimits.getCount(
                                    BonusCounterScope.SESSION,
                                    campaign.info.name
                                )) &&
                                (it.daily == null || it.daily.toInt() > bonusLimits.getCount(
                                    BonusCounterScope.DAILY,
                                    campaign.info.name
                                ))
                    }
                ) {
                    // Passing null as the type asks the tracker for the last impression time of
                    // any campaign, which is compared with the global interval.
                    val isIntervalElapsed = isIntervalElapsed(
                        limits.globalIntervalSeconds,
                        tracker.getLastImpressionTime(null)
                    )
                    // Without impressionsPerSession this check passes. Otherwise the session count
                    // stored under the EVENT source's rawValue key must be below it.
                    val sessionImpressionCheck = limits.impressionsPerSession?.run {
                        tracker.sessionImpressions.getCount(
                            CounterScope.SESSION,
                            ImpressionSource.SourceType.EVENT.rawValue
                        ) < this
                    } ?: true
                    // These global results are computed before the LTO branch because a freshly
                    // launched LTO with showOnStart must pass them too.
                    val checkGlobalLimits = isIntervalElapsed && sessionImpressionCheck

                    // Check interstitial with interval
                    val isInterstitialIntervalElapsed = isIntervalElapsed(
                        if (campaign.type == CampaignType.INTERSTITIAL) limits.interstitialIntervalSeconds else null,
                        tracker.getLastImpressionTime(campaign.type)
                    )

                    // Check type limits
                    val typeLimit = limits.campaignTypeLimits[campaign.type]
                    // Per-type limits apply only when the type has an entry in campaignTypeLimits.
                    // Global, session and daily are checked with isWithinTypeLimit. The period
                    // limit needs both periodLimit and periodMinutes, and every temp limit must
                    // pass; an empty temp list passes.
                    val checkTypeLimits = if (typeLimit != null) {
                        isWithinTypeLimit(
                            tracker.typeImpressions,
                            CounterScope.GLOBAL,
                            campaign.type,
                            typeLimit.globalLimit
                        ) &&
                                isWithinTypeLimit(
                                    tracker.typeImpressions,
                                    CounterScope.SESSION,
                                    campaign.type,
                                    typeLimit.sessionLimit
                                ) &&
                                isWithinTypeLimit(
                                    tracker.typeImpressions,
                                    CounterScope.DAILY,
                                    campaign.type,
                                    typeLimit.dailyLimit
                                ) &&
                                (if (typeLimit.periodLimit != null && typeLimit.periodMinutes != null) {
                                    // Impressions from triggers and from events within the last
                                    // periodMinutes are added together. For example, with
                                    // periodLimit 4, one trigger impression and three event
                                    // impressions give 4 < 4, so the type is blocked.
                                    val value1 = tracker.getPeriodImpressions(
                                        typeLimit.periodMinutes,
                                        campaign.type.keyCampaignTypeWithSourceType(ImpressionSource.SourceType.TRIGGER)
                                    )
                                    val value2 = tracker.getPeriodImpressions(
                                        typeLimit.periodMinutes,
                                        campaign.type.keyCampaignTypeWithSourceType(ImpressionSource.SourceType.EVENT)
                                    )
                                    (value1 + value2 < typeLimit.periodLimit)
                                } else true) &&
                                typeLimit.tempLimits.all {
                                    // Each temp limit is counted in the PERIOD scope under a key
                                    // built from the campaign type and that limit's id, and must
                                    // stay below impressionsPerPeriod.
                                    tracker.tempLimitImpressions.getCount(
                                        PeriodCounterScope.PERIOD,
                                        CounterKeys.keyTypeTempLimit(
                                            campaign.type,
                                            it.limitId
                                        )
                                    ) < it.impressionsPerPeriod
                                }
                    } else true

                    // check for a rewarded campaign
                    val isRewardInterstitialIntervalElapsed = isIntervalElapsed(
                        if (campaign.type == CampaignType.INTERSTITIAL) limits.rewardedInterstitialIntervalSeconds else null,
                        if (campaign.type == CampaignType.INTERSTITIAL)
                            tracker.impressionHistory
                                .findLast { pair -> pair.first in rewardCampaignTypes }
                                ?.second ?: 0L
                        else 0L
                    )
                    // For non-interstitial types both interval checks receive a null interval and
                    // pass. For interstitials, the reward interval is measured from the last
                    // impressionHistory entry whose type is in rewardCampaignTypes, or from 0L
                    // when there is none.
                    val isTypeIntervalsOk =
                        isInterstitialIntervalElapsed && isRewardInterstitialIntervalElapsed && checkTypeLimits
                    // Needed both by the showOnStart launch path and by the final event path
                    // below.
                    val isGlobalLimitsOk = checkGlobalLimits && isTypeIntervalsOk

                    // Per-campaign impression limits use keys built from the campaign name. Null
                    // global, session or daily limits pass, and the period limit applies only when
                    // periodLimit and periodInMinutes are both set.
                    val areImpressionLimitsOk = campaign.info.impressionLimit.let {
                        isWithinCampaignLimit(
                            tracker.campaignImpressions,
                            CounterScope.GLOBAL,
                            campaign.name,
                            it.globalLimit
                        ) &&
                                isWithinCampaignLimit(
                                    tracker.campaignImpressions,
                                    CounterScope.SESSION,
                                    campaign.name,
                                    it.sessionLimit
                                ) &&
                                isWithinCampaignLimit(
                                    tracker.campaignImpressions,
                                    CounterScope.DAILY,
                                    campaign.name,
                                    it.dailyLimit
                                ) &&
                                if (it.periodLimit != null && it.periodInMinutes != null) {
                                    // Trigger and event impressions inside periodInMinutes are
                                    // added together. For example, with periodLimit 3, counts of 1
                                    // and 1 give 2 < 3, which passes.
                                    val value1 = tracker.getPeriodImpressions(
                                        it.periodInMinutes,
                                        campaign.name.keyCampaignWithSourceType(ImpressionSource.SourceType.TRIGGER)
                                    )
                                    val value2 = tracker.getPeriodImpressions(
                                        it.periodInMinutes,
                                        campaign.name.keyCampaignWithSourceType(ImpressionSource.SourceType.EVENT)
                                    )
                                    (value1 + value2 < it.periodLimit)
                                } else true
                    }

                    // Passed to isEventSuitable both for an LTO launch trigger and for the
                    // campaign's own events.
                    val triggerCounter = tracker.triggerCounter

                    // An LTO campaign that is not running yet can be launched by its trigger
                    if (campaign is ILtoCampaign) {
                        // This is the manager's live list. The launch steps below read it and
                        // change it in place.
                        val ltoList = ltoCampaignManager.ltoList
                        // Only LTO campaigns without a running entry take this branch. Every path
                        // through it ends in a return or a skip, so such a campaign never reaches
                        // the event checks. Running LTOs fall through to the shared checks below.
                        if (ltoList.none { it.campaignName == campaign.name }) {
                            if (!isLtoActive) {
                                log("Suitable: FALSE - non active LTO.")
                                continue@campaignsCheckLoop
                            }
                            // The trigger must be found both by CampaignUtils.findTrigger and
                            // among ltoContext.triggers with an id equal to place. If either is
                            // missing, or the event is not suitable, the campaign is rejected with
                            // the "on lto trigger" log.
                            val trigger = CampaignUtils.findTrigger(campaign, place)
                            if (trigger != null) {
                                val launchTrigger = campaign.ltoContext.triggers.find { it.id == place }
                                if (launchTrigger != null && isEventSuitable(launchTrigger, triggerCounter, params)) {
                                    // Trigger activation counts are keyed by campaign.info.name
                                    // and the trigger id. Each non-null global, session and daily
                                    // activation limit must be strictly above its count.
                                    val activationKey = ActivationKeys.keyActivation(campaign.info.name, launchTrigger.id)
                                    val triggerActivations = tracker.triggerActivations
                                    val activationGlobalLimit = launchTrigger.activationGlobalLimit
                                    val isGlobalActivationOk = activationGlobalLimit == null ||
                                            activationGlobalLimit.toInt() > triggerActivations.getCount(
                                        ActivationCounterScope.GLOBAL,
                                        activationKey
                                    )
                                    val activationSessionLimit = launchTrigger.activationSessionLimit
                                    val isSessionActivationOk = activationSessionLimit == null ||
                                            activationSessionLimit.toInt() > triggerActivations.getCount(
                                        ActivationCounterScope.SESSION,
                                        activationKey
                                    )
                                    val activationDailyLimit = launchTrigger.activationDailyLimit
                                    val isDailyActivationOk = activationDailyLimit == null ||
                                            activationDailyLimit.toInt() > triggerActivations.getCount(
                                        ActivationCounterScope.DAILY,
                                        activationKey
                                    )
                                    val activationPeriodLimit = launchTrigger.activationPeriodLimit
                                    val activationPeriodInMinutes = launchTrigger.activationPeriodInMinutes
                                    // Period activations count only while the stored activation
                                    // time is set and less than activationPeriodInMinutes old;
                                    // otherwise they are treated as 0. For example, with a
                                    // 60-minute period and a limit of 2, two activations 30
                                    // minutes ago block the launch, while the same two 90 minutes
                                    // ago do not.
                                    val isPeriodActivationOk =
                                        if (activationPeriodLimit != null && activationPeriodInMinutes != null) {
                                            val activationTime =
                                                tracker.activationStorage.readActivateTime(activationKey)
                                            val periodEnd =
                                                TimeUnit.MINUTES.toMillis(activationPeriodInMinutes) + activationTime
                                            val activationCount =
                                                if (activationTime > 0L && periodEnd > System.currentTimeMillis()) {
                                                    triggerActivations.getCount(
                                                        ActivationCounterScope.PERIOD,
                                                        activationKey
                                                    )
                                                } else 0
                                            activationCount < activationPeriodLimit
                                        } else true

                                    // Besides the activation limits, the launch trigger must pass
                                    // its reward, bonus and click limits for the TRIGGER source.
                                    // Its impression limits are checked only after a launch, to
                                    // decide whether to show at once.
                                    if (isGlobalActivationOk && isSessionActivationOk && isDailyActivationOk &&
                                        isPeriodActivationOk &&
                                        isRewardLimitOk(
                                            launchTrigger,
                                            campaign.info.name,
                                            ImpressionSource.SourceType.TRIGGER
                                        ) &&
                                        isBonusLimitOk(
                                            launchTrigger,
                                            campaign.info.name,
                                            ImpressionSource.SourceType.TRIGGER
                                        ) &&
                                        isClickLimitOk(
                                            launchTrigger,
                                            campaign.info.name,
                                            ImpressionSource.SourceType.TRIGGER
                                        )
                                    ) {
                                        log("LTO launch check.")
                                        // A trigger whose isPriorityLaunch is null launches
                                        // without priority.
                                        val hasPriority = trigger.isPriorityLaunch ?: false
                                        // Free spots are the manager's spot names not held by any
                                        // running entry. The first of the campaign's own spots, in
                                        // its declared order, that is free is chosen.
                                        val occupiedSpots = ltoList.map { it.spot }.toSet()
                                        val freeSpots = (ltoCampaignManager.names - occupiedSpots).toSet()
                                        var spot = campaign.ltoContext.spots.find { it.name in freeSpots }
                                        // A priority launch with no free spot falls back to spots
                                        // not held by a priority entry, so it may take over a
                                        // non-priority offer's spot. A spot held by another
                                        // priority offer is never taken.
                                        if (hasPriority && spot == null) {
                                            // A priority launch may take a spot held by a non-priority offer
                                            val prioritySpots =
                                                ltoList.filter { it.hasPriority == true }.map { it.spot }.toSet()
                                            val replaceableSpots =
                                                (ltoCampaignManager.names - prioritySpots).toSet()
                                            spot = campaign.ltoContext.spots.find { it.name in replaceableSpots }
                                        }

                                        var isLaunched = false
                                        // With no spot, isLaunched stays false and the campaign is
                                        // logged as not launchable.
                                        if (spot == null) {
                                            log("LTO launch canceled: no available spots.")
                                        } else {
                                            val spotName = spot.name
                                            val tagName = campaign.ltoContext.tag.name
                                            // Any running offer with the same tag name on another
                                            // spot blocks the launch. The entry on the chosen spot
                                            // is ignored, so an offer about to be displaced by
                                            // priority does not block on its own tag.
                                            if (ltoList.filter { it.spot != spotName }
                                                    .any { it.campaign?.ltoContext?.tag?.name == tagName }
                                            ) {
                                                log("LTO launch canceled: has active offer same type:" + campaign.ltoContext.tag.name)
                                            } else {
                                                // The launch window is checked in whole seconds with
                                                // strict bounds. For example, a nowSeconds exactly
                                                // equal to startTimeLimitSec still fails.
                                                val nowSeconds = System.currentTimeMillis() / 1000L
                                                val startTimeLimitSec = campaign.ltoContext.startTimeLimitSec
                                                val endTimeLimitSec = campaign.ltoContext.endTimeLimitSec
                                                val forcedFinishTimeSec = campaign.ltoContext.forcedFinishTimeSec
                                                val isLaunchTimeOk =
                                                    (startTimeLimitSec == null || nowSeconds > startTimeLimitSec) &&
                                                            (endTimeLimitSec == null || nowSeconds < endTimeLimitSec) &&
                                                            (forcedFinishTimeSec == null || nowSeconds < forcedFinishTimeSec)
                                                if (!isLaunchTimeOk) {
                                                    log("LTO launch canceled: invalid lto launch time.")
                                                } else {
                                                    // Offer activation limits are counted in the
                                                    // manager's eventTracker under offerName, unlike the
                                                    // trigger counts above, which are keyed by
                                                    // campaign.info.name.
                                                    val activations = ltoCampaignManager.eventTracker
                                                    val activationLimit = campaign.ltoContext.activationLimit
                                                    val dailyActivationLimit = campaign.ltoContext.dailyActivationLimit
                                                    val isActivationLimitOk =
                                                        (activationLimit == null || activationLimit.toInt() > activations.getCount(
                                                            ActivationCounterScope.GLOBAL,
                                                            campaign.offerName
                                                        )) &&
                                                                (dailyActivationLimit == null || dailyActivationLimit.toInt() > activations.getCount(
                                                                    ActivationCounterScope.DAILY,
                                                                    campaign.offerName
                                                                ))
                                                    if (!isActivationLimitOk) {
                                                        log("LTO launch canceled: on activation limit.")
                                                    } else {
                                                        // Runs only when the campaign sets appVersionLimit.
                                                        // The installed version name is compared using
                                                        // LtoManager.isWithinVersionLimit.
                                                        val appVersion =
                                                            AppVersion(ltoCampaignManager.context.getAppVersionName())
                                                        val appVersionLimit = campaign.ltoContext.appVersionLimit
                                                        if (appVersionLimit != null &&
                                                            !LtoManager.isWithinVersionLimit(appVersionLimit, appVersion)
                                                        ) {
                                                            log(
                                                                "LTO launch canceled: on app version limits. current=" +
                                                                        AppVersion(ltoCampaignManager.context.getAppVersionName())
                                                            )
                                                        } else {
                                                            // The offer's completion time is read from the
                                                            // preference "completeTime.<offerName>", defaulting
                                                            // to 0. The launch is blocked while the time elapsed
                                                            // since then is at most activationDelay, counted in
                                                            // milliseconds. For example, a delay of 60000 with
                                                            // completion 30 s ago blocks the launch.
                                                            val campaignStorage = ltoCampaignManager.prefs
                                                            val completeTime = campaignStorage.prefs.getLong(
                                                                "completeTime.${campaign.offerName}",
                                                                0L
                                                            )
                                                            if (System.currentTimeMillis() - completeTime <= campaign.ltoContext.activationDelay) {
                                                                log("LTO launch canceled: on activation interval.")
                                                            } else {
                                                                // With a period limit, now must lie strictly between
                                                                // the period start and end. Inside it, a per-period
                                                                // activation limit applies only when the offer's
                                                                // last activation time falls within the current
                                                                // period; then the PERIOD count reaching the limit
                                                                // blocks.
                                                                val periodLimit = campaign.ltoContext.periodLimit
                                                                val currentTimeMillis = System.currentTimeMillis()
                                                                val periodActivationLimit = periodLimit?.activationLimit
                                                                if (periodLimit != null &&
                                                                    (currentTimeMillis <= periodLimit.getStartTimeMillis() ||
                                                                            currentTimeMillis >= periodLimit.getEndTimeMillis())
                                                                ) {
                                                                    log("LTO launch canceled: outside activation period.")
                                                                } else if (periodLimit != null &&
                                                                    periodActivationLimit != null &&
                                                                    campaignStorage.readActivateTime(campaign.offerName) >= periodLimit.getStartTimeMillis() &&
                                                                    activations.getCount(
                                                                        ActivationCounterScope.PERIOD,
                                                                        campaign.offerName
                                                                    ) >= periodActivationLimit
                                                                ) {
                                                                    log("LTO launch canceled: on activations limit per period.")
                                                                } else {
                                                                    // Reset period counters left over from a previous period
                                                                    val periodStartMillis = periodLimit?.getStartTimeMillis()
                                                                    // Only the PERIOD counter is cleared, and only when
                                                                    // an activation was recorded before the current
                                                                    // period started. The stored activation time itself
                                                                    // is left as it is.
                                                                    val offerActivationTime =
                                                                        campaignStorage.readActivateTime(campaign.offerName)
                                                                    if (offerActivationTime > 0L && periodStartMillis != null &&
                                                                        offerActivationTime < periodStartMillis
                                                                    ) {
                                                                        activations.clear(
                                                                            ActivationCounterScope.PERIOD,
                                                                            campaign.offerName
                                                                        )
                                                                    }
                                                                    // This key is built from offerName and the trigger
                                                                    // id. When the trigger's activation period has
                                                                    // passed since its recorded activation, its PERIOD
                                                                    // counter is cleared and "activateTime.<key>" is
                                                                    // written as 0.
                                                                    val triggerKey =
                                                                        ActivationKeys.keyActivation(campaign.offerName, trigger.id)
                                                                    val triggerActivationTime =
                                                                        campaignStorage.readActivateTime(triggerKey)
                                                                    val triggerPeriodMillis =
                                                                        trigger.activationPeriodInMinutes?.let {
                                                                            TimeUnit.MINUTES.toMillis(it)
                                                                        }
                                                                    if (triggerActivationTime > 0L && triggerPeriodMillis != null &&
                                                                        System.currentTimeMillis() > triggerPeriodMillis + triggerActivationTime
                                                                    ) {
                                                                        activations.clear(
                                                                            ActivationCounterScope.PERIOD,
                                                                            triggerKey
                                                                        )
                                                                        campaignStorage.prefs.edit()
                                                                            .putLong("activateTime.$triggerKey", 0L)
                                                                            .apply()
                                                                    }
                                                                    // A priority launch removes every entry named like
                                                                    // the one on the chosen spot, adds the new offer
                                                                    // with priority, and publishes the list. After
                                                                    // publishing, it completes the displaced offer and
                                                                    // then backs up the list. A normal launch only adds,
                                                                    // publishes and backs up.
                                                                    val ltoListSubject = ltoCampaignManager.stateSubject
                                                                    if (hasPriority) {
                                                                        log("LTO startPriorityLto() offer=" + campaign.offerName)
                                                                        val replacedInfo = ltoList.find { it.spot == spotName }
                                                                        if (replacedInfo != null) {
                                                                            log("LTO complete offer by priority started: completedOffer=" + replacedInfo.campaignName)
                                                                            val campaignName = replacedInfo.campaignName
                                                                            ltoList.removeAll { it.campaignName == campaignName }
                                                                        }
                                                                        ltoCampaignManager.addLto(
                                                                            campaign,
                                                                            spotName,
                                                                            trigger.id,
                                                                            true
                                                                        )
                                                                        ltoListSubject.onNext(ltoList)
                                                                        if (replacedInfo != null) {
                                                                            ltoCampaignManager.completeLto(replacedInfo)
                                                                        }
                                                                        ltoCampaignManager.backupState(ltoList)
                                                                    } else {
                                                                        log("LTO startLto() offer=" + campaign.offerName)
                                                                        ltoCampaignManager.addLto(
                                                                            campaign,
                                                                            spotName,
                                                                            trigger.id,
                                                                            false
                                                                        )
                                                                        ltoListSubject.onNext(ltoList)
                                                                        ltoCampaignManager.backupState(ltoList)
                                                                    }
                                                                    // Set only after an LTO has been added and
                                                                    // published. Each early cancellation above leaves it
                                                                    // false.
                                                                    isLaunched = true
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // After a launch, the campaign is returned as TRIGGER only
                                        // if the trigger has showOnStart and the global,
                                        // campaign-impression and trigger-impression limits all
                                        // pass. Otherwise the offer stays launched and the loop
                                        // moves to the next campaign without trying events.
                                        if (isLaunched) {
                                            log("Suitable: TRUE - lto launched.")
                                            val showOnStart = trigger.showOnStart
                                            val isTriggerImpressionOk = isImpressionLimitOk(
                                                trigger,
                                                campaign.name,
                                                ImpressionSource.SourceType.TRIGGER
                                            )
                                            if (showOnStart && isGlobalLimitsOk && areImpressionLimitsOk && isTriggerImpressionOk) {
                                                return CampaignResponse(campaign, ImpressionSource.SourceType.TRIGGER)
                                            }
                                            continue@campaignsCheckLoop
                                        }
                                        log("Suitable: FALSE - lto can't be launched.")
                                        continue@campaignsCheckLoop
                                    }
                                }
                            }
                            log("Suitable: FALSE - on lto trigger.")
                            continue@campaignsCheckLoop
                        }
                    }

                    // Reached by non-LTO campaigns and by LTOs that are already running. Global
                    // limits are checked first, then campaign impression limits, then the
                    // per-activation limit, and finally the event itself.
                    if (!isGlobalLimitsOk) {
                        log("Suitable: FALSE - global impression limits reached.")
                    } else if (areImpressionLimitsOk) {
                        // Check LtoCampaign impression per activation limit
                        if (campaign is ILtoCampaign) {
                            // A running LTO can also cap impressions per activation, read from the
                            // manager's prefs for the offerName. Reaching the cap skips the
                            // campaign.
                            val impressionPerActivationLimit =
                                campaign.ltoContext.impressionPerActivationLimit
                            if (impressionPerActivationLimit != null) {
                                if (ltoCampaignManager.prefs.getCurrentActivationImpression(
                                        campaign.offerName
                                    ) >= impressionPerActivationLimit) {
                                    log("Suitable: FALSE - lto campaign impressions per activation limits reached.")
                                    continue
                                }
                            }
                        }

                        // The first campaign event whose id equals place is used. It must be
                        // suitable and pass its impression, reward, bonus and click limits for the
                        // EVENT source. When no event matches, the campaign is rejected.
                        val event = campaign.info.events.find { it.id == place }
                        when {
                            event != null &&
                                    isEventSuitable(event, triggerCounter, params) &&
                                    isImpressionLimitOk(
                                        event,
                                        campaign.info.name,
                                        ImpressionSource.SourceType.EVENT,
                                    ) &&
                                    isRewardLimitOk(
                                        event,
                                        campaign.info.name,
                                        ImpressionSource.SourceType.EVENT,
                                    ) &&
                                    isBonusLimitOk(
                                        event,
                                        campaign.info.name,
                                        ImpressionSource.SourceType.EVENT,
                                    ) &&
                                    isClickLimitOk(
                                        event,
                                        campaign.info.name,
                                        ImpressionSource.SourceType.EVENT,
                                    ) -> {
                                log("Suitable: TRUE - on event.")
                                return CampaignResponse(campaign, ImpressionSource.SourceType.EVENT)
                            }

                            else -> {
                                log("Suitable: FALSE - on event.")
                                continue
                            }
                        }
                    } else {
                        log("Suitable: FALSE - campaign impressions limits reached.")
                    }
                } else {
                    log("Suitable: FALSE - free bonus limits reached.")
                }
            } else {
                log("Suitable: FALSE - reward watched limits reached.")
            }
        }
        return null
    }

    /**
     * The campaign parameter is shadowed by a key built from it, the event id and the source type,
     * and counts come from eventRewards. Each non-null limit must be strictly above its count. For
     * example, a daily limit of 1 with 1 reward fails.
     */
    fun isRewardLimitOk(
        event: Event,
        campaign: String,
        sourceType: ImpressionSource.SourceType,
    ): Boolean {
        val rewardLimits = tracker.eventRewards
        val campaign = campaign.keyCampaignWithSource(event.id, sourceType)
        val globalRewardLimit = event.globalRewardLimit
        val sessionRewardLimit = event.sessionRewardLimit
        val dailyRewardLimit = event.dailyRewardLimit
        return (globalRewardLimit == null || globalRewardLimit.toInt() > rewardLimits.getCount(
            RewardCounterScope.GLOBAL,
            campaign
        )) &&
                (sessionRewardLimit == null || sessionRewardLimit.toInt() > rewardLimits.getCount(
                    RewardCounterScope.SESSION,
                    campaign
                )) &&
                (dailyRewardLimit == null || dailyRewardLimit.toInt() > rewardLimits.getCount(
                    RewardCounterScope.DAILY,
                    campaign
                ))
    }

    /**
     * Uses the same composite key and scope pattern as isRewardLimitOk, with counts taken from
     * eventBonuses.
     */
    fun isBonusLimitOk(
        event: Event,
        campaign: String,
        sourceType: ImpressionSource.SourceType,
    ): Boolean {
        val bonusLimits = tracker.eventBonuses
        val campaign = campaign.keyCampaignWithSource(event.id, sourceType)
        val globalBonusLimit = event.globalBonusLimit
        val sessionBonusLimit = event.sessionBonusLimit
        val dailyBonusLimit = event.dailyBonusLimit
        return (globalBonusLimit == null || globalBonusLimit.toInt() > bonusLimits.getCount(
            BonusCounterScope.GLOBAL,
            campaign
        )) &&
                (sessionBonusLimit == null || sessionBonusLimit.toInt() > bonusLimits.getCount(
                    BonusCounterScope.SESSION,
                    campaign
                )) &&
                (dailyBonusLimit == null || dailyBonusLimit.toInt() > bonusLimits.getCount(
                    BonusCounterScope.DAILY,
                    campaign
                ))
    }

    /**
     * Only a global click limit exists per event. It is counted in the same globalClicks store as
     * the campaign-level check, but under the composite key, and the count must stay strictly
     * below the limit.
     */
    fun isClickLimitOk(
        event: Event,
        campaign: String,
        sourceType: ImpressionSource.SourceType,
    ): Boolean {
        val globalClickLimit = event.globalClickLimit
        return globalClickLimit == null
                || tracker.globalClicks.getCount(
            CounterScopeGlobal.GLOBAL,
            campaign.keyCampaignWithSource(event.id, sourceType)
        ) < globalClickLimit
    }

    /**
     * Counts come from eventImpressions under the composite key. The period limit applies only
     * when periodLimit and periodInMinutes are both set, and uses getPeriodImpressions with the
     * same key.
     */
    fun isImpressionLimitOk(
        event: Event,
        campaign: String,
        sourceType: ImpressionSource.SourceType,
    ): Boolean {
        val impressionLimits = tracker.eventImpressions
        val campaign = campaign.keyCampaignWithSource(event.id, sourceType)
        val globalLimit = event.globalLimit
        val sessionLimit = event.sessionLimit
        val dailyLimit = event.dailyLimit
        val periodLimit = event.periodLimit
        val periodInMinutes = event.periodInMinutes
        return (globalLimit == null || globalLimit.toInt() > impressionLimits.getCount(
            CounterScope.GLOBAL,
            campaign
        )) &&
                (sessionLimit == null || sessionLimit.toInt() > impressionLimits.getCount(
                    CounterScope.SESSION,
                    campaign
                )) &&
                (dailyLimit == null || dailyLimit.toInt() > impressionLimits.getCount(
                    CounterScope.DAILY,
                    campaign
                )) &&
                if (periodLimit != null && periodInMinutes != null) {
                    val value = tracker.getPeriodImpressions(
                        periodInMinutes,
                        campaign
                    )
                    value < periodLimit
                } else true
    }

    /**
     * An event is suitable if it counts as triggered in any of the global, version, session or
     * daily scopes. Otherwise it needs its eventInSession rule, where both the session position
     * and the event position must match, and a missing part fails. After that, its parameters must
     * match.
     */
    fun isEventSuitable(
        event: Event,
        triggerTracker: TriggerCounter,
        params: Map<String, Any>?,
    ): Boolean {
        if (!CampaignUtils.isTriggeredIn(triggerTracker, event, EventCounterScope.GLOBAL)
            && !CampaignUtils.isTriggeredIn(triggerTracker, event, EventCounterScope.VERSION)
            && !CampaignUtils.isTriggeredIn(triggerTracker, event, EventCounterScope.SESSION)
            && !CampaignUtils.isTriggeredIn(triggerTracker, event, EventCounterScope.DAILY)
        ) {
            // The fallback compares the storage session counter and this event's session trigger
            // count against the rule's two positions using CampaignUtils.matchesPosition.
            val currentSession = storage.sessionCounter
            val sessionConditionSatisfied =
                event.eventInSession?.session?.let { CampaignUtils.matchesPosition(it, currentSession) }
                    ?: false

            val eventCount =
                triggerTracker.getCount(EventCounterScope.SESSION, event.id)
            val eventConditionSatisfied =
                event.eventInSession?.event?.let { CampaignUtils.matchesPosition(it, eventCount) } ?: false

            val sessionConditionSatisfiedByEvent = sessionConditionSatisfied && eventConditionSatisfied
            when {
                // The empty branch falls through to the parameter check. Every other case returns
                // false.
                sessionConditionSatisfiedByEvent -> {}
                else -> {
                    return false
                }
            }
        }
        val eventParams = event.params
        // An event without params accepts any caller params, including null. An event with params
        // needs non-empty caller params, and every event param must match them.
        if (!eventParams.isNullOrEmpty()) {
            if (params.isNullOrEmpty()) return false
            if (!eventParams.all { it.match(params) }) return false
        }
        return true
    }
}
