/*
 * Restarts from the pause screen's right button and checks the main view switcher and the stored
 * count of watched interstitials. Child 1 of the switcher is expected first, then child 0, so the
 * test sees the loader over the game before the game returns with the count at one.
 */
package com.jalralix.twins.ads

import android.view.View
import android.widget.ViewSwitcher
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs.WatchedIntersCountFlow
import com.jalralix.twins.activity.openThePauseScreen
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.idleMainLooper
import com.jalralix.twins.activity.openGameAsReturningPlayer
import com.jalralix.twins.activity.tap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import tile.connect.matching.game.R

/** The interstitial that the pause screen's restart presents, behind its loader (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class PauseRestartInterstitialTest {

    @Test
    fun aPauseRestartShowsTheLoaderThenTheInterstitial() {
        val activity = openGameAsReturningPlayer()
        val store = appComponent().analyticsProvider.get()
        // Each call blocks on the first value of a flow built over the analytics data store, so
        // every read gets the current count.
        val watched = { runBlocking { WatchedIntersCountFlow(store.dataStore.data, store).first() } }
        val switcher = activity.findViewById<ViewSwitcher>(R.id.mainViewSwitcher)
        tap(openThePauseScreen(activity).findViewById(R.id.btnRight))
        idleMainLooper(100)

        // The loader covers the game for its minimum time, while the interstitial is shown.
        assertEquals(1, switcher.displayedChild)
        idleMainLooper(10_000) { switcher.displayedChild == 0 && watched() == 1 }
        assertEquals(0, switcher.displayedChild)
        assertEquals(1, watched())
    }
}
