/*
 * Pairs a reward lifecycle stage with an optional payload such as an error.
 */
package app.rewards

class RewardedState(val code: RewardState, val value: Any?)
