/*
 * Lists reward promo kinds with their string keys; PROMO_BANNER shares its key with
 * PromoType.PROMO_BANNER.
 */
package app.promo

enum class RewardPromoType(val key: String) {
    SIMPLE_REWARD("simple_reward_promo"),

    MULTIPLY_REWARD("multiply_reward_promo"),

    WELCOME_BACK("local_reward_promo"),

    PROMO_BANNER("popup_promo_section"),

    QTE("qte")

}
