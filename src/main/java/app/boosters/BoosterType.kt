/*
 * Enumerates nine booster kinds, with no data or behavior attached.
 */
package app.boosters

enum class BoosterType {
    HINTS,
    SHUFFLES,
    THEMES,
    WANDS,
    FREEZES,
    REVIVES,
    SPINS,
    NO_ADS,
    MIX
}
