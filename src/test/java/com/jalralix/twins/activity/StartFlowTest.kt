/*
 * Each test drives a first launch one step further through the StartSteps helpers. The company
 * promo comes first, then the consent screen after the packshot, then the notification permission
 * request. After that the splash shows while the ad consent form is open, and the tutorial appears
 * once the form is answered. A returning player instead reaches the game screen with the themes
 * list under it. The activity is launched only on first use.
 */
package com.jalralix.twins.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.company_promo.CompanyPromoFragment
import com.jalralix.twins.permission.PermissionFragment
import com.jalralix.twins.splash.SplashFragment
import com.jalralix.twins.tutorial.TutorialFragment
import com.obnenor.core.gdpr.ui.GDPRFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import tile.connect.matching.game.R

/** The start-up flow of a first launch, as MainActivity and its screens lead it (Robolectric runs API 35). */
@RunWith(AndroidJUnit4::class)
class StartFlowTest {

    /**
     * Because the launch is lazy, storeReturningPlayer can store the player before the first idle
     * triggers it.
     */
    private val activity by lazy { launchMainActivity().get() }

    /** Launches the activity if it isn't yet, then runs the main looper until [done] or [millis] pass. */
    private fun idle(millis: Long, done: () -> Boolean = { false }) = activity.let { idleMainLooper(millis, done) }

    /**
     * This is null until a screen has been added to the container.
     */
    private fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Past the packshot (two seconds), the consent screen accepted. */
    private fun acceptConsent() {
        // The wait covers the two-second packshot with plenty to spare.
        idle(30_000) { screen() is GDPRFragment }
        tap(activity.findViewById(R.id.btnAccept))
        idle(2000)
    }

    @Test
    fun firstLaunchOpensTheCompanyPromo() {
        idle(500)
        assertTrue(screen() is CompanyPromoFragment)
    }

    @Test
    fun afterThePackshotTheConsentScreenOpensWithoutConsent() {
        // The wait ends at whatever screen replaces the promo, so the assertion checks which
        // screen came next.
        idle(30_000) { screen() != null && screen() !is CompanyPromoFragment }
        assertTrue(screen() is GDPRFragment)
    }

    @Test
    fun acceptedConsentAsksForTheNotificationPermission() {
        acceptConsent()
        assertTrue(screen() is PermissionFragment)
        // single() also fails if the request asked for more than this one permission.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    /** Consent accepted and the permission request answered (denied). */
    private fun answerPermission() {
        acceptConsent()
        // The -1 in the result is PERMISSION_DENIED.
        denyLastPermissionRequest(activity)
    }

    @Test
    fun answeredPermissionOpensTheSplashWhileAdConsentIsUnsettled() {
        answerPermission()
        idle(1000)
        assertTrue(screen() is SplashFragment)
    }

    @Test
    fun theSplashLeadsToTheTutorialOnFirstRun() {
        answerPermission()
        answerAdConsentForm()
        idle(30_000) { screen() is TutorialFragment }
        assertTrue(screen() is TutorialFragment)
    }

    @Test
    fun returningPlayerGetsTheSeasonsThemesAndGameScreens() {
        storeReturningPlayer()
        // The returning player has stored consent, so the first thing to wait for is the
        // permission request.
        idle(30_000) { shadowOf(activity).lastRequestedPermission != null }
        denyLastPermissionRequest(activity)
        idle(30_000) { screen() is GameFragment }
        val fragments = activity.supportFragmentManager
        // Back-stack entries are read from the oldest to the newest.
        assertEquals(listOf("THEMES LIST", "GAME"), (0 until fragments.backStackEntryCount).map { fragments.getBackStackEntryAt(it).name })
        assertTrue(screen() is GameFragment)
    }
}
