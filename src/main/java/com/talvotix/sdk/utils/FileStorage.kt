package com.talvotix.sdk.utils

import android.content.Context
import java.io.File

/**
 * One JSON file, files/<dir>/<fileName>.
 */
open class FileStorage(context: Context, dir: String, val fileName: String) {

    private val directory = File(context.filesDir, dir)

    val filePath: String
        get() = getFile().path

    fun getFile(): File = File(directory, fileName)

    /**
     * Null when the file is missing or can't be read as [classOfT].
     */
    fun <T> read(classOfT: Class<T>): T? {
        val file = getFile()
        if (!file.exists()) return null
        return try {
            AttributeParser.parse(file.readText(), classOfT)
        } catch (e: Exception) {
            LoggingConfig.log(android.util.Log.ERROR, "Can't read file: $filePath", e)
            null
        }
    }

    /**
     * Replaces the file with a JSON array of [items], each written as [modelClass].
     */
    @Synchronized
    fun save(modelClass: Class<*>, items: List<*>) {
        val gson = AttributeParser.getGson()
        val array = com.google.gson.JsonArray()
        items.forEach { array.add(gson.toJsonTree(it, modelClass)) }
        try {
            directory.mkdirs()
            getFile().writeText(gson.toJson(array))
        } catch (e: Exception) {
            LoggingConfig.log(android.util.Log.ERROR, "Can't write file: $filePath", e)
        }
    }
}
