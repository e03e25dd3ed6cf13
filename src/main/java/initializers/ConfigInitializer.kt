/*
 * Satisfies the Initializer contract; initialize has an empty body, so running it does no work.
 */
package initializers

import android.app.Application
import app.di2.AppConfig
import app.rules.Initializer
import javax.inject.Inject

class ConfigInitializer @Inject constructor(
    application: Application,
    private val config: AppConfig
) : Initializer {

    override fun initialize() {

    }
}
