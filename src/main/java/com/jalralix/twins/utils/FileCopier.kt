/*
 * Copies an input stream into a file, overwriting the file, and closes both streams even if the
 * copy fails.
 */
package com.jalralix.twins.utils

import android.app.Application
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject

class FileCopier @Inject constructor(
    val application: Application,
) {
    fun copyStreamToFile(inputStream: InputStream, outputFile: File) {
        inputStream.use { input ->
            FileOutputStream(outputFile).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesRead = input.read(buffer)
                // read returns -1 only at end of stream, so a zero-byte read writes nothing and
                // loops to read again.
                while (bytesRead >= 0) {
                    output.write(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }
        }
    }

}
