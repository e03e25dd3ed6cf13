package com.jalralix.twins.core

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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
}
