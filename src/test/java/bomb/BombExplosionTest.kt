package bomb

import android.content.Context
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.levels2.DebugPresets
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.closeInGameTutorial
import com.jalralix.twins.activity.gameScreen
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.launchMainActivity
import com.jalralix.twins.activity.openGameAtLevel
import com.jalralix.twins.activity.tap
import com.jalralix.twins.activity.tapAJoinedPair
import com.jalralix.twins.game.view.effects.ExplosionView
import com.jalralix.twins.game.view.field.GameView
import com.jalralix.twins.loose.GameLooseDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import tile.connect.matching.game.R

/** A bomb that runs out explodes and the level is lost (debug build; Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class BombExplosionTest {

    @Test
    fun aBombThatRunsOutExplodesIntoTheLoseDialog() {
        chooseTenSecondBombsOnTheDebugScreen()
        // Level 7 with the preset's bombs: the first comes after the first move, with 10 s on its clock.
        val activity = openGameAtLevel(7)
        closeInGameTutorial(activity)
        val game = gameScreen(activity)
        tapAJoinedPair(activity)
        val bombs = game.requireView().findViewById<GameView>(R.id.gameView)!!.itemsByBombId
        idleMainLooper(5000) { bombs.isNotEmpty() }
        assertTrue(bombs.isNotEmpty())

        val looseDialog = { game.childFragmentManager.findFragmentByTag(GameLooseDialog.TAG)?.view?.isShown == true }
        // The bomb clock counts real time: the stepped idle lets its 10 s pass.
        idleMainLooper(600_000) { looseDialog() }
        assertTrue(looseDialog())
        val explosion = game.requireView().findViewById<ExplosionView>(R.id.explosionView)!!
        // The bomb's explosion ran to its end (its slot hidden again) before the level was lost.
        val bombExplosion = explosion.explosionSlots.firstOrNull { it.kind == ExplosionView.ExplosionKind.Bomb }
        assertNotNull(bombExplosion)
        assertEquals(View.INVISIBLE, bombExplosion!!.view.visibility)
    }

    /** Shakes the device open to the debug tweaks and picks the bombs of 10 s there, as a tester does. */
    private fun chooseTenSecondBombsOnTheDebugScreen() {
        val sensors = ApplicationProvider.getApplicationContext<Context>().getSystemService(SensorManager::class.java)
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        shadowOf(sensors).addSensor(sensor)
        val controller = launchMainActivity()
        idleMainLooper(500)
        listOf(100L to 12f, 300L to -12f, 600L to 12f, 900L to -12f).forEach { (millis, x) ->
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, 0f, 0f)).setTimestamp(millis * 1_000_000).build()
            )
        }
        val group = { controller.get().findViewById<RadioGroup>(R.id.bombRule) }
        idleMainLooper(5000) { group() != null }
        val preset = DebugPresets.timingPresets.value.indexOfFirst { rule -> rule.value.bombs.all { it.timerMs == 10_000L } }
        val choice = group()!!.children.first { (it as RadioButton).text.toString() == DebugPresets.timingPresets.value[preset].label }
        // The tester scrolls the debug screen down to it.
        choice.requestRectangleOnScreen(Rect(0, 0, choice.width, choice.height), true)
        idleMainLooper(500)
        tap(choice)
        val debugStore = appComponent().debugSettingsProvider.get()
        idleMainLooper(5000) { runBlocking { debugStore.loadBombRule() } == preset }
        controller.pause().stop().destroy()
        idleMainLooper(1000)
    }
}
