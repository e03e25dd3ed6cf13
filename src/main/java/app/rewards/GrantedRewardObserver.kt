package app.rewards

// Runs when a granted reward is observed: clears the manager's pending request.
class GrantedRewardObserver(
    private val manager: RewardedVideoManager,
) {
    suspend fun observe() {
        manager.requestFlow.emit(null)
    }
}
