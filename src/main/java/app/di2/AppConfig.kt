package app.di2

import android.app.Application
import javax.inject.Inject
import javax.inject.Singleton
import tile.connect.matching.game.BuildConfig
import tile.connect.matching.game.R

@Singleton
class AppConfig @Inject constructor(
    application: Application
) {

    /**
     * Resolved once when the singleton is built, so a later locale change does not refresh it.
     */
    val privacyPolicyLink: String = application.getString(R.string.privacy_policy_link_twins)

    /**
     * The app talks to the production backend only (GandalfManager keeps Env.PROD), so this build
     * is never a staging one.
     */
    val isStagingEnv: Boolean = false

    /** True in debug builds, where the debug tweaks apply. */
    val isDebug: Boolean = BuildConfig.DEBUG

}
