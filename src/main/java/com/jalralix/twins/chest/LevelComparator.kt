/*
 * Orders (level, config) pairs by ascending level, ignoring the config.
 */
package com.jalralix.twins.chest

import app.boosters2.SlotBoosterConfig

class LevelComparator : Comparator<Pair<Int, SlotBoosterConfig>> {
    override fun compare(left: Pair<Int, SlotBoosterConfig>, right: Pair<Int, SlotBoosterConfig>): Int =
        compareValues(left.first, right.first)
}
