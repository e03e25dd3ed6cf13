/*
 * Read-only accessors on BoostersManager, each returning the cached amount for one booster type.
 * Each first forces the manager's one-time initialization so the cache is filled, and a type with
 * no cached entry yields 0.
 */
package app.booster2

fun BoostersManager.getSpinAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.SPIN]?.amount ?: 0
}

fun BoostersManager.getReviveAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.REVIVE]?.amount ?: 0
}

fun BoostersManager.getWandAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.WAND]?.amount ?: 0
}

fun BoostersManager.getThemeAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.THEME]?.amount ?: 0
}

fun BoostersManager.getShuffleAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.SHUFFLE]?.amount ?: 0
}

fun BoostersManager.getHintAmount(): Int {
    ensureInitialized()
    return amountByType[BoosterType.HINT]?.amount ?: 0
}
