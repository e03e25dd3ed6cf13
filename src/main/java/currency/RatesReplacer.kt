/*
 * Replaces the ratesCache contents with a new map, but skips an empty map, so an empty or failed
 * load keeps the current rates.
 */
package currency

import com.talvotix.sdk.currency.CurrencyRatesController

internal class RatesReplacer(
    private val controller: CurrencyRatesController
) : (Map<String, String>) -> Unit {
    override fun invoke(newRates: Map<String, String>) {
        if (newRates.isNotEmpty()) {
            val cache = controller.ratesCache
            cache.clear()
            cache.putAll(newRates)
        }
    }
}
