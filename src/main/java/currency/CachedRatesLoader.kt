/*
 * Reads the stored rates JSON through the controller's ratesStore and turns it into a
 * string-to-string map, giving an empty map for missing, empty or unparsable data.
 */
package currency

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvotix.sdk.currency.CurrencyRatesController
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import java.util.concurrent.Callable

internal class CachedRatesLoader(
    private val controller: CurrencyRatesController
) : Callable<Map<String, String>> {

    override fun call(): Map<String, String> {
        val rawJson = controller.ratesStore.value.load()
        return try {
            // Null text, empty text and a null parse result all become an empty map, so callers
            // never get null.
            val result: Map<String, String> = when (rawJson) {
                null -> emptyMap()
                "" -> emptyMap()
                else -> {
                    AttributeParser
                        .parseJson<Map<String, String>>(rawJson, object : TypeToken<Map<String, String>>() {}.type)
                        ?: emptyMap()
                }
            }
            result
        } catch (e: Exception) {
            // A parse failure is logged together with the raw text, but only while logging is
            // enabled.
            if (LoggingConfig.enabled) {
                Log.e("[RatesSdk]", "Can't parse currency rates: ".plus(rawJson), e)
            }
            emptyMap()
        }
    }
}
