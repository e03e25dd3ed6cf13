package com.jalralix.twins.game.view.effects

/**
 * Which timer booster a flying-time animation shows: freeze flies snowflakes, ticker (the wand)
 * flies clocks.
 */
enum class TimeAnimationType {
    FREEZE,
    TICKER
}
