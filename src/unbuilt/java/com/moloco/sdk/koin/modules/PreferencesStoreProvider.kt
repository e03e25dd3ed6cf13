/*
 * Builds the PreferencesStoreService for Koin over an Android preferences DataStore. The DataStore
 * is kept in a file named moloco_sdk_preferences, found through the Context in the Koin scope.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.PreferencesStoreService
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesStoreProvider: (Scope, ParametersHolder) -> PreferencesStoreService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PreferencesStoreService {
        val dataStore = PreferenceDataStoreFactory.create(
            produceFile = {
                val context: Context = try {
                    scope.get<Context>()
                } catch (e: Exception) {
                    // Any failure to resolve Context is rethrown as
                    // MissingAndroidContextException, and the original exception is not attached.
                    throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
                }
                context.preferencesDataStoreFile("moloco_sdk_preferences")
            }
        )

        // KoinModules registers this provider as a single, so one DataStore is made per Koin
        // application.
        return PreferencesStoreService(dataStore)
    }

}
