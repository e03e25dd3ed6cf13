package analytics

import app.rewards.RvFailedInfo

/**
 * Writes the same two source keys and error text as RewardErrorEvent, but without the notification
 * id or count. It also resets the flags and turns amplitudeEnabled on.
 */
class RewardEvent(private val rewardState: RvFailedInfo) : Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        builder.resetFlags()
        builder.amplitudeEnabled = true
        builder.putString("reward_source_event", rewardState.event.key)
        builder.putString("initial_source_event", rewardState.initialEvent.key)
        builder.putString("error", rewardState.error)
    }
}
