package analytics

import app.rewards.RvFailedInfo

/**
 * Fills a reward error event from a failed reward info, with amplitudeEnabled switched off. It
 * writes the notification id, both source event keys, the error text and a count.
 */
class RewardErrorEvent(
    private val rewardState: RvFailedInfo
) : Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        // The notification id comes from the failed reward info itself, not from a separate level
        // source.
        builder.putNotificationId(rewardState.notificationId)
        builder.putString("reward_source_event", rewardState.event.key)
        builder.putString("initial_source_event", rewardState.initialEvent.key)
        builder.putString("error", rewardState.error)
        builder.putInt(rewardState.count, "count")
    }
}
