package com.talvotix.sdk.utils

import android.content.Context

/**
 * One value kept as JSON text under [key] in the shared preferences named [name].
 */
open class DataStorage(context: Context, name: String, private val key: String) {

    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The stored JSON text, or null when nothing is stored.
     */
    fun load(): String? = prefs.getString(key, null)

    fun save(value: Any) {
        prefs.edit().putString(key, AttributeParser.getGson().toJson(value)).apply()
    }
}
