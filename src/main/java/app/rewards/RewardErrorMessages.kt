/*
 * Maps each reward failure reason to the string resource shown to the user, with one resource per
 * enum value.
 */
package app.rewards

import androidx.annotation.StringRes
import tile.connect.matching.game.R

@StringRes
fun errorMessageRes(error: RewardError): Int {
	return when (error) {
		RewardError.NoInternet -> R.string.no_internet
		RewardError.NoFill -> R.string.rewarded_video_no_fill
		RewardError.Unwatched -> R.string.rewarded_video_closed
		RewardError.Unknown -> R.string.something_went_wrong
	}
}
