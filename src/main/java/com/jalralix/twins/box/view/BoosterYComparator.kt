package com.jalralix.twins.box.view

import com.jalralix.twins.databinding.ViewBoxBoosterBinding

/**
 * Orders boosters by on-screen y, ascending, so translation counts.
 */
class BoosterYComparator : Comparator<ViewBoxBoosterBinding> {
    override fun compare(boosterBinding1: ViewBoxBoosterBinding, boosterBinding2: ViewBoxBoosterBinding): Int {
        // View.y is top plus translationY: top 100 with translationY 50 sorts after top 120 with
        // translationY 0.
        return boosterBinding1.root.y.compareTo(boosterBinding2.root.y)
    }
}
