/*
 * Maps booster kinds to analytics names, amounts and empty-tap campaigns. ProductBonus reward
 * icons and the game's BoosterType are two different types, so the imported one is aliased as
 * BonusType.
 */
package analytics

import app.booster2.BoosterType
import app.campaign.CampaignEvent
import com.jalralix.twins.inapps.model.ProductBonus
import app.boosters.BoosterType as BonusType

/**
 * MIX has a name but no single amount. Any other icon returns "unknown booster type" instead of
 * throwing.
 */
fun ProductBonus.boosterTypeName(): String =
    when (rewardIcon) {
        BonusType.HINTS -> "hint"
        BonusType.SHUFFLES -> "shuffle"
        BonusType.WANDS -> "wand"
        BonusType.FREEZES -> "freeze"
        BonusType.THEMES -> "theme"
        BonusType.REVIVES -> "revive"
        BonusType.MIX -> "mix"
        else -> "unknown booster type"
    }

/**
 * Returns the amount field that matches the icon, so MIX or an unmatched icon yields 0.
 */
internal fun ProductBonus.boosterAmount(): Int =
    when (rewardIcon) {
        BonusType.HINTS -> hintAmount
        BonusType.SHUFFLES -> shuffleAmount
        BonusType.WANDS -> wandAmount
        BonusType.FREEZES -> freezeAmount
        BonusType.THEMES -> themeAmount
        BonusType.REVIVES -> reviveAmount
        else -> 0
    }

/**
 * There is no else branch, so a new BoosterType constant will not compile until it is mapped here.
 * REVIVE maps to REVIVE_EMPTY_TAP, without the BOOSTER_ prefix.
 */
internal fun emptyTapCampaign(boosterType: BoosterType): CampaignEvent =
    when (boosterType) {
        BoosterType.HINT -> CampaignEvent.BOOSTER_EMPTY_HINT_TAP
        BoosterType.FREEZE -> CampaignEvent.BOOSTER_EMPTY_FREEZE_TAP
        BoosterType.SHUFFLE -> CampaignEvent.BOOSTER_EMPTY_SHUFFLE_TAP
        BoosterType.WAND -> CampaignEvent.BOOSTER_EMPTY_WAND_TAP
        BoosterType.REVIVE -> CampaignEvent.REVIVE_EMPTY_TAP
        BoosterType.SPIN -> CampaignEvent.BOOSTER_EMPTY_SPIN_TAP
        BoosterType.THEME -> CampaignEvent.BOOSTER_EMPTY_THEME_TAP
    }

/**
 * Lowercase name of the booster in analytics; the fortune wheel spin is "wheel".
 */
fun BoosterType.boosterTypeName(): String =
    when (this) {
        BoosterType.HINT -> "hint"
        BoosterType.SHUFFLE -> "shuffle"
        BoosterType.THEME -> "theme"
        BoosterType.WAND -> "wand"
        BoosterType.FREEZE -> "freeze"
        BoosterType.REVIVE -> "revive"
        BoosterType.SPIN -> "wheel"
    }
