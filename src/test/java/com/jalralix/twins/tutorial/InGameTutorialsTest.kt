/*
 * For each of levels 2 to 12, opens the game at that level and waits for a fragment whose class
 * name ends in TutorDialogFragment. It then checks that the fragment is the single tutorial paired
 * with that level. The class-name suffix is matched rather than one class, so a wrong tutorial, or
 * two open at once, shows up in the comparison instead of as a timed-out wait.
 */
package com.jalralix.twins.tutorial

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.fragments
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.tutorial.dialog.block.BlockTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.bomb.BombTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.freeze.FreezeTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.hammer.HammerTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.hint.HintTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.random_shuffle.RandomShuffleTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.reverse.ReverseTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.shuffle.ShuffleTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.spin.SpinTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.theme.ThemeTutorDialogFragment
import com.jalralix.twins.tutorial.dialog.ticker.TickerTutorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Each in-game tutorial opens at the start of the level the default context names for it (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class InGameTutorialsTest {

    @Test
    fun eachTutorialOpensOnItsLevel() {
        // Eleven pairs, one for each level from 2 to 12.
        val tutorials = listOf(
            2 to HintTutorDialogFragment::class, 3 to ShuffleTutorDialogFragment::class, 4 to BlockTutorDialogFragment::class,
            5 to TickerTutorDialogFragment::class, 6 to SpinTutorDialogFragment::class, 7 to BombTutorDialogFragment::class,
            8 to FreezeTutorDialogFragment::class, 9 to HammerTutorDialogFragment::class, 10 to ThemeTutorDialogFragment::class,
            11 to RandomShuffleTutorDialogFragment::class, 12 to ReverseTutorDialogFragment::class,
        )
        for ((level, tutorial) in tutorials) {
            // A new activity is opened for every level, and fragments are read only from that
            // activity.
            val activity = openGameAtLevel(level)
            val opened = { fragments(activity).filter { it.javaClass.simpleName.endsWith("TutorDialogFragment") }.map { it::class } }
            // The wait ends at the first tutorial of any kind; the assertion then decides whether
            // it is the right one.
            idleMainLooper(10_000) { opened().isNotEmpty() }
            // The message names the level, so a failure reads, for example, level 7, along with
            // the classes found.
            assertEquals("level $level", listOf(tutorial), opened())
        }
    }
}
