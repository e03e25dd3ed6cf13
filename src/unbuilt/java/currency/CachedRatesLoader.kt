package currency

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.talvotix.sdk.currency.CurrencyRatesController
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import java.util.concurrent.Callable

class CachedRatesLoader(
    private val controller: CurrencyRatesController
) : Callable<Map<String, Any>> {

    override fun call(): Map<String, Any> {
        val rawJson = controller.ratesStore.value.load()
        return try {
            // Stored JSON that is null or empty gives an empty map without parsing.
            val result: Map<String, Any> = when (rawJson) {
                null -> emptyMap()
                "" -> emptyMap()
                else -> {
                    // A JSON literal null parses to null, and that also becomes an empty map.
                    val obj = AttributeParser
                        .fromJson(rawJson, object : TypeToken<Map<String, Any>>() {}.type)
                    @Suppress("UNCHECKED_CAST")
                    obj as Map<String, Any>? ?: emptyMap()
                }
            }
            result
        } catch (e: Exception) {
            // When parsing fails, the raw stored JSON is logged and an empty map is returned.
            if (LoggingConfig.enabled) {
                Log.e("[RatesSdk]", "Can't parse currency rates: ".plus(rawJson), e)
            }
            emptyMap()
        }
    }
}
