/*
 * Reasons a rewarded-video request can fail to grant its reward.
 */
package app.rewards

enum class RewardError {
	NoInternet,
	NoFill,
	Unwatched,
	Unknown
}
