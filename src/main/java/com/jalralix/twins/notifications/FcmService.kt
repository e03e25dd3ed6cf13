/*
 * Passes each new messaging token to Adjust as the push token, together with the application held
 * by the shared Adjust tracker.
 */
package com.jalralix.twins.notifications

import ads.tracking.AnalyticsRegistry
import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService

class FcmService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Adjust.setPushToken(token, AnalyticsRegistry.adjustTracker.application)
    }
}
