package app.campaign2

import android.content.Context
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import java.io.File
import java.io.IOException

/**
 * Keeps one object as JSON in files/<directory>/<name>.json. A missing or unreadable file loads as
 * null.
 */
class ContextStorage(context: Context, directory: String, name: String) {

    private val directory = File(context.filesDir, directory)
    private val file = File(this.directory, "$name.json")

    fun <T> load(classOfT: Class<T>): T? {
        if (!file.exists()) return null
        return try {
            AttributeParser.parse(file.readText(), classOfT)
        } catch (e: IOException) {
            LoggingConfig.log(android.util.Log.ERROR, "Can't read ${file.name}", e)
            null
        }
    }

    /**
     * Written to a temporary file first and then renamed, so a reader never sees half a file.
     */
    @Synchronized
    fun save(value: Any) {
        try {
            directory.mkdirs()
            val temp = File(directory, file.name + ".tmp")
            temp.writeText(AttributeParser.getGson().toJson(value))
            if (!temp.renameTo(file)) {
                file.delete()
                temp.renameTo(file)
            }
        } catch (e: IOException) {
            LoggingConfig.log(android.util.Log.ERROR, "Can't write ${file.name}", e)
        }
    }
}
