/*
 * Fills the controller's ratesCache from a non-empty map only while the cache is still empty, so
 * rates already there are kept.
 */
package currency

import com.talvotix.sdk.currency.CurrencyRatesController

internal class RatesInitializer(private val controller: CurrencyRatesController) : (Map<String, String>) -> Unit {

    override fun invoke(rates: Map<String, String>) {
        val notEmpty = rates.isNotEmpty()
        if (!notEmpty) return
        if (!controller.ratesCache.isEmpty()) return
        controller.ratesCache.putAll(rates)
    }
}
