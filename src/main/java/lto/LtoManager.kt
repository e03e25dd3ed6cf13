/*
 * Tracks the active limited-time offers. activate builds an offer with a computed end time,
 * appends it to ltoList and posts a main-thread expiry task that calls completeLto. completeLto
 * removes every entry with that name, publishes the list on stateSubject, backs it up
 * asynchronously and runs onOfferCompleted. onOfferCompleted cancels the pending expiry,
 * increments nested-campaign counters, clears stored data, records the completion time and emits
 * on completionSubject. restoreState loads the cached list, and filterState keeps only the entries
 * that no drop condition matches.
 */
package lto

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.os.postDelayed
import app.campaign2.ImpressionStore
import app.campaign2.CampaignUtils
import app.campaign2.ContextStorage
import app.util.getAppVersionName
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.DefaultContentItem
import com.talvotix.sdk.model.ILtoCampaign
import com.talvotix.sdk.model.LtoCacheModel
import com.talvotix.sdk.model.LtoInfo
import com.talvotix.sdk.model.VersionLimit
import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.utils.AppVersion
import com.talvotix.sdk.utils.LoggingConfig
import com.talvotix.sdk.utils.VersionUtils
import counters.ActivationCounterScope
import counters.ActivationKeys
import counters.CounterStore
import counters.PeriodCounterScope
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

internal class LtoManager(
    context: Application,
    internal val campaignsTracker: ImpressionStore,
    val prefs: LtoStorage
) {

    val context: Context = context

    /**
     * Activation counters; activate clears them for the offer name and for the offer+variant key.
     */
    val eventTracker = CounterStore(context, "activation.prefs")
    /**
     * This same list object is handed to stateSubject and to LtoBackupTask, so later changes to
     * its contents are visible through both.
     */
    val ltoList = CopyOnWriteArrayList<LtoInfo>()
    val storage = ContextStorage(context, "campaigns", "lto")

    /**
     * A BehaviorSubject gives the latest list to new subscribers, while the ReplaySubject below
     * replays every completed offer.
     */
    val stateSubject = BehaviorSubject.create<List<LtoInfo>>()
    val completionSubject = ReplaySubject.create<LtoInfo>()

    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds one expiry runnable per campaign name; scheduling again for the same name cancels the
     * previous runnable first.
     */
    val pendingRunnables = HashMap<String, Runnable>()

    var ltoCampaigns: List<ILtoCampaign>? = null

    /* filters */

    val campaignFilter = CampaignFilter(this)
    val inAppFilter = InAppStatusFilter(this)
    val authFilter = AuthorizationFilter(this)
    val stateFilter = StateFilter(this)
    val versionFilter = VersionFilter(this)

    /* context data */

    var names: List<String> = emptyList()

    var defaultItems: List<DefaultContentItem> = emptyList()

    internal var subscriptionState: SubscriptionState = SubscriptionState.INACTIVE

    /**
     * The in-app and authorization statuses are compared by InAppStatusFilter and
     * AuthorizationFilter; they keep these defaults until they are assigned.
     */
    internal var inAppStatus: InAppStatus = InAppStatus.NEVER_PURCHASED

    internal var authorizationStatus: AuthorizationStatus = AuthorizationStatus.UNKNOWN

    /* methods */

    fun activate(ilt: ILtoCampaign, itemName: String, data: String, anchorHidden: Boolean) {

        // clear anchor and reward data

        val offerName = ilt.offerName

        // Anchor and reward data from any earlier run of this offer are cleared before the new
        // activation time is saved.
        prefs.clearAnchor(offerName)
        prefs.clearRewardData(offerName)

        val activationTime = System.currentTimeMillis()

        prefs.saveActivationTime(offerName, activationTime)

        // reset counters for this lto and for pair "lto+variant"

        ActivationCounterScope.entries.forEach { eventTracker.clear(it, offerName) }

        // The key pairs the offer name with the variant data; in addLto, that data is the trigger
        // id.
        val key = ActivationKeys.variantKey(offerName, data)

        ActivationCounterScope.entries.forEach { eventTracker.clear(it, key) }

        // save activation time for "lto+variant" if not saved yet

        if (prefs.readActivateTime(key) == 0L) {
            prefs.saveActivationTime(key, activationTime)
        }

        // build LTO info

        val filename = defaultItems.find { it.name == itemName }?.filename

        val endTime = computeEndTime(ilt, activationTime)

        val lti = LtoInfo(
            ilt.offerName,
            itemName,
            filename,
            activationTime,
            ilt,
            endTime,
            anchorHidden,
            data
        )

        ltoList.add(lti)

        scheduleExpiry(lti)
    }

    /**
     * Starts the offer on [spot] for the trigger [triggerId], remembering the trigger and whether
     * it was a priority launch.
     */
    fun addLto(campaign: ILtoCampaign, spot: String, triggerId: String, hasPriority: Boolean) {
        activate(campaign, spot, triggerId, false)
        // This relies on activate having just appended to the end. The expiry task keeps the
        // uncopied info, so on expiry completeLto still removes the entry by name, but
        // completionSubject receives the info without launchedTrigger or hasPriority.
        val info = ltoList.last()
        ltoList[ltoList.size - 1] = info.copy(launchedTrigger = triggerId, hasPriority = hasPriority)
    }

    fun backupState(list: CopyOnWriteArrayList<LtoInfo>) {
        val message = "LTO backupState() items=" + list.joinToString(transform = CampaignNameMapper)
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", message)
        }
        val task = LtoBackupTask(this, list)
        // The save runs on the io scheduler; its result is observed on the main thread and
        // ignored.
        val subscribed = Single.fromCallable(task).subscribeOn(Schedulers.io())
        val mainScheduler = AndroidSchedulers.mainThread()
        subscribed.observeOn(mainScheduler).subscribe()
    }

    /**
     * Completes every active LTO matching [predicate].
     */
    fun completeWhere(predicate: (LtoInfo) -> Boolean) {
        // Matches are collected into a separate list first, because completeLto removes entries
        // from ltoList.
        val matching = ltoList.filter(predicate)
        matching.forEach { completeLto(it) }
    }

    fun completeLto(lti: LtoInfo) {
        val message = "LTO completeLto() offer=" + lti.campaignName
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", message)
        }

        val offerName = lti.campaignName

        // Removal is by name, so duplicate entries go too. Publishing, backup and completion only
        // happen if something was removed, so a repeated call for the same offer does nothing.
        if (ltoList.removeAll { it.campaignName == offerName }) {
            stateSubject.onNext(ltoList)
            backupState(ltoList)
            onOfferCompleted(lti)
        }
    }

    fun filterState(list: List<LtoInfo>) {
        val expiredFilter = ExpiredFilter
        // Only Campaign instances are checked for availability; other campaign types never match
        // here.
        val availabilityFilter = { it: LtoInfo ->
            val campaign = it.campaign as? Campaign
            campaign != null && !CampaignUtils.isAvailable(campaign, context)
        }
        val versionLimitFilter = { it: LtoInfo ->
            val limit = it.campaign?.ltoContext?.appVersionLimit
            limit != null && !isWithinVersionLimit(limit, AppVersion(context.getAppVersionName()))
        }

        val conditions = listOf(
            expiredFilter,
            campaignFilter,
            inAppFilter,
            stateFilter,
            authFilter,
            versionFilter,
            availabilityFilter,
            versionLimitFilter
        )

        // An entry is dropped as soon as any condition returns true; conditions after the first
        // match are not called.
        val expired = list.filter { lti -> conditions.any { it(lti) } }
        val actual = list - expired

        // The contents are replaced in place so that existing holders of ltoList see the result.
        ltoList.clear()
        ltoList.addAll(actual)

        stateSubject.onNext(ltoList)

        // reset expiration tasks

        ltoList.forEach { scheduleExpiry(it) }

        // Backup is skipped when nothing was dropped, since the list then equals the input.
        if (!expired.isEmpty()) {
            expired.forEach { onOfferCompleted(it) }
            backupState(ltoList)
        }
    }

    fun onOfferCompleted(lti: LtoInfo) {
        val message = "LTO onOfferCompleted() offer=" + lti.campaignName
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", message)
        }

        val offerName = lti.campaignName

        pendingRunnables[offerName]?.let {
            handler.removeCallbacks(it)
        }

        val campaign = lti.campaign as? Campaign

        // For each nested campaign, its counter is incremented once in every PeriodCounterScope.
        campaign?.nestedCampaigns?.forEach {
            // if campaign has nested campaigns increment activation counter for every nested campaign
            PeriodCounterScope.entries.forEach { scope -> campaignsTracker.nestedCounters.increment(scope, it.name) }
        }

        // clear tracking data

        prefs.clearAnchor(offerName)
        prefs.clearRewardData(offerName)

        // save completion time

        val time = min(System.currentTimeMillis(), lti.endTimeMillis)

        prefs.saveCompletionTime(offerName, time)

        completionSubject.onNext(lti)
    }

    fun restoreState() {
        if (LoggingConfig.enabled) {
            Log.d("[Talvotix]", "LTO restoreState()")
        }
        // A missing cache gives an empty list, and filterState then empties ltoList.
        val state = storage.load(LtoCacheModel::class.java)?.ltoState ?: emptyList()
        filterState(state)
    }

    fun scheduleExpiry(lti: LtoInfo) {

        val offerName = lti.campaignName

        // remove existing expiration task if any

        pendingRunnables[offerName]?.let {
            handler.removeCallbacks(it)
        }

        // schedule new expiration task

        val delay = lti.endTimeMillis - System.currentTimeMillis()

        val token = lti.campaignName

        val runnable = handler.postDelayed(delay, token) { completeLto(lti) }

        // remember the task so it can be cancelled later

        pendingRunnables[offerName] = runnable
    }

    /**
     * True only when the end time is strictly before now.
     */
    object ExpiredFilter : (LtoInfo) -> Boolean {
        override fun invoke(lti: LtoInfo): Boolean {
            return lti.endTimeMillis < System.currentTimeMillis()
        }
    }

    companion object {

        /**
         * Computes LTO end time.
         *
         * The end time is the earliest of the following options:
         * <ul>
         * <li>start time + duration</li>
         * <li>forced finish time (as timestamp), if set</li>
         * <li>period end time, if the period limit has forceStop set</li>
         * </ul>
         */
        @JvmStatic
        fun computeEndTime(resolvedLto: ILtoCampaign, startTime: Long): Long {
            // Example: a start of 1000 and a duration of 5000 give 6000. A forced finish of 4
            // seconds lowers this to 4000, and a forceStop period ending at 3000 lowers it to
            // 3000.
            val endTimeByDuration = resolvedLto.ltoContext.duration + startTime
            val forcedFinishTime = resolvedLto.ltoContext.forcedFinishTimeSec?.let { it * 1000L }
            var endTime = forcedFinishTime?.let { min(endTimeByDuration, it) } ?: endTimeByDuration
            endTime = resolvedLto.ltoContext.periodLimit?.let {
                if (it.forceStop) {
                    min(endTime, it.getEndTimeMillis())
                } else {
                    endTime
                }
            } ?: endTime
            return endTime
        }

        @JvmStatic
        internal fun isWithinVersionLimit(limit: VersionLimit, version: AppVersion): Boolean {
            // A missing bound counts as satisfied, and both bounds are inclusive.
            val withinVersionFrom =
                limit.versionFrom?.let { VersionUtils.compare(version.parts, parseVersionParts(it)) >= 0 } ?: true
            val withinVersionTo =
                limit.versionTo?.let { VersionUtils.compare(version.parts, parseVersionParts(it)) <= 0 } ?: true
            return withinVersionFrom && withinVersionTo
        }

        /**
         * Splits a version string into its numeric parts (leading digits of each dot-separated part),
         * dropping trailing zero parts.
         */
        private fun parseVersionParts(version: String): ArrayList<Int> {
            val parts = ArrayList<Int>()
            // Whitespace is removed before splitting, so "1. 2b" becomes the parts "1" and "2b".
            // The leading digits "2" are kept from "2b", while empty parts or parts starting with
            // a non-digit add nothing.
            for (part in version.replace(Regex("\\s"), "").split(".")) {
                if (part.isNotEmpty() && part.all { it.isDigit() }) {
                    parts.add(VersionUtils.parseInt(part))
                    continue
                }
                val end = part.indexOfFirst { !it.isDigit() }
                if (end > 0) {
                    parts.add(VersionUtils.parseInt(part.substring(0, end)))
                }
            }
            // Parts equal to zero are stripped from the end, so a version written with trailing
            // zero parts compares the same as it would without them.
            while (parts.isNotEmpty() && parts.lastIndexOf(0) == parts.size - 1) {
                parts.removeAt(parts.lastIndexOf(0))
            }
            return parts
        }
    }
}
