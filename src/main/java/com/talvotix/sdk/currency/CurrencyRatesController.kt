/*
 * Groups what currency-rate handling uses: the HTTP client, general storage, a cache flag, an API
 * key, two case-insensitive caches and a lazily built RatesStorage. parseRates turns a JSON object
 * into a string map, and null or bad JSON gives an empty map.
 */
package com.talvotix.sdk.currency

import android.content.Context
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import currency.RatesStorage
import okhttp3.OkHttpClient
import java.util.TreeMap

internal class CurrencyRatesController(
    context: Context,
    val httpClient: OkHttpClient,
    val prefs: GeneralStorage,
    val cacheEnabled: Boolean,
    val apiKey: String?,
) {

    private val appContext: Context = context

    /**
     * Case-insensitive ordering makes "usd" and "USD" the same key.
     */
    val ratesCache: TreeMap<String, String> = TreeMap(
        String.CASE_INSENSITIVE_ORDER
    )

    val namesCache: TreeMap<String, String> = TreeMap(
        String.CASE_INSENSITIVE_ORDER
    )

    /**
     * This is a Lazy, not the storage: RatesStorage is built on the first read of
     * ratesStore.value.
     */
    val ratesStore = lazy<RatesStorage> {
        RatesStorage(
            appContext,
            "rates",
            "currency_rates",
        )
    }

    companion object {

        fun parseRates(json: String): Map<String, String> {
            return try {
                AttributeParser.parseJson<Map<String, String>>(
                    json, object : TypeToken<Map<String, String>>() {}.type
                ) ?: emptyMap()
            } catch (e: Exception) {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Can't parse currency rates: $json", e)
                }
                emptyMap()
            }
        }
    }
}
