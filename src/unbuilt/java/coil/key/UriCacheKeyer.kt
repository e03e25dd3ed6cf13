package coil.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/** Keyer для [Uri]. */
internal class UriCacheKeyer : CacheKeyer<Uri> {

    /**
     * Only android.resource URIs depend on the configuration; other schemes key on the URI string
     * alone.
     */
    override fun key(data: Uri, options: Options): String {
        // Для прочих схем ключом служит сама строка URI
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return data.toString()
        }

        // Для доступа к ресурсам Android нужно добавить режим ночи в ключ кеша.
        val resources = options.context.resources
        // Keeps only the night bits of uiMode, e.g. night gives suffix "-32" and day "-16".
        return "$data-${resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
    }
}
