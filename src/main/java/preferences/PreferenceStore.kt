package preferences

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

/**
 * Typed, observable access to the entries of one SharedPreferences file.
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    /**
     * SharedPreferences holds its listeners weakly, so the registered ones are kept here as long
     * as they are subscribed.
     */
    private val listeners = mutableSetOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    /** Emits the key of every entry changed in the file while anyone subscribes. */
    private val changedKeys: Observable<String> = Observable.create<String> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) emitter.onNext(key)
        }
        synchronized(listeners) { listeners.add(listener) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
            synchronized(listeners) { listeners.remove(listener) }
        }
    }.share()

    fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> =
        Preference(key, changedKeys) { preferences.getBoolean(key, defaultValue) }
}
