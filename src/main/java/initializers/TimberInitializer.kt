/*
 * Plants a CrashlyticsTree, so Timber log calls made after initialize are handed to that tree.
 */
package initializers

import app.di2.AppConfig
import com.jalralix.twins.utils.CrashlyticsTree
import app.rules.Initializer
import javax.inject.Inject
import timber.log.Timber

class TimberInitializer @Inject constructor(private val config: AppConfig) : Initializer {
    override fun initialize() {

        Timber.plant(CrashlyticsTree())
    }
}
