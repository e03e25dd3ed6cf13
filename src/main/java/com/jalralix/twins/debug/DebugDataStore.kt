/*
 * Keeps debug switches and tuning values in a preferences DataStore, with one instance per app
 * through injection. It exposes typed keys, which the flag flow classes read, and suspend
 * functions that write or read single values.
 */
package com.jalralix.twins.debug

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.prefs.BasePrefsStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class DebugDataStore @Inject constructor(
    application: Application
) : BasePrefsStore(application, "twins_debug") {

    /**
     * Key names are stored strings, so changing any of them leaves earlier saved values unread.
     * The keys are public because the flow classes look values up with them.
     */
    val skipRewardsKey = booleanPreferencesKey("skip_rewards")
    val skipIntersKey = booleanPreferencesKey("skip_inters")
    val finishAfterFirstConnectKey = booleanPreferencesKey("finish_after_first_connect")
    val gandalfStagingEnvKey = booleanPreferencesKey("gandalf_staging_env")
    val gandalfGeoIpKey = booleanPreferencesKey("gandalf_geo_ip")
    val hammerRuleKey = intPreferencesKey("hammerRuleKey")
    val bombRuleKey = intPreferencesKey("bombRuleKey")
    val shuffleRuleKey = intPreferencesKey("shuffleRuleKey")
    val levelTimeMultiplierKey = floatPreferencesKey("levelTimeMultiplierKey")
    /**
     * qteDelay3sKey is the key written through setQuickQte.
     */
    val qteDelay3sKey = booleanPreferencesKey("qteDelay3s")

    suspend fun setFinishAfterFirstConnect(value: Boolean) {
        // Each setter builds an action object from this store and the value. It applies that
        // action to the mutable preferences inside edit, so the write happens as one atomic
        // transaction.
        dataStore.edit { SetFinishAfterFirstConnectAction(this, value)(it) }
    }

    suspend fun setStagingGandalf(value: Boolean) {
        dataStore.edit { SetUseStagingGandalfAction(this, value)(it) }
    }

    suspend fun setGeoIp(value: Boolean) {
        dataStore.edit { SetUseGandalfGeoIpAction(this, value)(it) }
    }

    suspend fun setLevelTimeMultiplier(value: Float) {
        dataStore.edit { SetLevelTimeMultiplierAction(this, value)(it) }
    }

    suspend fun setQuickQte(value: Boolean) {
        dataStore.edit { SetQteDelay3sAction(this, value)(it) }
    }

    suspend fun setSkipInters(value: Boolean) {
        dataStore.edit { SetSkipIntersAction(this, value)(it) }
    }

    suspend fun setSkipRewards(value: Boolean) {
        dataStore.edit { SetSkipRewardsAction(this, value)(it) }
    }

    suspend fun saveHammerRule(value: Int) {
        dataStore.edit { SetHammerRuleAction(this, value)(it) }
    }

    /**
     * Loaders take only the first snapshot from the mapped flow, returning the current value once
     * instead of following later changes.
     */
    suspend fun loadHammerRule(): Int = HammerRuleFlow(dataStore.data, this).first()

    suspend fun saveBombRule(value: Int) {
        dataStore.edit { SetBombRuleEdit(this, value)(it) }
    }

    suspend fun loadBombRule(): Int = BombRuleFlow(dataStore.data, this).first()

    suspend fun saveShuffleRule(value: Int) {
        dataStore.edit { SetShuffleRuleAction(this, value)(it) }
    }

    suspend fun loadShuffleRule(): Int = ShuffleRuleFlow(dataStore.data, this).first()
}
