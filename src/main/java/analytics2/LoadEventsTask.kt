/*
 * Reads an uploader's event file as a JSON array and deserializes each element into the uploader's
 * model class with the shared Gson. A missing file, an empty file or any caught exception all
 * produce an empty list instead of an error.
 */
package analytics2

import android.util.Log
import com.google.gson.stream.JsonReader
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import java.io.FileReader
import java.util.concurrent.Callable

internal class LoadEventsTask(private val storage: EventUploader<*>) : Callable<Any> {
    override fun call(): Any {
        val eventStorage = storage.storage.value as EventFileStorage<*>
        val modelClass = storage.modelClass
        val path = eventStorage.filePath
        val emptyList = emptyList<Any>()
        try {
            // A missing file is logged only when logging is enabled. A zero-length file returns
            // without a log.
            if (!eventStorage.getFile().exists()) {
                val message = "Can't load data from file $path. No such file or directory."
                if (LoggingConfig.enabled) {
                    Log.d("[Talvotix]", message)
                }
                return emptyList
            }
            if (eventStorage.getFile().length() == 0L) {
                return emptyList
            }
            val result = mutableListOf<Any>()
            // Parses one element at a time. A parse error partway through discards the entries
            // already read, because the catch returns the empty list rather than the partial
            // result.
            JsonReader(FileReader(eventStorage.getFile())).use { reader ->
                reader.beginArray()
                while (reader.hasNext()) {
                    val event = AttributeParser.getGson().fromJson<Any>(reader, modelClass)
                    result.add(event)
                }
                reader.endArray()
            }
            return result
        } catch (e: Exception) {
            val message = "Failed to load data from file: $path"
            if (LoggingConfig.enabled) {
                Log.e("[Talvotix]", message, e)
            }
            return emptyList
        }
    }
}
