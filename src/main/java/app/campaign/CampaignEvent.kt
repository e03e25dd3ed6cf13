/*
 * Lists the campaign trigger points, each with the string key that identifies it. Most keys follow
 * the snake_case of the constant name, but some differ, so go by the key and not the name. Bundle
 * storage keeps an event as its ordinal, so inserting or reordering constants changes which event
 * a stored number maps to.
 */
package app.campaign

enum class CampaignEvent(val key: String) {
    BANNER("banner"),
    SESSION_STARTED("session_start"),
    APP_LAUNCH("app_launch"),
    TUTORIAL_SCREEN("tutorial_screen"),
    LEVEL_OPEN("level_open"),
    BOOSTER_EMPTY_HINT("booster_empty_hint"),
    BOOSTER_EMPTY_SHUFFLE("booster_empty_shuffle"),
    BOOSTER_EMPTY_WAND("booster_empty_wand"),
    BOOSTER_EMPTY_THEME("booster_empty_theme"),
    BOOSTER_EMPTY_FREEZE("booster_empty_freeze"),
    /**
     * The SPIN constants map to wheel keys.
     */
    BOOSTER_EMPTY_SPIN("booster_empty_wheel"),
    BOOSTER_USED("booster_used"),
    BOOSTER_EMPTY_HINT_TAP("booster_empty_hint_tap"),
    BOOSTER_EMPTY_SHUFFLE_TAP("booster_empty_shuffle_tap"),
    BOOSTER_EMPTY_WAND_TAP("booster_empty_wand_tap"),
    BOOSTER_EMPTY_FREEZE_TAP("booster_empty_freeze_tap"),
    BOOSTER_EMPTY_THEME_TAP("booster_empty_theme_tap"),
    BOOSTER_EMPTY_SPIN_TAP("booster_empty_wheel_tap"),
    BOOSTER_SPIN_TAP("booster_spin_tap"),
    BOOSTER_RECEIVED("booster_received"),
    REVIVE_EMPTY_TAP("revive_empty_tap"),
    /**
     * The key reads lose, not loose.
     */
    LOOSE_SCREEN_RESTART("lose_screen_restart"),
    PAUSE_TO_LEVELS("pause_screen_level_list"),
    PAUSE_CONTINUE("pause_screen_continue"),
    PAUSE_RESTART("pause_screen_restart"),
    INTERSTITIAL_FAILED("interstitial_failed"),
    REWARD_FAILED("rewarded_video_failed"),
    WELCOME_BACK_REWARD("welcome_back_reward"),
    OFFER("offer"),
    PROMO_CLOSED("promo_closed"),
    REWARDED_BONUS_RECEIVED("rewarded_bonus_received"),
    /**
     * These keys name the daily gift and fortune wheel screens.
     */
    GIFT_BUTTON_TAPPED("daily_gift_tapped"),
    GIFT_DOUBLE_TAPPED("daily_gift_screen_double"),
    WHEEL_DOUBLE_TAPPED("fortune_wheel_screen_double"),
    QTE_HINT("qte_hint"),
    QTE_SHUFFLE("qte_shuffle"),
    QTE_THEME("qte_theme"),
    QTE_WAND("qte_wand"),
    QTE_FREEZE("qte_freeze"),
    /**
     * This is the only camelCase key.
     */
    CHEST_DOUBLE_BONUS("chestDoubleBonus"),
    WIN_SCREEN_NEXT_LEVEL("win_screen_next_level");
}
