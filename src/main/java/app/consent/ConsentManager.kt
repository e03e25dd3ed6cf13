/*
 * Reads the "granted" flag, false by default, from the "gdpr" preferences: isGranted returns its
 * current value, and granted emits its changes with repeats dropped.
 */
package app.consent

import android.content.Context
import preferences.PreferenceStore

class ConsentManager(context: Context) {

    inner class ConsentStorage(context: Context) {

        val store = PreferenceStore(
            context.getSharedPreferences("gdpr", 0) ?: throw NullPointerException("preferences == null")
        )

    }

    val storage = ConsentStorage(context)

    fun isGranted(): Boolean {
        return storage.store.getBoolean("granted", false).get()
    }

    val granted = storage.store.getBoolean("granted", false).values.distinctUntilChanged()

}
