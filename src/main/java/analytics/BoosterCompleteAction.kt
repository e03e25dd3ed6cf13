/*
 * Extension on EventsManager that logs booster_empty events for a completed booster. It always
 * logs the generic event and adds a type-specific one for the six booster types it knows.
 */
package analytics

import app.booster2.BoosterType
import game.event.BoosterCompleteEvent

suspend fun EventsManager.boosterCompleteAction(event: BoosterCompleteEvent) {
    val boosterType = event.booster
    // Returns without logging anything when no usage data is loaded for this booster.
    val params = loadBoosterUsage(boosterType) ?: return

    val analytics = analytics

    // Booster types not listed map to null and get only the generic event.
    val boosterKey = when (params.boosterType) {
        BoosterType.HINT -> "booster_empty_hint"
        BoosterType.SHUFFLE -> "booster_empty_shuffle"
        BoosterType.WAND -> "booster_empty_wand"
        BoosterType.THEME -> "booster_empty_theme"
        BoosterType.FREEZE -> "booster_empty_freeze"
        BoosterType.SPIN -> "booster_empty_wheel"
        else -> null
    }

    val event = SeasonTypeEvent2(params)
    analytics.logEvent("booster_empty", event)

    if (boosterKey != null) {
        analytics.logEvent(boosterKey, SeasonCommonEvent(params))
    }
}
