/*
 * Reports a welcome-back reward by reading the current and used amounts for five booster types
 * from the events manager's BoostersManager. It logs them as two "welcome_back_reward" events,
 * then asks GandalfManager to present the WELCOME_BACK_REWARD campaign with the same figures. The
 * app launch info holder's label serves as the notification id throughout, and nothing is kept
 * between calls.
 */
package analytics

import app.booster2.BoosterType
import app.booster2.BoostersManager
import app.booster2.getHintAmount
import app.booster2.getReviveAmount
import app.booster2.getShuffleAmount
import app.booster2.getThemeAmount
import app.booster2.getWandAmount
import app.campaign.CampaignEvent
import com.jalralix.twins.gandalf.GandalfManager

class WelcomeBackNotificationLambda(
    private val eventsManager: EventsManager,
    private val presentParams: Map<String, Any>? = null,
) {

    fun invoke() {
        val appLaunchInfoHolder = eventsManager.appLaunchInfoHolder
        val an = eventsManager.analytics
        val boostersManager: BoostersManager = eventsManager.boostersManager
        val gandalfManager: GandalfManager = eventsManager.gandalfManager
        // Current holdings come from extension getters, while the used counts below come from
        // getUsedBoostersAmount for each BoosterType.
        val hint: Int = boostersManager.getHintAmount()
        val shuffle: Int = boostersManager.getShuffleAmount()
        val wand: Int = boostersManager.getWandAmount()
        val theme: Int = boostersManager.getThemeAmount()
        val revive: Int = boostersManager.getReviveAmount()
        val hintUsed = boostersManager.getUsedBoostersAmount(BoosterType.HINT)
        val shuffleUsed = boostersManager.getUsedBoostersAmount(BoosterType.SHUFFLE)
        val wandUsed = boostersManager.getUsedBoostersAmount(BoosterType.WAND)
        val themeUsed = boostersManager.getUsedBoostersAmount(BoosterType.THEME)
        val reviveUsed: Int = boostersManager.getUsedBoostersAmount(BoosterType.REVIVE)
        // When the label is null, the log events receive it as is, while the campaign map
        // substitutes "none".
        val notificationId = appLaunchInfoHolder.label
        AnalyticsEvents.logEvent(an, "welcome_back_reward", BoosterUsageEvent(notificationId, hint, shuffle, wand, theme, revive, hintUsed, shuffleUsed, wandUsed, themeUsed, reviveUsed))
        // A second event under the same name carries only the notification id, through
        // SourceFlagEvent.
        AnalyticsEvents.logEvent(an, "welcome_back_reward", SourceFlagEvent(notificationId))
        // presentParams, null by default, is passed through unchanged as the third argument.
        gandalfManager.presentCampaign(
            CampaignEvent.WELCOME_BACK_REWARD,
            mapOf(
                "notification_id" to (notificationId ?: "none"),
                "booster_hint" to hint,
                "booster_shuffle" to shuffle,
                "booster_wand" to wand,
                "booster_theme" to theme,
                "booster_revive" to revive,
                "booster_hint_used" to hintUsed,
                "booster_shuffle_used" to shuffleUsed,
                "booster_wand_used" to wandUsed,
                "booster_theme_used" to themeUsed,
                "booster_revive_used" to reviveUsed,
            ),
            presentParams,
        )
    }
}
