/*
 * Provides the ConsentManager, constructed with the Application and checked non-null before the
 * graph hands it out.
 */
package app.di

import android.app.Application
import app.consent.ConsentManager
import dagger.internal.Preconditions

object PrefsModule {

    fun provideConsentManager(module: AppModule, app: Application): ConsentManager {
        return Preconditions.checkNotNullFromProvides(ConsentManager(app))
    }
}
