/*
 * Lifecycle stages a rewarded-video request reports through the manager's state flow.
 */
package app.rewards

enum class RewardState {
	Idle,
	Loading,
	Error,
	Showing,
	Canceled,
	Complete
}
