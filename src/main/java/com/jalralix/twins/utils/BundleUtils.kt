/*
 * Copies an optional Bundle into a map, passing each stored value through a converter supplied by
 * the caller.
 */
package com.jalralix.twins.utils

import android.os.Bundle
import java.util.HashMap

object BundleUtils {

    @JvmStatic
    fun <T> toMap(bundle: Bundle?, valueConverter: (Any) -> T): Map<String, T> {
        if (bundle == null) {
            return emptyMap()
        }

        // A null bundle gives an empty map. A key whose value is null throws NullPointerException
        // at the !! operator.
        return HashMap<String, T>()
            .apply {
                bundle.keySet().forEach { key ->
                    put(key, valueConverter(bundle.get(key)!!))
                }
            }
    }
}
