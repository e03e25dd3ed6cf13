/*
 * Static helper that reads a promo weight from a Gson map as an Int.
 */
package app.promo

import com.google.gson.internal.LinkedTreeMap

import javax.inject.Inject

class PromoWeightReader @Inject constructor() {

    companion object {
        // Missing or non-numeric weight counts as 0
        @JvmStatic
        fun parseWeight(values: LinkedTreeMap<String, Any>): Int =
            (values["weight"] as? Double)?.toInt() ?: 0
    }
}
