package app.di

/**
 * Module instance of the app-wide bindings; ConfigModule, PrefsModule and HttpClientModule take it.
 */
class AppModule
