/*
 * Lazily opens a private SharedPreferences file and wraps it in a PreferenceStore. It exposes a
 * serialized SubscriptionInfo preference that defaults to SubscriptionInfo.empty, and a nullable
 * Int preference.
 */
package com.obnenor.billing.data

import android.app.Application
import android.content.Context
import app.billing.SubscriptionInfoSerializer
import preference.Preference
import preference.PreferenceStore

internal class BillingPreferences(private val application: Application) {

    /**
     * Both lazies put off opening the file until a preference is first requested.
     */
    private val preferences = lazy { application.getSharedPreferences("", Context.MODE_PRIVATE) }

    private val storage = lazy { PreferenceStore(this.preferences.value) }

    fun subscriptionInfoPreference(): Preference<SubscriptionInfo> =
        storage.value.getObject("", SubscriptionInfo.empty, SubscriptionInfoSerializer())

    fun intPreference(): Preference<Int?> = storage.value.getInt("")
}
