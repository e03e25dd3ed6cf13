/*
 * Replaces the whole contents of the controller's namesCache with the given map; an empty map
 * leaves the cache empty.
 */
package currency

import com.talvotix.sdk.currency.CurrencyRatesController

internal class RatesOverwriter(
    private val controller: CurrencyRatesController
) : (Map<String, String>) -> Unit {
    override fun invoke(newNames: Map<String, String>) {
        val cache = controller.namesCache
        cache.clear()
        cache.putAll(newNames)
    }
}
