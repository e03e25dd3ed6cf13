/*
 * Keys files by path, optionally suffixed with the modification time so that edits change the key.
 */
package coil.key

import coil.request.Options
import java.io.File

/** Keyer для [File]. */
internal class FileCacheKeyer(private val useLastModified: Boolean) : CacheKeyer<File> {

    override fun key(data: File, options: Options): String {
        // With the flag, /x.png last modified at 1000 gives "/x.png:1000".
        return if (useLastModified) "${data.path}:${data.lastModified()}" else data.path
    }
}
