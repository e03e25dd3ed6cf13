/*
 * Offer origins, each with its own string key; REWARD's key is "rv".
 */
package analytics

enum class OfferSource(val key: String) {
    INAPP("inapp"),
    REWARD("rv"),
    CHEST("chest"),
    LOCAL("local"),
    FORTUNE_WHEEL("fortune_wheel")
}
