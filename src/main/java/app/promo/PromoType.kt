/*
 * Lists promo kinds, each carrying its own string key.
 */
package app.promo

enum class PromoType(val key: String) {
    SINGLE_PROMO("single_promo"),

    TRIPLE_PROMO("tripple_promo"),

    PROMO_BANNER("popup_promo_section")
}
