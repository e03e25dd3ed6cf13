package com.jalralix.twins.core

import analytics2.AnalyticsManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.activity.appComponent
import com.jalralix.twins.activity.idleMainLooper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import startup.Bootstrap

/** The app starts from its manifest: its component is built, and App.onCreate ran Bootstrap and the seventeen initializers. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {

    @Test
    fun appStartsAndRunsEveryInitializer() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertTrue(Bootstrap.initialized.get())
        assertNotNull(Bootstrap.foregroundManager)
        assertEquals(17, app.appInitializerLazy.get().rules.size)
        assertNotNull(app.workManagerConfiguration.workerFactory)
    }

    @Test
    fun aSessionLeftOpenIsKeptOnDiskUntilItIsSent() {
        // The last run stopped with its session open; the next start queues it for upload (no server here, so it stays).
        val app = ApplicationProvider.getApplicationContext<App>()
        val running = appComponent().billingProvider.get().campaignService.analyticsTracker
        running.sessionStore.storage.prefs.edit()
            .putString("session_id", "left-open").putLong("session_open_time", 1000L).putLong("session_last_time", 2000L).commit()
        AnalyticsManager(app, running.provider, running.sender, running.generalPrefs)

        // Once the stored events are read back, the queue is written to the type's file.
        val file = File(app.filesDir, "analytics/StartEndSession")
        idleMainLooper(5000) { file.exists() && file.readText().contains("left-open") }
        assertTrue(file.exists() && file.readText().contains("left-open"))
    }
}
