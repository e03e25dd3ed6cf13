/*
 * Connects the main activity's lifecycle to analytics and launch-state tracking. Calling init
 * starts two coroutines in viewModelScope. One follows foreground changes to store the exit time
 * and to compute how long the app was away. The other counts sessions once consent is granted and
 * reports session starts. handleNotification tags the launch with the notification id; each
 * further init call adds another pair of collectors.
 */
package com.jalralix.twins.activity

import analytics.AnalyticsComponents
import analytics.EventsManager
import analytics.logEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignAnalytics
import com.jalralix.twins.core.fragments.BaseViewModel
import com.jalralix.twins.notifications.NotificationType
import app.consent.ConsentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.di2.AppState
import app.di2.Temperature
import app.lifecycle.ForegroundObserver
import app.lifecycle.SessionResumeTracker
import app.prefs.AppExitTimeFlow
import app.prefs.GeneralDataStore
import app.prefs.SessionsCountFlow
import app.prefs.SetSessionsCountAction
import app.prefs.setAppExitTime

class MainActivityViewModel @Inject constructor(
    private val sessionTracker: SessionResumeTracker,
    private val gdpr: ConsentManager,
    private val gandalfAnalytics: CampaignAnalytics,
    private val generalDataStore: GeneralDataStore,
    private val appLaunchInfoHolder: AppState,
    private val foregroundManager: ForegroundObserver,
    private val eventsManager: EventsManager,
    private val analytics: AnalyticsComponents,
) : BaseViewModel() {

    fun init() {
        listenToSessions()
        listenForForegroundState()
    }

    private fun listenForForegroundState() {
        viewModelScope.launch {
            // startWithItem emits the current state first, so the collector acts immediately, and
            // distinctUntilChanged drops repeated values.
            foregroundManager
                .foregroundEvents
                .startWithItem(foregroundManager.foreground)
                .distinctUntilChanged()
                .asFlow()
                .collect { inForeground ->
                    if (!inForeground) {
                        // Going to background clears the notification label and marks the next
                        // return as a HOT launch before the exit time is stored.
                        appLaunchInfoHolder.label = null
                        appLaunchInfoHolder.temperature = Temperature.HOT
                        generalDataStore.setAppExitTime(System.currentTimeMillis())
                    } else {
                        // The stored exit time is null until the app has gone to background once,
                        // so the first foreground skips the timestamp.
                        val appExitTime = AppExitTimeFlow(generalDataStore.dataStore.data, generalDataStore).first()
                        if (appExitTime != null) {
                            // The timestamp is time spent away in milliseconds: exit at 1000,
                            // return at 4000 gives 3000.
                            appLaunchInfoHolder.timestamp = System.currentTimeMillis() - appExitTime
                        }
                        eventsManager.onAppLaunch()
                    }
                }
        }
    }

    /**
     * Listen to session for pass in GandalfManager and Analytics
     */
    private fun listenToSessions() {
        // combine waits until both sources have emitted, and the filter drops false, so no session
        // is counted before consent is granted.
        viewModelScope.launch {
            sessionTracker.resumeEvents
                .asFlow()
                .combine(gdpr.granted.asFlow().filter { it }) { _, _ -> }
                .collect { onSessionStarted() }
        }
    }

    private suspend fun onSessionStarted() {
        val oldSessionsCount = SessionsCountFlow(generalDataStore.dataStore.data, generalDataStore).first()

        if (oldSessionsCount == 0) {
            if (!analytics.isOneTimeEventLogged("first_launch")) {
                analytics.logEvent("first_launch", null)
                analytics.setOneTimeEvent("first_launch")
            }
        }
        // With a stored count of 0 the new count is 1, which is saved, and the method then returns
        // early. So eventsManager.onSessionStarted runs only from the second session on.
        val newSessionsCount = SessionsCountFlow(generalDataStore.dataStore.data, generalDataStore).first() + 1
        SetSessionsCountAction(generalDataStore, newSessionsCount)()
        if (newSessionsCount <= 1) {
            return
        }
        eventsManager.onSessionStarted()
    }

    fun handleNotification(type: NotificationType, id: String, bundle: Bundle?) {
        // This label is cleared again when the app goes to background.
        appLaunchInfoHolder.label = id
        eventsManager.onNotificationOpened(bundle)
        if (type == NotificationType.WELCOME_BACK) {
            eventsManager.onWelcomeBackNotification()
        }
    }
}
