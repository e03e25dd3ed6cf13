/*
 * Promo end results, each paired with a lowercase string key.
 */
package analytics

enum class PromoOutcome(val key: String) {
    COMPLETED("completed"),
    SKIPPED("skipped")
}
