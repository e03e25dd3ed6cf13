/*
 * Reads the five booster stocks and the five used-booster counts, then sends them twice: first as
 * an analytics event, then as the booster map of the gift-button campaign, with the caller's
 * params passed to it separately.
 */
package analytics

import app.booster2.BoosterType
import app.booster2.getHintAmount
import app.booster2.getReviveAmount
import app.booster2.getShuffleAmount
import app.booster2.getThemeAmount
import app.booster2.getWandAmount
import app.campaign.CampaignEvent

/**
 * Reports the daily gift tap to analytics, then offers the gift-button campaign with the same
 * booster figures.
 */
fun EventsManager.sendDailyGift(campaignParams: Map<String, String>) {
    // Counts are read once so both reports carry identical numbers.
    val hintAmount = boostersManager.getHintAmount()
    val shuffleAmount = boostersManager.getShuffleAmount()
    val wandAmount = boostersManager.getWandAmount()
    val themeAmount = boostersManager.getThemeAmount()
    val reviveAmount = boostersManager.getReviveAmount()

    // The used counts come from the same manager as the stocks, so each stock is paired with its
    // own usage in both reports.
    val hintUsed = boostersManager.getUsedBoostersAmount(BoosterType.HINT)
    val shuffleUsed = boostersManager.getUsedBoostersAmount(BoosterType.SHUFFLE)
    val wandUsed = boostersManager.getUsedBoostersAmount(BoosterType.WAND)
    val themeUsed = boostersManager.getUsedBoostersAmount(BoosterType.THEME)
    val reviveUsed = boostersManager.getUsedBoostersAmount(BoosterType.REVIVE)

    // May be null; the campaign map below substitutes "none", while the analytics event receives
    // it as is.
    val notificationId = appLaunchInfoHolder.label

    // logEvent sends this event to each sink whose flag BoosterUsageEvent leaves switched on.
    analytics.logEvent(
        "daily_gift_tapped",
        BoosterUsageEvent(
            notificationId = notificationId,
            hintAmount = hintAmount,
            shuffleAmount = shuffleAmount,
            wandAmount = wandAmount,
            themeAmount = themeAmount,
            reviveAmount = reviveAmount,
            hintUsed = hintUsed,
            shuffleUsed = shuffleUsed,
            wandUsed = wandUsed,
            themeUsed = themeUsed,
            reviveUsed = reviveUsed
        ))

    // The launch label is read again here rather than taken from notificationId, and a null label
    // is sent as "none".
    gandalfManager.presentCampaign(
        CampaignEvent.GIFT_BUTTON_TAPPED,
        mapOf(
            "notification_id" to (appLaunchInfoHolder.label ?: "none"),
            "booster_hint" to hintAmount,
            "booster_shuffle" to shuffleAmount,
            "booster_wand" to wandAmount,
            "booster_theme" to themeAmount,
            "booster_revive" to reviveAmount,
            "booster_hint_used" to hintUsed,
            "booster_shuffle_used" to shuffleUsed,
            "booster_wand_used" to wandUsed,
            "booster_theme_used" to themeUsed,
            "booster_revive_used" to reviveUsed
        ),
        campaignParams
    )
}
