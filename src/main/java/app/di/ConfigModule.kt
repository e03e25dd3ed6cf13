package app.di

import app.di2.AppScope
import dagger.internal.Preconditions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ConfigModule {

    /**
     * One failed child does not cancel the others; work that must leave the main thread switches
     * dispatcher itself.
     */
    fun provideScope(module: AppModule): AppScope {
        return Preconditions.checkNotNullFromProvides(AppScope(SupervisorJob() + Dispatchers.Main))
    }
}
