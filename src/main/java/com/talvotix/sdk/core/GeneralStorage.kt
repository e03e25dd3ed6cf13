/*
 * Reads and writes SDK settings in the "general.prefs" preferences inherited from
 * SdkPrefsMigrator. Every getter reads prefs again on each access instead of caching. Bad stored
 * values, such as an unknown environment name or unparsable JSON, fall back to PROD or an empty
 * map, and are logged only when LoggingConfig.enabled. The GDPR flag differs: its value lives in
 * an in-memory BehaviorSubject seeded once from prefs at construction.
 */
package com.talvotix.sdk.core

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import auth.Env
import com.google.gson.reflect.TypeToken
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import app.prefs2.SdkPrefsMigrator
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.util.getAppVersionName

internal class GeneralStorage(context: Context) : SdkPrefsMigrator(context, "general.prefs") {

    /**
     * Reads as an empty string when no token is stored, which is also what it reads after
     * clearAuthToken removes the key.
     */
    var authToken: String
        get() = prefs.getString("auth_token", "")!!
        set(value) {
            prefs.edit { putString("auth_token", value) }
        }

    fun clearAuthToken() {
        prefs.edit { remove("auth_token") }
    }

    val environment: Env
        get() {
            // A missing key gives "PROD". A stored name matching no Env constant, such as
            // lowercase "prod", makes valueOf throw and ends in the catch.
            val stringValue = prefs.getString("environment", "PROD")!!
            return try {
                Env.valueOf(stringValue)
            } catch (e: Exception) {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Unknown environment value: $stringValue", e)
                }
                Env.PROD
            }
        }

    val sessionCounter: Int
        get() = prefs.getInt("session_counter", 0)

    /**
     * The key includes the app version name, so version 2.1 reads "session_counter_2.1" and each
     * version starts from 0.
     */
    val sessionCounterForUser: Int
        get() = prefs.getInt("session_counter_${context.getAppVersionName()}", 0)

    val productsByDate: Map<String, Long>
        get() {
            val key = "purch_products_with_date"
            // An absent key gives an empty string. Whether the parser turns that into null or
            // throws, the result is an empty map.
            val jsonString = prefs.getString(key, "") ?: ""

            return try {
                AttributeParser.parseJson<Map<String, Long>>(
                    jsonString, object : TypeToken<Map<String, Long>>() {}.type
                ) ?: emptyMap()
            } catch (e: Exception) {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Can't parse json string: $jsonString", e)
                }
                emptyMap()
            }
        }

    /**
     * Whether the user granted GDPR consent; starts from the stored "gdpr_granted" flag.
     */
    val gdprGranted = GrantedFlag(prefs.getBoolean("gdpr_granted", false))

    /**
     * A flag whose changes are pushed to subject; the subject replays the current value.
     */
    class GrantedFlag(initial: Boolean) {
        val subject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(initial)

        // Reads the subject's latest value, and is false only if the subject holds none.
        var value: Boolean
            get() = subject.value ?: false
            set(value) {
                subject.onNext(value)
            }
    }
}
