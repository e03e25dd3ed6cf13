package com.jalralix.twins.activity

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.company_promo.CompanyPromoFragment
import com.obnenor.core.gdpr.ui.GDPRFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R
import java.time.Duration

/** The start-up flow of a first launch, as MainActivity and its screens lead it. */
@RunWith(AndroidJUnit4::class)
class StartFlowTest {

    private fun launch(millis: Long): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return activity
    }

    private fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun firstLaunchOpensTheCompanyPromo() {
        assertTrue(launch(500).screen() is CompanyPromoFragment)
    }

    @Test
    fun afterThePackshotTheConsentScreenOpensWithoutConsent() {
        assertTrue(launch(6000).screen() is GDPRFragment)
    }
}
