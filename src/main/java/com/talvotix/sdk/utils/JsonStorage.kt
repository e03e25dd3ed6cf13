/*
 * Saves a list as one JSON array in shared preferences.
 */
package com.talvotix.sdk.utils

import android.content.Context

/**
 * A DataStorage holding a list of records.
 */
open class JsonStorage(context: Context, storeName: String, key: String) : DataStorage(context, storeName, key) {

    fun readJson(): String? = load()

    /**
     * Items use modelClass's adapter; save turns the array into text, replacing the old list.
     */
    fun writeList(modelClass: Class<*>, items: List<*>) {
        val gson = AttributeParser.getGson()
        val array = com.google.gson.JsonArray()
        items.forEach { array.add(gson.toJsonTree(it, modelClass)) }
        save(array)
    }
}
