/*
 * Decides what follows the promo video. It reports completion on the promo event hub, then opens
 * the next screen when consent is already granted, or shows the GDPR consent screen otherwise. It
 * also exposes the stored sound setting to the fragment.
 */
package com.jalralix.twins.company_promo

import androidx.media3.common.GdprConsentFragmentFactory

import com.jalralix.twins.core.fragments.BaseViewModel

import app.consent.runWhenGranted

import javax.inject.Inject

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import app.navigation.NavigationManager
import app.navigation.PermissionOrStartAction

import app.prefs.GeneralDataStore
import app.prefs.SoundEnabledFlow

import navigation.NavigationCommand

class CompanyPromoViewModel @Inject constructor(
    private val navigationManager: NavigationManager,
    private val generalDataStore: GeneralDataStore,
) : BaseViewModel() {

    /**
     * Blocks the caller until SoundEnabledFlow yields its first value from the data store.
     */
    fun isSoundEnabled(): Boolean = runBlocking(EmptyCoroutineContext) {
        SoundEnabledFlow(
            generalDataStore.dataStore.data,
            generalDataStore
        ).first()
    }

    fun onVideoCompleted() {
        // events replays its last value, so collectors that subscribe later still receive this
        // false.
        navigationManager.promoEventHub.events.tryEmit(false)
        val consentManager = navigationManager.consentManager
        if (consentManager.isGranted()) {
            navigationManager.openNextScreen()
        } else {
            // no consent yet: the GDPR screen with the policy is opened first
            val policyUrl = navigationManager.appConfig.privacyPolicyLink
            navigationManager.router.openScreen(NavigationCommand(GdprConsentFragmentFactory(policyUrl), "GDPR", true))
            consentManager.runWhenGranted(PermissionOrStartAction(navigationManager))
        }
    }
}
