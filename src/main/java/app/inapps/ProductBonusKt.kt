/*
 * Maps a ProductBonus's reward icon to visual assets: a drawable chosen by reward type and pack
 * size, and a Lottie animation path chosen by type alone. RewardIcon is an alias for
 * app.boosters.BoosterType, a different enum from the BoosterType used by the controller. Both
 * functions return null for any reward icon outside the six listed, so callers must handle a
 * missing asset.
 */
package app.inapps

import app.boosters.BoosterType as RewardIcon
import app.model.PackSize
import com.jalralix.twins.inapps.model.ProductBonus
import tile.connect.matching.game.R

/**
 * Pack size picks the numbered variant: SMALL, MEDIUM and LARGE map to 1, 2 and 3, so HINTS with
 * MEDIUM yields tripple_hint_2_icon.
 */
fun ProductBonus.getIconResId(packSize: PackSize): Int? = when (rewardIcon) {
    RewardIcon.HINTS -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_hint_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_hint_2_icon
        PackSize.LARGE -> R.drawable.tripple_hint_3_icon
    }
    RewardIcon.SHUFFLES -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_shuffle_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_shuffle_2_icon
        PackSize.LARGE -> R.drawable.tripple_shuffle_3_icon
    }
    RewardIcon.WANDS -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_ticker_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_ticker_2_icon
        PackSize.LARGE -> R.drawable.tripple_ticker_3_icon
    }
    RewardIcon.FREEZES -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_freeze_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_freeze_2_icon
        PackSize.LARGE -> R.drawable.tripple_freeze_3_icon
    }
    RewardIcon.THEMES -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_theme_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_theme_2_icon
        PackSize.LARGE -> R.drawable.tripple_theme_3_icon
    }
    RewardIcon.REVIVES -> when (packSize) {
        PackSize.SMALL -> R.drawable.tripple_revive_1_icon
        PackSize.MEDIUM -> R.drawable.tripple_revive_2_icon
        PackSize.LARGE -> R.drawable.tripple_revive_3_icon
    }
    else -> null
}

/**
 * Paths are returned as plain strings, and nothing here checks that the asset exists.
 */
fun ProductBonus.getLottieAnimationPath(): String? = when (rewardIcon) {
    RewardIcon.HINTS -> "lottie/boosters/hint/hint.json"
    RewardIcon.SHUFFLES -> "lottie/boosters/shuffles/shuffle.json"
    RewardIcon.WANDS -> "lottie/boosters/wand/wand.json"
    RewardIcon.FREEZES -> "lottie/boosters/freeze/freeze.json"
    RewardIcon.THEMES -> "lottie/boosters/theme/theme.json"
    RewardIcon.REVIVES -> "lottie/boosters/revive/revive.json"
    else -> null
}
