/*
 * A contract for items that expose a string cache key and a nullable payload.
 */
package cache

interface Cacheable {
    fun getCacheKey(): String
    fun getPayload(): Any?
}
