package analytics

import com.jalralix.twins.app.booster2.BoosterType
import app.campaign.CampaignEvent
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.inapps.model.RewardIcon

/**
 * Lowercase name used in analytics; icons outside this list report "unknown booster type".
 */
internal fun ProductBonus.boosterTypeName(): String =
    when (getRewardIcon()) {
        RewardIcon.HINTS -> "hint"
        RewardIcon.SHUFFLES -> "shuffle"
        RewardIcon.WANDS -> "wand"
        RewardIcon.FREEZES -> "freeze"
        RewardIcon.THEMES -> "theme"
        RewardIcon.REVIVES -> "revive"
        RewardIcon.MIX -> "mix"
        else -> "unknown booster type"
    }

/**
 * Amount of the booster matching the icon; MIX and any other icon give 0.
 */
internal fun ProductBonus.boosterAmount(): Int =
    when (getRewardIcon()) {
        RewardIcon.HINTS -> hintAmount
        RewardIcon.SHUFFLES -> shuffleAmount
        RewardIcon.WANDS -> wandAmount
        RewardIcon.FREEZES -> freezeAmount
        RewardIcon.THEMES -> themeAmount
        RewardIcon.REVIVES -> reviveAmount
        else -> 0
    }

/**
 * Has no else branch, so a new BoosterType entry will not compile without a mapping here.
 */
internal fun emptyTapCampaign(boosterType: BoosterType): CampaignEvent =
    when (boosterType) {
        BoosterType.HINT -> CampaignEvent.BOOSTER_EMPTY_HINT_TAP
        BoosterType.FREEZE -> CampaignEvent.BOOSTER_EMPTY_FREEZE_TAP
        BoosterType.SHUFFLE -> CampaignEvent.BOOSTER_EMPTY_SHUFFLE_TAP
        BoosterType.WAND -> CampaignEvent.BOOSTER_EMPTY_WAND_TAP
        // Revive maps to REVIVE_EMPTY_TAP, not a BOOSTER_ prefixed entry.
        BoosterType.REVIVE -> CampaignEvent.REVIVE_EMPTY_TAP
        BoosterType.SPIN -> CampaignEvent.BOOSTER_EMPTY_SPIN_TAP
        BoosterType.THEME -> CampaignEvent.BOOSTER_EMPTY_THEME_TAP
    }
