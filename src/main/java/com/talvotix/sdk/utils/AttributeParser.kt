package com.talvotix.sdk.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * The SDK's one Gson instance. parse returns null instead of throwing when the JSON or the
 * attribute map does not fit the class.
 */
object AttributeParser {
    private val gson: Gson = Gson()

    fun getGson(): Gson = gson

    fun <T> parse(json: String, classOfT: Class<T>): T? = try {
        gson.fromJson(json, classOfT)
    } catch (e: JsonSyntaxException) {
        LoggingConfig.log(android.util.Log.ERROR, "Can't parse ${classOfT.simpleName}", e)
        null
    }

    /**
     * For generic targets such as maps, whose type a Class cannot carry.
     */
    fun <T> parseJson(json: String, type: Type): T? = gson.fromJson(json, type)

    /**
     * The map goes through a JSON tree, so nested maps and lists become nested objects.
     */
    fun <T> parse(classOfT: Class<T>, attributes: Map<String, Any?>): T? = try {
        gson.fromJson(gson.toJsonTree(attributes), classOfT)
    } catch (e: RuntimeException) {
        LoggingConfig.log(android.util.Log.ERROR, "Can't parse attributes as ${classOfT.simpleName}", e)
        null
    }
}
