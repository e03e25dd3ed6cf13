package com.jalralix.twins.seasons.levels.locked

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.ScreenCreator

/** The locked level screen; each call builds a new LockedLevelFragment. */
class LockedLevel : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = LockedLevelFragment()
}
