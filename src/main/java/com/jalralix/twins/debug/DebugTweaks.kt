package com.jalralix.twins.debug

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.ScreenCreator

/** The debug tweaks screen; each call builds a new DebugTweaksFragment. */
class DebugTweaks : ScreenCreator<FragmentFactory, Fragment> {
    override fun create(argument: FragmentFactory): Fragment = DebugTweaksFragment()
}
