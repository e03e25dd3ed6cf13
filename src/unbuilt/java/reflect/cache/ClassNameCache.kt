/*
 * Memoizes Java class names per KClass in a process-wide concurrent map.
 */
package reflect.cache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val cache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getCachedName(): String {
    var name = cache[this]
    // Two threads may both miss and both store, but each writes the same name.
    if (name == null) {
        name = java.name
        cache[this] = name
    }
    return name
}
