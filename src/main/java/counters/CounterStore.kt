package counters

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit

/**
 * Display counters kept in shared preferences, one count per scope and key. SESSION counts start
 * again with each session and DAILY counts with each day.
 */
class CounterStore(context: Context, name: String) {

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getCount(scope: Enum<*>, key: String): Int {
        val countKey = countKey(scope, key)
        if (scope.name == "DAILY" && prefs.getLong("$countKey.day", -1L) != today()) {
            return 0
        }
        return prefs.getInt(countKey, 0)
    }

    fun increment(scope: Enum<*>, key: String) {
        val countKey = countKey(scope, key)
        val editor = prefs.edit().putInt(countKey, getCount(scope, key) + 1)
        if (scope.name == "DAILY") {
            editor.putLong("$countKey.day", today())
        }
        editor.apply()
    }

    fun clear(scope: Enum<*>, key: String) {
        val countKey = countKey(scope, key)
        prefs.edit().remove(countKey).remove("$countKey.day").apply()
    }

    /**
     * Drops every SESSION count.
     */
    fun resetSession() {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.contains(".SESSION:") }.forEach { editor.remove(it) }
        editor.apply()
    }

    private fun countKey(scope: Enum<*>, key: String) = "${scope.javaClass.simpleName}.${scope.name}:$key"

    private fun today() = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())
}
