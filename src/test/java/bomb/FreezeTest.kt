package bomb

import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.closeInGameTutorial
import com.jalralix.twins.activity.gameScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tiles
import com.jalralix.twins.activity.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R
import java.time.Duration

/** The freeze booster holds the level clock while real time passes (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class FreezeTest {

    @Test
    fun freezeHoldsTheLevelTimeThatRunsWithoutIt() {
        // Level 8: timed, its freeze tutorial shows the freeze button.
        val activity = openGameAtLevel(8)
        closeInGameTutorial(activity)
        val clock = gameScreen(activity).viewModel.levelTimeManager
        val freeze = activity.findViewById<View>(R.id.freezeBtn)!!
        assertTrue(freeze.isShown)

        // The first tap starts the level clock: it runs.
        tiles(activity.findViewById(R.id.gameView)).first().performClick()
        val started = clock.timerInfo.value.time
        passRealTime(1500)
        assertTrue(clock.timerInfo.value.time < started)

        tap(freeze)
        idleMainLooper(300)
        val frozen = clock.timerInfo.value.time
        passRealTime(1500)
        assertEquals(frozen, clock.timerInfo.value.time)

        // The hold ends after its 10 s (the looper's time), and the clock runs again.
        idleMainLooper(15_000) { !clock.frozenFlow.value }
        passRealTime(1000)
        assertTrue(clock.timerInfo.value.time < frozen)
    }

    /** Lets [millis] of real time pass with the main looper's clock going no faster. */
    private fun passRealTime(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
