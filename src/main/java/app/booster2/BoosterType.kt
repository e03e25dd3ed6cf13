/*
 * Booster kinds; BoosterAmountStorage keeps one count per type.
 */
package app.booster2

enum class BoosterType {
    HINT,
    SHUFFLE,
    THEME,
    WAND,
    FREEZE,
    REVIVE,
    SPIN,
}
