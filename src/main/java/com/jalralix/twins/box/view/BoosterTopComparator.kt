package com.jalralix.twins.box.view

import com.jalralix.twins.databinding.ViewBoxBoosterBinding

/**
 * Orders boosters by layout top, descending: tops 100 and 300 put the 300 one first.
 */
class BoosterTopComparator : Comparator<ViewBoxBoosterBinding> {
    override fun compare(boosterBinding1: ViewBoxBoosterBinding, boosterBinding2: ViewBoxBoosterBinding): Int {
        // Arguments are swapped for descending order; translation is ignored.
        return boosterBinding2.root.top.compareTo(boosterBinding1.root.top)
    }
}
