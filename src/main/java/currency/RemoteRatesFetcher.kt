/*
 * Downloads the currency rates file with a conditional ETag request, parses it, saves it to
 * ratesStore and stores the new ETag in prefs. Any outcome other than a fresh body yields an empty
 * map, which RatesReplacer ignores; this includes a 304, a missing body and any thrown error.
 */
package currency

import android.util.Log
import com.talvotix.sdk.currency.CurrencyRatesController
import com.talvotix.sdk.utils.LoggingConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.Callable
import okhttp3.Request

internal class RemoteRatesFetcher(
    private val controller: CurrencyRatesController
) : Callable<Map<String, String>> {

    override fun call(): Map<String, String> {
        val settings = controller.prefs
        var result: Map<String, String> = emptyMap()
        return try {
            // With no saved ETag, an empty If-None-Match header is sent.
            val etag = settings.prefs.getString("remote_rates_etag", null) ?: ""
            val request = Request.Builder()
                .url("https://rates.example/media/remote-constant/currency-rates.json")
                .addHeader("If-None-Match", etag)
                .addHeader("Cache-Control", "no-store")
                .build()
            val response = controller.httpClient.newCall(request).execute()
            // use closes the response on every branch.
            response.use { when {
                response.code == 304 -> result
                else -> {
                    val body = response.body
                    if (body == null) {
                        result
                    } else {
                        val reader = BufferedReader(body.byteStream().let { InputStreamReader(it, Charsets.UTF_8) }, 8192)
                        val content = reader.use { it.readText() }
                        // If parsing or saving throws, the ETag is not updated, so the next call
                        // downloads the file again.
                        result = CurrencyRatesController.parseRates(content)
                        controller.ratesStore.value.save(result)
                        val newEtag = response.header("ETag")
                        settings.prefs.edit().putString("remote_rates_etag", newEtag).apply()
                        result
                    }
                }
            } }
        } catch (e: Throwable) {
            if (LoggingConfig.enabled) {
                Log.e("[RatesSdk]", "Error while download remote currency file.", e)
            }
            emptyMap()
        }
    }
}
