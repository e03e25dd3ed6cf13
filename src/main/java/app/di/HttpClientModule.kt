/*
 * Provides an OkHttpClient with the builder's defaults; no interceptors, timeouts or other
 * settings are changed here.
 */
package app.di

import android.app.Application
import dagger.internal.Preconditions
import okhttp3.OkHttpClient

object HttpClientModule {

    fun provideHttpClient(module: AppModule, app: Application): OkHttpClient {
        return Preconditions.checkNotNullFromProvides(OkHttpClient.Builder().build())
    }
}
