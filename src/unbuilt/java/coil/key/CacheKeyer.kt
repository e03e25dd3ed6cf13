package coil.key

import coil.request.Options

/**
 * Преобразует значение [data] в строковый ключ кэша.
 */
fun interface CacheKeyer<T : Any> {

    /**
     * Implementations may return null instead of a key.
     */
    fun key(data: T, options: Options): String?
}
