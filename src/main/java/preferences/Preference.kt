package preferences

import io.reactivex.rxjava3.core.Observable

/**
 * One entry of a PreferenceStore. values emits the current value on subscription and again after
 * every change of the entry.
 */
class Preference<T : Any>(
    private val key: String,
    changedKeys: Observable<String>,
    private val read: () -> T
) {
    fun get(): T = read()

    val values: Observable<T> = changedKeys.filter { it == key }.startWithItem(key).map { read() }
}
