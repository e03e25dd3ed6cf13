/*
 * The tutorial kinds; the order they are offered in comes from configured levels, not from this
 * declaration order.
 */
package com.jalralix.twins.tutorial

enum class TutorialType {
    HINT,
    SHUFFLE,
    TICKER,
    WHEEL,
    FREEZE,
    THEME,
    BOMB,
    HAMMER,
    SHRUBS,
    RANDOM_SHUFFLE,
    REVERSE
}
