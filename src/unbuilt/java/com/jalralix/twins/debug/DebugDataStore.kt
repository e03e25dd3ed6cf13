package com.jalralix.twins.debug

import android.app.Application
import androidx.datastore.preferences.core.PreferencesKeys
import app.prefs.BasePrefsStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stored under "twins_debug"; renaming it leaves earlier saved values unread.
 */
@Singleton
class DebugDataStore @Inject constructor(
    application: Application
) : BasePrefsStore(application, "twins_debug") {

    /**
     * The quoted names are the stored keys, so changing one drops its saved value.
     */
    val skipRewardsKey = PreferencesKeys.booleanKey("skip_rewards")
    val skipIntersKey = PreferencesKeys.booleanKey("skip_inters")
    val finishAfterFirstConnectKey = PreferencesKeys.booleanKey("finish_after_first_connect")
    val gandalfStagingEnvKey = PreferencesKeys.booleanKey("gandalf_staging_env")
    val gandalfGeoIpKey = PreferencesKeys.booleanKey("gandalf_geo_ip")
    /**
     * These three key names are camelCase, unlike the flags above; keep them as written.
     */
    val hammerRuleKey = PreferencesKeys.intKey("hammerRuleKey")
    val bombRuleKey = PreferencesKeys.intKey("bombRuleKey")
    val shuffleRuleKey = PreferencesKeys.intKey("shuffleRuleKey")
    val levelTimeMultiplierKey = PreferencesKeys.floatKey("levelTimeMultiplierKey")
    val qteDelay3sKey = PreferencesKeys.booleanKey("qteDelay3s")

}
